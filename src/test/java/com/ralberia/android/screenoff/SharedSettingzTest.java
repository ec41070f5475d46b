/*
 * Checks the typed getters of SharedSettingz against values written to the default preferences,
 * where numbers are kept as strings, and checks how it maps the display-mode string to
 * eScreenDisplay.
 */
package com.ralberia.android.screenoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ralberia.android.screenoff.SharedSettingz.eScreenDisplay;

@RunWith(RobolectricTestRunner.class)
public class SharedSettingzTest {

	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	/**
	 * Values are committed through prefs and read through settings with no reload in between, so
	 * the getters are expected to see each commit at once.
	 */
	SharedSettingz settings = new SharedSettingz(RuntimeEnvironment.getApplication());

	@Test
	public void readsStoredValuesAndGivesTheDefaultForUnparsableNumbers() {
		// " 0.5" has a leading space and is still expected to parse, while "1.5" is not an int and
		// "half" is not a float, so both give the caller's default.
		prefs.edit().putString("s", "text").putBoolean("b", true).putString("i", "15").putString("f", " 0.5")
				.putString("badInt", "1.5").putString("badFloat", "half").commit();
		assertEquals("text", settings.getString("s", "none"));
		assertEquals("none", settings.getString("unset", "none"));
		assertTrue(settings.getBoolean("b", false));
		assertEquals(15, settings.getInt("i", 7));
		assertEquals(7, settings.getInt("badInt", 7));
		assertEquals(0.5f, settings.getFloat("f", 2f), 0f);
		assertEquals(2f, settings.getFloat("badFloat", 2f), 0f);
	}

	@Test
	public void screenDisplayIsPadlockWhenUnsetAndRejectsUnknownNames() {
		// Nothing is stored yet, so this checks the default.
		assertEquals(eScreenDisplay.padlock, settings.getScreenDisplay());
		prefs.edit().putString("screen_display", "snow").commit();
		assertEquals(eScreenDisplay.snow, settings.getScreenDisplay());
		// An unknown name is expected to throw IllegalArgumentException rather than fall back to
		// padlock.
		prefs.edit().putString("screen_display", "sparkles").commit();
		try {
			settings.getScreenDisplay();
			fail();
		} catch(IllegalArgumentException expected) {
		}
	}
}
