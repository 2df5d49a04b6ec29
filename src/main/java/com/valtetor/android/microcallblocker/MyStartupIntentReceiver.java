/*
 * Starts the splash screen activity whenever this receiver gets a broadcast.
 * FLAG_ACTIVITY_NEW_TASK is set because a receiver's Context is not an activity and has no task to
 * start it in.
 */
package com.valtetor.android.microcallblocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyStartupIntentReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Intent myStarterIntent = new Intent(context,MicroCallBlockerSplashScreenActivity.class);
		myStarterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(myStarterIntent);

	}

}
