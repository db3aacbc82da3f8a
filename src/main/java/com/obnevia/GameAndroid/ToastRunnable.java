/*
 * Shows a long toast with the given message; GameAndroid.showToast posts it to the main looper,
 * where toasts must be created.
 */
package com.obnevia.GameAndroid;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final GameAndroid activity;
	private final String message;

	ToastRunnable(GameAndroid activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_LONG)
				.show();
	}
}
