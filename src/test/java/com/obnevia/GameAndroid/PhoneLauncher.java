/*
 * Resolves the package's MAIN/LAUNCHER activity through the package manager and starts it with
 * that launch intent. It then lets 2000 ms of looper time pass and starts whatever activity the
 * first one asked for, using the intent it sent. Each class is loaded by name, so the run follows
 * whatever the manifest declares rather than fixed classes.
 */
package com.obnevia.GameAndroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: does a phone launcher's part under Robolectric and prints the activity in
 * front at each step. Run it with -Dtest=PhoneLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLauncher {
	
	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// With no matching launcher activity, resolveActivity returns null and the next line
		// throws.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		Activity welcome = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
				.setup().get();
		print(welcome);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// If nothing was started during the idle, next is null and the getComponent call below
		// throws.
		Intent next = shadowOf(welcome).getNextStartedActivity();
		print(welcome);
		Activity game = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		print(game);
	}
	
	private static void print(Activity activity) {
		// Finishing is checked before resumed, so the welcome screen prints "finishing" once it
		// has handed off.
		System.out.println("in front: " + activity.getClass().getSimpleName()
				+ (activity.isFinishing() ? " finishing" : activity.isResumed() ? " resumed" : ""));
	}
}
