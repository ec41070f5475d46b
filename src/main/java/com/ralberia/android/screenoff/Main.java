/*
 * Shows a dimmed padlock or a blurred screen over whatever lies behind the window, and passes
 * every other display mode to Fullscreen. BaseActivity.onResume reads the saved mode and calls
 * display, so the choice is made again on each resume.
 */
package com.ralberia.android.screenoff;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.ralberia.android.screenoff.SharedSettingz.eScreenDisplay;

public class Main extends BaseActivity {
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    @Override
    protected void display(eScreenDisplay screenMode) {
    	// Snow and blank fall to the else branch, while Fullscreen sends padlock and blurred back
    	// here.
    	if(screenMode == eScreenDisplay.padlock)
    		setTransparentLock();
    	else if(screenMode == eScreenDisplay.blurred)
    		setBlurred();
    	else {
    		// Start the Fullscreen activity
    		startActivity(new Intent(this, Fullscreen.class));
    	}
    }
    
    private void setTransparentLock() {
    	// Dim whatever is behind the window by 50%
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.5f;
		getWindow().setAttributes(lp);
		// Dim instead of blur
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Show the padlock
		setContentView(R.layout.padlock);
    }
    
    private void setBlurred() {
    	// Make window blurred
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		// Returning from settings resumes this same instance, so the other mode's flag may still
		// be set and must be cleared.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Set blurry display
		setContentView(R.layout.blurred);
    }
}
