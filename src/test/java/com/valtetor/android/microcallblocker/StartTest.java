/*
 * Runs under Robolectric without the shared test base. It checks that the splash screen starts the
 * intro only after SPLASH_TIME and then finishes, and that a boot broadcast starts the splash
 * screen.
 */
package com.valtetor.android.microcallblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensIntroAfterPause() {
		MicroCallBlockerSplashScreenActivity a = Robolectric.buildActivity(MicroCallBlockerSplashScreenActivity.class).setup().get();
		// Before the looper clock moves, nothing has been started, so the start must be delayed
		// rather than immediate.
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		// idleFor advances the paused main looper by SPLASH_TIME milliseconds, which runs the
		// delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MicroCallBlockerSplashScreenActivity.SPLASH_TIME));
		assertEquals(MicroCallBlockerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		// The intro it opens starts with its views in place.
		assertTrue(Robolectric.buildActivity(MicroCallBlockerActivity.class).setup().get().findViewById(R.id.continuebutton).isShown());
	}

	@Test
	public void bootStartsTheSplashScreenInANewTask() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcast delivery is queued on the main looper, so the receiver runs only after idle.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MicroCallBlockerSplashScreenActivity.class.getName(), started.getComponent().getClassName());
		// An activity started from a receiver's context, outside any activity, needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
