/*
 * Service started by the daily alarm: on creation it posts an auto-cancelling reminder
 * notification, then starts a worker thread that stops the service about five seconds later.
 * onDestroy cancels the same notification, keyed by the string resource id.
 */
package com.obnevia.GameAndroid.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.obnevia.GameAndroid.R;

public class NoticeService extends Service{
	
	private NotificationManager notificationManager;
	final IBinder binder = new NoticeBinder(this);    
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	/**
	 * Field initializers run at construction, so the worker exists before onCreate starts its
	 * thread.
	 */
	private Runnable worker = new NoticeStopRunnable(this);
	
	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 发送系统消息
		CharSequence tickerText = getText(R.string.notice_play_again);
		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.icon, tickerText, when);
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(R.string.notice_play_again, notification);        
		(new Thread(null, worker, "NoticeService's")).start(); 
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("NoticeService", "NoticeService has destroyed");
		notificationManager.cancel(R.string.notice_play_again);
	}
}
