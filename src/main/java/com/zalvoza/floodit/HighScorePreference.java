/*
 * A settings entry that opens a dialog showing the stored high scores for the small, medium and
 * large levels. The scores are read from the default shared preferences each time the dialog view
 * is bound. The dialog's own positive and negative buttons get empty text, so a close button in
 * the layout dismisses it instead. That button's touch listener shows the active background on
 * press, then restores it and dismisses on release.
 */
package com.zalvoza.floodit;

import android.app.Dialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HighScorePreference extends DialogPreference implements View.OnTouchListener {
    private Context context;

    public HighScorePreference(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        setDialogLayoutResource(R.layout.dialog_high_score);
        // With empty text the standard dialog buttons aren't shown, which leaves btn_close as the
        // way out.
        setPositiveButtonText("");
        setNegativeButtonText("");

        this.context = context;
    }

    public HighScorePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setDialogLayoutResource(R.layout.dialog_high_score);
        setPositiveButtonText("");
        setNegativeButtonText("");

        this.context = context;
    }

    private void dismissDialog() {
        Dialog d = getDialog();
        // getDialog is null when no dialog is showing, so a release after dismissal does nothing.
        if (d != null) {
            d.dismiss();
        }
    }

    @Override
    protected void onBindDialogView(View v) {
        TextView smallHighScoreText = (TextView) v.findViewById(R.id.txt_small_high_score);
        TextView mediumHighScoreText = (TextView) v.findViewById(R.id.txt_medium_high_score);
        TextView largeHighScoreText = (TextView) v.findViewById(R.id.txt_large_high_score);

        // These keys are the ones MainActivity.saveHighScore writes; a level never won reads as 0.
        int smallHighScore = PreferenceManager.getDefaultSharedPreferences(context).getInt("small_level_high_score", 0);
        smallHighScoreText.setText(String.valueOf(smallHighScore));

        int mediumHighScore = PreferenceManager.getDefaultSharedPreferences(context).getInt("medium_level_high_score", 0);
        mediumHighScoreText.setText(String.valueOf(mediumHighScore));

        int largeHighScore = PreferenceManager.getDefaultSharedPreferences(context).getInt("large_level_high_score", 0);
        largeHighScoreText.setText(String.valueOf(largeHighScore));

        Button b = (Button) v.findViewById(R.id.btn_close);
        // Touch rather than click is used so that press and release can change the background
        // separately.
        b.setOnTouchListener(this);

        // Called last, after the score texts and the close listener are set up on the inflated
        // view.
        super.onBindDialogView(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = true;

        if (v.getId() == R.id.btn_close) {
            Button b = (Button) v;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                b.setBackgroundResource(R.drawable.orange_bg_active);

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                b.setBackgroundResource(R.drawable.orange_bg);
                dismissDialog();
            }

        } else {
            // Returning false for any other view leaves its touch event to its own handling.
            handled = false;
        }

        return handled;
    }
}
