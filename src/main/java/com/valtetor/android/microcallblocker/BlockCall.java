/*
 * Receives the phone-state broadcast for an incoming call and decides whether to end the call,
 * based on which marker files exist in the app's data directory. When the block-all or block-both
 * marker exists, every call is ended. Otherwise, when the block-list marker exists, the caller's
 * number is compared with each entry of the CallBlackList file. A matched call is ended, announced
 * by a notification when the notification marker exists, and recorded in CallLogList unless an
 * equal record is already stored. The reader methods fill the fileString and cllString fields,
 * which onReceive splits right after each read, so each read must run before its split.
 */
package com.valtetor.android.microcallblocker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Calendar;

public class BlockCall extends BroadcastReceiver {
	private static final String TAG = "BlockCallBroadcastReceiver";
	/**
	 * Black list of name:number entries joined by '*', read as a single line by readBlackListFile.
	 */
	File callBlackList = new File("data/data/com.valtetor.android.microcallblocker/CallBlackList");
	/**
	 * Log of blocked calls; each record is name#number#time followed by '*', appended by
	 * writeLogToFile.
	 */
	File callLogList = new File("data/data/com.valtetor.android.microcallblocker/CallLogList");
	
     NotificationManager nman;
     Notification n;
     long when = System.currentTimeMillis();
	String fileString = "";
	String [] blarr;
	String [] clarr;
	String [] inarr;
	String [] clinarr;
	String phoneNr;	
	String name;
	String num;
	String phnum;
	String time;
	Context context;
	String blockedTime = "";
	String fullLogString;
	String cllString;
	String ns;
	/**
	 * One listener for every broadcast: registering the same listener again replaces its
	 * registration instead of adding another.
	 */
	static CustomPhoneStateListener customPhoneListener;
	
	/**
	 * Mode markers: the code only checks whether each file exists and never reads its contents.
	 */
	File BlockCallAct = new File("data/data/com.valtetor.android.microcallblocker/BlockCallAct");
	File BlockAllCallAct = new File("data/data/com.valtetor.android.microcallblocker/BlockAllCallAct");
	File BlockBothAct = new File("data/data/com.valtetor.android.microcallblocker/BlockBothAct");
	File NotificationAct = new File("data/data/com.valtetor.android.microcallblocker/NotificationAct");
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		System.out.println("-------------inside onReceive---------");
		nman=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Log.v(TAG, "WE ARE INSIDE!!!!!!!!!!!");
		TelephonyManager telephony = (TelephonyManager) 
		    context.getSystemService(Context.TELEPHONY_SERVICE); 
		if(customPhoneListener == null)
			customPhoneListener = new CustomPhoneStateListener();
		System.out.println("---------after phonestatelistener--------------");
		telephony.listen(customPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		System.out.println("------------ddddddddddddddddddd-------------------[");
		// obtain the hidden ITelephony interface through reflection to be able to end calls
		Class c = null;
		try {
			c = Class.forName(telephony.getClass().getName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		System.out.println("------------------11111223344");
		Method m = null;
		try {
			m = c.getDeclaredMethod("getITelephony");
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		System.out.println("------------------1111122334455");
		ITelephony telephonyService = null;
		System.out.println("------------------111112233445566");
		try {
			// If either lookup above failed, m is null, and the catch below lets the call be
			// handled all the same.
			m.setAccessible(true);
			telephonyService = (ITelephony) m.invoke(telephony);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		Bundle bundle = intent.getExtras();
		// incoming_number is the caller's number carried by the phone-state broadcast; the
		// blacklist branch calls equalsIgnoreCase on it, so a broadcast without it ends in the
		// outer catch there.
		phoneNr = bundle.getString("incoming_number");
			Log.v(TAG, "phoneNr: " + phoneNr);
			System.out.println("--------------------------->" + phoneNr);
			
		System.out.println("--------------------------->" + phoneNr);
		try
		      {   
			// Block-all and block-both end the call before any number is looked at, and this path
			// produces neither a notification nor a log record.
			if(BlockAllCallAct.exists() || BlockBothAct.exists()){             
				System.out.println("yeahhhhhhhhhhhhh block all");
				((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
				System.out.println("--------after end call of block all-------");
			}
			else if(BlockCallAct.exists()){
			if(callBlackList.exists()){
				readBlackListFile();
				System.out.println("----------FileString after reading file is::::"+fileString);
				// For example, a stored line "Bob:555*Ann:777" gives blarr {"Bob:555", "Ann:777"}.
				blarr = fileString.split("\\*");  // fileString holds blacklist contacts separated by '*'
				for(int i = 0; i < blarr.length; i++)
				{
					System.out.println("---------String in arr of file::::::"+blarr[i]);
					String s = blarr[i];
					System.out .println("hhhhhhhhhhhhhhhhhhhhhhhhh");
					inarr =s.split("\\:");//split the entry into name and number
					System.out.println( "splitting the data");
					name = inarr[0];
					System.out.println("value in name ");
					// An entry without ':' has no inarr[1]; the resulting exception leaves the
					// loop through the outer catch, so later entries are not checked.
					num  = inarr[1];
					System.out.println("number is::::::::::::::::"+num);	
					// Numbers are compared as whole strings, so "+15550001111" and "15550001111"
					// do not match.
					if(phoneNr.equalsIgnoreCase(num))
					{
						System.out.println("-----------contact matched:::::::");
						try
						{   
							System.out.println("yeahhhhhhhhhhhhh");
							((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
							System.out.println("--------after end call-------");
							// Tapping the notification starts the callLogList activity, and
							// FLAG_AUTO_CANCEL removes it when tapped; notify with id 0 replaces
							// any earlier notification from this app that used id 0 instead of
							// adding another.
							if(NotificationAct.exists()){
					              
					              context = context.getApplicationContext();
					              String Title = "Micro CallBlocker";
					              String Text = "Call Blocked For "+phoneNr;
					  		    
					  		     	Intent notifintent = new Intent(context, callLogList.class);
					  		     	PendingIntent pending = PendingIntent.getActivity(context,0, notifintent, PendingIntent.FLAG_CANCEL_CURRENT);
					  		    	n = new Notification (R.drawable.callblockerf , Text, when);
					  		    	n.flags = Notification.FLAG_AUTO_CANCEL;
					  		    	n.setLatestEventInfo(context, Title, Text,pending);   	
					  		    	nman.notify(0,n);
							}
					           // Depends on the default locale's date-time format having at least
					           // two ':' characters. For example, "Jan 5, 2014 3:07:42 PM" splits
					           // into "Jan 5, 2014 3", "07" and "42 PM", which gives "Jan 5, 2014
					           // 3:07 PM"; a 24-hour "05.01.2014, 15:07:42" gives "05.01.2014, 15:07 ".
					           time = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
					           System.out.println("---------Blocked Time:::::::"+time);
					           String [] tarr = time.split("\\:");
					           for(int t = 0; t < tarr.length; t++)
					           {
					        	   System.out.println("--------TIME is::::::"+tarr[t]);
					           }
					           blockedTime = tarr[0]+":"+tarr[1]+" ";
					           
					          
						       System.out.println("--------last string to update is::::::"+tarr[2]);
						       // s1 is the token after the seconds, such as "PM", or "" in a
						       // 24-hour locale that has none.
						       String [] ts = tarr[2].split("\\ ");
						       String s1 = ts.length > 1 ? ts[1] : "";
						       System.out.println("--------APM::::::;"+s1);
						       
							  blockedTime = blockedTime+s1;
							  System.out.println("---------Blocked Time:::::::"+blockedTime);
							  // For example, name Bob and number 555 give "Bob#555#" followed by
							  // the shortened time; the same string is used both for the duplicate
							  // check and for the write.
							  fullLogString = name+"#"+num+"#"+blockedTime;
							  System.out.println("----------Full String is:::"+fullLogString);
							  // Compares the new record against stored records. It is appended only
							  // when no stored record equals it.
							  if(callLogList.exists())
							  {
							  readCallLogListFile();
							  System.out.println("-----------log written in file is::::::"+cllString);
							   clarr=cllString.split("\\*");
							   // Stored "A*B" splits into {"A","B"}: a new record "B" breaks at
							   // index 1 without writing, while "C" reaches index 1 unmatched and
							   // is written once.
							   for(int x= 0; x < clarr.length; x++){
								   System.out.println("----lllllllll record in array is::::"+clarr[x]);
								   if(clarr[x].equalsIgnoreCase(fullLogString)){
									   System.out.println("--------dont write in file---------");
									   break;
									  }
								   else if(x == clarr.length - 1){
									   writeLogToFile();
									   System.out.println("--Data written in file----------");
								   }
						   }
						 }
							   else{
								 writeLogToFile();
								 System.out.println("--Data written in file----------");
							   }
						}catch(SecurityException er)
						{
							er.printStackTrace();
						}
						// Stops at the first matching entry, so a number listed twice is ended and
						// logged once.
						break;
					}
					
			}
			
			}
		    }
		      }
		      catch(Exception e)
		      {
		    	  e.printStackTrace();
		      }
		
	}
	
	/**
	 * Appends the record and its '*' separator in append mode, so the file stays one '*'-joined
	 * line that the reader can split.
	 */
	private void writeLogToFile() 
	{
		try{ 
	          FileWriter writers = new FileWriter(callLogList, true);
	          writers.write(fullLogString+"*");
	          System.out.println("................"+fullLogString);

	         
	          System.out.println("....log data WRITTTEN TO FILE");
              writers.flush();
	          writers.close();      
	    }
	    catch(IOException es)
	    {
	        es.printStackTrace();
	    }
	   
	}
    /**
     * Keeps only the last line read into cllString; the writer never adds line breaks, so the
     * whole log is that one line.
     */
    private void readCallLogListFile() 
	{
		 try{
		      FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/CallLogList");
		      DataInputStream in = new DataInputStream(fstream);
		      BufferedReader br = new BufferedReader(new InputStreamReader(in));
		      String strLine;
		      while ((strLine = br.readLine()) != null)   {
		          System.out.println ("Dtata in File is::::::::"+strLine);
		          cllString = strLine.toString();
		            
		      }
		      in.close();
		    }
		    catch(IOException ioe){
		      ioe.printStackTrace();
		    }
		
	}
	/**
	 * Fills fileString with the last line of the black list, which holds every entry because
	 * entries are joined by '*' rather than by line breaks.
	 */
	private void readBlackListFile() 
	{
		 try{
		      FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/CallBlackList");
		      DataInputStream in = new DataInputStream(fstream);
		      BufferedReader br = new BufferedReader(new InputStreamReader(in));
		      String strLine;
		      while ((strLine = br.readLine()) != null)   {
		          System.out.println ("Dtata in File is::::::::"+strLine);
		          fileString = strLine.toString();
		          
		      }
		      in.close();
		    }
		    catch(IOException ioe){
		      ioe.printStackTrace();
		    }
		
	}
	
}
