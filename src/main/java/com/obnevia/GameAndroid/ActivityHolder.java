/*
 * Keeps a static reference to the game activity, set from GameAndroid.initialize.
 */
package com.obnevia.GameAndroid;

public class ActivityHolder {
	
	private static GameAndroid activity;
	
	public static void setActivity(GameAndroid activity){
		ActivityHolder.activity = activity;
	}
}
