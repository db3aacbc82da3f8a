/*
 * Checks views that native code drives through JNIUtil on a set-up GameAndroid. A notice WebView
 * is placed by margins and size and later removed. An activity indicator switches between visible
 * and invisible. A video view stays hidden until played, then hides again on completion and tells
 * native code. Views are found by fixed ids, and each JNIUtil call is followed by idling the main
 * looper before its effect is checked.
 */
package com.obnevia.GameAndroid.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.obnevia.GameAndroid.GameAndroid;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MountedViewsTest {
	
	private GameAndroid activity;
	
	@Before
	public void setUp(){
		ShadowJNIUtil.reset();
		activity = Robolectric.buildActivity(GameAndroid.class).setup().get();
	}
	
	@Test
	public void noticeWebViewShowsAndCloses(){
		// The arguments become left margin 10, top margin 20, width 300 and height 200 of the
		// WebView's LinearLayout params.
		JNIUtil.showNoticeViewJNI("file:///notice.html", 10, 20, 300, 200);
		shadowOf(Looper.getMainLooper()).idle();
		WebView webView = activity.findViewById(2147483630);
		assertEquals("file:///notice.html", shadowOf(webView).getLastLoadedUrl());
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertEquals(300, params.width);
		assertEquals(200, params.height);
		
		JNIUtil.closeNoticeViewJNI();
		shadowOf(Looper.getMainLooper()).idle();
		// After close neither this id nor the WebView's is found, so both views are removed from
		// the activity, not merely hidden.
		assertNull(activity.findViewById(2147483631));
		assertNull(activity.findViewById(2147483630));
	}
	
	@Test
	public void activityIndicatorFollowsVisibility(){
		// The indicator already exists after setup, before any visibility call.
		View indicator = activity.findViewById(2147483633);
		JNIUtil.setActivityIndicatorVisibilityJNI(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, indicator.getVisibility());
		JNIUtil.setActivityIndicatorVisibilityJNI(false);
		shadowOf(Looper.getMainLooper()).idle();
		// false gives INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, indicator.getVisibility());
	}
	
	@Test
	public void videoPlaysThenHidesAndTellsNative(){
		VideoView videoView = activity.findViewById(2147483632);
		// Before playVideoJNI the view is GONE but already holds its path, video.mp4 in the files
		// directory.
		assertEquals(View.GONE, videoView.getVisibility());
		assertEquals(new File(activity.getFilesDir(), "video.mp4").getAbsolutePath(), shadowOf(videoView).getVideoPath());
		JNIUtil.playVideoJNI();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, videoView.getVisibility());
		assertTrue(videoView.isPlaying());
		
		// Calls the registered completion listener directly, with null for the MediaPlayer. No
		// looper idle follows, so hiding the view and telling native code both happen inside this
		// call.
		shadowOf(videoView).getOnCompletionListener().onCompletion(null);
		assertEquals(View.GONE, videoView.getVisibility());
		assertTrue(ShadowJNIUtil.videoCompleted);
	}
}
