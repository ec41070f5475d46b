package com.ralberia.android.screenoff;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.ralberia.android.screenoff.SharedSettingz.eScreenDisplay;

/**
 * Handles snow and blank; any other mode is handed to Main, which handles padlock and blurred.
 */
public class Fullscreen extends BaseActivity {
        
        AnimationDrawable animationTvSnow;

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
        	if(screenMode == eScreenDisplay.snow)
        		setTVSnow();
        	else if(screenMode == eScreenDisplay.blank)
        		setBlank();
        	else {
        		// Start the Main activity
        		// This activity then pauses and finishes itself, so only Main remains.
        		startActivity(new Intent(this, Main.class));
        	}
        }
        
        private void setTVSnow() {
        	setContentView(R.layout.main);
    		// Use an ImageView with an AnimationDrawable background
    		ImageView imageViewTvSnow = findViewById(R.id.tv_snow_image_view);
    		imageViewTvSnow.setBackgroundResource(R.drawable.tv_snow);
    		// The cast holds only while the tv_snow drawable is an animation list.
    		animationTvSnow = (AnimationDrawable) imageViewTvSnow.getBackground();
        }
        
        private void setBlank() {
        	setContentView(R.layout.blank);
        }
        
        /** Called when the window focus changes.  We use this to start the 
         * animation once the window is shown **/
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
        	super.onWindowFocusChanged(hasFocus);
        	// Only setTVSnow assigns the animation, so it stays null in blank mode.
        	if(animationTvSnow != null)
        		animationTvSnow.start();
        }
}
