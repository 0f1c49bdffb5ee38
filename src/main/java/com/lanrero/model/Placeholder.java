/*
 * An empty class with no fields and a no-argument constructor.
 */
package com.lanrero.model;

public final class Placeholder {
	public Placeholder() {
		
	}
}
