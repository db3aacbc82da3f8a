/*
 * Lazily created singleton that manages views laid over the game's content frame: a notice web
 * view, the start-up video and a progress indicator. GameAndroid.initMountView supplies the
 * activity and frame and adds the video and indicator, which this class finds again by fixed ids.
 * Its view methods run on the main thread, where JNIUtil posts them. When playback ends it hides
 * the video and calls back into native code.
 */
package com.obnevia.GameAndroid.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.obnevia.GameAndroid.GameAndroid;

/**
 * 挂载视图的管理器
 * */
@SuppressLint("SetJavaScriptEnabled")
public class MountViewManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	protected GameAndroid activity;
	protected FrameLayout container;
	private int lastState = -1;
	private static MountViewManager instance;

	private MountViewManager() {}

	/**
	 * The instance outlives any single activity; setActivity and setContainer repoint it.
	 */
	public static MountViewManager getInstance() {
		if (null == instance) {
			instance = new MountViewManager();
		}
		return instance;
	}

	public void setContainer(FrameLayout container) {
		this.container = container;
	}

	public void setActivity(GameAndroid activity) {
		this.activity = activity;
	}

	/**
	 * 显示网页视图，如公告等
	 * */
	public void showWebView(final String url,
			final int x, final int y, final int width, final int height) {
		// The outer layout fills the frame so the web view can be placed by margins from its
		// top-left corner.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		LinearLayout webLayout = new LinearLayout(activity);
		webLayout.setLayoutParams(layoutParams);
		// removeWebView finds the notice by this id, taking the web view inside with it.
		webLayout.setId(2147483631);
		container.addView(webLayout);
		// Layout sizes are in pixels, so a 300 by 200 request gives a 300 by 200 pixel view
		// whatever the screen density.
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width, height);
		layoutParams2.leftMargin = x;
		layoutParams2.topMargin = y;
		WebView webView = new WebView(activity);
		webView.setLayoutParams(layoutParams2);
		webView.setId(2147483630);
		webView.loadUrl(url);
		webLayout.addView(webView);
		// A transparent background lets the game show around the page content.
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
	}

	/**
	 * 设置系统确认页的活动指示器
	 * */
	public void setOverlayVisible(boolean visible) {
		// Does nothing if no view with the indicator id is found.
		View indicator = activity.findViewById(2147483633);
		if(null != indicator){
			if (visible) {
				indicator.setVisibility(View.VISIBLE);
			} else {
				indicator.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 开始播放视频
	 * */
	public void playVideo() {
		// The path was set in initMountView, so start plays video.mp4 from the files folder.
		VideoView videoView = activity.findViewById(2147483632);
		videoView.setVisibility(View.VISIBLE);
		videoView.requestFocus();
		videoView.start();
	}

	public void removeWebView() {
		// Removes the outer layout added by showWebView, and the web view inside it.
		container.removeView(activity.findViewById(2147483631));
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Hides the video again before telling native code that playback is over.
		VideoView videoView = activity.findViewById(2147483632);
		videoView.setVisibility(View.GONE);
		JNIUtil.onVideoCompletionNative();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("MountViewManager", "erro is - what = " + what + ", extra = " + extra);
		// Returning false reports the error as not handled here, leaving it to VideoView's own
		// error handling.
		return false;
	}
}
