package com.zalvoza.floodit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        controller = Launch.mainActivity();
        activity = controller.get();
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Colour buttons by the colour number they flood with (DrawView's paints). */
    static final int[] BUTTONS = {R.id.btn_red, R.id.btn_green, R.id.btn_blue, R.id.btn_pink, R.id.btn_orange, R.id.btn_yellow};

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int[][] grid() throws Exception {
        return ((Board) field(activity, "board")).getGrid();
    }

    private DrawView drawView() {
        return (DrawView) ((ViewGroup) activity.findViewById(R.id.drawView_parent)).getChildAt(0);
    }

    private int soundsPlayed() throws Exception {
        AssetSoundLoader loader = (AssetSoundLoader) field(activity, "soundLoader");
        return ((List<?>) field(shadowOf(loader.soundPool), "playedSounds")).size();
    }

    static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Presses and releases a colour button, then lets the score thread reach the score text. */
    private void press(int color) throws Exception {
        View button = activity.findViewById(BUTTONS[color]);
        touch(button, MotionEvent.ACTION_DOWN);
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        touch(button, MotionEvent.ACTION_UP);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t)) {
                t.join();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the board with color, but for (0,0) which gets start. */
    private void fill(int start, int color) throws Exception {
        for (int[] row : grid()) {
            java.util.Arrays.fill(row, color);
        }
        grid()[0][0] = start;
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private void win() throws Exception {
        fill(0, 1);
        press(1);
    }

    @Test
    public void opensWithNewSmallBoard() throws Exception {
        assertTrue(activity.getApplication() instanceof FloodItApp);
        DrawView drawView = (DrawView) ((ViewGroup) activity.findViewById(R.id.drawView_parent)).getChildAt(0);
        int[][] grid = (int[][]) field(drawView, "grid");
        assertEquals(12, grid.length);
        assertEquals(12, grid[0].length);
        assertEquals("0/23", text(R.id.txt_step));
        assertEquals("0", text(R.id.txt_score));
    }

    @Test
    public void moveFloodsCountsStepAndScores() throws Exception {
        for (int y = 0; y < 12; y++) {
            for (int x = 0; x < 12; x++) {
                grid()[y][x] = (x + y) % 6;
            }
        }
        View green = activity.findViewById(R.id.btn_green);
        touch(green, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.btn_green_active, background(green));
        assertEquals(1, soundsPlayed());

        press(1);
        assertEquals(R.drawable.btn_green, background(green));
        assertEquals(1, grid()[0][0]);
        assertEquals(1, grid()[0][1]);
        assertEquals(1, grid()[1][0]);
        assertSame(grid(), field(drawView(), "grid"));
        assertEquals("1/23", text(R.id.txt_step));
        assertEquals("6", text(R.id.txt_score));

        press(1);
        assertEquals("2/23", text(R.id.txt_step));
        assertEquals("6", text(R.id.txt_score));
    }

    @Test
    public void winAddsBonusShowsDialogAndSavesBest() throws Exception {
        win();
        int score = 143 * 144 + 22 * 100;
        Dialog d = dialog();
        assertEquals(String.valueOf(score), ((TextView) d.findViewById(R.id.txt_score)).getText().toString());
        assertEquals(activity.getString(R.string.new_high_score), ((TextView) d.findViewById(R.id.txt_score_title)).getText().toString());
        assertEquals(2, soundsPlayed());
        assertEquals(score, PreferenceManager.getDefaultSharedPreferences(activity).getInt("small_level_high_score", 0));
        assertEquals(String.valueOf(score), text(R.id.txt_score));

        // Not beaten: the title keeps its layout text and the best stays.
        touch(d.findViewById(R.id.btn_new_game), MotionEvent.ACTION_UP);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("small_level_high_score", 99999).commit();
        win();
        assertEquals(activity.getString(R.string.score), ((TextView) dialog().findViewById(R.id.txt_score_title)).getText().toString());
        assertEquals(99999, PreferenceManager.getDefaultSharedPreferences(activity).getInt("small_level_high_score", 0));
    }

    @Test
    public void lastStepWithoutWinShowsFailDialogAndReplayRestarts() throws Exception {
        int[][] start = new int[12][];
        for (int y = 0; y < 12; y++) {
            start[y] = grid()[y].clone();
        }
        int other = (start[0][0] + 1) % 6;
        for (int i = 0; i < 22; i++) {
            press(other);
            assertTrue(dialog() == null);
        }
        int played = soundsPlayed();
        press(other);
        Dialog d = dialog();
        assertEquals(played + 2, soundsPlayed());

        View replay = d.findViewById(R.id.btn_replay);
        touch(replay, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.orange_bg_active, background(replay));
        touch(replay, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.orange_bg, background(replay));
        assertFalse(d.isShowing());
        assertArrayEquals(start, grid());
        assertEquals("0/23", text(R.id.txt_step));
    }

    @Test
    public void newGameButtonDealsNewBoard() throws Exception {
        win();
        int[][] old = grid();
        Dialog d = dialog();
        View newGame = d.findViewById(R.id.btn_new_game);
        touch(newGame, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.blue_bg_active, background(newGame));
        touch(newGame, MotionEvent.ACTION_UP);
        assertFalse(d.isShowing());
        assertNotSame(old, grid());
        assertSame(grid(), field(drawView(), "grid"));
        assertEquals("0/23", text(R.id.txt_step));
        assertEquals("0", text(R.id.txt_score));
    }

    @Test
    public void shareButtonSendsScore() throws Exception {
        win();
        Dialog d = dialog();
        View share = d.findViewById(R.id.btn_share);
        touch(share, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.green_bg_active, background(share));
        touch(share, MotionEvent.ACTION_UP);
        assertFalse(d.isShowing());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", sent.getType());
        assertEquals(activity.getString(R.string.share_subject), sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(" " + (143 * 144 + 2200) + " "));
    }

    @Test
    public void menuRenewsAndOpensSettings() throws Exception {
        press(0);
        int[][] old = grid();
        assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.action_renew, 0));
        assertNotSame(old, grid());
        assertEquals("0/23", text(R.id.txt_step));

        assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.action_settings, 0));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
