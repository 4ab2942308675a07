/*
 * Holds a mutable column and row pair; the setters let one instance be moved to another cell
 * instead of replaced.
 */
package com.zalvoza.floodit;

/**
 * A board cell position: x is the column, y the row. PointPool reuses instances.
 */
public class Point {

	private int x;
	private int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
