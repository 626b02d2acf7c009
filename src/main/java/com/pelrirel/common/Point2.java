package com.pelrirel.common;

/**
 * A plain pair of screen coordinates.
 */
public final class Point2 {
	public float x;
	public float y;

	public Point2(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
