/*
 * Receives incoming SMS broadcasts and, depending on which marker files exist, aborts the
 * broadcast so the message is not passed on to later receivers. With the block-all or block-both
 * marker, every message is aborted. With the SMS-block marker, a sender that begins with an
 * uppercase letter or has at most ten characters is blocked unless it is listed in SMSWhiteList,
 * and any other sender is blocked only when listed in SMSBlackList. Each message blocked in these
 * two branches gets a shortened time, a notification when the notification marker exists, and a
 * record appended to SMSLogList when no equal record is stored. The reader methods fill the
 * cwlString, cblString and sllString fields, which onReceive splits right after each read.
 */
package com.valtetor.android.microcallblocker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.gsm.SmsMessage;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Calendar;

public class BlockSMS extends BroadcastReceiver {
	
	Context context;
	NotificationManager nman;
    Notification n;
    PendingIntent contentIntent;
    Intent notificationIntent;
    long when = System.currentTimeMillis();
	String IncomingSMSName;
	String IncomingSMSBody;
	String IncomingSMSTime = "";
	String time;
	String FullSMSLogString;
	/**
	 * The white and black lists hold name:number entries joined by '*'; the log holds
	 * '*'-terminated records whose fields are joined by '#'.
	 */
	File smsBlackList = new File("data/data/com.valtetor.android.microcallblocker/SMSBlackList");
	File smsWhiteList = new File("data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
	File smsLogList = new File("data/data/com.valtetor.android.microcallblocker/SMSLogList");
	String [] blarr, blinarr;
	String cblString;
	String cwlString;
	String [] wlarr, wlinarr;
	String slstr;
	String sllString = "";
	String [] slarr, slinarr;
	String IncommingNumber;
	
	/**
	 * Mode markers: the code only checks whether each file exists.
	 */
	File BlockSMSAct = new File("data/data/com.valtetor.android.microcallblocker/BlockSMSAct");
	File BlockAllSMSAct = new File("data/data/com.valtetor.android.microcallblocker/BlockAllSMSAct");
	File NotificationAct = new File("data/data/com.valtetor.android.microcallblocker/NotificationAct");
	File BlockBothAct = new File("data/data/com.valtetor.android.microcallblocker/BlockBothAct");
	
	@Override
    public void onReceive(Context context, Intent intent) {
         nman=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
         //---get the SMS message passed in---
         Bundle bundle = intent.getExtras();
         SmsMessage[] msgs = null;
         //---retrieve the SMS message received---
         Object[] pdus = (Object[]) bundle.get("pdus");
         msgs = new SmsMessage[pdus.length];
         // A long message comes in several parts; the body is all of them in order.
         IncomingSMSBody = "";
         for (int i=0; i<msgs.length; i++){
              msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
              IncomingSMSBody = IncomingSMSBody + msgs[i].getDisplayMessageBody();
              System.out.println("-------------------smsMessage::::::"+msgs[i]);
         }                         
         
         // The sender is taken from the first part only.
         SmsMessage smsMessage = msgs[0];
         IncommingNumber = smsMessage.getOriginatingAddress();
         
         System.out.println("-----------******************--------incoming number::"+IncommingNumber);
         
         System.out.println("-----------******************--------incoming number::"+IncommingNumber);
         
         try
	     {        	
       	  // abortBroadcast takes effect only when the SMS arrives as an ordered broadcast; this
       	  // path aborts every message and writes no notification or log record.
       	  if(BlockAllSMSAct.exists() || BlockBothAct.exists()){
	                System.out.println("-----------block all incoming sms---------");
	            	 
	                super.abortBroadcast();
	                Log.e("All Msg Blocked", "abortBroadcast"); 
	                
         }else if (BlockSMSAct.exists()){
       	  // senders starting with a letter or with short numbers are checked against the white list
       	  if(IncommingNumber.startsWith("A") || IncommingNumber.startsWith("B") || IncommingNumber.startsWith("C") || IncommingNumber.startsWith("D") || IncommingNumber.startsWith("E") ||IncommingNumber.startsWith("F") ||IncommingNumber.startsWith("G") || IncommingNumber.startsWith("H")|| IncommingNumber.startsWith("I") || IncommingNumber.startsWith("J")|| IncommingNumber.startsWith("K") || IncommingNumber.startsWith("L")|| IncommingNumber.startsWith("M") ||IncommingNumber.startsWith("N")|| IncommingNumber.startsWith("O") || IncommingNumber.startsWith("P")|| IncommingNumber.startsWith("Q") || IncommingNumber.startsWith("R")|| IncommingNumber.startsWith("S") ||IncommingNumber.startsWith("T")|| IncommingNumber.startsWith("U") || IncommingNumber.startsWith("V")|| IncommingNumber.startsWith("W") || IncommingNumber.startsWith("X")|| IncommingNumber.startsWith("Y") ||IncommingNumber.startsWith("Z")|| (IncommingNumber.length() <=10)){
       		  
       		  	try
       		  	{
			            	// A sender on the whitelist is let through; every other sender in this
			            	// branch is blocked, notified and logged.
			            	boolean whitelisted = false;
			            	// Without a whitelist file, whitelisted stays false and the message is
			            	// blocked.
			            	if(smsWhiteList.exists()){
							   readSMSWhiteListFile();
							   System.out.println("-----white list after reading from file::::::::"+cwlString);
							   wlarr = cwlString.split("\\*");
								for(int i = 0; i < wlarr.length; i++)
								{
									System.out.println("---------String in wlarr file is::::::"+wlarr[i]);
									String fs = wlarr[i].toString();
									wlinarr =fs.split("\\:");//split the entry into name and number
									// An entry without ':' throws here before anything is aborted;
									// the catch below then lets this message through.
									String wlnum  = wlinarr[1];
									// The loop goes on after a match, but whitelisted never
									// returns to false, so any single match allows the message.
									if(IncommingNumber.equalsIgnoreCase(wlnum)){										
									   System.out.println("---------allow receiving sms-------");
									   whitelisted = true;
								   }
								}
			            	}
			            	if(!whitelisted){
           		   
			            		System.out.println("-----------block incoming sms---------");
						            	 
			            		super.abortBroadcast();
			            		Log.e("Msg Blocked", "abortBroadcast"); 
			            		
						             System.out.println("-----------incoming sms body::::"+IncomingSMSBody);
						             
						             time = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
							           System.out.println("---------Blocked Time:::::::"+time);
							           // Same time formatting as in the call receiver. It needs
							           // two ':' characters, for example "3:07:42 PM" becomes
							           // "3:07 PM", and a 24-hour "15:07:42" becomes "15:07 ".
							           String [] tarr = time.split("\\:");
							           for(int t = 0; t < tarr.length; t++)
							           {
							        	   System.out.println("--------TIME is::::::"+tarr[t]);
							           }
							           IncomingSMSTime = tarr[0]+":"+tarr[1]+" ";
							           
							          
								       System.out.println("--------last string to update is::::::"+tarr[2]);
								       String [] ts = tarr[2].split("\\ ");
								       String s1 = ts.length > 1 ? ts[1] : "";
								       System.out.println("--------APM::::::;"+s1);
								       
								       IncomingSMSTime = IncomingSMSTime+s1;
								       System.out.println("---------Blocked Time:::::::"+IncomingSMSTime);
						             // Records from this branch have the layout number#time#body,
						             // while the blacklist branch writes name#time#body#number, so
						             // both layouts share one log file.
						             FullSMSLogString = IncommingNumber+"#"+IncomingSMSTime+"#"+IncomingSMSBody;
						             System.out.println("-----------full sms string to write in file is:::::"+FullSMSLogString);
						             // The notification starts the SMSLogList activity; id 0 is
						             // the same id the call receiver uses, so each new
						             // notification replaces the previous one.
						             if(NotificationAct.exists()){
						              
							              context = context.getApplicationContext();
							              String Title = "Micro CallBlocker";
							              String Text = "SMS Blocked For "+IncommingNumber;
							  		    
							  		     	Intent notifintent = new Intent(context, SMSLogList.class);
							  		     	PendingIntent pending = PendingIntent.getActivity(context,0, notifintent, PendingIntent.FLAG_CANCEL_CURRENT);
							  		    	n = new Notification (R.drawable.callblockerf , Text, when);
							  		    	n.flags = Notification.FLAG_AUTO_CANCEL;
							  		    	n.setLatestEventInfo(context, Title, Text,pending);   	
							  		    	nman.notify(0,n);
						              }
						             if(smsLogList.exists()){
							              readSMSLogListFile();
							              System.out.println("------------data in sms log file is:::::"+sllString);
							              slarr=sllString.split("\\*");
							              System.out.println("--------------length of array is::::"+slarr.length);
							              // The record is written only when no stored record
							              // equals the new one.
							              for(int j = 0; j < slarr.length; j++){
												   if(slarr[j].equalsIgnoreCase(FullSMSLogString)){
													   System.out.println("--------dont write anything in file");
													   break;
												   } else if(j == slarr.length - 1){
													   writeSMSLogToFile();
													   System.out.println("--------Data written in sms log file-------");
												   }
							              }
						             }else{
						            	 writeSMSLogToFile();
						            	 System.out.println("--------Data written in sms log file ***********-------");
						             }
						   }
       		   }catch(Exception e){
       		    e.printStackTrace();
       		   }
       	  }
       	  else{
       		  try{
			            	if (smsBlackList.exists()){
			            		 readSMSBlackListFile();
			            		 System.out.println("-----blacklist list after reading from file::::::::"+cblString);
			            		 // For example, "Ann:+15550001111*Bob:+15550002222" gives two
			            		 // entries, and each is split on ':' into a name and a number.
			            		 blarr = cblString.split("\\*"); 
			            		 
			            		 for(int i = 0; i < blarr.length; i++)
									{
			            			  System.out.println("---------String in wlarr file is::::::"+blarr[i]);
			            			  String bs = blarr[i].toString();
			            			  blinarr =bs.split("\\:");//split the entry into name and number
			            			  String blname = blinarr[0];
			            			  String blnum  = blinarr[1];
			            			  // The sender is compared with the whole stored number,
			            			  // ignoring case.
			            			  if(IncommingNumber.equalsIgnoreCase(blnum) || (IncommingNumber.length() <8)){
			            				  System.out.println("-----------block incoming sms---------");
								            	 super.abortBroadcast();
								      		    Log.e("Msg Blocked", "abortBroadcast"); 
								      		    
								      		    IncomingSMSName = blname.toString();
								      		    System.out.println("-----------incoming sms name::::"+IncomingSMSName);
								      		    System.out.println("-----------incoming sms body::::"+IncomingSMSBody);
								      		    
									             time = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
										           System.out.println("---------Blocked Time:::::::"+time);
										           String [] tarr = time.split("\\:");
										           for(int t = 0; t < tarr.length; t++)
										           {
										        	   System.out.println("--------TIME is::::::"+tarr[t]);
										           }
										           IncomingSMSTime = tarr[0]+":"+tarr[1]+" ";
										           
										          
											       System.out.println("--------last string to update is::::::"+tarr[2]);
											       String [] ts = tarr[2].split("\\ ");
											       String s1 = ts.length > 1 ? ts[1] : "";
											       System.out.println("--------APM::::::;"+s1);
											       
											       IncomingSMSTime = IncomingSMSTime+s1;
											       System.out.println("---------Blocked Time:::::::"+IncomingSMSTime);
								      		    
								      		    // For example, name Bob, body "hi" and number
								      		    // +15550002222 give "Bob#" followed by the shortened
								      		    // time and "#hi#+15550002222".
								      		    FullSMSLogString = IncomingSMSName+"#"+IncomingSMSTime+"#"+IncomingSMSBody+"#"+IncommingNumber;
							             System.out.println("-----------full sms string to write in file is:::::"+FullSMSLogString);
							             
							             
							             //for notification if act exists
							             if(NotificationAct.exists()){
								              
								              context = context.getApplicationContext();
								              String Title = "Micro CallBlocker";
								              String Text = "SMS Blocked For "+IncommingNumber;
								  		    
								  		     	Intent notifintent = new Intent(context, SMSLogList.class);
								  		     	PendingIntent pending = PendingIntent.getActivity(context,0, notifintent, PendingIntent.FLAG_CANCEL_CURRENT);
								  		    	n = new Notification (R.drawable.callblockerf , Text, when);
								  		    	n.flags = Notification.FLAG_AUTO_CANCEL;
								  		    	n.setLatestEventInfo(context, Title, Text,pending);   	
								  		    	nman.notify(0,n);
							              }
							             
							             // code to write data in file
							             
							             if(smsLogList.exists()){
								              readSMSLogListFile();
								              System.out.println("------------data in sms log file is:::::"+sllString);
								              slarr=sllString.split("\\*");
								              for(int j = 0; j < slarr.length; j++){
													   if(slarr[j].equalsIgnoreCase(FullSMSLogString)){
														   System.out.println("--------dont write anything in file");
														   break;
													   } else if(j == slarr.length - 1){
														   writeSMSLogToFile();
														   System.out.println("--------Data written in sms log file-------");
													   }
								              }
							             }else{
							            	 writeSMSLogToFile();
							            	 System.out.println("--------Data written in sms log file-------");
							             }
							             // Stops at the first matching entry, so a number listed
							             // twice is blocked and logged once.
							             break;
							  		}
			            		  }  
			            	}else{       	           	 

			        		    // Without a blacklist file, nothing is blocked in this branch and
			        		    // no record is written.
			        		    System.out.println("---------allow receiving sms-------");
			            	}
       		  }catch(Exception e){
       			  e.printStackTrace();
       		  }
       	  }
       	 }
	     }catch(Exception e){
            	e.printStackTrace();
            }
         }
    
	
	/**
	 * Appends the record and its '*' separator, so all records stay on one line that
	 * readSMSLogListFile joins back and onReceive splits.
	 */
	private void writeSMSLogToFile() 
	{
		try{ 
	          FileWriter writers = new FileWriter(smsLogList, true);
	          writers.write(FullSMSLogString+"*");
	          System.out.println("................"+FullSMSLogString);

	         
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
    * Joins every line onto sllString without a separator, starting from its current value, whereas
    * the list readers keep only the last line.
    */
   private void readSMSLogListFile() 
		{
			 try{
			      FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSLogList");
			      DataInputStream in = new DataInputStream(fstream);
			      BufferedReader br = new BufferedReader(new InputStreamReader(in));
			      String strLine;
			      while ((strLine = br.readLine()) != null)   {
			          System.out.println ("Dtata in File is::::::::"+strLine);
			          slstr = strLine.toString();
			          sllString= sllString+slstr;
			      }
			      in.close();
			    }
			    catch(IOException ioe){
			      ioe.printStackTrace();
			    }
			
		}
	/**
	 * Fills cblString with the last line of the black list; entries are '*'-joined on one line, so
	 * that line holds them all.
	 */
	private void readSMSBlackListFile() 
	{
		 try{
		      FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSBlackList");
		      DataInputStream in = new DataInputStream(fstream);
		      BufferedReader br = new BufferedReader(new InputStreamReader(in));
		      String strLine;
		      while ((strLine = br.readLine()) != null)   {
		          System.out.println ("Dtata in File is::::::::"+strLine);
		          cblString = strLine.toString();
		          
		      }
		      in.close();
		    }
		    catch(IOException ioe){
		      ioe.printStackTrace();
		    }
		
	}
	
	/**
	 * Fills cwlString the same way from the white list; if the file cannot be read, cwlString
	 * keeps its earlier value.
	 */
	private void readSMSWhiteListFile() 
	{
		 try{
		      FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
		      DataInputStream in = new DataInputStream(fstream);
		      BufferedReader br = new BufferedReader(new InputStreamReader(in));
		      String strLine;
		      while ((strLine = br.readLine()) != null)   {
		          System.out.println ("Dtata in File is::::::::"+strLine);
		          cwlString = strLine.toString();
		          
		      }
		      in.close();
		    }
		    catch(IOException ioe){
		      ioe.printStackTrace();
		    }
		
	}


}
