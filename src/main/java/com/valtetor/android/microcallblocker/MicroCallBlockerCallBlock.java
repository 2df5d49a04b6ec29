/*
 * Manages a call blacklist kept in one file as "name:number" entries, each followed by '*', and
 * shows it as a list of checkable rows from which ticked entries can be deleted. onCreate parses
 * the file through displayList into displayBlackList, and CallListViewAdapter draws that list,
 * splitting each entry back into a name and a number. Ticking a row puts its entry string into the
 * static delblacklist and hides the add button; the delete button then rewrites the file without
 * those entries. New entries come from AddContactDialog, either by opening other activities or
 * through ManualEntryForCallDialog. CountryCodemDialog appends the checked name and number with
 * addData and restarts this activity so the list is read again.
 */
package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class MicroCallBlockerCallBlock extends Activity implements
		View.OnClickListener {
	public ArrayAdapter<Call> listAdapter;
	ListView callblacklistview;
	/**
	 * Static so that the static adapter's checkbox listener can hide or show it without holding a
	 * reference to the activity.
	 */
	static Button addtocallblacklistbtn;
	public static final int PICK_CONTACT = 1;
	private Call[] itemss;
	AddContactDialog addcontactDialog;
	/**
	 * Entry strings of the ticked rows, in the same "name:number" form as the file, so the delete
	 * handler can match them against file entries; being static, it is shared by every instance of
	 * this activity.
	 */
	static ArrayList<String> delblacklist = new ArrayList<String>();
	File callBlackList = new File(
			"data/data/com.valtetor.android.microcallblocker/CallBlackList");
	File smsBlackList = new File(
			"data/data/com.valtetor.android.microcallblocker/SMSBlackList");
	File smsWhiteList = new File(
			"data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
	ManualEntryForCallDialog manualEntryForCallDialog;
	CountryCodemDialog countryCodemDialog;
	EnterNameDialog enterNameDialog;
	EnterNumberDialog enterNumberDialog;
	ContactsAlreadyExistDialog contactAlreadyExistDialog;
	static Button deleteallbtn;
	NumberNotSelectedbDialog numberNotSelectedbDialog;
	CallBlackListEmptyDialog callBlackListEmptyDialog;
	/**
	 * Rebuilt as a new list of separate name and number Calls each time displayList runs and the
	 * file exists.
	 */
	public static ArrayList<Call> callData;
	SimCardNotAvailableDialog simCardNotAvailable;
	TelephonyManager tm;
	EditText nameet;
	EditText numberet;
	Button caddbtn, ccancelbtn;
	String[] cblArr,cblInnerArr;
	/**
	 * Holds only the last line that readCallBlackListFile read; a read that finds no line leaves
	 * the earlier value in place.
	 */
	String cblString="";
	String cblName="",cblNumber="",cmname,cmnumber;
	ArrayList<String> cblNameArr=new ArrayList<String>();
	ArrayList<String> cblNumberArr=new ArrayList<String>();
	ListView cblListView;
	Button cblButton;
	String[] delArr;
	/**
	 * Set when a manual entry matches a stored one, and set back to false once the duplicate
	 * dialog is shown, so the next check starts clear.
	 */
	boolean existContact=false;
	ArrayList<String> checked=new ArrayList<String>();
	/**
	 * Backing list of the adapter; each Call here carries the whole "name:number" string as its
	 * name and an empty number.
	 */
	ArrayList<Call> displayBlackList=new ArrayList<Call>();
	/**
	 * Reads the stored blacklist before the layout is set, then builds the buttons and the list,
	 * so the adapter starts with whatever displayList parsed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		tm=(TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// A new screen shows no ticks, so nothing is marked for deletion yet.
		delblacklist.clear();
		// Takes the array handed over by onRetainNonConfigurationInstance, or null when there was
		// none; nothing else in this class sets it.
		itemss = (Call[]) getLastNonConfigurationInstance();
		try
		{
		// A parse failure is only printed, so any rows added to displayBlackList before the
		// failing entry are still shown.
		displayList();
		}catch(Exception e)
		{e.printStackTrace();}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addtocallblacklist);
		AdView adview=(AdView)findViewById(R.id.adView);
		AdRequest re=new AdRequest();
		// Marks the ad request as a test request for the banner in the layout.
		re.setTesting(true);
		adview.loadAd(re);
		
		addtocallblacklistbtn = (Button) findViewById(R.id.addcallblackilist);
		addtocallblacklistbtn.setOnClickListener(this);

		deleteallbtn = (Button) findViewById(R.id.deleteallcallblacklist);
		deleteallbtn.setOnClickListener(this);

		callblacklistview = (ListView) findViewById(R.id.callblacklistView);
		System.out.println("------------aaaaaaaaaaaaa-------------");
		System.out.println("displaying the black list >>>>>" +displayBlackList);
		listAdapter = new CallListViewAdapter(this,
				R.layout.cblrow,displayBlackList);
		callblacklistview.setAdapter(listAdapter);

	}
	/**
	 * Reads the whole file into cblString, splits it into entries on '*' and each entry on ':',
	 * and adds one Call to callData and one to displayBlackList per entry. It only appends and
	 * never clears displayBlackList, so callers must empty it first to avoid duplicate rows. With
	 * no file, nothing changes.
	 */
	private void displayList() {
		System.out.println("----------inside display black list---------");
		if(callBlackList.exists())
		{
			callData=new ArrayList<MicroCallBlockerCallBlock.Call>();
			readCallBlackListFile();
			System.out.println("Full String is"+cblString);
			// String.split drops trailing empty strings, so "a:1*b:2*" gives ["a:1", "b:2"] and
			// the final '*' adds no empty entry.
			cblArr=cblString.split("\\*");
			for(int i=0;i<cblArr.length;i++)
			{
				cblInnerArr=cblArr[i].split("\\:");
				cblName=cblInnerArr[0];
				// An entry with no ':' has no element 1 here and throws
				// ArrayIndexOutOfBoundsException, which ends the loop.
				cblNumber=cblInnerArr[1];
				callData.add(new Call(cblName,cblNumber));
				String s=cblName+":"+cblNumber;
				// The joined string is what toString returns later, so delblacklist stores text
				// that equals the file entry.
				displayBlackList.add(new Call(s,""));
			}
		}
	}
	/**
	 * Closes this screen and opens MicroCallBlockerFunctions instead of returning to whatever
	 * screen came before.
	 */
	public void onBackPressed() {
		finish();
		Intent i = new Intent(this, MicroCallBlockerFunctions.class);
		startActivity(i);
	}

	/**
	 * Passes itemss to the instance that is recreated after a configuration change, where onCreate
	 * reads it back.
	 */
	public Object onRetainNonConfigurationInstance() {

		return itemss;

	}

	/**
	 * One blacklist row: a name, a number and a checked flag. toString gives only the name, which
	 * for displayed rows is the full "name:number" entry.
	 */
	static class Call {

		private String name = "";
		private String number = "";
		private String s = "";
		private boolean checked = false;

		/**
		 * Sets only s; name and number stay empty strings.
		 */
		public Call(String s) {
			this.s = s;
			System.out.println("--------------String in mitems::::::::" + this.s);

		}

		public Call(String name, String number) {
			this.name = name;
			this.number = number;
		}

		public Call(String name, String number, boolean checked) {
			this.name = name;
			this.number = number;
			this.checked = checked;
		}

		public String getS() {
			System.out.println("--------------String in mitems::::::::" + s);
			return s;
		}

		public String getName() {
			return name;
		}
		

		public String getNumber() {
			return number;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}

		/**
		 * Used as the key in delblacklist, so for displayed rows it must stay equal to the stored
		 * "name:number" text.
		 */
		public String toString() {
			return name;
		

		}

		public void toggleChecked() {

			checked = !checked;

		}

	}

	/**
	 * Draws each Call as a row with a name view, a number view and a checkbox, and records ticks
	 * in the outer class's static delblacklist.
	 */
	static class CallListViewAdapter extends ArrayAdapter<Call> {

		private LayoutInflater inflater;
		Context context;
		int resLayout;

		public CallListViewAdapter(Context context, int textViewResourceId,
				List<Call> itemList) {
			super(context, textViewResourceId, itemList);
			resLayout = textViewResourceId;
			this.context = context;

		}

		/**
		 * Inflates a row and attaches the checkbox listener only when no recycled view is given;
		 * otherwise it reuses the views cached in the row's SelectViewHolder. In both cases the
		 * checkbox is then bound to the Call at this position.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			View mView = convertView;
			
			Call item = getItem(position);
			CheckBox checkBox;
			TextView nametextView,numbertextView;
			if (mView == null) {
				
				

				// Inflating the row layout
				inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mView = inflater.inflate(resLayout, parent, false);

				// Declaring and Typecasting the textview in the inflated layout
				
				nametextView=(TextView)mView.findViewById(R.id.cnametextView);
				numbertextView=(TextView)mView.findViewById(R.id.cnumbertextView);
				checkBox = (CheckBox) mView.findViewById(R.id.cblcheckBox);
				// Caches the three child views so a recycled row skips the findViewById lookups.
				mView.setTag(new SelectViewHolder(nametextView,numbertextView,checkBox));
				
				// Track checked rows in the delete list
				checkBox.setOnClickListener(new View.OnClickListener() {
					
					// Reads the Call from the checkbox tag instead of a captured variable, because
					// a recycled row's checkbox is tagged again with whichever item it shows now.
					public void onClick(View v) {
						try 
						{
							CheckBox cb = (CheckBox) v;
							
							Call item = (Call) cb.getTag();
							if(!cb.isChecked())
							{
								System.out.println("--------------deleteblacklist in view:::::::::"+delblacklist);
								// ArrayList.remove(Object) drops only the first equal string, so
								// one untick undoes one tick.
								delblacklist.remove(item.toString());
								item.setChecked(false);
								System.out.println("-------------blacklist after removing checked item:::::;"+delblacklist);
							
							System.out.println("-----------checkbox not selected--------");
							// The add button comes back only when no row is ticked, e.g. tick two
							// rows, untick one: size is 1, so it stays hidden.
							if (delblacklist.size() > 0 ) {
								addtocallblacklistbtn.setVisibility(View.INVISIBLE);
							} else {
								
								addtocallblacklistbtn.setVisibility(View.VISIBLE);
							}
							}
							else
							{
								String selitem = item.toString();
								System.out.println("------selitem:::::::"+selitem);
								delblacklist.add(item.toString());
								System.out.println("-------------blacklist::::::::::"+delblacklist);
								System.out.println("----------selected item inside view:::::"+ item);
								item.setChecked(cb.isChecked());
								addtocallblacklistbtn.setVisibility(View.INVISIBLE);
							}
							} catch (Exception e) 
							{
							e.printStackTrace();
							}
						
				}
				});
					
			} else {
				SelectViewHolder viewHolder = (SelectViewHolder) mView.getTag();
				checkBox = viewHolder.getCheckBox();
				nametextView = viewHolder.getTextView1();
				numbertextView=viewHolder.getTextView2();
				
			}
			
			// Must run on every call, new or recycled view, so the listener above acts on the item
			// this row shows now.
			checkBox.setTag(item);
			// setChecked does not fire an OnClickListener, so restoring the state here does not
			// change delblacklist.
			checkBox.setChecked(item.isChecked());
			String itemName=item.getName();
			System.out.println("----------str:::::::"+itemName);
			// For "Ann:555" this gives ["Ann", "555"]; parts beyond the second are never shown,
			// and the loop writes the same two values on each pass.
			String[] parts = itemName.split(":");
			for(int i=0;i<parts.length;i++)
			{
				String sname= parts[0];
				System.out.println("---------------sname::::::::"+sname);
				String snum= parts[1];
				System.out.println("-----------snumber::::::;;"+snum);
				nametextView.setText(sname);
				numbertextView.setText(snum);
			}
			System.out.println("-----------row no66666::::::"+position);
			return mView;
		
		
	}
	}
	/**
	 * Holds a row's checkbox and two text views; the adapter uses textView1 for the name and
	 * textView2 for the number.
	 */
	private static class SelectViewHolder  {
		private CheckBox checkBox;
		private TextView textView1;
		private TextView textView2;
		public SelectViewHolder() {
		}
		public SelectViewHolder(TextView textView1,TextView textView2,CheckBox checkBox)
		{
			this.checkBox=checkBox;
			this.textView1=textView1;
			this.textView2=textView2;
		}
		public CheckBox getCheckBox() {
			return checkBox;
		}
		public void setCheckBox(CheckBox checkBox) {
			this.checkBox = checkBox;
		}
		public TextView getTextView1() {
			return textView1;
		}
		public TextView getTextView2() {
			return textView2;
		}
		
		public void setTextView1(TextView textView) {
			this.textView1 = textView;
		}
		public void setTextView2(TextView textView) {
			this.textView2 = textView;
		}
		
	}

	
	/**
	 * Reads the file line by line and keeps only the last line in cblString; addData never writes
	 * a line break, so the file holds one line. On an IOException the error is printed and
	 * cblString keeps its earlier value.
	 */
	private void readCallBlackListFile() {
		try {
		    // Open the file
		    FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/CallBlackList");
		    DataInputStream in = new DataInputStream(fstream);
		    BufferedReader br = new BufferedReader(new InputStreamReader(in));
		    String strLine;
		    //Read File Line By Line
		    while ((strLine = br.readLine()) != null)   
		    {	
		      // Print the content on the console
		      System.out.println ("Dtata in File is::::::::"+strLine);
		      cblString=strLine.toString();
		    
		    }
		    //Close the input stream
		    in.close();
		 
		    }catch (IOException ioe) {
		    ioe.printStackTrace();
		    }
	}
	
	/**
	 * Appends "cmname:cmnumber*" to the file; FileWriter in append mode creates the file when it
	 * is missing. cmname and cmnumber must already have been set by ManualEntryForCallDialog.
	 */
	public void addData() 
	{	
		System.out.println("------------inside add data-----------------");
		try {
			FileWriter writers = new FileWriter(callBlackList, true);
			writers.write(cmname+":"+cmnumber+"*");
			System.out.println("................"+cmname+":"+cmnumber+"*");
			System.out.println("....data WRITTTEN TO FILE");
			writers.flush();
			writers.close();
		} catch (IOException es) {
			es.printStackTrace();
		}
	}
	/**
	 * The add button opens the source-choice dialog. The delete button removes every file entry
	 * that matches a ticked string, ignoring case, then rewrites or deletes the file. It shows a
	 * notice when nothing is ticked or when the file is missing.
	 */
	public void onClick(View v) {
		if (v == addtocallblacklistbtn) {
			addcontactDialog = new AddContactDialog(
					MicroCallBlockerCallBlock.this);
			addcontactDialog.show();

		}
		else if (v == deleteallbtn) 
		{
			// Shown again before any check, since the ticks are cleared on a successful delete.
			addtocallblacklistbtn.setVisibility(View.VISIBLE);
			try
			{
			if (callBlackList.exists())
			{
				if (delblacklist.size() != 0)
				{
					System.out.println("--------inside else---------");
					ArrayList<String> beforedelarrlist=new ArrayList<String>();
					String afterdelString = "";
					System.out.println("------------inside delete button------------");
					// Reloads the file text so the deletion works on what is stored, not on the
					// rows on screen.
					readCallBlackListFile();
					System.out.println("-------------string from file is:::::::"+cblString);
					delArr=cblString.split("\\*");
					int l=delArr.length;
					System.out.println("--------delarr length::::::"+l);
					System.out.println("----------delblacklist size::::::"+delblacklist.size());
					for(int i=0;i<delArr.length;i++)
					{
						beforedelarrlist.add(delArr[i]);
					}
					int p=beforedelarrlist.size();
					System.out.println("-------p-----"+p);
					int q=delblacklist.size();
					System.out.println("-------q-----"+q);
					// Expected count of entries left, e.g. 3 stored minus 1 ticked gives 2; used
					// only to stop the scan early.
					int r=p-q;
					System.out.println("-------r-----"+r);
					int x=0;
					int y=0;
					boolean f=false;
					// Trace for "a:1*b:2*c:3*" with "b:2" ticked (r=2): x=0 "a:1" no match, size
					// 3, x=1; "b:2" matches and is removed, scan restarts at x=0; "a:1" no match
					// and size 2 equals r, stop, leaving ["a:1", "c:3"]. Repeated stored entries
					// equal to a ticked one are all removed, since the scan restarts after each
					// removal.
					while(x<beforedelarrlist.size())
					{
						System.out.println("--------------main"+x+" of data"+beforedelarrlist.get(x));
						for(y=0;y<q;y++)
						{
							System.out.println("--------------sub"+y+" of data"+delblacklist.get(y));
							if(beforedelarrlist.get(x).equalsIgnoreCase(delblacklist.get(y)))
							{
								System.out.println("-----------data matched----------");
								// The matched entry itself is removed, so a stored entry that
								// differs from the ticked one only in case goes too.
								beforedelarrlist.remove(x);
								f=true;
								System.out.println("-------before break--------");
								break;
							}
							
						}
						System.out.println("---------after remove immediate beforedelarrlist:::;"+beforedelarrlist);
						if(f==true )
						{
							
							if(beforedelarrlist.size()==0)
							{
								System.out.println("---------after remove final beforedelarrlist:::;"+beforedelarrlist);
								break;
							}
							else
							{
								// Restarts from the first entry after each removal, because
								// removing shifts the later entries down one index.
								x=0;
								f=false;
								System.out.println("-----x setted as 0--------");
							}
							
						}
						else
						{
							// The loop also ends when x passes the last index, so a ticked string
							// that is not in the file does not block it.
							if(beforedelarrlist.size()==r || beforedelarrlist.size()==0)
							{
								System.out.println("---------after remove final beforedelarrlist:::;"+beforedelarrlist);
								break;
							}
							x++;
							System.out.println("-----x incremented--------"+x);
						}
					}
					System.out.println("-----------after removing beforedelarrlist::::::::"+beforedelarrlist);
					// With every entry gone, the file is deleted rather than left empty, so the
					// next delete shows the empty-list dialog.
					if(beforedelarrlist.size()==0)
					{
						listAdapter.clear();
		            	listAdapter.notifyDataSetChanged();
		            	delblacklist.clear();
						callBlackList.delete();
					}
					else
					{
						for(int j=0;j<beforedelarrlist.size();j++)
						{
							// Rejoins the entries in the stored format, each ending with '*'.
							afterdelString=afterdelString+beforedelarrlist.get(j)+"*";
							
						}
						System.out.println("----------after deleting contacts:::::"+afterdelString);
						// The file is removed and then written fresh through PrintWriter, so it
						// ends up holding only afterdelString.
						callBlackList.delete();
		            	// ArrayAdapter.clear empties displayBlackList, the list it was built on,
		            	// so displayList below refills it with no duplicates.
		            	listAdapter.clear();
		            	delblacklist.clear();
		            	try
		            	{
		            		callBlackList.createNewFile();
		            		PrintWriter out = new PrintWriter(callBlackList);
		            		out.write(afterdelString);
		            		System.out.println("----------new Data written in file-------------");
		            		out.flush();
		            		out.close();
		            		 
		            	}catch(IOException e)
		            	{
		            		e.printStackTrace();
		            	}
		            	displayList();
		            	listAdapter.notifyDataSetChanged();
					}
				}
				else
				{
				
						System.out.println("----------inside if-----------");
						numberNotSelectedbDialog = new NumberNotSelectedbDialog(
							MicroCallBlockerCallBlock.this);
						numberNotSelectedbDialog.show();
				}
			
			}
			else
			{
				callBlackListEmptyDialog = new CallBlackListEmptyDialog(
						MicroCallBlockerCallBlock.this);
				callBlackListEmptyDialog.show();
			}
			
			}catch(Exception e){
					e.printStackTrace();
			}

		}

	}
	/**
	 * Offers three ways to add an entry: picking from contacts, picking from the call log, or
	 * typing it in.
	 */
	public class AddContactDialog extends Dialog implements android.view.View.OnClickListener {
		Button addfromcontactsbtn, addfromcalllogsbtn, entermanuallybtn;

		public AddContactDialog(Context context) {
			super(context);

			requestWindowFeature(Window.FEATURE_NO_TITLE);// to takeoff title
			setContentView(R.layout.addcontact);
			addfromcontactsbtn = (Button) findViewById(R.id.addfromcontactsbtn);
			addfromcontactsbtn.setOnClickListener(this);
			addfromcalllogsbtn = (Button) findViewById(R.id.addfromcalllogsbtn);
			addfromcalllogsbtn.setOnClickListener(this);
			entermanuallybtn = (Button) findViewById(R.id.entermanuallybtn);
			entermanuallybtn.setOnClickListener(this);
			
		}

		@Override
		public void onClick(View v) {
			if (v == addfromcontactsbtn) 
			{
				// Opening contacts needs a SIM that is not reported absent; otherwise a notice
				// dialog is shown and this dialog stays open.
				if(tm.getSimState()!=TelephonyManager.SIM_STATE_ABSENT )
				{
					Intent showcontactIntent = new Intent(
						MicroCallBlockerCallBlock.this, SelectFromContacts.class);
					startActivity(showcontactIntent);
					dismiss();
				}
				else
				{
					
					simCardNotAvailable = new SimCardNotAvailableDialog(
							MicroCallBlockerCallBlock.this);
					simCardNotAvailable.show();
				}

			} else if (v == addfromcalllogsbtn) {
				Intent showlogIntent = new Intent(
						MicroCallBlockerCallBlock.this, SelectFromLog.class);
				startActivity(showlogIntent);
				dismiss();

			} else if (v == entermanuallybtn) {
				dismiss();

				manualEntryForCallDialog = new ManualEntryForCallDialog(
						MicroCallBlockerCallBlock.this);
				manualEntryForCallDialog.show();
			} 
		}
	}
	/**
	 * Reads a name and a number, checks them, rejects a duplicate of a stored entry and passes
	 * valid input on to CountryCodemDialog. The input is kept in cmname and cmnumber for addData.
	 */
	public class ManualEntryForCallDialog extends Dialog implements
			android.view.View.OnClickListener {
		public ManualEntryForCallDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);// to takeoff
																// title
			setContentView(R.layout.callmannualentry);
			nameet = (EditText) findViewById(R.id.nameedittext);
			numberet = (EditText) findViewById(R.id.numberedittext);
			caddbtn = (Button) findViewById(R.id.caddbtn);
			ccancelbtn = (Button) findViewById(R.id.ccancelbtn);
			caddbtn.setOnClickListener(this);
			ccancelbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			String ms="";
			if (v == caddbtn) 
			{
				cmname = nameet.getText().toString();
				cmnumber = numberet.getText().toString();
				
				// Only an empty string or a single space counts as missing; longer blank input
				// passes. A name holding the file's separators '*' or ':' is asked for again.
				if(cmname.equalsIgnoreCase("")|| cmname.equalsIgnoreCase(" ")
						|| cmname.contains("*") || cmname.contains(":"))
				{
					enterNameDialog = new EnterNameDialog(
							MicroCallBlockerCallBlock.this);
					enterNameDialog.show();
				}
				else if(cmnumber.equalsIgnoreCase("")|| cmnumber.equalsIgnoreCase(" "))
				{
					
					enterNumberDialog = new EnterNumberDialog(
							MicroCallBlockerCallBlock.this);
					enterNumberDialog.show();
				}
				else if(cmnumber.contains(" ") || cmnumber.contains("$") 
						|| cmnumber.contains("(")|| cmnumber.contains(")") 
						|| cmnumber.contains("*")|| cmnumber.contains("#")
						|| cmnumber.contains("P")|| cmnumber.contains("W")
						|| cmnumber.contains(":"))
				{
					// Characters listed above are refused, including ':' and '*' because they
					// separate fields and entries in the file; only uppercase P and W are checked.
					enterNumberDialog= new EnterNumberDialog(MicroCallBlockerCallBlock.this);
					enterNumberDialog.show();
				
				}
				else
				{
					// A stored entry is a duplicate when it equals "name:number" ignoring case,
					// e.g. "ann:555" matches a stored "Ann:555".
					if(callBlackList.exists())
					{	
						 ms=cmname+":"+cmnumber;	
						readCallBlackListFile();
						System.out.println("Full String is"+cblString);
						cblArr=cblString.split("\\*");
						for(int i=0;i<cblArr.length;i++)
						{	
							String fs=cblArr[i];
							if(fs.equalsIgnoreCase(ms))
							{
								System.out.println("----------string matched----------");
								existContact=true;
								System.out.println("------------flag true----------"+existContact);
							} 
						}
						if(existContact==true)
						{
							System.out.println("---------------flag true before dialog-----------");
							contactAlreadyExistDialog = new ContactsAlreadyExistDialog(
									MicroCallBlockerCallBlock.this);
							contactAlreadyExistDialog.show();
							existContact=false;
						}
						else
						{
							countryCodemDialog = new CountryCodemDialog(
									MicroCallBlockerCallBlock.this);
							countryCodemDialog.show();
						}
					}
					else
					{
						// With no file yet, nothing can be a duplicate, so the input goes on
						// without a check.
						countryCodemDialog = new CountryCodemDialog(
								MicroCallBlockerCallBlock.this);
						countryCodemDialog.show();
					}

		
				}
				
		} else if (v == ccancelbtn) {
			dismiss();
		}
	}

			
	}
	/**
	 * Confirmation step: yes writes the pending entry and restarts the activity, and no only
	 * closes the dialog, so nothing is written.
	 */
	public class CountryCodemDialog extends Dialog implements
			android.view.View.OnClickListener {
		Button cyesbtn,cnobtn;

		public CountryCodemDialog(Context context) 
		{
			super(context);

			requestWindowFeature(Window.FEATURE_NO_TITLE);// to takeoff
																// title
			setContentView(R.layout.countrycode);
			cyesbtn = (Button) findViewById(R.id.cyesbutton);
			cyesbtn.setOnClickListener(this);
			cnobtn =(Button) findViewById(R.id.cnobutton);
			cnobtn.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			
			if (v == cyesbtn) 
			{
				
				dismiss();
				// Writes the cmname and cmnumber left by ManualEntryForCallDialog.
				addData();
				// The activity is finished and started again so onCreate rereads the file and the
				// new entry appears in the list.
				MicroCallBlockerCallBlock.this.finish();
				Intent i=new Intent(MicroCallBlockerCallBlock.this, MicroCallBlockerCallBlock.class);
				startActivity(i);
				
			} 
			else if (v == cnobtn) 
			{
				dismiss();
			}

		}
	}
	/**
	 * Notice shown when the typed name is missing or holds '*' or ':'; its button only dismisses
	 * it.
	 */
	public class EnterNameDialog extends Dialog implements
	android.view.View.OnClickListener {
Button nmokbtn;

public EnterNameDialog(Context context) 
{
	super(context);

	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.entername);
	nmokbtn = (Button) findViewById(R.id.nmokbutton);
	nmokbtn.setOnClickListener(this);
}

@Override
public void onClick(View v) {
	if (v == nmokbtn) 
	{
		dismiss();
	}
}
}
/**
 * Notice shown when the typed number is missing or holds a refused character; its button only
 * dismisses it.
 */
public class EnterNumberDialog extends Dialog implements
	android.view.View.OnClickListener 
{
	Button nuokbtn;
	public EnterNumberDialog(Context context) 
	{

		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.enternumber);
		nuokbtn = (Button) findViewById(R.id.nuokbutton);
		nuokbtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if (v== nuokbtn) 
		{
	
			dismiss();
	
		}
	}
}

	/**
	 * Notice shown when the typed entry already exists in the file; OK only dismisses it.
	 */
	public class ContactsAlreadyExistDialog extends Dialog implements android.view.View.OnClickListener
    {
    	Button cokbtn;
    	public ContactsAlreadyExistDialog(Context context) {
    		super(context);
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
    		setContentView(R.layout.contactsalreadyexist);
    		cokbtn=(Button) findViewById(R.id.cokbutton);
    		cokbtn.setOnClickListener(this);
    	}
    	public void onClick(View v) {
    		if(v==cokbtn)
    		{
    			dismiss();
    		}
    	}
    }
	/**
	 * Notice shown when picking from contacts while the SIM is absent; OK only dismisses it.
	 */
	public class SimCardNotAvailableDialog extends Dialog implements android.view.View.OnClickListener
    {
    	Button snokbtn;
    	public SimCardNotAvailableDialog(Context context) {
    		super(context);
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
    		setContentView(R.layout.simcardnotexists);
    		snokbtn=(Button) findViewById(R.id.insertsimokbutton);
    		snokbtn.setOnClickListener(this);
    	}
    	public void onClick(View v) {
    		if(v==snokbtn)
    		{
    			dismiss();
    		}
    	}
    }
    /**
     * Notice shown when delete is pressed and the blacklist file does not exist; OK only dismisses
     * it.
     */
    public class CallBlackListEmptyDialog extends Dialog implements android.view.View.OnClickListener
    {
    	Button snokbtn;
    	public CallBlackListEmptyDialog(Context context) {
    		super(context);
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
    		setContentView(R.layout.callblacklistempty);
    		snokbtn=(Button) findViewById(R.id.cbeokbutton);
    		snokbtn.setOnClickListener(this);
    	}
    	public void onClick(View v) {
    		if(v==snokbtn)
    		{
    			dismiss();
    		}
    	}
    }
    /**
     * Notice shown when delete is pressed with no row ticked; OK only dismisses it.
     */
    public class NumberNotSelectedbDialog extends Dialog implements android.view.View.OnClickListener
    {
    	Button dokbtn;
    	public NumberNotSelectedbDialog(Context context) {
    		super(context);
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
    		setContentView(R.layout.contactsnotselected);
    		dokbtn=(Button) findViewById(R.id.dokbutton);
    		dokbtn.setOnClickListener(this);
    	}
    	public void onClick(View v) {
    		if(v==dokbtn)
    		{
    			dismiss();
    		}
    	}
    }
   
}
