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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensIntroAfterPause() {
		ActivityController<MicroCallBlockerSplashScreenActivity> c = Robolectric.buildActivity(MicroCallBlockerSplashScreenActivity.class).setup();
		assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MicroCallBlockerSplashScreenActivity.SPLASH_TIME));
		assertEquals(MicroCallBlockerActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(c.get().isFinishing());
	}
}
