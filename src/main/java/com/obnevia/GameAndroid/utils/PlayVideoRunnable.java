/*
 * Starts the overlay video on the main thread, where JNIUtil.playVideoJNI posts it.
 */
package com.obnevia.GameAndroid.utils;

class PlayVideoRunnable implements Runnable {
	
	@Override
	public void run() {
		MountViewManager.getInstance().playVideo();
	}
}
