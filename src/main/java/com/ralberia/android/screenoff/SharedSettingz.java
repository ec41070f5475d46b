/*
 * Reads the user's choices from the app's default SharedPreferences through one shared instance,
 * created on the first getInstance call. The display mode is stored as a string and mapped by name
 * onto eScreenDisplay, with padlock as the default. Numbers are also stored as strings and parsed,
 * falling back to the caller's default.
 */
package com.ralberia.android.screenoff;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class SharedSettingz {


	/**
	 * Constant names must match the stored strings exactly, because getScreenDisplay converts them
	 * with valueOf.
	 */
	public enum eScreenDisplay {
		snow,
		padlock,
		blank,
		blurred
	}

	private final String TAG = "ScreenOffSettingz";
	private final String SETTING_SCREEN_DISPLAY = "screen_display";
	private final String DEFAULT_SCREEN_DISPLAY = "padlock";

	//singleton
	private static SharedSettingz instance;

	//default preferences
	SharedPreferences mSettings;

	public SharedSettingz(Context c) {
		mSettings = PreferenceManager.getDefaultSharedPreferences(c);
	}

	public static SharedSettingz getInstance(Context c) {
		if(null == instance) {
			instance = new SharedSettingz(c);
		}
		return instance;
	}


	/**
	 * Replaces the shared instance, so later getInstance calls read preferences fetched with this
	 * context.
	 */
	public static void reloadSettings(Context c) {
		instance = new SharedSettingz(c);
	}

	/**
	 * Get the display mode selected by the user
	 * @return display mode selected by user
	 */
	public eScreenDisplay getScreenDisplay() {
		// A stored string with no matching constant makes valueOf throw IllegalArgumentException.
		return eScreenDisplay.valueOf(getString(SETTING_SCREEN_DISPLAY, DEFAULT_SCREEN_DISPLAY));
	}

	public String getString(String sSettingKey, String sDefaultVal) {
		return mSettings.getString(sSettingKey, sDefaultVal);
	}

	public boolean getBoolean(String sSettingKey, boolean bDefaultValue) {
		return mSettings.getBoolean(sSettingKey, bDefaultValue);
	}

	public int getInt(String sSettingKey, int iDefaultVal) {
		try {
			iDefaultVal = Integer.valueOf(mSettings.getString(sSettingKey, Integer.toString(iDefaultVal)));
		} catch(NumberFormatException nfe) {
			Log.e(TAG+".getInt", "error getting int preference " + sSettingKey + ": " + nfe.getMessage());
		}
		return iDefaultVal;
	}

	public float getFloat(String sSettingKey, float fDefaultVal) {
		try {
			// With trim, a value such as " 1.5 " parses to 1.5. A value like "abc" is logged, and
			// the default is returned.
			fDefaultVal = Float.valueOf(mSettings.getString(sSettingKey, Float.toString(fDefaultVal)).trim());
		} catch(NumberFormatException nfe) {
			Log.e(TAG+".getFloat", "error getting float preference " + sSettingKey + ": " + nfe.getMessage());
		}
		return fDefaultVal;
	}
}
