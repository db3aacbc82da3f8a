/*
 * Removes the notice web view on the main thread, where JNIUtil posts it.
 */
package com.obnevia.GameAndroid.utils;

class CloseNoticeRunnable implements Runnable {
	
	@Override
	public void run() {
		MountViewManager.getInstance().removeWebView();
	}
}
