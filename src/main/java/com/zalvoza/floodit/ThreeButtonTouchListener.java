/*
 * Drives the three buttons of a dialog by raw touches: pressing shows the active background,
 * releasing restores it, runs replay, new game or share on the activity, then dismisses the
 * dialog.
 */
package com.zalvoza.floodit;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class ThreeButtonTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	final Button replayButton;
	final AlertDialog dialog;
	final Button newGameButton;
	final Button shareButton;
	ThreeButtonTouchListener(final MainActivity activity, final Button replayButton, final AlertDialog dialog, final Button newGameButton, final Button shareButton) {
		this.activity = activity;
		this.replayButton = replayButton;
		this.dialog = dialog;
		this.newGameButton = newGameButton;
		this.shareButton = shareButton;
	}
	public boolean onTouch(View v, MotionEvent event) {
		boolean touched = true;
		switch (v.getId()) {
			case R.id.btn_replay:
				// Only down and up are handled; move or cancel leaves the background as it is.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					replayButton.setBackgroundResource(R.drawable.orange_bg_active);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					replayButton.setBackgroundResource(R.drawable.orange_bg);
					activity.restartGame();
					dialog.dismiss();
				}
				break;
			case R.id.btn_new_game:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					newGameButton.setBackgroundResource(R.drawable.blue_bg_active);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					newGameButton.setBackgroundResource(R.drawable.blue_bg);
					activity.newGame();
					dialog.dismiss();
				}
				break;
			case R.id.btn_share:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					shareButton.setBackgroundResource(R.drawable.green_bg_active);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					shareButton.setBackgroundResource(R.drawable.green_bg);
					activity.shareScore();
					dialog.dismiss();
				}
				break;
			// Any other view returns false, leaving the touch to its normal handling.
			default:
				touched = false;
		}
		// True for the three buttons consumes the touch, so their own click handling does not run.
		return touched;
	}
}
