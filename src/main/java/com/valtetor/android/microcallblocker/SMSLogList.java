/*
 * Shows a stored log of text messages as a list, newest first, and lets the user clear it or put
 * one message back into the phone's SMS inbox. Records come from the SMSLogList file, where '*'
 * separates records and '#' separates fields. displayList fills the static row list behind the
 * adapter and smslogstringList with the raw records in the same order, so a row position indexes
 * either. A tapped record and its position reach ViewSMSDialog through the SMSLogString file, and
 * a restore rewrites SMSLogList from smslogstringList before rebuilding the rows.
 */
package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class SMSLogList extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	
	
	File smsLogList = new File("data/data/com.valtetor.android.microcallblocker/SMSLogList");
	File smsLogString = new File("data/data/com.valtetor.android.microcallblocker/SMSLogString");
	
	String[] smslogarr;
	/**
	 * Being static, these rows outlive any one instance of the activity, which is why onCreate
	 * clears them before loading.
	 */
	static ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();	//arraylist of hashmap to add data from the main arraylist of callloginlist
	ListView sloglistview;
	/**
	 * Accumulates the whole SMSLogList text; it has to be emptied before every reread, or records
	 * would appear twice.
	 */
	String sllString = "";
	Button chslogbtn;
	SimpleAdapter adapter;
	String slstr="";
	String sstr = "";
	/**
	 * Raw records in display order, newest first; index i matches row i of list, which onItemClick
	 * and the restore both depend on.
	 */
	ArrayList<String> smslogstringList = new ArrayList<String>();
	ViewSMSDialog viewSMSDialog;
	/**
	 * Reverses file order: each record is pushed to the front, so the first n entries are the
	 * current pass's records, newest first. Entries from an earlier pass stay behind them and are
	 * never read.
	 */
	LinkedList<String> queue = new LinkedList<String>();
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smsloglist);
        
        AdView adview = (AdView)findViewById(R.id.adView);
        AdRequest re = new AdRequest();
        // Marks the ad request as a test request.
        re.setTesting(true);
        adview.loadAd(re);
        
        System.out.println("----------1111111111111111-----------");
        sloglistview= (ListView)findViewById(R.id.smsLogListView);
        
        chslogbtn = (Button)findViewById(R.id.clearhistorysmslogbtn);
        chslogbtn.setOnClickListener(this);
        
        adapter = new SimpleAdapter(this, list, R.layout.smslogrow,	//adapter is set as simple adapter 
                                new String[] {"name", "datetime","sms"}, new int[] {R.id.smsnametextView, R.id.smstimetextView, R.id.smstextView });
    	
        System.out.println("----------222222222222222222-----------");
        // the list is static, so drop rows left over from an earlier visit
        list.clear();
		// A malformed record throws out of displayList; catching it here still lets the adapter be
		// attached with the rows added before the failure.
		try {
			System.out.println("----------3333333333333333333-----------");
			displayList();
			System.out.println("----------55555555555555555-----------");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		sloglistview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		sloglistview.setOnItemClickListener(this);
	}//onCreate ends here
	
	
	
	  private void displayList()        //display data on listview
	  {
		  if(smsLogList.exists())
		     {
		  readSMSLogListFile();
		  System.out.println("------------data in sms log file is:::::" + sllString);
		  // split drops trailing empty strings, so "A*B*" gives two records; a file with no text
		  // gives one empty record, whose missing fields raise ArrayIndexOutOfBoundsException
		  // below.
		  smslogarr = sllString.split("\\*");
		  // For a file "A*B*C*" the queue becomes C, B, A, so the newest record is shown first.
		  for(int i =0; i < smslogarr.length; i++)
		         
			  queue.addFirst(smslogarr[i]);
		  System.out.println("Display queue first::::::"+queue.getFirst());
		  for( int i = 0; i < smslogarr.length; i++)
		  {
			  smslogstringList.add(queue.get(i));
			  System.out.println("---------record in main array is:::"+smslogarr[i]);
			  
			  smslogarr[i]=smslogstringList.get(i);
			  
			  // Fields are name, date/time and message, optionally followed by a number that only
			  // ViewSMSDialog reads; a record with fewer than three fields throws here.
			  String smsloginarr[] = smslogarr[i].split("\\#");
			  
					  HashMap<String, String> temp = new HashMap<String, String>(); //hashmap is created to store each value from the arrays to the hashmap
					  temp.put("name",smsloginarr[0]); //this value is put to hashmap using key val
					  System.out.println("--------name::::;;"+smsloginarr[0]);
					  temp.put("datetime", smsloginarr[1]);
					  System.out.println("--------number::::;;"+smsloginarr[1]);
					  temp.put("sms", smsloginarr[2]);
					  System.out.println("--------time::::;;"+smsloginarr[2]);
					  list.add(temp);
					  System.out.println("---------------List:::::::::;"+list);//this hashmap of values is added to arraylist through the loop
		  }
		     }
		      
		  
	      
	
	  }

private void readSMSLogListFile() {
	try
     {
		 // Lines are joined with no separator, so any line breaks in the file are lost and records
		 // must be delimited by '*' alone.
		 FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSLogList");
        // Get the object of DataInputStream
        DataInputStream in = new DataInputStream(fstream);
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String strLine;
        //Read File Line By Line
        while ((strLine = br.readLine()) != null)
        {
        	
            // Print the content on the console
            System.out.println("inside SMSLOGFILE:::::::::::::"+"Dtata in File is::::::::"+strLine);
            slstr = strLine.toString();
            sllString = sllString + slstr;
            
        }
        //Close the input stream
        in.close();
    }
     catch (IOException ioe)
     {
         ioe.printStackTrace();
     }
}
	
	
	@Override
	public void onBackPressed() {
		finish();
		// Starts LogList as a new activity instead of returning through the back stack.
		Intent i=new Intent(this,LogList.class);
		startActivity(i);
		
	}
	

	public void onClick(View v){
	     if(v==chslogbtn)
	     {
	     
	     // Nothing is cleared until the user confirms; "Yes" empties the rows, deletes the log
	     // file and refreshes the list.
	     AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
	     alertbox.setMessage("Are you sure  you want to clear the history? Note:" +
	     		"History cannot be recovered");
	     alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

	   	            public void onClick(DialogInterface arg0, int arg1) {
	   	               
	   		      		 list.clear();
	   		        	 smsLogList.delete();
	   		        	 adapter.notifyDataSetChanged();
	   		      		  
	   		
	   	            	}
	   	            });
	   	            alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {

	   	            public void onClick(DialogInterface arg0, int arg1) {
	   	       
	   	                System.out.println("dddddddddddddddddddddddd");
	   	            arg0.dismiss();
	   	            
	   	            	}
	   	            });
	   	            alertbox.show();
	   	        }
	}


	@Override

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String smsStr = "";
		// For example, the record "Ann#10:30#hi" at row 1 is written as "Ann#10:30#hi*1", and the
		// dialog splits on '*' to recover the record and its position.
		smsStr = smslogstringList.get(position).toString()+"*"+position;
		System.out.println("-------Selected SMS String is:::::"+ smsStr);
		System.out.println("-------Selected SMS String is:::::"+ smsStr);
		System.out.println("-------Selected SMS String is:::::"+ smsStr);
		System.out.println("-------Selected SMS String is:::::"+ smsStr);
		try {
			smsLogString.createNewFile();
			// PrintWriter truncates the file, so it only ever holds the most recent selection.
			PrintWriter out1 = new PrintWriter(smsLogString);
			out1.write(smsStr);
			System.out.println(smsStr);
			out1.flush();
			out1.close();

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		 // A new dialog is built on every tap, so its fields, including afterdelString, start
		 // empty each time.
		 viewSMSDialog = new ViewSMSDialog(this);
		 viewSMSDialog.show();
		 
	}
	
	/**
	 * Shows one record, read back from SMSLogString, with buttons to restore it to the inbox or to
	 * close. The constructor does all the parsing, so the file must be written before the dialog
	 * is created.
	 */
	public class ViewSMSDialog extends Dialog implements View.OnClickListener{
		  TextView nametv,fromtv,sentontv;
		  Button movetoinboxbtn, cancelmovebtn;
		  int pos;
		String s;
		 String[] sar;
		String from;
		String message;
		String afterdelString = "";
		 
		public ViewSMSDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.viewsms);
		
		nametv=(TextView) findViewById(R.id.smstv);
		fromtv=(TextView) findViewById(R.id.numtv);
		sentontv=(TextView) findViewById(R.id.timetv);
		
		movetoinboxbtn=(Button) findViewById(R.id.movetoinboxbtn);
		movetoinboxbtn.setOnClickListener(this);
		
		cancelmovebtn=(Button) findViewById(R.id.movecancelbtn);
		cancelmovebtn.setOnClickListener(this);
		readSMSLogStringFile();
		System.out.println("---------Full SMS String to view in dialog is::::::"+ sstr);
		 // sar[1] is the row position only if the record itself contains no '*'.
		 sar = sstr.split("\\*"); 
		 s = sar[0]; 
		 pos = Integer.valueOf(sar[1]);
     	 String[] ssarr  = s.split("\\#");
		 System.out.println("------------ssar length is::::::::"+ssarr.length);
		 System.out.println("------------ssar length is::::::::"+ssarr.length);
		 System.out.println("------------ssar length is::::::::"+ssarr.length);
		 System.out.println("------------ssar length is::::::::"+ssarr.length);
		 // With four fields, field 3 is the sender's number. Otherwise field 0, the name shown in
		 // the row, is used as the address passed to restoreSMS.
		 if(ssarr.length==4)
		 {
		 nametv.setText(ssarr[0]+": "+ssarr[2]);
		 fromtv.setText("From: "+ssarr[3]);
		 sentontv.setText("Sent: "+ssarr[1]);
		 from = ssarr[3].toString();
		 message = ssarr[2].toString();
		 }
		 else
		 {
			 nametv.setText(ssarr[0]+": "+ssarr[2]);
			 fromtv.setText("From: "+ssarr[0]);
			 sentontv.setText("Sent: "+ssarr[1]);
			 from = ssarr[0].toString();
			 message = ssarr[2].toString();
		 }
		}
		
		
		/**
		 * On restore, the chosen entry is removed by position and the remaining records are
		 * rewritten as a '*'-joined string, oldest first as BlockSMS writes them, e.g. after removing
		 * B from the shown A, B, C the file holds "C*A*".
		 */
		public void onClick(View v) {
			if(v == movetoinboxbtn)
			{
				restoreSMS(from, message);
				dismiss();
				// pos was taken from the file at construction and indexes the display order, so
				// the matching raw record is removed here.
				smslogstringList.remove(pos); 
				System.out.println("-----------removes sms log list:::::"+smslogstringList);
			
				if(smslogstringList.size()!=0){
				for(int i=smslogstringList.size()-1; i >= 0; i--)
				{
					afterdelString =  afterdelString + smslogstringList.get(i) +"*";
				}
				System.out.println("----------string to write on file is:::::"+afterdelString);
				System.out.println("----------string to write on file is:::::"+afterdelString);
				System.out.println("----------string to write on file is:::::"+afterdelString);
				System.out.println("----------string to write on file is:::::"+afterdelString);
				// Both files are deleted and SMSLogList is recreated from afterdelString;
				// SMSLogString is only needed while a dialog is open.
				smslogstringList.clear();
				list.clear();
				smsLogList.delete();
				smsLogString.delete();
				try{
				 smsLogList.createNewFile();
				 PrintWriter out = new PrintWriter(smsLogList);
				 out.write(afterdelString);
				 System.out.println("----------new Data written in file-------------");
				 out.flush();
				 out.close();
			 }
			 catch(IOException ioe)
			 {
				 ioe.printStackTrace();
			 }
				 // readSMSLogListFile appends to sllString, so it is emptied before the reread.
				 sllString = "";
				 // The rewritten file is oldest first again, so displayList shows it newest first.
				 displayList();
				 adapter.notifyDataSetChanged();
				
			 
				}
				     else
				{
					// Once the last record is removed there is nothing to write, so both files are
					// simply deleted and the list is emptied.
					smslogstringList.clear();
					list.clear();
					smsLogList.delete();
					smsLogString.delete();
					adapter.notifyDataSetChanged();
				}
				
			}
			else if(v.equals(cancelmovebtn)){
				dismiss();
			}
		}


	}


	/**
	 * Loads the record written by onItemClick into sstr.
	 */
	public void readSMSLogStringFile() {
		try
	     {
			 FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSLogString");
	        // Get the object of DataInputStream
	        DataInputStream in = new DataInputStream(fstream);
	        BufferedReader br = new BufferedReader(new InputStreamReader(in));
	        String strLine;
	        //Read File Line By Line
	        while ((strLine = br.readLine()) != null)
	        {
	        	
	            // Print the content on the console
	            System.out.println("Dtata in File is::::::::"+strLine);
	            // Only the last line read is kept; onItemClick writes a single line.
	            sstr = strLine.toString();
	            
	        }
	        //Close the input stream
	        in.close();
	    }
	     catch (IOException ioe)
	     {
	         ioe.printStackTrace();
	     }
		
	}


	/**
	 * Inserts a message with only the given address and body into the system SMS inbox through its
	 * content provider.
	 */
	public void restoreSMS(String from, String message)
	{ 
		
		ContentValues values = new ContentValues();
		values.put("address", from);
		values.put("body", message);
		getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
		System.out.println("Inside restoreSMS method");
	}
}//Activity end
