package com.obnevia.GameAndroid.utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library "game" (the C++ game and engine), which is not rebuilt here.
 * Robolectric routes JNIUtil's native methods to this shadow, which keeps what the Java side hands
 * the game so that tests can read it.
 */
@Implements(JNIUtil.class)
public class ShadowJNIUtil {
	
	public static Boolean networkState;
	public static String versionInCCUserDefault;
	public static boolean videoCompleted;
	// The game's notices are on unless a test turns them off.
	public static boolean openNotice = true;
	
	public static void reset(){
		networkState = null;
		versionInCCUserDefault = null;
		videoCompleted = false;
		openNotice = true;
	}
	
	@Implementation
	protected static boolean isOpenNoticeNative(){
		return openNotice;
	}
	
	@Implementation
	protected static void resetVersionInCCUserDefaultNative(String version){
		versionInCCUserDefault = version;
	}
	
	@Implementation
	protected static void onVideoCompletionNative(){
		videoCompleted = true;
	}
	
	@Implementation
	protected static void setNetworkStateNative(boolean isNetworkAvailable){
		networkState = isNetworkAvailable;
	}
}
