/*
 * Static bridge between native code and the game activity. init must run first: it stores the
 * activity that the other Java methods here use and pushes the current network state to native
 * code. Methods that touch views or write the manifest post a runnable to the main looper and
 * return at once; methods that return a value run on the caller's thread.
 */
package com.obnevia.GameAndroid.utils;

import android.os.Handler;

import com.obnevia.GameAndroid.GameAndroid;

public class JNIUtil{
	
	private static final String TAG = "JNIUtil";
	
	/**
	 * Also read by VerifyXmlRunnable; null until init.
	 */
	static GameAndroid mContext;
	
	public static void init(final GameAndroid context){
		mContext = context;
		// Native code learns the network state at start-up; NetworkReceiver sends later changes.
		setNetworkStateNative(mContext.isNetworkAvailable());
	}
	
	/**
	 * Position and size go unchanged to MountViewManager.showWebView on the main thread.
	 */
	protected static void showNoticeViewJNI(final String url, final int x, final int y, final int width, final int height){
		new Handler(mContext.getMainLooper()).post(new NoticeViewRunnable(url, x, y, width, height));
	}
	
	protected static void closeNoticeViewJNI(){
		new Handler(mContext.getMainLooper()).post(new CloseNoticeRunnable());
	}
	
	protected static boolean networkReachabilityJNI(){
		return mContext.isNetworkAvailable();
	}
	
	protected static void playVideoJNI(){
		new Handler(mContext.getMainLooper()).post(new PlayVideoRunnable());
	}
	
	protected static void setActivityIndicatorVisibilityJNI(final boolean visible){
		new Handler(mContext.getMainLooper()).post(new ActivityIndicatorRunnable(visible));
	}
	
	/**
	 * The manifest is rewritten on the main thread, after any view requests already queued there.
	 */
	protected static void reCreateVerifyXmlJNI(final String version){
		new Handler(mContext.getMainLooper()).post(new VerifyXmlRunnable(version));
	}
	
	/**
	 * Returns the telephony id or, failing that, ANDROID_ID, as getDeviceId2 decides.
	 */
	protected static String getUDIDJNI(){
		return mContext.getDeviceId2();
	}
	
	protected static String getSDCardPathJNI(){
		return mContext.getSdCardPath();
	}
	
	protected static String getAppVersionJNI() {
		return mContext.getAppVersion();
	}
	
	protected static void openEMailJNI(String strEmailAddr,String strEmailSubject,String strEmailContent){
		mContext.sendEmail(strEmailAddr, strEmailSubject, strEmailContent);
	}
	
	protected static void x1(int i){
	}
	
	public static native void y1(int i, int j);
	
	/**
	 * 是否已开启推送(JNI回调接口)
	 * @return 返回值为boolean，只可在主线程(cocos2dx)中调用
	 * */
	public static native boolean isOpenNoticeNative();
	
	/**
	 * 重置CCUserDefault中的版本(JNI回调接口)
	 * @param version 当前版本
	 * @return 不需要返回值
	 * */
	public static native void resetVersionInCCUserDefaultNative(String version);
	
	/**
	 * 视频播放完毕(JNI回调接口)
	 * @return 不需要返回值
	 * */
	public static native void onVideoCompletionNative();
	
	/**
	 * 网络发送状态(JNI回调接口)
	 * @param isNetworkAvailable true-网络可用，false-网络不可用
	 * @return 不需要返回值
	 * */
	public static native void setNetworkStateNative(boolean isNetworkAvailable);
}
