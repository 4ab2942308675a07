/*
 * Keeps spare Point objects in a static queue so the flood searches reuse them instead of
 * allocating. obtain takes from the head or makes a new one; recycle resets a point to (-1, -1)
 * and adds it at the tail.
 */
package com.zalvoza.floodit;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * Pool of reusable {@link Point} instances.
 */
public class PointPool {

	private static final Deque pool = new ArrayDeque();

	public static Point obtain() {
		if (pool.size() == 0) return new Point(-1, -1);
		return (Point) pool.pop();
	}

	public static Point obtain(int x, int y) {
		Point instance = obtain();
		instance.setX(x);
		instance.setY(y);
		return instance;
	}

	public static void recycle(Point instance) {
		instance.setX(-1);
		instance.setY(-1);
		pool.add(instance);
	}

	public static void recycleAll(List instances) {
		for (Iterator it = instances.iterator(); it.hasNext();) {
			recycle((Point) it.next());
		}
		instances.clear();
	}

}
