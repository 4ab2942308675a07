/*
 * Shows the int stored under "UPDATE_SCORE" in the score text, 0 if absent, on the thread that
 * created this handler.
 */
package com.zalvoza.floodit;

import android.os.Handler;
import android.os.Message;

class ScoreHandler extends Handler {
	final MainActivity activity;
	ScoreHandler(final MainActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		int score = msg.getData().getInt("UPDATE_SCORE");
		activity.scoreText.setText(String.valueOf(score));
	}
}
