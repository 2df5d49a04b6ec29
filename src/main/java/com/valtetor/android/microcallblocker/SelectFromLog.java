/*
 * Lets the user pick callers from the phone's call log and append them to a black list file.
 * onCreate reads the call log once into itemList, with one entry per distinct name and number
 * pair, and shows it through SelectArralAdapter. The search box refilters that list on each edit.
 * Ticking a row's check box adds its "name:number" string to the static blackList, and unticking
 * removes it. The add button compares the picks with the entries already in the file and shows one
 * of three dialogs; only the confirm button of CountryCodelDialog writes the picks with addData,
 * clears blackList and returns to MicroCallBlockerCallBlock.
 */
package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen is its own click listener, and its onClick acts only on the add button.
 */
public class SelectFromLog extends Activity implements OnClickListener{

	private ListView mainListView;
	Button addfromlogButton;
	String [] cblArr,cblInnerArr;
	ArrayList<String> checked = new ArrayList<String>();

		/**
		 * Only passed through the retained configuration instance: it is read in onCreate and
		 * handed back in onRetainNonConfigurationInstance.
		 */
		private mItems[] itemss;
		private boolean mBackDown;
		private ArrayAdapter<mItems> listAdapter;
		ContentResolver cr;
		/**
		 * Static; it is cleared when the screen is made, on back and after a save so that old
		 * picks are not carried over.
		 */
		static ArrayList<String> blackList = new ArrayList<String>();
		/**
		 * Static so that the static adapter's check box listener can show it; onCreate makes a new
		 * one each time.
		 */
		static ContactsAlreadySelectedDialog contactAlreadySelectedDialog;
		NumberNotSelectedlDialog numberNotSelectedlDialog;
		CountryCodelDialog countryCodelDialog;
		ContactsAlreadyExistDialog contactAlreadyExistDialog;
		String[] projection = null;
		String selection = null;
		String[] selectionArgs = null;
		/**
		 * A null projection, selection and argument list ask for every column of every call. DATE
		 * ASC lists the oldest call first, so each caller keeps the position of their earliest
		 * call.
		 */
		String sortOrder = "DATE ASC";
		
		EditText searchLogssET;
		/**
		 * Holds the last line read from the black list file, which addData writes as entries each
		 * followed by '*'.
		 */
		String cblString="";
		/**
		 * itemList holds every distinct caller and is never filtered, while searchList holds the
		 * rows matching the current search text. Both share the same mItems objects, so a tick
		 * made while filtered is still shown when the filter is cleared.
		 */
		ArrayList<mItems> itemList = new ArrayList<mItems>();
		ArrayList<mItems> searchList = new ArrayList<mItems>();
		/**
		 * Checked for existence in onClick and appended to in addData; readCallBlackListFile opens
		 * the same path by string.
		 */
		File callBlackList = new File("data/data/com.valtetor.android.microcallblocker/CallBlackList");
		/**
		 * Set when any pick already appears in the file, and reset once the dialog reporting it is
		 * shown.
		 */
		boolean existContact=false;
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		blackList.clear();

		setContentView( R.layout.calllogs );
		System.out.println("-----------11111111111-----------");
		mainListView = ( ListView )findViewById( R.id.callLogList );
		addfromlogButton = (Button)findViewById(R.id.logaddtocallblacklistbtn);
		addfromlogButton.setOnClickListener(this);
		
		contactAlreadySelectedDialog = new ContactsAlreadySelectedDialog(this);
	
		searchLogssET = (EditText)findViewById(R.id.cbllogsearchet);
		itemss = (mItems[])getLastNonConfigurationInstance();
		// callLogs must run before listUpdate, since the adapter is given itemList as it stands at
		// that moment.
		callLogs();
		listUpdate(itemList);
		searchLogssET.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }
			
			// Filters the whole itemList on each edit with a case-insensitive substring test on
			// the row's "name:number" string. Typing "12" over "Ann:123" and "Bob:456" leaves only
			// "Ann:123", and an empty box matches every row.
			public void afterTextChanged(Editable s) {
				System.out.println("--------t1111111-----------");
				ArrayList<mItems> insearchList = new ArrayList<mItems>();
				System.out.println("--------t222222222-----------");
					String text = s.toString();
					System.out.println("--------keyword entered:;;;-----------"+text);
					for (int i = 0; i < itemList.size(); i++) {
						
						String search1 = itemList.get(i).toString();

						System.out.println("-----------search1::::;;" + search1);
						if(search1.toLowerCase().contains(text.toLowerCase())){
							System.out.println("----------text mathed::::::");
							insearchList.add(itemList.get(i));
														
						}
						

					}
					System.out.println("---------insearchlist:::::::"+insearchList);
					// Keeps the filtered rows; itemList stays whole so that later searches start
					// from all entries.
					searchList = insearchList;
					System.out.println("---------insearchlist:::::::"+searchList);
					listUpdate(searchList);
		    }

		    });
		
	}
	@Override
	public void onBackPressed(){
		blackList.clear();
		finish();
		// Back finishes this screen and explicitly opens MicroCallBlockerCallBlock instead of only
		// closing.
		Intent i = new Intent(this,MicroCallBlockerCallBlock.class);
		startActivity(i);
	}

	/**
	 * A new adapter is built for each list passed in, so switching between itemList and searchList
	 * swaps the whole data set, while the mItems objects and their ticks stay shared.
	 */
	public void listUpdate(ArrayList<mItems> data){
		System.out.println("--------inside list update--------");
		listAdapter = new SelectArralAdapter( this, R.layout.cblrow, data);
		mainListView.setAdapter( listAdapter );
		System.out.println("---------after set adapter---------");
		listAdapter.notifyDataSetChanged();
	}
	private void callLogs(){
		//Structure of the content URI: content://call_log/calls
		cr = getContentResolver();
		Cursor c = cr.query(
		android.net.Uri.parse("content://call_log/calls"),
		projection, selection,
		selectionArgs, sortOrder);
		
		try{
		 // A null cursor adds nothing, and the list then stays empty.
		 if (c != null) {
		   while (c.moveToNext()) {
		     // Java string joining writes a missing name as "null", so a call with no saved name
		     // gives a string such as "null:456".
		     String callName = c.getString(c.getColumnIndex("name"));
		     String callNumber = c.getString(c.getColumnIndex("number"));

		     String s = callName+":"+callNumber;
		     // The call log repeats the same caller once per call, so a name and number pair is
		     // kept only the first time it appears. A call with no number, such as a private
		     // caller's, is left out.
		     if(!ss.contains(s) && !"".equals(callNumber)){
		     ss.add(s);
		     }
		    }
		   // The cursor is closed after the last row. Each collected string then becomes an mItems
		   // whose name is the whole "name:number" string and whose number is empty.
		   c.close();
		     for(int i=0;i<ss.size();i++){
		 		String ps = ss.get(i);
		 		itemList.add(new mItems(ps,""));			
		 		}
		   
		   }
		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Collects each distinct "name:number" string in first-seen order; only callLogs uses it.
	 */
	ArrayList<String> ss =  new ArrayList<String>();
	@Override
	public Object onRetainNonConfigurationInstance() {
		return itemss;
	}
	
	@Override
	public void onClick(View v) {
			if(v == addfromlogButton){
				// If the file is absent, the duplicate check is skipped and existContact stays
				// false.
				if(callBlackList.exists()) {
					readCallBlackListFile();
					System.out.println("Full String is"+ cblString);
					// Entries are split on '*'. A line "Ann:123*null:456*" gives "Ann:123" and
					// "null:456", because split drops the trailing empty piece.
					cblArr = cblString.split("\\*");
					for(int i=0; i<cblArr.length; i++){
						String fs = cblArr[i];
						System.out.println("-------------contact in file is:::::"+fs);							
					
							for(int j=0; j<blackList.size(); j++){
								String bs =  blackList.get(j);
								System.out.println("-----------contact in blacklist is:::::::"+bs);
								// Every file entry is compared with every pick, ignoring case. A
								// single matching pair is enough to set the flag.
								if(fs.equalsIgnoreCase(bs)){
									System.out.println("----------string matched----------");
									existContact = true;
									System.out.println("------------flag true----------"+existContact);
								}		
							}
						}
					}
					
					// A duplicate blocks the save even when other picks are new. Otherwise the
					// save dialog needs at least one pick, and with none the not-selected dialog
					// is shown.
					if(existContact){
						System.out.println("---------------flag true before dialog-----------");
						contactAlreadyExistDialog = new ContactsAlreadyExistDialog(this);
						contactAlreadyExistDialog.show();
						existContact =false;
					}else if(blackList.size() > 0){
						System.out.println("---------1111111111111------------");
							
						countryCodelDialog = new CountryCodelDialog(this);
						System.out.println("-----------2222222222222----------");
						countryCodelDialog.show();
						System.out.println("--------333333333333--------------");
					  }else{
						System.out.println("----------------You have not selected any item::::::::::::");
						numberNotSelectedlDialog = new NumberNotSelectedlDialog(this);
						numberNotSelectedlDialog.show();
					}
			      }
	}

	/**
	 * An empty file or a read error leaves cblString as it was, so content from an earlier read is
	 * still what gets compared.
	 */
	private void readCallBlackListFile(){
	    try{
	    	FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/CallBlackList");
	    	// Create an input stream using the filestream as the base stream
	    	DataInputStream in = new DataInputStream(fstream);
	    	// Now create a buffered reader using the this file
	    	BufferedReader br = new BufferedReader(new InputStreamReader(in));
	    	// We need a string to hold the current line we are reading
	    	String strLine;
	    	// Keep reading lines while there are still lines to read; only the last line is kept
	    	while((strLine = br.readLine()) != null)
	    	{
	    		System.out.println("Dtata in File is::::::::"+strLine);
	    		cblString = strLine.toString();
	    	}

	    	// Close the input stream, as we are done with it
	    	in.close();
	    }catch(IOException ioe){ioe.printStackTrace();}
	}	
		
	/**
	 * Joins every pick with a trailing '*', so ["Ann:123", "null:456"] becomes
	 * "Ann:123*null:456*", then appends the result to the file. No line break is written, so saves
	 * made this way continue a single line, and that line is what readCallBlackListFile keeps.
	 */
	private void addData(){
		try{
			String blstr="";
			int bl = blackList.size();
			for(int i=0;i<bl;i++){
				blstr += blackList.get(i)+"*";
				System.out.println("--------blstring:::::::::"+blstr);
			}
			// Append mode keeps earlier entries, and FileWriter creates the file if it is absent.
			FileWriter writers = new FileWriter(callBlackList,true);
			writers.write(blstr);
			System.out.println("................"+blstr);
			System.out.println("....data WRITTTEN TO FILE");
			writers.flush();
			writers.close();
		} catch (IOException es) {
			es.printStackTrace();
	    }
	}
	
	/**
	 * Static, so it reaches the screen only through the static blackList and
	 * contactAlreadySelectedDialog fields and the context it is given.
	 */
	static class SelectArralAdapter extends ArrayAdapter<mItems>{
		Context context; 
		int resLayout; 
		private LayoutInflater inflater; 
		
		public SelectArralAdapter( Context context, int textViewResourceId, List<mItems> itemList )
		{
			super( context, textViewResourceId, itemList );
			resLayout = textViewResourceId;
			this.context = context; 
		}
		@Override
		public View getView( final int position, View convertView, ViewGroup parent )
		{
			TextView nametextView,numbertextView;
			CheckBox checkBox;
			mItems item = getItem( position );

			// A row is inflated only when no recycled view is offered. The check box listener is
			// attached once here and finds its item through the tag set below, so it follows the
			// row when the view is reused.
			if ( convertView == null ) 
			{
				inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(resLayout, parent, false);
				nametextView = (TextView)convertView.findViewById(R.id.cnametextView);
				numbertextView = (TextView)convertView.findViewById(R.id.cnumbertextView);
				checkBox = (CheckBox)convertView.findViewById(R.id.cblcheckBox);
				convertView.setTag(new SelectViewHolder(nametextView,numbertextView,checkBox)); // Keep the row's views in a holder for later reuse
			
				checkBox.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try{
							CheckBox cb = (CheckBox) v;
							mItems item = (mItems) cb.getTag();
							// On a tick, the pick is compared, ignoring case, with each string
							// already in blackList. A match shows the already-selected dialog and
							// unticks the box; otherwise the item's string is appended.
							if(cb.isChecked()){
									
								String selitem = item.toString();
								System.out.println("------selitem:::::::"+selitem);
									if(blackList.size() > 0){
										System.out.println("-----------smswhitelist size is greater -----");
										int swl = blackList.size();
										boolean cbcheckedFlag = false;
										for(int i=0; i<swl; i++){
											
											System.out.println("------selitem:::::::"+selitem);
											
											System.out.println("------white list item:::::::"+blackList.get(i));

											if(blackList.get(i).equalsIgnoreCase(selitem)){
												System.out.println("----------Contact matched--------");
												cbcheckedFlag = true; 
											}
										}
										if(cbcheckedFlag){
											contactAlreadySelectedDialog.show();
											cb.setChecked(false);
										}else{
											blackList.add(item.toString());
										}
										
									}else{
										System.out.println("----------when sms white list size is 0------");
										blackList.add(item.toString());
									}
									System.out.println("-------------blacklist::::::::::"+blackList);

								System.out.println("----------selected item inside view:::::"+item);
								// Runs after the possible untick above, so a rejected duplicate is
								// stored as not checked.
								item.setChecked(cb.isChecked());
							}else if(!cb.isChecked()){
								// Removes the first entry equal to the item's string; nothing
								// changes if that string was never added.
								blackList.remove(item.toString());
								item.setChecked(false);
								System.out.println("-------------blacklist after removing checked item:::::;"+blackList);
								System.out.println("-----------checkbox not selected--------");
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
			}
			else 
			{
				SelectViewHolder viewHolder = (SelectViewHolder) convertView.getTag();
				checkBox = viewHolder.getCheckBox();
				nametextView = viewHolder.getTextView1();
				numbertextView = viewHolder.getTextView2();
			}
			checkBox.setTag(item); // The item is stored on the check box so it can be read back when the check box is clicked
			// setChecked does not fire the click listener, so restoring the stored tick on a
			// reused view leaves blackList untouched.
			checkBox.setChecked(item.isChecked());
			// The stored string is split at ':' into name and number text, so "Ann:123" shows
			// "Ann" and "123". Each pass of the loop sets the same two pieces.
			String[] stra = item.getName().split(":");
			for(int i=0;i<stra.length;i++){
				String sname = stra[0];
				String snum = stra[1];
				nametextView.setText( sname );
				numbertextView.setText( snum );
				}
			
			return convertView;
		}
		
		/**
		 * Caches a row's two text views and its check box, so a reused row skips the findViewById
		 * lookups.
		 */
		private static class SelectViewHolder 
		{
			private CheckBox checkBox;
			private TextView textView1,textView2;
			public SelectViewHolder(){}
			public SelectViewHolder(TextView textView1,TextView textView2,CheckBox checkBox)
			{
				this.checkBox = checkBox;
				this.textView1 = textView1;
				this.textView2 = textView2;
			}
			public CheckBox getCheckBox()
			{
				return checkBox;
			}
			public void setCheckBox(CheckBox checkBox)
			{
				this.checkBox = checkBox;
			}
			public TextView getTextView1()
			{
				return textView1;
			}
			
			public TextView getTextView2()
			{
				return textView2;
			}
			public void setTextView1(TextView textView1)
			{
				this.textView1 = textView1;
			}
			public void setTextView2(TextView textView2)
			{
				this.textView2 = textView2;
			}
		}
	}
	

	/**
	 * Row model. Here the two-argument constructor receives the whole "name:number" string as the
	 * name and an empty number, so toString returns that string, which is the key kept in
	 * blackList and written to the file. The checked flag keeps the row's tick across view reuse.
	 */
	static class mItems{
		private String name = "";
		private String number = "";
		private String s="";
		private boolean checked = false;
		public mItems(String s) {
			this.s = s;
			System.out.println("--------------String in mitems::::::::"+this.s);
		}
		public mItems(String name, String number) {
			this.name = name;
			this.number = number;
		}
		public mItems(String name, String number, boolean checked) {
			this.name = name;
			this.number = number;
			this.checked = checked;
		}
		public String getS() {
			System.out.println("--------------String in mitems::::::::"+s);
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
		
		public String toString() {
			return name;
		}
		
		public void toggleChecked() {
			checked = !checked;
		}
		
	}
	
	/**
	 * Created in onCreate and shown by the adapter when a pick is already in blackList; its button
	 * only closes it.
	 */
	public class ContactsAlreadySelectedDialog extends Dialog implements OnClickListener{
		Button cokbtn;
		
		public ContactsAlreadySelectedDialog(Context context){
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.contactalreadyselected);
			cokbtn = (Button)findViewById(R.id.alokbutton);
			cokbtn.setOnClickListener(this);
	      }
		
		public void onClick(View v) {
			if(v == cokbtn){
				dismiss();
			}
		}
	}
	
	//NUMBERNOTSELECTED
	public class NumberNotSelectedlDialog extends Dialog implements OnClickListener{
		Button yesbtn,nobtn;
		
		public NumberNotSelectedlDialog(Context context){
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.numbernotselected);
			yesbtn = (Button)findViewById(R.id.yesbutton);
			yesbtn.setOnClickListener(this);
			nobtn = (Button)findViewById(R.id.nobutton);
			nobtn.setOnClickListener(this);
	      }
		
		/**
		 * Yes only closes the dialog. No opens MicroCallBlockerCallBlock without finishing this
		 * screen or clearing blackList.
		 */
		public void onClick(View v) {
			if(v == yesbtn){
				dismiss();
			}
			else if(v == nobtn){
				Intent i = new Intent(SelectFromLog.this,MicroCallBlockerCallBlock.class);
				startActivity(i);
			}
		}
	}
		
	
	// Confirms and saves the selected numbers to the black list file
	public class CountryCodelDialog extends Dialog implements OnClickListener{
		Button lcyesbtn,lcnobtn;
		
		public CountryCodelDialog(Context context){
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.countrycode);
			System.out.println("----------inside country code-------------");
			lcyesbtn = (Button)findViewById(R.id.cyesbutton);
			System.out.println("--------111111111111ccccccccccc----------");
			lcyesbtn.setOnClickListener(this);
			lcnobtn = (Button)findViewById(R.id.cnobutton);
			System.out.println("-------222222222222ccccccccccccc--------------");
			lcnobtn.setOnClickListener(this);
	      }
		
		/**
		 * The file write must come before blackList.clear, because addData reads the picks from
		 * that list. No closes the dialog and keeps the picks for another try.
		 */
		public void onClick(View v) {
			if(v == lcyesbtn){
				dismiss();
				System.out.println("------cc ------1111111111------------");
				addData();
				System.out.println("------cc ------2222222222------------");
				blackList.clear();
				finish();
				System.out.println("------cc ------3333333333------------");
				Intent i = new Intent(SelectFromLog.this,MicroCallBlockerCallBlock.class);
				System.out.println("------cc ------4444444444------------");
				startActivity(i);
				System.out.println("------cc ------5555555555------------");
			}
			else if(v == lcnobtn){
				dismiss();
			}
		}
	}

	/**
	 * Shown from onClick when a pick is already in the file; OK only closes it and leaves the
	 * picks in place.
	 */
	public class ContactsAlreadyExistDialog extends Dialog implements OnClickListener{
		Button cokbtn;
		
		public ContactsAlreadyExistDialog(Context context){
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.contactsalreadyexist);
			cokbtn = (Button)findViewById(R.id.cokbutton);
			cokbtn.setOnClickListener(this);
	      }
		
		public void onClick(View v) {
			if(v == cokbtn){
				dismiss();
			}
		}
	}
	
	
}
