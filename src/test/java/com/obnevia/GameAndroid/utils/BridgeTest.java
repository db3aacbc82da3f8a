/*
 * Calls JNIUtil's static bridge methods against a freshly set-up GameAndroid. Robolectric shadows
 * fake connectivity, telephony, external storage and activity resolution. Results are read from
 * toasts, started intents, a written XML file and the fields ShadowJNIUtil records. Toasts are
 * counted or read only after idling the main looper.
 */
package com.obnevia.GameAndroid.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.obnevia.GameAndroid.GameAndroid;
import com.obnevia.GameAndroid.R;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	
	/**
	 * Kept so a test can drive the lifecycle, as networkReceiverTellsNativeWhileResumed does with
	 * pause.
	 */
	private ActivityController<GameAndroid> controller;
	private GameAndroid activity;
	
	@Before
	public void setUp(){
		ShadowJNIUtil.reset();
		controller = Robolectric.buildActivity(GameAndroid.class).setup();
		activity = controller.get();
	}
	
	/**
	 * A negative type clears the active network to model no connection. Any other value installs a
	 * connected NetworkInfo of that type, for example TYPE_WIFI.
	 */
	private void setActiveNetwork(int type){
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}
	
	@Test
	public void networkReachability(){
		setActiveNetwork(ConnectivityManager.TYPE_WIFI);
		// Runs any work already queued, so the baseline count taken next includes earlier toasts
		// and the checks below see only the new ones.
		shadowOf(Looper.getMainLooper()).idle();
		int toasts = ShadowToast.shownToastCount();
		assertTrue(JNIUtil.networkReachabilityJNI());
		shadowOf(Looper.getMainLooper()).idle();
		// On WIFI the check shows no toast.
		assertEquals(toasts, ShadowToast.shownToastCount());
		
		setActiveNetwork(ConnectivityManager.TYPE_MOBILE);
		// Mobile data still counts as reachable but adds exactly one toast, the need_wifi text.
		assertTrue(JNIUtil.networkReachabilityJNI());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.need_wifi), ShadowToast.getTextOfLatestToast());
		
		setActiveNetwork(-1);
		// With no active network the check reports false.
		assertFalse(JNIUtil.networkReachabilityJNI());
	}
	
	@Test
	public void networkReceiverTellsNativeWhileResumed(){
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		setActiveNetwork(-1);
		activity.sendBroadcast(change);
		shadowOf(Looper.getMainLooper()).idle();
		// Boolean.FALSE rather than just non-null, since reset left networkState null.
		assertEquals(Boolean.FALSE, ShadowJNIUtil.networkState);
		
		controller.pause();
		// After pause no receiver is registered for the connectivity action, so later changes are
		// not passed on to native code.
		assertFalse(shadowOf(activity.getApplication()).hasReceiverForIntent(change));
	}
	
	@Test
	public void assetManifestListsVisibleFiles() throws Exception {
		File dir = activity.getFilesDir();
		// Sizes of 3 and 5 bytes let the size attributes be checked exactly.
		Files.write(new File(dir, "a.txt").toPath(), new byte[3]);
		new File(dir, "img").mkdirs();
		Files.write(new File(dir, "img/x.png").toPath(), new byte[5]);
		// The dot file and AndroidManifest.xml are written only to show they are left out of the
		// listing.
		Files.write(new File(dir, ".hidden").toPath(), new byte[1]);
		Files.write(new File(dir, "AndroidManifest.xml").toPath(), new byte[1]);
		
		// The version argument becomes the root element's version attribute.
		JNIUtil.reCreateVerifyXmlJNI("1.2");
		shadowOf(Looper.getMainLooper()).idle();
		
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(dir.getParentFile(), "assetManifest.xml")).getDocumentElement();
		assertEquals("assets", root.getTagName());
		assertEquals("1.2", root.getAttribute("version"));
		NodeList files = root.getElementsByTagName("file");
		Map<String, String> sizes = new HashMap<String, String>();
		// Maps name to size so the order of file elements does not matter; a nested file appears
		// by its relative path with a forward slash.
		for (int i = 0; i < files.getLength(); i++) {
			Element file = (Element) files.item(i);
			sizes.put(file.getAttribute("name"), file.getAttribute("size"));
		}
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("a.txt", "3");
		expected.put("img/x.png", "5");
		assertEquals(expected, sizes);
		// file_size counts the listed files: a.txt and img/x.png give 2.
		assertEquals("2", root.getAttribute("file_size"));
	}
	
	@Test
	public void deviceIdFallsBackToAndroidId(){
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("356938035643809");
		// A non-empty telephony device id is returned unchanged.
		assertEquals("356938035643809", JNIUtil.getUDIDJNI());
		
		// An empty device id makes the bridge fall back to Settings.Secure.ANDROID_ID.
		shadowOf(tm).setDeviceId("");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", JNIUtil.getUDIDJNI());
	}
	
	@Test
	public void sdCardPathEndsWithSlashWhenMounted(){
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// Unmounted storage gives an empty string, not a path.
		assertEquals("", JNIUtil.getSDCardPathJNI());
		
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Mounted storage gives the external storage path with a trailing slash appended.
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/", JNIUtil.getSDCardPathJNI());
	}
	
	@Test
	public void appVersionIsManifestVersionName(){
		assertEquals("1.0", JNIUtil.getAppVersionJNI());
	}
	
	@Test
	public void emailOpensChooserAroundSendIntent(){
		JNIUtil.openEMailJNI("player@example.com", "Hello", "Body");
		// The send intent is wrapped in a chooser, so it is read back out of EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The recipient travels as the first element of a String array, the form EXTRA_EMAIL takes
		// for ACTION_SEND.
		assertEquals("player@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Hello", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body", send.getStringExtra(Intent.EXTRA_TEXT));
	}
	
	@Test
	public void emailWithNoAppShowsErrorToast(){
		// checkActivities(true) makes startActivity throw when no activity matches, as on a device
		// without a mail app; the bridge must answer with the send_email_error toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		JNIUtil.openEMailJNI("player@example.com", "Hello", "Body");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.send_email_error), ShadowToast.getTextOfLatestToast());
	}
}
