/*
 * Drives MainActivity under Robolectric the way the launcher and a player would: start resolves
 * the launcher activity and settles the main looper, and the other helpers reach live state
 * through reflection or Robolectric shadows. grid, fill and win write straight into the board
 * array the activity plays on, so the next move sees the edited layout. press waits for the score
 * thread and drains the main looper, so callers can read the step and score texts as soon as it
 * returns.
 */
package com.zalvoza.floodit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the game as the launcher does and plays it as a player would, for the tests and the start
 * command.
 */
final class Game {

    /** Colour buttons by the colour number they flood with (DrawView's paints). */
    static final int[] BUTTONS = {R.id.btn_red, R.id.btn_green, R.id.btn_blue, R.id.btn_pink, R.id.btn_orange, R.id.btn_yellow};

    private Game() {
    }

    /**
     * The manifest's MAIN/LAUNCHER activity, under the manifest's application, after what the start
     * posts to the main looper (the action bar's menu among it) has run.
     */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving by name means the launch follows the manifest; the cast assumes it names
        // MainActivity.
        Class<? extends Activity> launched = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume and makes the window visible, so views are laid out.
        ActivityController<MainActivity> controller = (ActivityController<MainActivity>) Robolectric.buildActivity(launched, intent).setup();
        // Under the paused main looper, work posted during start only runs once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the runtime class itself, so an inherited
        // field throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static int[][] copy(int[][] grid) {
        // Clones each row, so a snapshot stays fixed while the game keeps writing into the live
        // rows.
        int[][] c = new int[grid.length][];
        for (int y = 0; y < grid.length; y++) {
            c[y] = grid[y].clone();
        }
        return c;
    }

    static int[][] grid(MainActivity activity) throws ReflectiveOperationException {
        // Writes into the returned rows reach the game, as the move tests rely on.
        return ((Board) field(activity, "board")).getGrid();
    }

    /** Fills the board with color, but for (0,0) which gets start. */
    static void fill(MainActivity activity, int start, int color) throws ReflectiveOperationException {
        for (int[] row : grid(activity)) {
            Arrays.fill(row, color);
        }
        grid(activity)[0][0] = start;
    }

    /** Picks an item of the game's menu, as the action bar's overflow does. */
    static boolean menu(MainActivity activity, int id) {
        // Returns false when no menu item has that id.
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu().performIdentifierAction(id, 0);
    }

    static DrawView drawView(MainActivity activity) {
        // DrawView must be the first child of its container, or the cast fails.
        return (DrawView) ((ViewGroup) activity.findViewById(R.id.drawView_parent)).getChildAt(0);
    }

    static int soundsPlayed(MainActivity activity) throws ReflectiveOperationException {
        AssetSoundLoader loader = (AssetSoundLoader) field(activity, "soundLoader");
        // Counts every play on the loader's SoundPool since the activity started, read from the
        // shadow's private list.
        return ((List<?>) field(shadowOf(loader.soundPool), "playedSounds")).size();
    }

    static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static int background(View v) {
        // The resource id the current background was created from, so pressed and released
        // drawables can be compared by id.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Taps a dialog button: its pressed background on touch down, its own on touch up, then closed. */
    static void tap(Dialog dialog, int id, int pressed, int released) {
        View button = dialog.findViewById(id);
        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals(pressed, background(button));
        touch(button, MotionEvent.ACTION_UP);
        assertEquals(released, background(button));
        assertFalse(dialog.isShowing());
    }

    /** Presses and releases a colour button, then lets the score thread reach the score text. */
    static void press(MainActivity activity, int color) throws InterruptedException {
        View button = activity.findViewById(BUTTONS[color]);
        // Touch down comes before the thread snapshot, so only threads started by the release are
        // joined.
        touch(button, MotionEvent.ACTION_DOWN);
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        touch(button, MotionEvent.ACTION_UP);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // The score thread is unnamed; the ad and analytics libraries name their own.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join();
            }
        }
        // Runs work queued on the main looper, including anything the joined thread posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes the board one colour but for (0,0) and wins it with one move. */
    static void win(MainActivity activity) throws ReflectiveOperationException, InterruptedException {
        // On a 12×12 board this leaves 143 cells of 1 around a corner of 0, all joined by one
        // press of 1.
        fill(activity, 0, 1);
        press(activity, 1);
    }

    /** The dialog on screen, or null. */
    static Dialog dialog() {
        // The latest dialog may already be dismissed, so only a showing one is returned.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
