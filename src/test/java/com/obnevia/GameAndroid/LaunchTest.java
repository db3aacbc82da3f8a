/*
 * Checks the launch path under Robolectric. The welcome activity starts GameAndroid once 2000 ms
 * of main-looper time have run, then finishes. GameAndroid comes up resumed, with keep-screen-on
 * set and a network state reported to native code. Each test first resets ShadowJNIUtil, because
 * its recorded fields are static and would otherwise carry over between tests.
 */
package com.obnevia.GameAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.obnevia.GameAndroid.utils.ShadowJNIUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	
	@Before
	public void setUp(){
		ShadowJNIUtil.reset();
	}
	
	@Test
	public void welcomeStartsGameAfterTwoSeconds(){
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// peek leaves the queue untouched, so this only shows nothing was started before the
		// delay, and the later get still finds the intent.
		assertNull(shadowOf(welcome).peekNextStartedActivity());
		// Runs 2000 ms of queued main-looper work; the start of GameAndroid must come due within
		// that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent intent = shadowOf(welcome).getNextStartedActivity();
		assertEquals(GameAndroid.class.getName(), intent.getComponent().getClassName());
		// The default of true makes this fail when the extra is missing, so the welcome intent
		// must carry it explicitly as false.
		assertFalse(intent.getBooleanExtra("needCoverVersionToCCUserDefault", true));
		assertTrue(welcome.isFinishing());
		
		// Builds the game from the very intent the welcome screen sent, so its extras reach
		// GameAndroid as they would on a device.
		ActivityController<GameAndroid> game = Robolectric.buildActivity(GameAndroid.class, intent).setup();
		assertTrue(game.get().isResumed());
		assertTrue((game.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// reset left this null, so a value here shows that setup called setNetworkStateNative.
		assertNotNull(ShadowJNIUtil.networkState);
		// A launch from the welcome screen leaves CCUserDefault's version alone.
		assertNull(ShadowJNIUtil.versionInCCUserDefault);
	}
	
	@Test
	public void launchAskingForVersionCoverHandsNativeTheAppVersion(){
		Intent intent = new Intent().putExtra("needCoverVersionToCCUserDefault", true);
		Robolectric.buildActivity(GameAndroid.class, intent).setup();
		// The same "1.0" that BridgeTest expects from getAppVersionJNI is what reaches native
		// code.
		assertEquals("1.0", ShadowJNIUtil.versionInCCUserDefault);
	}
}
