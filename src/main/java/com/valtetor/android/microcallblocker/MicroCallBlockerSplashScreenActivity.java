package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen; shows the splash picture for a short pause, then opens the intro screen.
 */
public class MicroCallBlockerSplashScreenActivity extends Activity
{
	/**
	 * How long the splash picture stays, in milliseconds.
	 */
	static final int SPLASH_TIME = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The Handler is made on the main thread, so run() happens there after SPLASH_TIME, 2000
		// ms.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				// Finishing before starting the next screen keeps the splash off the back stack,
				// so back does not return to it.
				finish();
				Intent i = new Intent(MicroCallBlockerSplashScreenActivity.this, MicroCallBlockerActivity.class);
				startActivity(i);
			}
		}, SPLASH_TIME);
	}
}
