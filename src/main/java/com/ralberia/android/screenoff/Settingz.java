/*
 * Shows the preference list from R.xml.preferences and, for as long as the activity exists,
 * reloads SharedSettingz whenever any value in those preferences changes.
 */
package com.ralberia.android.screenoff;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: the display mode picked here is stored in the default preferences.
 */
public class Settingz extends PreferenceActivity implements OnSharedPreferenceChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		// Pairs with the unregister in onDestroy, so changes reload SharedSettingz only between
		// onCreate and onDestroy.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * The key is ignored, so a change to any preference, not only the display mode, triggers a
	 * full reload.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The screen activities read the mode through SharedSettingz on their next resume
		SharedSettingz.reloadSettings(this);
	}
}
