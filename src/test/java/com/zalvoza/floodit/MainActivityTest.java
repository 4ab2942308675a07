/*
 * Plays whole games through the launched activity and checks what a player sees: board size, step
 * and score texts, button backgrounds, sounds, the win and fail dialogs, the saved best and the
 * menu. A fresh activity is started before each test, and grids are rewritten through Game's
 * helpers so each move's outcome is known in advance.
 */
package com.zalvoza.floodit;

import static com.zalvoza.floodit.Game.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = Game.start().get();
    }

    @Test
    public void opensWithNewSmallBoard() throws Exception {
        assertTrue(activity.getApplication() instanceof FloodItApp);
        // Read from DrawView's own field: the drawn board on the default size is 12 rows of 12.
        int[][] grid = (int[][]) field(drawView(activity), "grid");
        assertEquals(12, grid.length);
        assertEquals(12, grid[0].length);
        // 23 is the step limit for this size.
        assertEquals("0/23", text(activity, R.id.txt_step));
        assertEquals("0", text(activity, R.id.txt_score));
    }

    @Test
    public void moveFloodsCountsStepAndScores() throws Exception {
        for (int y = 0; y < 12; y++) {
            for (int x = 0; x < 12; x++) {
                // Diagonal stripes: (0,0) is 0, its two neighbours are 1 and the next diagonal is
                // 2, so one press of 1 takes in exactly two cells.
                grid(activity)[y][x] = (x + y) % 6;
            }
        }
        View green = activity.findViewById(R.id.btn_green);
        // Touch down alone swaps in the active drawable and plays one sound.
        touch(green, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.btn_green_active, background(green));
        assertEquals(1, soundsPlayed(activity));

        press(activity, 1);
        assertEquals(R.drawable.btn_green, background(green));
        assertEquals(1, grid(activity)[0][0]);
        assertEquals(1, grid(activity)[0][1]);
        assertEquals(1, grid(activity)[1][0]);
        // The view draws the board's own array, not a copy.
        assertSame(grid(activity), field(drawView(activity), "grid"));
        assertEquals("1/23", text(activity, R.id.txt_step));
        assertEquals("6", text(activity, R.id.txt_score));

        // The same colour again takes in nothing, yet the step still counts and the score stays.
        press(activity, 1);
        assertEquals("2/23", text(activity, R.id.txt_step));
        assertEquals("6", text(activity, R.id.txt_score));

        // Each button floods with its own colour number.
        for (int color = 0; color < 6; color++) {
            press(activity, color);
            assertEquals(color, grid(activity)[0][0]);
        }
        // Two earlier presses plus the six here make 8.
        assertEquals("8/23", text(activity, R.id.txt_step));
    }

    @Test
    public void winAddsBonusShowsDialogAndSavesBest() throws Exception {
        win(activity);
        // 143 cells joined in one move on a 144-cell board with 22 of 23 steps left: 20592 + 2200
        // = 22792.
        int score = 143 * 144 + 22 * 100;
        Dialog d = dialog();
        assertEquals(String.valueOf(score), text(d, R.id.txt_score));
        assertEquals(activity.getString(R.string.new_high_score), text(d, R.id.txt_score_title));
        // One play from the press's touch down and one more for the win.
        assertEquals(2, soundsPlayed(activity));
        assertEquals(score, PreferenceManager.getDefaultSharedPreferences(activity).getInt("small_level_high_score", 0));
        assertEquals(String.valueOf(score), text(activity, R.id.txt_score));

        // Closed with back, the won board scores no second win.
        d.onBackPressed();
        // The complete board has nothing left to take in, so no dialog appears and score and best
        // stay.
        press(activity, 2);
        assertTrue(dialog() == null);
        assertEquals(String.valueOf(score), text(activity, R.id.txt_score));
        assertEquals(score, PreferenceManager.getDefaultSharedPreferences(activity).getInt("small_level_high_score", 0));

        // Not beaten: the title keeps its layout text and the best stays.
        touch(d.findViewById(R.id.btn_new_game), MotionEvent.ACTION_UP);
        // A stored best above the 22792 this win scores, so the next win does not beat it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("small_level_high_score", 99999).commit();
        win(activity);
        assertEquals(activity.getString(R.string.score), text(dialog(), R.id.txt_score_title));
        assertEquals(99999, PreferenceManager.getDefaultSharedPreferences(activity).getInt("small_level_high_score", 0));
    }

    @Test
    public void lastStepWithoutWinShowsFailDialogAndReplayRestarts() throws Exception {
        int[][] start = copy(grid(activity));
        // After the first press the region already has this colour, so only that press can take in
        // cells.
        int other = (start[0][0] + 1) % 6;
        for (int i = 0; i < 22; i++) {
            press(activity, other);
            assertTrue(dialog() == null);
        }
        int played = soundsPlayed(activity);
        // The 23rd step ends the game without a win: two more plays and the fail dialog.
        press(activity, other);
        Dialog d = dialog();
        assertEquals(played + 2, soundsPlayed(activity));

        // Replay restores the dealt board rather than dealing a new one and clears the step count.
        tap(d, R.id.btn_replay, R.drawable.orange_bg_active, R.drawable.orange_bg);
        assertArrayEquals(start, grid(activity));
        assertEquals("0/23", text(activity, R.id.txt_step));
    }

    @Test
    public void newGameButtonDealsNewBoard() throws Exception {
        win(activity);
        int[][] old = grid(activity);
        tap(dialog(), R.id.btn_new_game, R.drawable.blue_bg_active, R.drawable.blue_bg);
        // A new array is dealt, and DrawView is handed that same array.
        assertNotSame(old, grid(activity));
        assertSame(grid(activity), field(drawView(activity), "grid"));
        assertEquals("0/23", text(activity, R.id.txt_step));
        assertEquals("0", text(activity, R.id.txt_score));
    }

    @Test
    public void shareButtonSendsScore() throws Exception {
        win(activity);
        tap(dialog(), R.id.btn_share, R.drawable.green_bg_active, R.drawable.green_bg);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", sent.getType());
        assertEquals(activity.getString(R.string.share_subject), sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The score sits between spaces in the message, 22792 for this win.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(" " + (143 * 144 + 2200) + " "));
    }

    @Test
    public void menuRenewsAndOpensSettings() throws Exception {
        // One move first, so the step reset to 0/23 shows.
        press(activity, 0);
        int[][] old = grid(activity);
        assertTrue(menu(activity, R.id.action_renew));
        assertNotSame(old, grid(activity));
        assertEquals("0/23", text(activity, R.id.txt_step));

        assertTrue(menu(activity, R.id.action_settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
