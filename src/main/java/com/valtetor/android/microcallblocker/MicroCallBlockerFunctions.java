/*
 * Main functions menu: it loads a test ad banner and wires five buttons to one click listener,
 * which opens the call blocking, SMS lists, logs, help or settings screen. Every branch finishes
 * this menu before starting its target, so the menu is not kept on the back stack. Screens such as
 * the log and help screens therefore start a new copy of it when Back is pressed.
 */
package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MicroCallBlockerFunctions extends Activity implements View.OnClickListener
{

	Button callbtn, smsbtn,logbtn, helpbtn ,settingbtn;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.functions);
		
		//advertisement demo
		
		
		AdView adview = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest();
	    adRequest.setTesting(true);
	    adview.loadAd(adRequest);
	
		//advertisement demo ends
		
		callbtn = (Button) findViewById(R.id.callbtn);
		
		smsbtn = (Button) findViewById(R.id.smsbtn);
		
		logbtn = (Button) findViewById(R.id.logbtn);
		
		helpbtn = (Button) findViewById(R.id.helpbtn);
		
		settingbtn = (Button) findViewById(R.id.settingbtn);
		
		callbtn.setOnClickListener(this);
		smsbtn.setOnClickListener(this);
		logbtn.setOnClickListener(this);
		helpbtn.setOnClickListener(this);
		settingbtn.setOnClickListener(this);
	}

	public void onClick(View v) 
	{
		if(v == callbtn)
		{
			finish();
			Intent callBlackListIntent = new Intent(this, MicroCallBlockerCallBlock.class);
			startActivity(callBlackListIntent);
		}
		
		else if(v == smsbtn)
		{
			finish();
			Intent smsListsIntent = new Intent(this, SMSLists.class);
			startActivity(smsListsIntent);
		}
		else if(v == logbtn)
		{
			finish();
			Intent logListsIntent = new Intent(this, LogList.class);
			startActivity(logListsIntent);
		}
		else if(v == helpbtn)
		{
			finish();
			Intent helpIntent = new Intent(this, MicroCallBlockerHelp.class);
			startActivity(helpIntent);
		}
		else if(v == settingbtn)
		{
			finish();
			Intent settingIntent = new Intent(this, Setting.class);
			startActivity(settingIntent);
		}

		
	}
    /**
     * Back finishes this menu and starts a new introduction screen on top of the task.
     */
    public void onBackPressed()
    {
    	finish();
        Intent i = new Intent(this,MicroCallBlockerActivity.class);
        startActivity(i);
    }


}
