/*
 * Shows the static help layout. Back finishes it and starts a new functions menu, because the menu
 * finished itself when it opened this screen.
 */
package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MicroCallBlockerHelp extends Activity
{
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.microcallblockermainhelp);
	}
	public void onBackPressed()
    {
    	finish();
        Intent i = new Intent(this,MicroCallBlockerFunctions.class);
        
        startActivity(i);
    }
}
