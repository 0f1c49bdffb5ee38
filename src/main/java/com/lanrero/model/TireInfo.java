/*
 * Gives physics and image settings for a tire chosen by index 0 to 6. It starts from defaults for
 * friction, density, radius and sprite size, and each case overrides radius, grip, image and
 * off-road as needed.
 */
package com.lanrero.model;

import com.badlogic.gdx.physics.box2d.Filter;

public final class TireInfo {
	public String imageName;
	public float friction = 40, radius = 0.7f, density = 55;
	public int spriteSize = 64;
	float grip = 0f;
	public boolean offRoad = false;
	
	public int tireIndex;
	public Filter collisionFilter;
	
	public TireInfo(int tireIndex) {
		this.tireIndex = tireIndex;
		
		// Every tire gets category and mask bit 0x0004 with group -1; in Box2D a shared negative
		// group index means these fixtures never collide with each other.
		this.collisionFilter = new Filter();
		this.collisionFilter.groupIndex = -1;
		this.collisionFilter.categoryBits = 0x0004;
		this.collisionFilter.maskBits = 0x0004;
		
		switch(tireIndex) {
		case 0:
			imageName = "tire_0.png";
			radius = 0.55f;
			grip = 1.5f;
			break;
		case 1:
			imageName = "tire_1.png";
			radius = 0.70f;
			grip = 1.2f;
			break;
		case 2:
			imageName = "tire_2.png";
			radius = 0.80f;
			grip = 0.8f;
			break;
		case 3:
			imageName = "tire_3.png";
			radius = 0.95f;
			break;
		case 4:
			imageName = "tire_4.png";
			radius = 1.03f;
			offRoad = true;
			spriteSize = 128;
			grip = 0.8f;
			break;
		case 5:
			imageName = "tire_5.png";
			radius = 1.2f;
			offRoad = true;
			spriteSize = 128;
			grip = 1.0f;
			break;
		case 6:
			imageName = "tire_6.png";
			radius = 0.6f;
			offRoad = true;
			grip = 1.5f;
			break;
			
		}
	}
}
