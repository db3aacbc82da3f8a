package com.obnevia.GameAndroid.utils;

/**
 * The message field holds the URL handed to showWebView. x and y become the left and top margins.
 */
class NoticeViewRunnable implements Runnable {
	private final String message;
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	NoticeViewRunnable(final String message, final int x, final int y, final int width, final int height) {
		this.message = message;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		MountViewManager.getInstance().showWebView(message,
				x, y, width, height);
	}
}
