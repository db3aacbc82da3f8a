/*
 * Launches the game from the splash screen, always with the version reset flag off.
 */
package com.obnevia.GameAndroid;

class WelcomeRunnable implements Runnable {
	final WelcomeActivity activity;

	WelcomeRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.launchGame(false);
	}
}
