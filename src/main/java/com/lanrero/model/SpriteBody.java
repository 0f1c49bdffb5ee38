/*
 * Pairs a rendered sprite with its physics body, plus an active flag and a scale starting at 1.
 */
package com.lanrero.model;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.sprite.Sprite;

final class SpriteBody {
	Sprite sprite;
	Body body;
	boolean active = true;
	
	float scale = 1;
	
	public SpriteBody(Sprite sprite, Body body) {
		this.sprite = sprite;
		this.body = body;
	}
}
