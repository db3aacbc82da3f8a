/*
 * Splash screen that waits two seconds, then starts GameAndroid and finishes itself.
 */
package com.obnevia.GameAndroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class WelcomeActivity extends Activity {

	/**
	 * The flag reaches GameAndroid.initialize as an intent extra; finish removes this screen so
	 * Back does not return to it.
	 */
	public void launchGame(boolean needCoverVersionToCCUserDefault) {
		Intent intent = new Intent();
		intent.setClass(this, GameAndroid.class);
		intent.putExtra("needCoverVersionToCCUserDefault", needCoverVersionToCCUserDefault);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This Handler is bound to the main looper, since onCreate runs there, and fires
		// WelcomeRunnable after 2000 ms.
		new Handler().postDelayed(new WelcomeRunnable(this), 2000);
	}
}
