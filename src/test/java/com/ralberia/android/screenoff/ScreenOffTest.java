/*
 * Robolectric tests that drive the activities the way Android would. store writes a display mode
 * the way the Settings screen does, launch starts whatever the launcher intent names, and
 * handedOver follows the activity that a resumed one started. The tests then check window flags,
 * backgrounds, the system screen-off timeout, the options menu, the settings round trip and the
 * feedback mail intent.
 */
package com.ralberia.android.screenoff;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** The activities, started as the launcher and the manifest join them. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOffTest {

	/**
	 * flags() masks with both DIM and BLUR, so comparing its result to one of them also proves the
	 * other is clear.
	 */
	static final int DIM = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
	static final int BLUR = WindowManager.LayoutParams.FLAG_BLUR_BEHIND;

	Context context = RuntimeEnvironment.getApplication();

	/** Stores the mode and reloads the settings, as the Settings screen does. */
	void store(String mode) {
		// commit writes synchronously, so the value is in place before the reload reads it; a null
		// mode removes the key, which SharedSettingzTest shows reads back as padlock.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("screen_display", mode).commit();
		// Called directly because no Settingz activity is running here to trigger the reload
		// through its listener.
		SharedSettingz.reloadSettings(context);
	}

	ActivityController<Main> launch(String mode) {
		store(mode);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Also checks the manifest, since the launcher entry must resolve to Main.
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Main.class, launch).setup();
	}

	/** Starts the activity that a resumed one handed over to, as Android would. */
	<T extends Activity> ActivityController<T> handedOver(ActivityController<?> from, Class<T> to) {
		// Fails on the next line if the resumed activity started nothing.
		Intent next = shadowOf(from.get()).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		// The handing-over activity must finish when paused, so only the target remains.
		assertTrue(from.pause().get().isFinishing());
		return Robolectric.buildActivity(to, next).setup();
	}

	static int flags(Activity a) {
		return a.getWindow().getAttributes().flags & (DIM | BLUR);
	}

	static View content(Activity a) {
		return ((ViewGroup)a.findViewById(android.R.id.content)).getChildAt(0);
	}

	static Menu menu(Activity a) {
		Menu menu = new RoboMenu(a);
		// Prepared twice to check that a second prepare does not add duplicate items; the menu
		// must still hold exactly 2.
		a.onPrepareOptionsMenu(menu);
		a.onPrepareOptionsMenu(menu);
		assertEquals(2, menu.size());
		return menu;
	}

	@Test
	public void startShowsDimmedPadlockAndIgnoresCheekPresses() {
		Main main = launch(null).get();
		ImageView padlock = main.findViewById(R.id.padlock);
		assertEquals(R.drawable.padlock, shadowOf(padlock.getDrawable()).getCreatedFromResId());
		assertEquals(DIM, flags(main));
		assertEquals(0.5f, main.getWindow().getAttributes().dimAmount, 0f);
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES) != 0);
	}

	@Test
	public void timeoutIsLoweredWhileResumedAndRestoredOnPause() {
		// Seeds a 60-second timeout so the test can see it drop to 1000 while Main is resumed and
		// come back once Main pauses.
		Settings.System.putString(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, "60000");
		ActivityController<Main> main = launch(null);
		assertEquals("1000", Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
		assertTrue(main.pause().get().isFinishing());
		assertEquals("60000", Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void blurredModeBlursInsteadOfDimming() {
		// content() is the first child of android.R.id.content, which is the root view of the
		// activity's layout.
		Main main = launch("blurred").get();
		assertEquals(BLUR, flags(main));
		assertEquals(R.drawable.transparent_bg, shadowOf(content(main).getBackground()).getCreatedFromResId());
	}

	@Test
	public void snowModeHandsOverToFullscreenWhoseAnimationStartsOnFocus() {
		ActivityController<Fullscreen> fullscreen = handedOver(launch("snow"), Fullscreen.class);
		ImageView snow = fullscreen.get().findViewById(R.id.tv_snow_image_view);
		AnimationDrawable animation = (AnimationDrawable)snow.getBackground();
		assertEquals(4, animation.getNumberOfFrames());
		assertFalse(animation.isRunning());
		// The animation is expected to start only once the window gains focus, not during setup.
		fullscreen.windowFocusChanged(true);
		assertTrue(animation.isRunning());
	}

	@Test
	public void blankModeHandsOverToFullscreenShowingBlack() {
		ActivityController<Fullscreen> fullscreen = handedOver(launch("blank"), Fullscreen.class);
		// 0xff000000 is opaque black in ARGB.
		assertEquals(0xff000000, ((ColorDrawable)content(fullscreen.get()).getBackground()).getColor());
		// Only checks that gaining focus does not throw when the background is not an
		// AnimationDrawable.
		fullscreen.windowFocusChanged(true); // no animation to start
	}

	@Test
	public void fullscreenHandsBackToMainForPadlock() {
		store("padlock");
		// Built without a launch intent; with padlock stored, Fullscreen must start Main and
		// finish.
		handedOver(Robolectric.buildActivity(Fullscreen.class).setup(), Main.class);
	}

	@Test
	public void settingsKeepMainUntilTheNextPauseAndThePickedModeShowsOnResume() {
		ActivityController<Main> main = launch(null);
		Menu menu = menu(main.get());
		assertEquals(main.get().getString(R.string.menu_settings), menu.getItem(0).getTitle());
		main.get().onOptionsItemSelected(menu.getItem(0));
		Intent settings = shadowOf(main.get()).getNextStartedActivity();
		// Opening settings must not finish Main, unlike the other pauses, so it can be resumed
		// afterwards.
		assertFalse(main.pause().get().isFinishing());

		ActivityController<Settingz> settingz = Robolectric.buildActivity(Settingz.class, settings).setup();
		PreferenceScreen screen = settingz.get().getPreferenceScreen();
		PreferenceCategory display = (PreferenceCategory)screen.getPreference(0);
		assertEquals(main.get().getString(R.string.pref_display_settings), display.getTitle());
		ListPreference list = (ListPreference)display.getPreference(0);
		assertEquals("screen_display", list.getKey());
		assertArrayEquals(new String[] {"snow", "padlock", "blank", "blurred"}, list.getEntryValues());
		// Tap the list on the screen, then pick Blurred in its dialog
		screen.onItemClick(null, null, 1, 1);
		// Runs the posted work so the list's dialog is showing before it is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		// Index 3 is "blurred" in the entry values checked above.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		// The pick has already been stored and reloaded through the Settingz listener; destroying
		// the activity also unregisters that listener.
		settingz.pause().stop().destroy();

		// The mode picked in Settings must take effect when Main resumes.
		assertEquals(BLUR, flags(main.resume().get()));
		// Once it is back in front, Main finishes on pause again as in the other modes.
		assertTrue(main.pause().get().isFinishing());
	}

	@Test
	public void feedbackOffersAnHtmlMailChooser() {
		Main main = launch(null).get();
		Menu menu = menu(main);
		assertEquals(main.getString(R.string.menu_feedback), menu.getItem(1).getTitle());
		main.onOptionsItemSelected(menu.getItem(1));
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(main.getString(R.string.feedback_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the actual send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/html", send.getType());
		String subject = main.getString(R.string.feedback_subject);
		assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The subject is expected under both EXTRA_SUBJECT and EXTRA_TITLE.
		assertEquals(subject, send.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(main.getString(R.string.feedback_email), send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}
}
