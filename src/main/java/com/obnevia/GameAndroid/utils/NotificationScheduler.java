/*
 * Singleton that arms and cancels a repeating alarm which starts NoticeService. getInstance
 * returns null until create has run; GameAndroid calls create on resume to cancel the alarm and
 * getInstance on pause to schedule it.
 */
package com.obnevia.GameAndroid.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.obnevia.GameAndroid.GameAndroid;

/**
 * 消息通知调度
 * */
public final class NotificationScheduler {
	
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;
	private GameAndroid activity;
	private static NotificationScheduler instance;
	
	public static NotificationScheduler getInstance() {
		return instance;
	}
	
	/**
	 * Only the first call uses its argument; later calls return the existing scheduler.
	 */
	public static NotificationScheduler create(GameAndroid activity) {
		if(null == instance){
			instance = new NotificationScheduler(activity);
		}
		return instance;
	}
	
	private NotificationScheduler(GameAndroid activity){
		this.activity = activity;
		alarmManager = (AlarmManager) this.activity.getSystemService(Service.ALARM_SERVICE);
		// cancelNotification passes this same PendingIntent, so schedule and cancel address one
		// alarm.
		pendingIntent = PendingIntent.getService(activity, 0, 
				new Intent(activity, NoticeService.class), 0);
	}
	
	/**
	 * 调度消息，在游戏跨入后台时调用
	 * */
	public void scheduleNotification() {
		if(JNIUtil.isOpenNoticeNative()){
			// First fires one day from now, then every day; it counts elapsed time since boot and
			// wakes the device, so wall-clock changes do not shift it.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
			Log.d("GameCenter", "addNotification---");
		}
	}
	
	/**
	 * 取消消息
	 * */
	public void cancelNotification() {
		alarmManager.cancel(pendingIntent);
		Log.d("GameCenter", "cancelNotification---");
	}
}
