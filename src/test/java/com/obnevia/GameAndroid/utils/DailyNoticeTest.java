/*
 * Checks the daily reminder. Pausing GameAndroid schedules a repeating elapsed-realtime alarm that
 * starts NoticeService one day out, unless native code reports notices off, and resuming cancels
 * it. The service posts a notification when created, then stops itself once five seconds have
 * passed. setUp clears NotificationScheduler's static instance before building the activity, so
 * the scheduler holds this test's activity.
 */
package com.obnevia.GameAndroid.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.obnevia.GameAndroid.GameAndroid;
import com.obnevia.GameAndroid.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class DailyNoticeTest {
	
	private ActivityController<GameAndroid> controller;
	private ShadowAlarmManager alarms;
	
	@Before
	public void setUp() throws Exception {
		ShadowJNIUtil.reset();
		// A new process: the scheduler keeps the first activity it is given.
		Field instance = NotificationScheduler.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Passing null as the target sets the static field.
		instance.set(null, null);
		controller = Robolectric.buildActivity(GameAndroid.class).setup();
		// Shadow of this activity's AlarmManager, read after pause and resume.
		alarms = shadowOf((AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE));
	}
	
	@Test
	public void pauseSchedulesDailyAlarmAndResumeCancelsIt(){
		controller.pause();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
		// 86400000 ms is 24 hours; the trigger equals now plus that only because Robolectric's
		// clock does not move between pause and this read.
		assertEquals(SystemClock.elapsedRealtime() + 86400000L, alarm.triggerAtTime);
		assertEquals(86400000L, alarm.interval);
		// The PendingIntent must start a service, not an activity or a broadcast.
		assertTrue(shadowOf(alarm.operation).isServiceIntent());
		assertEquals(NoticeService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		
		controller.resume();
		assertNull(alarms.peekNextScheduledAlarm());
	}
	
	@Test
	public void pauseWithNoticesOffSchedulesNothing(){
		// Native code now reports notices off, so pause must schedule nothing.
		ShadowJNIUtil.openNotice = false;
		controller.pause();
		assertNull(alarms.peekNextScheduledAlarm());
	}
	
	@Test
	public void serviceNotifiesThenStopsItselfAfterFiveSeconds() throws Exception {
		// create() alone is enough: the notification, keyed by the notice_play_again string id, is
		// already posted when it returns.
		ServiceController<NoticeService> controller = Robolectric.buildService(NoticeService.class).create();
		NoticeService service = controller.get();
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(R.string.notice_play_again);
		assertEquals(R.drawable.icon, notification.icon);
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		
		Thread worker = findThread("NoticeService's");
		// Waits until the worker is in a timed wait, so its wait has begun before the looper clock
		// is advanced.
		while (worker.getState() != Thread.State.TIMED_WAITING) {
			Thread.sleep(10);
		}
		assertFalse(shadowOf(service).isStoppedBySelf());
		// Moving the looper clock does not end a thread's timed wait, so the test then wakes the
		// worker through service.binder's monitor to let it see the new time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		synchronized (service.binder) {
			service.binder.notifyAll();
		}
		// The join is bounded, so a worker that never ends fails the next assertion instead of
		// hanging the test.
		worker.join(2000);
		assertTrue(shadowOf(service).isStoppedBySelf());
		
		controller.destroy();
		// Destroying the service removes its notification.
		assertNull(shadowOf(manager).getNotification(R.string.notice_play_again));
	}
	
	/**
	 * Scans every live thread by name; when none matches it throws AssertionError, which fails the
	 * test with that name.
	 */
	private static Thread findThread(String name){
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (name.equals(thread.getName())) {
				return thread;
			}
		}
		throw new AssertionError("no thread " + name);
	}
}
