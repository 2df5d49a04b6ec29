package com.valtetor.android.microcallblocker;

import android.telephony.PhoneStateListener;
import android.util.Log;

/**
 * Registered by BlockCall for call-state changes; it only reports each change in the log.
 */
public class CustomPhoneStateListener extends PhoneStateListener {
	private static final String TAG = "CustomPhoneStateListener";

	/**
	 * Logs only: it ends no call and writes no file, so no blocking depends on it.
	 */
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		Log.v(TAG, "call state: " + state + ", number: " + incomingNumber);
	}
}
