/*
 * Introduction screen. On Continue it makes sure three setting marker files exist, reads each one
 * that already does, and then opens the functions menu; Close ends the whole process. Each setting
 * has a pair of files, a Default file and a matching Act file, and both are created empty together
 * only when the Default file is missing. Each of the three reader helpers fills one String field
 * from its file, and onClick compares that field right after the call. The Back key is swallowed,
 * so it cannot leave this screen.
 */
package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class MicroCallBlockerActivity extends Activity implements android.view.View.OnClickListener 
{
	Button continueButton, closeButton;

	/**
	 * These paths have no leading slash, so java.io.File resolves them against the process working
	 * directory.
	 */
	File DefaultBlockCallSetting = new File("data/data/com.valtetor.android.microcallblocker/DefaultBlockCallSetting");
	File DefaultBlockSMSSetting = new File("data/data/com.valtetor.android.microcallblocker/DefaultBlockSMSSetting");
	File DefaultNotificationSetting = new File("data/data/com.valtetor.android.microcallblocker/DefaultNotificationSetting");
	
	File BlockCallAct = new File("data/data/com.valtetor.android.microcallblocker/BlockCallAct");
	File BlockSMSAct = new File("data/data/com.valtetor.android.microcallblocker/BlockSMSAct");
	File NotificationAct = new File("data/data/com.valtetor.android.microcallblocker/NotificationAct");

	/**
	 * Each field starts empty and keeps that value if its file is empty or cannot be read.
	 */
	String DefaultBlockCallString = "";
	String DefaultBlockSMSString = "";
	String DefaultNotificationString = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.introduction);

		continueButton = (Button) findViewById(R.id.continuebutton);
		continueButton.setOnClickListener(this);

		closeButton = (Button) findViewById(R.id.closebtn);
		
		//advertisement demo
		
		
		AdView adview = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest();
	    adRequest.setTesting(true);
	    adview.loadAd(adRequest);
	
		//advertisement demo ends
		
		closeButton.setOnClickListener(this);
	}

	public void onClick(View v) 
	{
		if (v == continueButton) 
		{

			// Example: on first run none of the three Default files exist, so all six files are
			// created empty and nothing is read. On later runs each existing Default file is read
			// into its field instead, and the Act files are not touched.
			if(DefaultBlockCallSetting.exists())
			{
				System.out.println("--------default call already exist-----");
				readDefaultBlockCallSettingFile();
				if (DefaultBlockCallString.equals("DefaultOFF") )
				{
					
				}
				else
				{
					
				}
				
			}
			else
			{
				System.out.println("-------default is on-------");
				try
				{
					// createNewFile makes an empty file only when none exists. A failure is
					// printed and swallowed, so the other settings and the menu launch still go
					// ahead.
					DefaultBlockCallSetting.createNewFile();
					BlockCallAct.createNewFile();
					System.out.println("--------block call act file created--------");
					
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
			if(DefaultBlockSMSSetting.exists())
			{
				System.out.println("--------default sms already exist-----");
				readDefaultBlockSMSSettingFile();
				if (DefaultBlockSMSString.equals("DefaultOFF") )
				{
					
				}
				else
				{
					
				}
				
			}
			else
			{
			
				try
				{
					DefaultBlockSMSSetting.createNewFile();
					BlockSMSAct.createNewFile();
					System.out.println("-------block sms file is now created-----");
					
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
			
			
			if(DefaultNotificationSetting.exists())
			{
				System.out.println("--------default noti already exist-----");
				readDefaultNotificationSettingFile();
				if (DefaultNotificationString.equals("DefaultOFF") )
				{
					
				}
				else
				{
					
				}
				
			}
			else
			{
			
				try
				{
					DefaultNotificationSetting.createNewFile();
					NotificationAct.createNewFile();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
			Intent mCallBlockFunctionsIntent = new Intent(this, MicroCallBlockerFunctions.class);
			startActivity(mCallBlockFunctionsIntent);
		} 
		else if (v == closeButton) 
		{
			// Close sends the task to the background, finishes the activity and then terminates
			// the process, so onStop and onDestroy may never run.
			moveTaskToBack(true);
			finish();
			finish();
			System.exit(0);
			System.exit(0);
			System.exit(0);
			System.runFinalization();
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
		}

	}
	
	/**
	 * Reads the file line by line and keeps only the last line. A file with several lines yields
	 * its final line, and an empty file leaves the field unchanged. A missing file throws
	 * FileNotFoundException, which is an IOException, so it is printed and ignored.
	 */
	private void readDefaultNotificationSettingFile() 
	{
		try
		{
		  FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/DefaultNotificationSetting");
		  DataInputStream in ;
		  in = new DataInputStream(fstream);
		  BufferedReader br = new BufferedReader(new InputStreamReader(in));
		  String strLine;
		  while ((strLine = br.readLine()) != null)
		  {
		  //Print the content on the console
		  System.out.println ("Default String in File is::::::::" + strLine);
		  DefaultNotificationString = strLine.toString();
		  }
		  in.close();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		
	}
	
	/**
	 * Applies the same last-line rule as the notification reader, to the SMS setting file.
	 */
	private void readDefaultBlockSMSSettingFile() 
	{
		try
		{
		  FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/DefaultBlockSMSSetting");
		  DataInputStream in = new DataInputStream(fstream);
		  BufferedReader br = new BufferedReader(new InputStreamReader(in));
		  String strLine;
		  while ((strLine = br.readLine()) != null)
		  {
		  //Print the content on the console
		  System.out.println ("Default String in File is::::::::" + strLine);
		  DefaultBlockSMSString = strLine.toString();
		  }
		  in.close();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
	
	
	/**
	 * Applies the same last-line rule, to the call setting file.
	 */
	private void readDefaultBlockCallSettingFile() 
	{
		try
		{
		  FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/DefaultBlockCallSetting");
		  DataInputStream in = new DataInputStream(fstream);
		  BufferedReader br = new BufferedReader(new InputStreamReader(in));
		  String strLine;
		  while ((strLine = br.readLine()) != null)
		  {
		  //Print the content on the console
		  System.out.println ("Default String in File is::::::::" + strLine);
		  DefaultBlockCallString = strLine.toString();
		  }
		  in.close();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		
	}
	
	private boolean mBackDown;
	/**
	 * Consumes the Back key's down event by returning true before the superclass sees it, so
	 * default Back handling never receives it; up events and all other keys still reach the
	 * superclass.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) 
	{
	    System.out.println("............In dispatch keyevent");
		if (event.getAction() == KeyEvent.ACTION_DOWN) 
		{
	        switch (event.getKeyCode()) 
	        {
	            case KeyEvent.KEYCODE_BACK:
		            mBackDown = true;
	                return true;
	        }
		}
		return super.dispatchKeyEvent(event);
	}

}
