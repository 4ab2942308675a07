/*
 * Shows the game settings from pref_general. On most screens they appear directly in one pane. On
 * extra-large screens from Honeycomb on, headers from pref_headers open GeneralPreferenceFragment,
 * which loads the same resource. In either layout the size_list preference gets the shared change
 * listener, which is also called once right away with the stored value. isValidFragment lets
 * two-pane mode open only that one fragment class.
 */
package com.zalvoza.floodit;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import java.util.List;

public class SettingsActivity extends PreferenceActivity {
    /**
     * Static so that the activity's one-pane path and the fragment share one listener.
     */
    private static Preference.OnPreferenceChangeListener preferenceChangeListener = new PreferenceSummaryListener();

    private void initPreferences() {
        // Only in one pane; in two panes GeneralPreferenceFragment adds the same resource.
        if (isSinglePane(this)) {
            addPreferencesFromResource(R.xml.pref_general);
            bindPreferenceSummary(findPreference("size_list"));
        }
    }

    private static void bindPreferenceSummary(Preference preference) {
        // Set before the direct call below, so later changes reach the same listener.
        preference.setOnPreferenceChangeListener(preferenceChangeListener);

        if (preference.getKey().equals("size_list")) {
            // size_list gets its own display default when nothing is stored; any other key reads
            // its stored string.
            preferenceChangeListener.onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), "Small (12×12)"));
        } else {
            preferenceChangeListener.onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
        }
    }

    private static boolean isLargeScreen(Context context) {
        // Masks out the size bits of screenLayout and compares them with XLARGE, so only
        // extra-large layouts count.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    private static boolean isSinglePane(Context context) {
        // Before Honeycomb it is always one pane, since PreferenceFragment and headers start
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || !isLargeScreen(context);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onBuildHeaders(List target) {
        if (!isSinglePane(this)) {
            // Headers load only in two panes; in one pane the list stays empty and onPostCreate
            // adds the preferences directly.
            loadHeadersFromResource(R.xml.pref_headers, target);
        }
    }

    @Override
    public boolean onIsMultiPane() {
        // True only on extra-large screens from Honeycomb on.
        return isLargeScreen(this) && !isSinglePane(this);
    }

    /**
     * Two panes open only the fragment that pref_headers names.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return GeneralPreferenceFragment.class.getName().equals(fragmentName);
    }

    /**
     * The header's fragment in two panes: pref_general, with the size summary bound as in one pane.
     */
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Mirrors the one-pane setup so the size preference behaves the same in both layouts.
            addPreferencesFromResource(R.xml.pref_general);
            bindPreferenceSummary(findPreference("size_list"));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate, so the one-pane preferences are added once the activity is set up.
        initPreferences();
    }
}
