package com.zalvoza.floodit;

class AnimationRunner implements Runnable {

	final MainActivity activity;

	AnimationRunner(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Drains scoreQueue, showing each range every 50 ms in steps of range/10 (at least 1): 0 to 35
	 * shows 0, 3, ..., 33, then 35. scoreThreadDisabled is cleared once the queue is empty.
	 */
	public void run() {

		int count = 0;
		while (activity.scoreQueue.size() > 0) {
			ScoreEntry entry = activity.scoreQueue.poll();
			int start = entry.getStart();
			int end = entry.getEnd();
			int step;
			int range = end - start;
			// count up in about ten steps
			if (range < 10) {
				step = 1;
			} else {
				step = range / 10;
			}
			count = start;
			try {
				while (count < end && activity.threadRunning) {
					Thread.sleep(50);
					activity.sendScoreUpdate(count);
					count += step;
				}
				if (count > start)
					activity.sendScoreUpdate(end);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		activity.scoreThreadDisabled = false;
	}
}
