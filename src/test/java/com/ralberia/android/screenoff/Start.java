/*
 * Runs the app the way a launcher starts it, with a display mode optionally taken from the
 * screen_display system property, and prints what is shown instead of asserting anything. It
 * resolves the launcher intent, follows at most one hand-over to a started activity, and then
 * reports the activity's class, its root view and background, the animation state, the dim and
 * blur flags and the system screen-off timeout.
 */
package com.ralberia.android.screenoff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a phone's launcher does, with Robolectric as the phone, and prints what shows:
 * mvn -q test -Dtest=Start [-Dscreen_display=snow|padlock|blank|blurred]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		String mode = System.getProperty("screen_display");
		// Without the property, whatever mode is already stored is left unchanged.
		if(mode != null)
			PreferenceManager.getDefaultSharedPreferences(c).edit().putString("screen_display", mode).commit();

		Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		ActivityController<? extends Activity> controller = setup(launch);
		// The activity that it hands over to, if any, comes in front of it
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		// Only one hand-over is followed; an activity started by the second one is not shown.
		if(next != null) {
			// Pausing the first activity matches what happens when the next one comes to the
			// front.
			controller.pause();
			controller = setup(next);
		}

		Activity a = controller.get();
		View content = ((ViewGroup)a.findViewById(android.R.id.content)).getChildAt(0);
		Drawable background = content.getBackground();
		WindowManager.LayoutParams lp = a.getWindow().getAttributes();
		System.out.println("Showing: " + a.getClass().getSimpleName());
		System.out.println("Content: " + content.getClass().getSimpleName()
				+ (content.getId() == View.NO_ID ? "" : " " + a.getResources().getResourceEntryName(content.getId()))
				+ (background == null ? "" : ", background " + background.getClass().getSimpleName()));
		if(background instanceof AnimationDrawable)
			System.out.println("Animation: " + ((AnimationDrawable)background).getNumberOfFrames() + " frames, "
					+ (((AnimationDrawable)background).isRunning() ? "running" : "stopped"));
		System.out.println("Dim behind: " + ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
				+ " (" + lp.dimAmount + "), blur behind: " + ((lp.flags & WindowManager.LayoutParams.FLAG_BLUR_BEHIND) != 0));
		System.out.println("SCREEN_OFF_TIMEOUT: " + Settings.System.getString(c.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
	}

	private ActivityController<? extends Activity> setup(Intent intent) throws ClassNotFoundException {
		// The intent names its activity only as a class name string, so the class is loaded by
		// name; asSubclass throws if it is not an Activity.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// Window focus is given so that an animated background has started before its state is
		// printed.
		return Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
	}
}
