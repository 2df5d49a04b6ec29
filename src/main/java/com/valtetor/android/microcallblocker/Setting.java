/*
 * Settings screen whose toggle and radio buttons are backed by empty marker files in the app's
 * data folder, where a file's existence means the option is on. mySetting loads those markers into
 * the widgets. onCreate then applies the Default*Setting files: a missing file, or any text other
 * than "DefaultOFF", forces the matching toggle on. onClick writes each change straight back by
 * creating or deleting the matching marker. For the three toggles it first overwrites an already
 * existing default file with "DefaultOFF".
 */
package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class Setting extends Activity implements View.OnClickListener {
	
	public ToggleButton blockcalltb, blocksmstb, notificationtb;
	RadioButton blockallcallrb, blockallsmsrb, blockbothrb, dntblockrb;
	
	/**
	 * Only the existence of these files carries a setting; their contents are never read.
	 * BlockCallAct, BlockSMSAct and NotificationAct back the three toggles, and the next three
	 * files back the block-mode radio buttons.
	 */
	File BlockCallAct = new File("data/data/com.valtetor.android.microcallblocker/BlockCallAct");
	File BlockSMSAct = new File("data/data/com.valtetor.android.microcallblocker/BlockSMSAct");
	File BlockAllCallAct = new File("data/data/com.valtetor.android.microcallblocker/BlockAllCallAct");
	File BlockAllSMSAct = new File("data/data/com.valtetor.android.microcallblocker/BlockAllSMSAct");
	File BlockBothAct = new File("data/data/com.valtetor.android.microcallblocker/BlockBothAct");
	File DontBlockAct = new File("data/data/com.valtetor.android.microcallblocker/DontBlockAct");
	
	File NotificationAct = new File("data/data/com.valtetor.android.microcallblocker/NotificationAct"); 
	
	/**
	 * Once written, a default file holds the text "DefaultOFF". onCreate reads its last line into
	 * the strings below and compares it with that text.
	 */
	File DefaultBlockCallSetting = new File("data/data/com.valtetor.android.microcallblocker/DefaultBlockCallSetting");
	File DefaultBlockSMSSetting = new File("data/data/com.valtetor.android.microcallblocker/DefaultBlockSMSSetting");
	File DefaultNotificationSetting  = new File("data/data/com.valtetor.android.microcallblocker/DefaultNotificationSetting");
	
	/**
	 * These stay empty when a default file is missing, because the read methods leave them
	 * untouched on failure, so the toggle is then forced on.
	 */
	String DefaultBlockCallString = "";
	String DefaultBlockSMSString = "";
	String DefaultNotificationString = "";
		
		protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		AdView adview = (AdView) this.findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		re.setTesting(true);
		adview.loadAd(re);	
		
		blockcalltb = (ToggleButton) findViewById(R.id.toggleButtonbc);
		blockcalltb.setOnClickListener(this);
		
		blocksmstb = (ToggleButton) findViewById(R.id.toggleButtonbs);
		blocksmstb.setOnClickListener(this);
		
		notificationtb = (ToggleButton) findViewById(R.id.noti);
		notificationtb.setOnClickListener(this);
		
		blockallcallrb = (RadioButton) findViewById(R.id.radio0);
		blockallcallrb.setOnClickListener(this);
		
		blockallsmsrb = (RadioButton) findViewById(R.id.radio1);
		blockallsmsrb.setOnClickListener(this);
		
		blockbothrb = (RadioButton) findViewById(R.id.radio2);
		blockbothrb.setOnClickListener(this);
		
		dntblockrb = (RadioButton) findViewById(R.id.radio3);
		dntblockrb.setOnClickListener(this);
	/////...................Default Setting..............
	     // Shows the saved block mode on every opening; the toggles are then set below.
	     mySetting();
		
	     readDefaultBlockCallSettingFile();
	     
	     System.out.println("---------DefaultBlockCallString is:::"+DefaultBlockCallString);
	     
	    
	     // When the default-setting file holds "DefaultOFF" (the user has touched this toggle
	     // before), every toggle is restored again from the marker files. Otherwise the
	     // file is missing or holds other text, so the toggle is forced on without looking at
	     // BlockCallAct.
	     if(DefaultBlockCallString.equalsIgnoreCase("DefaultOFF"))
	     {
	    	 System.out.println("-----------default call off-----------");
	    	 mySetting();
		    
	     }
	     
	     else
	     {
	    	 System.out.println("---------inside defult setting--------");
	    	blockcalltb.setChecked(true);
	    	  
	     }
		
	     // Each default branch that calls mySetting resets all three toggles from the markers,
	     // which undoes a value forced by an earlier branch. Example: with no
	     // DefaultBlockCallSetting and the SMS file holding "DefaultOFF", blockcalltb is first
	     // forced on, then set again from BlockCallAct in the branch below.
	     readDefaultBlockSMSSettingFile();
	     
	     System.out.println("---------DefaultBlockSMSString is:::"+DefaultBlockSMSString);
	     
	    
	     if(DefaultBlockSMSString.equalsIgnoreCase("DefaultOFF"))
	     {
	    	 System.out.println("-----------default sms off-----------");
	    	 mySetting();
		    
	     }
	     
	     else
	     {
	    	 System.out.println("---------inside defult setting--------");
	    	 blocksmstb.setChecked(true);
	    	  
	     }
	     
	    //...............Notification Default Setting.................
	     
	     readDefaultNotificationSettingFile();
	     
	     System.out.println("---------DefaultNotificationString is:::"+DefaultNotificationString);
	     
	    
	     if(DefaultNotificationString.equalsIgnoreCase("DefaultOFF"))
	     {
	    	 System.out.println("-----------default noti off-----------");
	    	 mySetting();
		    
	     }
	     
	     else
	     {
	    	 System.out.println("---------inside defult setting--------");
	    	 notificationtb.setChecked(true);
	    	  
	     }
			
	}
		/**
		 * Reads the file line by line and keeps only the last line in DefaultNotificationString. A
		 * missing file throws FileNotFoundException, an IOException, which is printed and leaves
		 * the field as it was.
		 */
		private void readDefaultNotificationSettingFile() {
			
			   
			try
			{
			FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/DefaultNotificationSetting");
			 
		    DataInputStream in = new DataInputStream(fstream);
		    BufferedReader br = new BufferedReader(new InputStreamReader(in));
		    String strLine;
		    while ((strLine = br.readLine()) != null)
		    {
		        System.out.println("Default String in File is::::::::"+strLine);
		       
		        DefaultNotificationString=strLine.toString();
		        
		        
		    }
		    // Closing the DataInputStream also closes the FileInputStream it wraps.
		    in.close();
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
			}
			
		}
		/**
		 * Same pattern as readDefaultNotificationSettingFile, for the SMS default.
		 */
		private void readDefaultBlockSMSSettingFile() {
			
			   
			try
			{
			FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/DefaultBlockSMSSetting");
			 
		    DataInputStream in = new DataInputStream(fstream);
		    BufferedReader br = new BufferedReader(new InputStreamReader(in));
		    String strLine;
		    while ((strLine = br.readLine()) != null)
		    {
		        System.out.println("Default String in File is::::::::"+strLine);
		       
		        DefaultBlockSMSString=strLine.toString();
		        
		        
		    }
		    in.close();
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
			}
			
		}
		/**
		 * Each toggle mirrors whether its marker file exists. The radio buttons are chosen by
		 * priority: BlockAllCallAct wins over BlockAllSMSAct, which wins over BlockBothAct, and
		 * with none of them dntblockrb is checked. This method only checks one button and never
		 * unchecks the others.
		 */
		private void mySetting() {
				
			
			if(BlockCallAct.exists())
			{
				blockcalltb.setChecked(true);
			}else blockcalltb.setChecked(false);
			
			if(BlockSMSAct.exists())
			{
				blocksmstb.setChecked(true);
			}else blocksmstb.setChecked(false);
			
			
			if(NotificationAct.exists())
			{
				notificationtb.setChecked(true);
			}else notificationtb.setChecked(false);
			
			
			if(BlockAllCallAct.exists())
			{
				blockallcallrb.setChecked(true);				
			}
			else if(BlockAllSMSAct.exists())
			{
				blockallsmsrb.setChecked(true);				
			}
			else if(BlockBothAct.exists())
			{
				blockbothrb.setChecked(true);				
			}
			else 
			{
				dntblockrb.setChecked(true);				
			}
			
			
		}
		/**
		 * Same pattern as readDefaultNotificationSettingFile, for the call default.
		 */
		private void readDefaultBlockCallSettingFile() {
	
				
				try
				{
				FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/DefaultBlockCallSetting");
				 
			    DataInputStream in = new DataInputStream(fstream);
			    BufferedReader br = new BufferedReader(new InputStreamReader(in));
			    String strLine;
			    while ((strLine = br.readLine()) != null)
			    {
			        System.out.println("Default String in File is::::::::"+strLine);
			       
			        DefaultBlockCallString=strLine.toString();
			        
			        
			    }
			    in.close();
				}
				catch (IOException ioe) {
					ioe.printStackTrace();
				}
				
			}
	@Override
		public void onBackPressed() {
			finish();
			Intent i=new Intent(Setting.this,MicroCallBlockerFunctions.class);
			startActivity(i);
		}
	
	@Override
	public void onClick(View v) {
		
		if(v==blockcalltb)
		{
			//...........Writing file in case of Default Setting getting off.....................
			
			if(DefaultBlockCallSetting.exists())
			{
			// Only reached when the default file already exists; a missing default file is not
			// created by this click, so onCreate keeps forcing this toggle on.
			writeDefaultBlockCallFile();
			}
			
			
			// The marker is created when the toggle turns on and deleted when it turns off.
			// createNewFile does nothing if the file already exists, and delete does nothing if it
			// is gone.
			if(blockcalltb.isChecked())
			{
				try {
					BlockCallAct.createNewFile();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			{
				BlockCallAct.delete();
				System.out.println("--------BlockCallAct file is deleted--------");
			}
		}
		
		else if(v==blocksmstb)
		{
			//...........Writing file in case of Default Setting getting off.....................
			
			if(DefaultBlockSMSSetting.exists())
			{
			writeDefaultBlockSMSFile();
			}
			
			
			if(blocksmstb.isChecked())
			{
				try {
					BlockSMSAct.createNewFile();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			{
				BlockSMSAct.delete();
				System.out.println("--------BlockSMSAct file is deleted--------");
			}
		}
		
		else if(v==blockallcallrb)
		{
						
			// Checking a mode creates its file and deletes the other two mode files, so the saved
			// state matches the single button mySetting picks next time.
			if(blockallcallrb.isChecked())
			{
				try {
					BlockAllCallAct.createNewFile();
					BlockAllSMSAct.delete();
					BlockBothAct.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			{
				BlockAllCallAct.delete();
				System.out.println("--------BlockAllCallAct file is deleted--------");
			}
		}else if(v==blockallsmsrb)
		{
					
			if(blockallsmsrb.isChecked())
			{
				try {
					BlockAllSMSAct.createNewFile();
					BlockAllCallAct.delete();
					BlockBothAct.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			{
				BlockAllSMSAct.delete();
				System.out.println("--------BlockAllSMSAct file is deleted--------");
			}
		}else if(v==blockbothrb)
		{
						
			if(blockbothrb.isChecked())
			{
				try {
					BlockBothAct.createNewFile();
					BlockAllCallAct.delete();
					BlockAllSMSAct.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			{
				BlockBothAct.delete();
				System.out.println("--------BlockBothAct file is deleted--------");
			}
		}else if(v==dntblockrb)
		{
						
			// Don't block has no file of its own; it is stored as the absence of all three mode
			// files, which mySetting maps back to dntblockrb.
			if(dntblockrb.isChecked())
			{
				try {
					BlockAllCallAct.delete();
					BlockAllSMSAct.delete();
					BlockBothAct.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		else if(v==notificationtb)
		{
			//...........Writing file in case of Default Setting getting off.....................
			
			if(DefaultNotificationSetting.exists())
			{
				writeDefaultNotificationFile();
			}
			
			
			if(notificationtb.isChecked())
			{
				try {
					NotificationAct.createNewFile();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			{
				NotificationAct.delete();
				System.out.println("--------NotificationAct file is deleted--------");
			}
			
		}

	}
	
	/**
	 * Writes exactly "DefaultOFF" with no line break, which PrintWriter puts in place of any
	 * earlier content. The reader then sees one line that matches the equalsIgnoreCase test in
	 * onCreate.
	 */
	private void writeDefaultNotificationFile() {
		try {
            DefaultNotificationSetting.createNewFile();
                    PrintWriter out = new PrintWriter(DefaultNotificationSetting);
                    out.write("DefaultOFF");
                    out.flush();
                    out.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
	}
	
	/**
	 * Same as writeDefaultNotificationFile, for the SMS default.
	 */
	private void writeDefaultBlockSMSFile() {
		try {
            DefaultBlockSMSSetting.createNewFile();
                    PrintWriter out = new PrintWriter(DefaultBlockSMSSetting);
                    out.write("DefaultOFF");
                    out.flush();
                    out.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
	}
	/**
	 * Same as writeDefaultNotificationFile, for the call default.
	 */
	private void writeDefaultBlockCallFile() {
		
		try {
            DefaultBlockCallSetting.createNewFile();
                    PrintWriter out = new PrintWriter(DefaultBlockCallSetting);
                    out.write("DefaultOFF");
                    out.flush();
                    out.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
	}
}
