/*
 * Shows the SMS-lists menu: an ad banner and two buttons, each opening the SMS blacklist or
 * whitelist screen. The Back key is overridden so that this screen closes and the functions screen
 * is started explicitly.
 */
package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class SMSLists extends Activity 
		implements View.OnClickListener
{
	Button smsblacklistbtn;
	Button smswhitelistbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smslists);

        AdView adview = (AdView) findViewById(R.id.adView);
    	AdRequest re = new AdRequest();
    	re.setTesting(true);
    	adview.loadAd(re);
		smsblacklistbtn = (Button) findViewById(R.id.smsblacklistbtn);
		smsblacklistbtn.setOnClickListener(this);
		smswhitelistbtn = (Button) findViewById(R.id.smswhitelistbtn);
		smswhitelistbtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the buttons stored in onCreate, so a click from
		// any other view does nothing.
		if(v == smsblacklistbtn)
		{
			Intent ibl = new Intent(this,MicroCallBlockerSMSBlacklist.class);
			startActivity(ibl);
		}
		else if(v == smswhitelistbtn)
		{
			Intent iwl = new Intent(this,MicroCallBlockerSMSWhitelist.class);
			startActivity(iwl);
		}
	}
	@Override
	public void onBackPressed()
	{
		// Finishing this screen takes it off the back stack, and the functions screen is then
		// started in place of the default back navigation.
		finish();
		Intent i = new Intent(this,MicroCallBlockerFunctions.class);
		startActivity(i);
		
	}
}
