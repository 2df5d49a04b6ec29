/*
 * Lists blocked calls read from the CallLogList file as name, number and date-time rows.
 * displayList fills the static list that the SimpleAdapter is bound to. It reverses the stored
 * order and drops repeated records before mapping each record to a row. onCreate binds the adapter
 * only after that fill. The clear button empties the same list and deletes the file after a
 * confirmation dialog.
 */
package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Shows the blocked-call history stored in CallLogList. The list is static, so onCreate empties
 * it before reading the file.
 */
public class callLogList extends Activity implements View.OnClickListener {
	SimpleAdapter adapter;
	ListView cloglistview;
	String cllString;
	File callLogFile = new File( "data/data/com.valtetor.android.microcallblocker/CallLogList");
	LinkedList<String> list1 = new LinkedList<String>();
	/**
	 * Shared by all instances and bound to the adapter, so clearing it or adding to it changes
	 * what the ListView shows once notifyDataSetChanged is called.
	 */
	static ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	String[] logarr;
	StringBuffer buffer;
	Button chclogbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.callloglist);
		
		AdView adview = (AdView) this.findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		re.setTesting(true);
		adview.loadAd(re);
		
		System.out.println("----------1111111111111111-----------");
		cloglistview = (ListView) findViewById(R.id.callLogListView);
		
		chclogbtn = (Button) findViewById(R.id.clearhistorycalllogbtn);
		chclogbtn.setOnClickListener(this);
		
		adapter = new SimpleAdapter(callLogList.this, list, R.layout.logrows,
				new String[] { "name", "number", "datetime" }, new int[] {
						R.id.nametextView, R.id.numbertextView,
						R.id.timetextView, });
		System.out.println("----------222222222222222222-----------");
		// the list is static, so drop rows left over from an earlier visit
		list.clear();
		// Any exception while parsing stops the fill here, such as a record with fewer than three
		// '#' fields; rows added before it are still shown.
		try {
			
			System.out.println("----------3333333333333333333-----------");
			displayList();
			System.out.println("----------55555555555555555-----------");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		cloglistview.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}
@Override
	public void onBackPressed() {
		finish();
		Intent i=new Intent(callLogList.this,LogList.class);
		startActivity(i);
	}
	/**
	 * Records are separated by '*' and fields by '#', as name#number#datetime. Example:
	 * "x#1#t1*y#2#t2*x#1#t1" splits into three records. addFirst reverses them so the last-stored
	 * record comes first, and the duplicate check then leaves two rows, x then y.
	 */
	private void displayList() {
		ArrayList<String> logarrlist = new ArrayList<String>();

		if (callLogFile.exists()) {
			System.out.println("----------4444444444444444444----------");
			readCallLogListFile();
			
			System.out.println("------------Log String from file:::::" + cllString);
			// cllString is null when the file has no lines, so split throws and onCreate catches
			// the exception.
			logarr = cllString.split("\\*");
			
			System.out.println("-----------larr length:::::::" + logarr.length);

			for(int k=0;k<logarr.length;k++){
				list1.addFirst(logarr[k]);
				System.out.println("GGGGGGGGGGGGGGGGGGGGGGG" + list1);
			}
			
			for(int k=0;k<logarr.length;k++)
			{
					// list1 is only added to in this method, which runs once per activity, so its
					// first logarr.length entries are exactly the reversed records.
					logarrlist.add(list1.get(k));
					System.out.println("List is now::::::::"+logarrlist);
				
			}
			
			
			for(int l=0;l<logarrlist.size();l++)
			{
				System.out.println("------logarrlist ival:::"+logarrlist.get(l));
				// Compares ignoring case and keeps the earlier entry, which is the copy stored
				// later in the file. m is stepped back after a removal so the entry that shifted
				// into position m is also checked.
				for(int m=l+1;m<logarrlist.size();m++)
				{
					System.out.println("-------------logarrlist mval:::::"+logarrlist.get(m));
					if(logarrlist.get(l).equalsIgnoreCase(logarrlist.get(m)))
					{
						System.out.println("--------string matched------------");
						logarrlist.remove(m);
						System.out.println("-----------data removed-------");
						--m;
					}
				}
			}
			
			System.out.println("----------logarrlist is::::;"+logarrlist);
			
			//---.............displaying data.....................
			
			for (int i = 0; i < logarrlist.size(); i++) {

				System.out.println("---------- record from call log file::::::"+ logarr[i]);
				String[] loginarr = logarrlist.get(i).split("\\#");
				HashMap<String, String> temp = new HashMap<String, String>();

				temp.put("name", loginarr[0]);
				System.out.println("--------name::::;;" + loginarr[0]);
				temp.put("number", loginarr[1]);
				System.out.println("--------number::::;;" + loginarr[1]);
				temp.put("datetime", loginarr[2]);
				System.out.println("--------time::::;;" + loginarr[2]);
				list.add(temp);
				System.out.println("---------------List:::::::::;" + list);
			}
		}
	}
	/**
	 * Keeps only the last line of the file in cllString, so all records must sit on that one line;
	 * earlier lines are read and discarded.
	 */
	private void readCallLogListFile() {
		   
		try
		{
		FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/CallLogList");
		 
	    DataInputStream in = new DataInputStream(fstream);
	    BufferedReader br = new BufferedReader(new InputStreamReader(in));
	   String strLine;
	    while ((strLine = br.readLine()) != null)
	    {
	        System.out.println("Dtata in File is::::::::"+strLine);
	       
	        cllString=strLine.toString();
	        
	        
	    }
	    in.close();
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		}
		
	}
	@Override
	public void onClick(View v) {
		if(v==chclogbtn)
		{
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
            alertbox.setMessage("Are you sure you want to clear the history? Note:History cannot be recovered");
            alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {

                	// Clears the shared list before notifying the adapter, so the ListView empties
                	// at once. Deleting the file means the next displayList finds nothing to show.
                	list.clear();
                	callLogFile.delete();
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

}
