/*
 * Holds a rows-by-columns grid of colours 0 to 5 and grows a flood region from the top-left cell.
 * setSize must run first: it allocates and randomizes the grid and keeps a copy for reset. The
 * first floodWithColor call gathers the region joined to (0,0) into filledCells. Each call then
 * marks unclaimed neighbours of the chosen colour with -1, spreads from them with collectRegion,
 * repaints the whole region in that colour and returns how many cells joined. PointPool supplies
 * and takes back the Point objects used along the way.
 */
package com.zalvoza.floodit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Board {

	/**
	 * Indexed as grid[y][x]; during a search, cells already queued hold -1 until fillCells
	 * repaints them.
	 */
	private int[][] grid;
	private Random random = new Random();
	private int[][] initialGrid;
	/**
	 * False until floodInitialRegion has gathered the starting region; reset and setSize clear it
	 * again.
	 */
	private boolean computed = false;
	/**
	 * Points of every cell in the player's region, all painted one colour between calls.
	 */
	private List filledCells = new ArrayList();
	private int columns;
	private int rows;

	/**
	 * Writes the colour back over the -1 marks a search leaves, and repaints older region cells as
	 * well.
	 */
	private void fillCells(List cells, int filledColor) {
		for (Iterator it = cells.iterator(); it.hasNext();) {
			Point p = (Point) it.next();
			grid[p.getY()][p.getX()] = filledColor;
		}
	}

	// cells already taken into a region are marked with -1
	private boolean isCellOfColor(Point p, int color) {
		if (p == null) return false;
		return (grid[p.getY()][p.getX()] == color && grid[p.getY()][p.getX()] != -1);
	}

	/**
	 * Returns null off the grid, else a pooled Point that the caller must keep or recycle.
	 */
	private Point getUpCell(int x, int y) {
		if (x < 0 || y-1 < 0 || x >= columns || y-1 >= rows) return null;
		return PointPool.obtain(x, y-1);
	}

	/**
	 * Breadth-first search from each root, whose cell is already -1. A neighbour is marked as soon
	 * as it is queued, so no cell is queued twice, even across roots. Example: roots {(2,0)} with
	 * (3,0) also colour 4 gives region {(2,0),(3,0)}. The input list is emptied, and dequeued
	 * points move into the region rather than back to the pool.
	 */
	private List collectRegion(List cells, int color) {
		List region = new ArrayList();
		for (Iterator it = cells.iterator(); it.hasNext();) {
			Point root = (Point) it.next();
			List candidates = new ArrayList();
			candidates.add(root);

			do {
				Point candidate = (Point) candidates.get(0);
				grid[candidate.getY()][candidate.getX()] = -1;
				Point test = getUpCell(candidate.getX(), candidate.getY());
				if (isCellOfColor(test, color)) {
					candidates.add(test);
					grid[test.getY()][test.getX()] = -1;
				} else {
					if (test != null) PointPool.recycle(test);
				}
				test = getRightCell(candidate.getX(), candidate.getY());
				if (isCellOfColor(test, color)) {
					candidates.add(test);
					grid[test.getY()][test.getX()] = -1;
				} else {
					if (test != null) PointPool.recycle(test);
				}
				test = getDownCell(candidate.getX(), candidate.getY());
				if (isCellOfColor(test, color)) {
					candidates.add(test);
					grid[test.getY()][test.getX()] = -1;
				} else {
					if (test != null) PointPool.recycle(test);
				}
				test = getLeftCell(candidate.getX(), candidate.getY());
				if (isCellOfColor(test, color)) {
					candidates.add(test);
					grid[test.getY()][test.getX()] = -1;
				} else {
					if (test != null) PointPool.recycle(test);
				}
				// Dequeue from the front only after all four neighbours are checked, which keeps
				// the order breadth-first.
				region.add(candidates.remove(0));
				
			}
			while (candidates.size() > 0);
		}
		
		cells.clear();
		return region;

	}

	private Point getRightCell(int x, int y) {
		if (x+1 < 0 || y < 0 || x+1 >= columns || y >= rows) return null;
		return PointPool.obtain(x+1, y);
	}

	private Point getDownCell(int x, int y) {
		if (x < 0 || y+1 < 0 || x >= columns || y+1 >= rows) return null;
		return PointPool.obtain(x, y+1);
	}

	/**
	 * Six colours, 0 to 5; the copy lets reset replay the same board.
	 */
	private void randomizeGrid() {
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < columns; x++) {
				grid[y][x] = random.nextInt(6);
			}
		}
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < columns; x++) {
				initialGrid[y][x] = grid[y][x];
			}
		}
	}

	private Point getLeftCell(int x, int y) {
		if (x-1 < 0 || y < 0 || x-1 >= columns || y >= rows) return null;
		return PointPool.obtain(x-1, y);
	}

	/**
	 * Same search as collectRegion but seeded at (0,0) with its own colour; fillCells then undoes
	 * the -1 marks.
	 */
	private void floodInitialRegion() {
		int startingColor = grid[0][0];
		Point p0 = PointPool.obtain(0, 0);
		List candidates = new ArrayList();
		candidates.add(p0);

		do {
			Point candidate = (Point) candidates.get(0);
			grid[candidate.getY()][candidate.getX()] = -1;
			Point test = getUpCell(candidate.getX(), candidate.getY());
			if (isCellOfColor(test, startingColor)) {
				candidates.add(test);
				grid[test.getY()][test.getX()] = -1;
			} else {
				if (test != null) PointPool.recycle(test);
			}
			test = getRightCell(candidate.getX(), candidate.getY());
			if (isCellOfColor(test, startingColor)) {
				candidates.add(test);
				grid[test.getY()][test.getX()] = -1;
			} else {
				if (test != null) PointPool.recycle(test);
			}
			test = getDownCell(candidate.getX(), candidate.getY());
			if (isCellOfColor(test, startingColor)) {
				candidates.add(test);
				grid[test.getY()][test.getX()] = -1;
			} else {
				if (test != null) PointPool.recycle(test);
			}
			test = getLeftCell(candidate.getX(), candidate.getY());
			if (isCellOfColor(test, startingColor)) {
				candidates.add(test);
				grid[test.getY()][test.getX()] = -1;
			} else {
				if (test != null) PointPool.recycle(test);
			}
			
			filledCells.add(candidates.remove(0));
		} while (candidates.size() > 0);
		
		fillCells(filledCells, startingColor);

		computed = true;
	}

	/**
	 * Example: region {(0,0),(1,0)} of colour 2, and (2,0) is 4 with no other 4 beside it;
	 * floodWithColor(4) returns 1 and the region becomes three cells of 4.
	 */
	public int floodWithColor(int filledColor) {
		int score = 0;
		if (! computed) floodInitialRegion();
	
		// Picking the region's own colour adds nothing and scores 0.
		if (filledColor == grid[0][0]) return score;
	
		List candidates = new ArrayList();

		// Region cells still hold grid[0][0], which differs from filledColor here, so only outside
		// cells can match.
		for (Iterator it = filledCells.iterator(); it.hasNext();) {
			Point p = (Point) it.next();
			Point test = getUpCell(p.getX(), p.getY());
			if (isCellOfColor(test, filledColor)) {
				candidates.add(test);
				grid[test.getY()][test.getX()] = -1;
			} else {
				if (test != null) PointPool.recycle(test);
			}
			test = getRightCell(p.getX(), p.getY());
			if (isCellOfColor(test, filledColor)) {
				candidates.add(test);
				grid[test.getY()][test.getX()] = -1;
			} else {
				if (test != null) PointPool.recycle(test);
			}
			test = getDownCell(p.getX(), p.getY());
			if (isCellOfColor(test, filledColor)) {
				candidates.add(test);
				grid[test.getY()][test.getX()] = -1;
			} else {
				if (test != null) PointPool.recycle(test);
			}
			test = getLeftCell(p.getX(), p.getY());
			if (isCellOfColor(test, filledColor)) {
				candidates.add(test);
				grid[test.getY()][test.getX()] = -1;
			} else {
				if (test != null) PointPool.recycle(test);
			}
		}

		List newCells = collectRegion(candidates, filledColor);
		filledCells.addAll(newCells);
		
		// Repaints old and new cells alike, clearing the -1 marks.
		fillCells(filledCells, filledColor);
		
		score = newCells.size();
		// Only the returned list is emptied; its Points stay referenced in filledCells.
		newCells.clear();

		return score;

	}

	/**
	 * Returns the region's Points to the pool and empties filledCells, so the next flood gathers
	 * the region from (0,0) again.
	 */
	public void reset() {
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < columns; x++) {
				grid[y][x] = initialGrid[y][x];
			}
		}
		computed = false;
		if (filledCells.size() > 0)
			PointPool.recycleAll(filledCells);
	}

	/**
	 * Must precede any other call, since grid is null until here.
	 */
	public void setSize(int rows, int columns) {
		this.rows = rows;
		this.columns = columns;

		grid = new int[rows][columns];
		initialGrid = new int[rows][columns];
		randomizeGrid();
		computed = false;
		if (filledCells.size() > 0)
			PointPool.recycleAll(filledCells);
	}

	/**
	 * The live array, not a copy, so callers see each later flood.
	 */
	public int[][] getGrid() {
		return grid;
	}

	/**
	 * True when every cell matches the colour at (0,0).
	 */
	public boolean isComplete() {
		int color = grid[0][0];
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < columns; x++) {
				if (color != grid[y][x]) return false;
			}
		}
		return true;
	}

}
