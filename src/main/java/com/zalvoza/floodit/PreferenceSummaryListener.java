/*
 * Shows a preference's new value as its summary: for a ListPreference the matching display entry,
 * or no summary if the value is not among its values. Returning true accepts the change.
 */
package com.zalvoza.floodit;

import android.preference.ListPreference;
import android.preference.Preference;

final class PreferenceSummaryListener implements Preference.OnPreferenceChangeListener {

	public boolean onPreferenceChange(Preference preference, Object value) {
		String stringValue = value.toString();

		if (preference instanceof ListPreference) {
			ListPreference listPreference = (ListPreference) preference;
			int prefIndex = listPreference.findIndexOfValue(stringValue);
			preference
					.setSummary(prefIndex >= 0 ? listPreference.getEntries()[prefIndex]
							: null);
		} else {
			preference.setSummary(stringValue);
		}
		return true;
	}

}
