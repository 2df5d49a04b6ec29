/*
 * Log menu screen: it loads a test ad banner, lets the user open either the call log or the SMS
 * log screen, and on Back returns to the functions menu. Both buttons share one click listener,
 * which tells them apart by reference.
 */
package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class LogList extends Activity implements View.OnClickListener{

	Button callLogsbtn, smsLogsbtn;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loglist);
		
		//advertisement demo
		
		
		AdView adview = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest();
	    adRequest.setTesting(true);
	    adview.loadAd(adRequest);
	
		//advertisment demo ends
	    
		callLogsbtn=(Button)findViewById(R.id.callLogbtn);
		callLogsbtn.setOnClickListener(this);
		
		smsLogsbtn=(Button)findViewById(R.id.smsLogbtn);
		smsLogsbtn.setOnClickListener(this);
	}

	public void onClick(View v) 
	{
		if(v==callLogsbtn)
		{
			// The list is a static field, so it outlives each screen instance; clearing it before
			// the launch means the new screen starts with no entries from an earlier visit.
			callLogList.list.clear();
			System.out.println("---------1111111111111111ddddddddddd");
			Intent ibl = new Intent(this, callLogList.class);
			System.out.println("----------2222222222dddddddddddddddd");
			startActivity(ibl);
			System.out.println("--------33333333ddddddddddddd-");
		}
		
		else if(v==smsLogsbtn)
		{
			SMSLogList.list.clear();
			Intent iwl = new Intent(this, SMSLogList.class);
			startActivity(iwl);
		}

	}
    /**
     * The functions menu finishes itself when it opens this screen, so a new menu is started here
     * rather than relying on the back stack.
     */
    public void onBackPressed()
    {
    	finish();
        Intent i = new Intent(this,MicroCallBlockerFunctions.class);
        startActivity(i);
    }
}
