package com.lanrero.model;

import com.badlogic.gdx.math.Vector2;

/**
 * PURPOSE: State for touch input
 * REQUIREMENTS: NONE
 */

public final class InputState {
	public boolean pressed, held, active;
	public Vector2 position = new Vector2(),
			target = new Vector2();
	public long timestamp = 0L;

	public InputState() {
		this.pressed = false;
		this.held = false;
		this.active = false;
	}
	
	//Clear the press; clear all flags while not active
	public final void reset() {
		this.pressed = false;
		// When not active, held is cleared as well; pressed is cleared either way, so an active
		// touch keeps held.
		if(!this.active) this.active = this.held = this.pressed = false;
	}
	
	public final void setPosition(float x, float y) {
		this.position.x = x;
		this.position.y = y;
	}
}
