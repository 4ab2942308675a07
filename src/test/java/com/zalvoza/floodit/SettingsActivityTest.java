/*
 * Drives the settings screen between game sessions: the game's menu opens it, the game is paused
 * and stopped while it shows, and backToGame destroys it and restarts the game, so preference
 * changes can only reach the game through that return. Preferences are changed by clicking list
 * rows and dialog items, then checked on the game's board, step limit, sounds and stored bests.
 */
package com.zalvoza.floodit;

import static com.zalvoza.floodit.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Kept so the game can be stopped and brought back around each settings visit.
     */
    private ActivityController<MainActivity> game;
    private MainActivity activity;
    /**
     * Set by openSettings and needed by backToGame.
     */
    private ActivityController<SettingsActivity> settings;

    @Before
    public void start() throws Exception {
        game = Game.start();
        activity = game.get();
    }

    /** Opens the settings from the game's menu, as the manifest resolves them. */
    @SuppressWarnings("unchecked")
    private SettingsActivity openSettings() throws Exception {
        menu(activity, R.id.action_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An activity the manifest does not declare resolves to null here and fails the test.
        String name = activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // Stopped before settings start, the order Android uses when one activity covers another.
        game.pause().stop();
        settings = Robolectric.buildActivity((Class<SettingsActivity>) Class.forName(name), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return settings.get();
    }

    private void backToGame() {
        // Settings goes away fully before the game's restart, start and resume run, in that order.
        settings.pause().stop().destroy();
        game.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a preference in the list that shows it. */
    private static void click(ListView list, Preference preference) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matched by identity; a preference missing from the list gets no click.
            if (list.getAdapter().getItem(i) == preference) {
                // No item view is passed; the click carries only the position and id.
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("deprecation")
    private void chooseSize(int index) throws Exception {
        SettingsActivity screen = openSettings();
        Preference size = screen.findPreference("size_list");
        click(screen.getListView(), size);
        ((AlertDialog) dialog()).getListView().performItemClick(null, index, index);
        // Drains the main looper before the summary is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getResources().getStringArray(R.array.pref_size_list_titles)[index], size.getSummary());
        backToGame();
    }

    private void checkHighScoreDialog(ListView list, Preference highScores, String small, String medium, String large) {
        click(list, highScores);
        Dialog d = dialog();
        assertEquals(small, text(d, R.id.txt_small_high_score));
        assertEquals(medium, text(d, R.id.txt_medium_high_score));
        assertEquals(large, text(d, R.id.txt_large_high_score));
        tap(d, R.id.btn_close, R.drawable.orange_bg_active, R.drawable.orange_bg);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void showsSizeSoundAndHighScores() throws Exception {
        SettingsActivity screen = openSettings();
        // Defaults on first open: small size, sound on.
        assertEquals("Small (12×12)", screen.findPreference("size_list").getSummary());
        assertTrue(((CheckBoxPreference) screen.findPreference("sound_checkbox")).isChecked());
        assertTrue(screen.findPreference("high_scores") instanceof HighScorePreference);
    }

    @Test
    public void chosenSizeRelaysBoardWithItsLimit() throws Exception {
        chooseSize(1);
        // Medium gives 32 steps and 18 rows, and DrawView's float column count follows.
        assertEquals("0/32", Game.text(activity, R.id.txt_step));
        assertEquals(18, grid(activity).length);
        assertEquals(18f, field(drawView(activity), "cols"));
        press(activity, (grid(activity)[0][0] + 1) % 6);
        assertEquals("1/32", Game.text(activity, R.id.txt_step));
        // Won on the medium board, so the best goes under the medium key.
        win(activity);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getInt("medium_level_high_score", 0) > 0);

        chooseSize(2);
        assertEquals("0/42", Game.text(activity, R.id.txt_step));
        assertEquals(22, grid(activity).length);
        win(activity);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getInt("large_level_high_score", 0) > 0);
        // Each size keeps its own best; the small key stays unset through the medium and large
        // wins.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("small_level_high_score", 0));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void soundCheckboxSilencesPresses() throws Exception {
        SettingsActivity screen = openSettings();
        // One click unchecks sound, which is on by default.
        click(screen.getListView(), screen.findPreference("sound_checkbox"));
        backToGame();
        int played = soundsPlayed(activity);
        press(activity, 0);
        // Not even the touch down plays while sound is off.
        assertEquals(played, soundsPlayed(activity));

        screen = openSettings();
        click(screen.getListView(), screen.findPreference("sound_checkbox"));
        backToGame();
        press(activity, 0);
        assertEquals(played + 1, soundsPlayed(activity));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void highScoresDialogShowsStoredBests() throws Exception {
        // Medium is left unset, so it must read as 0.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("small_level_high_score", 500).putInt("large_level_high_score", 900).commit();
        SettingsActivity screen = openSettings();
        checkHighScoreDialog(screen.getListView(), screen.findPreference("high_scores"), "500", "0", "900");
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void xlargeScreenOpensSettingsFromHeader() throws Exception {
        SettingsActivity screen = openSettings();
        // xlarge shows headers and the fragment side by side instead of one list.
        assertTrue(screen.onIsMultiPane());
        SettingsActivity.GeneralPreferenceFragment general = null;
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            // Keeps the last fragment; one of any other class would fail the cast.
            general = (SettingsActivity.GeneralPreferenceFragment) f;
        }
        assertEquals("Small (12×12)", general.findPreference("size_list").getSummary());
        assertTrue(general.findPreference("sound_checkbox") instanceof CheckBoxPreference);
        // Here the fragment's own list shows the preferences, not the activity's list.
        checkHighScoreDialog((ListView) general.getView().findViewById(android.R.id.list), general.findPreference("high_scores"), "0", "0", "0");
    }
}
