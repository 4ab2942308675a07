/*
 * Holds two fixed score values; both fields are final, so an entry cannot change after it is
 * queued.
 */
package com.zalvoza.floodit;

/**
 * A rise of the score from start to end, queued by MainActivity and counted up by AnimationRunner.
 */
class ScoreEntry {

	private final int start;
	private final int end;

	ScoreEntry(int start, int end) {
		this.start = start;
		this.end = end;
	}

	int getStart() {
		return start;
	}

	int getEnd() {
		return end;
	}
}
