/*
 * Same press-and-release handling as the three-button listener, for a dialog with only replay and
 * new game: release restores the background, calls the activity, then dismisses the dialog.
 */
package com.zalvoza.floodit;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class TwoButtonTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	final Button replayButton;
	final AlertDialog dialog;
	final Button newGameButton;
	TwoButtonTouchListener(final MainActivity activity, final Button replayButton, final AlertDialog dialog, final Button newGameButton) {
		this.activity = activity;
		this.replayButton = replayButton;
		this.dialog = dialog;
		this.newGameButton = newGameButton;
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
			default:
				touched = false;
		}
		// True for the two buttons consumes the touch, so their own click handling does not run;
		// any other view gets false.
		return touched;
	}
}
