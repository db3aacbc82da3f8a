/*
 * Shows or hides the progress indicator on the main thread, where JNIUtil posts it.
 */
package com.obnevia.GameAndroid.utils;

class ActivityIndicatorRunnable implements Runnable {
	private final boolean visible;

	ActivityIndicatorRunnable(boolean visible) {
		this.visible = visible;
	}

	@Override
	public void run() {
		MountViewManager.getInstance().setOverlayVisible(visible);
	}
}
