/*
 * Integer screen geometry: the angle between two points, a step along an angle, and a
 * point-in-circle test.
 */
package com.welviro.sunData;

/**
 * Screen geometry, y pointing down.
 */
public class Alg {
	public static Alg alg = new Alg();

	/** The direction from (x1, y1) to (x2, y2) in degrees 0..359: 0 right, 90 down, 270 up. */
	public int getPointAngle(int x1, int y1, int x2, int y2) {
		int angle = (int) Math.round(Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
		// From (240, 728) to (100, 300), atan2 gives about -108.1 degrees, which rounds to -108;
		// adding 360 gives 252.
		return (angle + 360) % 360;
	}

	/** The point speed pixels from (x, y) in the direction angle. */
	public int[] getPointMove(int x, int y, int angle, int speed) {
		double r = Math.toRadians(angle);
		return new int[] { x + (int) Math.round(speed * Math.cos(r)), y + (int) Math.round(speed * Math.sin(r)) };
	}

	/** Whether (x, y) lies within radius r of (cx, cy). */
	public boolean getCircleArea(int x, int y, int cx, int cy, int r) {
		// Inclusive: a point exactly r away counts as inside.
		return (x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r;
	}
}
