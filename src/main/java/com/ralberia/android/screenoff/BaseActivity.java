package com.ralberia.android.screenoff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.ralberia.android.screenoff.SharedSettingz.eScreenDisplay;

/**
 * Base for the screen activities: while resumed, the system screen-off timeout is lowered to
 * NEW_TIMEOUT and restored on pause; subclasses draw through display().
 */
public abstract class BaseActivity extends Activity {

	public static String TAG = "ScreenOff";
	/**
	 * Stored as a string in SCREEN_OFF_TIMEOUT, in milliseconds: "1000" is one second.
	 */
	public static String NEW_TIMEOUT = "1000";			// Minimum time out

	private static final int MENU_SETTINGS = Menu.FIRST;
	private static final int MENU_FEEDBACK = Menu.FIRST + 1;

	private String mOldTimeout;
	// Tracks whether we should finish() ourselves in onPause().  We don't finish
	// when we're paused to start the settings activity.
	protected boolean mShouldFinishInOnPause = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Get the screen display to use
		eScreenDisplay screenMode = SharedSettingz.getInstance(this).getScreenDisplay();
		display(screenMode);

		// Store the old timeout, and set the new minimum timeout
		mOldTimeout = Settings.System.getString(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
		Settings.System.putString(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, NEW_TIMEOUT);

		// Ignore cheek presses
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES);

		super.onResume();
	}

	@Override
	public void onPause() {
		// Restore the old timeout
		Settings.System.putString(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, mOldTimeout);
		// Leaving for any reason but the settings menu ends this activity; the flag is reset so
		// the next pause finishes again.
		if(mShouldFinishInOnPause) {
			finish();
		} else {
			mShouldFinishInOnPause = true;
		}
		super.onPause();
	}

	/*
	 * Options Menu
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Called each time the menu is shown, so the items are cleared first to avoid duplicates.
		menu.clear();
		menu.add(0, MENU_SETTINGS, 0, R.string.menu_settings)
				.setIcon(android.R.drawable.ic_menu_preferences)
				.setShortcut('1', 's');
		menu.add(0, MENU_FEEDBACK, 0, R.string.menu_feedback)
				.setIcon(android.R.drawable.ic_menu_send)
				.setShortcut('2', 'f');
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_SETTINGS:
			// Keeps this activity alive while Settingz is on top.
			mShouldFinishInOnPause = false;
			startActivity(new Intent(this, Settingz.class));
			break;
		case MENU_FEEDBACK:
			sendFeedback();
			break;
		default:
			break;
		}
		return true;
	}

	private void sendFeedback() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/html");
		i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
		i.putExtra(Intent.EXTRA_TITLE, getString(R.string.feedback_subject));
		i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.feedback_email)});
		startActivity(Intent.createChooser(i, getString(R.string.feedback_title)));
	}

	/**
	 * This function should be overriden to implement the screen display for the activity
	 * @param screenMode the display mode selected by the user
	 */
	protected abstract void display(eScreenDisplay screenMode);
}
