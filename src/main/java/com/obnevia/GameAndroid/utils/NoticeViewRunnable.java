package com.obnevia.GameAndroid.utils;

/**
 * Hands the URL to showWebView. x and y become the left and top margins.
 */
class NoticeViewRunnable implements Runnable {
	private final String url;
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	NoticeViewRunnable(final String url, final int x, final int y, final int width, final int height) {
		this.url = url;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		MountViewManager.getInstance().showWebView(url,
				x, y, width, height);
	}
}
