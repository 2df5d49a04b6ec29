/*
 * Shows the phone's contacts that have a number as ticked-or-unticked rows, and saves the ticked
 * ones to the call blacklist file. onCreate reads every contact once into itemList, and the search
 * box rebuilds the adapter from that full list on each edit. Ticks go into the static blackList
 * through the adapter's check box listener, and the same listener shows the static
 * contactAlreadySelectedDialog, so both must be set before any row is shown. The add button first
 * checks the file for any ticked entry, then asks to save. A confirmed save appends the entries,
 * clears blackList and returns to the call blacklist screen.
 */
package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Contacts;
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
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's contacts as "name:number" rows and appends the ticked ones to the call
 * blacklist file, as SelectFromLog does for the call log.
 */
public class SelectFromContacts extends Activity implements OnClickListener{

	private ListView mainListView;
	Button addfromcontactsButton;
	/**
	 * Static, so the static adapter's check box listener can reach it; it is cleared when the
	 * screen is made, on back and after a save.
	 */
	static ArrayList<String> blackList = new ArrayList<String>();
	/**
	 * Static so the static adapter's listener can show it; each onCreate replaces it with one
	 * bound to the new activity.
	 */
	static ContactsAlreadySelectedDialog contactAlreadySelectedDialog;
	EditText searchContactsET;
	/**
	 * Holds the last line read from the file, and keeps its value between presses of the add
	 * button.
	 */
	String cblString="";
	/**
	 * The full, unfiltered contact rows, filled once by callContacts; search results are new lists
	 * holding these same item objects, so a row's checked state survives filtering.
	 */
	ArrayList<SelectFromLog.mItems> itemList = new ArrayList<SelectFromLog.mItems>();
	/**
	 * A relative path, so the file lands under the process's working directory; the tests create
	 * and read this same folder.
	 */
	File callBlackList = new File("data/data/com.valtetor.android.microcallblocker/CallBlackList");

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// blackList is static and would otherwise still hold ticks from an earlier visit to this
		// screen.
		blackList.clear();
		setContentView( R.layout.selectcontact );
		mainListView = ( ListView )findViewById( R.id.contactlist );
		addfromcontactsButton = (Button)findViewById(R.id.contactaddtocallblacklistbtn);
		addfromcontactsButton.setOnClickListener(this);
		// Made before the list is filled, because the first tick may need to show it.
		contactAlreadySelectedDialog = new ContactsAlreadySelectedDialog(this);
		searchContactsET = (EditText)findViewById(R.id.cblconsearchet);
		callContacts();
		listUpdate(itemList);
		// Only the adapter is replaced on each edit; blackList is left alone, so ticks on rows
		// that the filter hides are still saved.
		searchContactsET.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				// Case-insensitive substring match on "name:number"; empty text matches every row.
				ArrayList<SelectFromLog.mItems> insearchList = new ArrayList<SelectFromLog.mItems>();
				for (int i = 0; i < itemList.size(); i++) {
					if(itemList.get(i).toString().toLowerCase().contains(s.toString().toLowerCase())){
						insearchList.add(itemList.get(i));
					}
				}
				listUpdate(insearchList);
			}
		});
	}

	@Override
	public void onBackPressed(){
		// Drops the ticks so they do not carry over, then opens the call blacklist screen rather
		// than simply returning.
		blackList.clear();
		finish();
		Intent i = new Intent(this,MicroCallBlockerCallBlock.class);
		startActivity(i);
	}

	public void listUpdate(ArrayList<SelectFromLog.mItems> data){
		mainListView.setAdapter( new SelectArralAdapter( this, R.layout.cblrow, data) );
	}

	private void callContacts(){
		// The cursor is managed by the activity, so it is not closed here.
		Cursor c = managedQuery(Contacts.Phones.CONTENT_URI, null, null, null, null);
		while (c.moveToNext()) {
			String name = c.getString(c.getColumnIndex(Contacts.People.NAME));
			String number = c.getString(c.getColumnIndex(Contacts.People.NUMBER));
			try{
				// Contacts without a number are skipped; a null number throws and is skipped too.
				if(!number.equalsIgnoreCase("")){
					itemList.add(new SelectFromLog.mItems(name+":"+number,""));
				}
			}catch(Exception e){e.printStackTrace();}
		}
	}

	@Override
	public void onClick(View v) {
		if(v == addfromcontactsButton){
			// Set only when the file exists and at least one ticked entry matches a stored one.
			boolean existContact = false;
			if(callBlackList.exists()) {
				readCallBlackListFile();
				// split drops trailing empty strings, so "Ann:111*Bob:222*" gives ["Ann:111",
				// "Bob:222"] with no empty last element.
				String[] cblArr = cblString.split("\\*");
				for(int i=0; i<cblArr.length; i++){
					for(int j=0; j<blackList.size(); j++){
						// The whole "name:number" is compared, ignoring case.
						if(cblArr[i].equalsIgnoreCase(blackList.get(j))){
							existContact = true;
						}
					}
				}
			}
			// Order of checks: an entry already in the file wins, even when other ticked entries
			// are new; only then is an empty selection reported.
			if(existContact){
				new ContactsAlreadyExistDialog(this).show();
			}else if(blackList.size() > 0){
				new CountryCodeDialog(this).show();
			}else{
				new NumberNotSelectedDialog(this).show();
			}
		}
	}

	private void readCallBlackListFile(){
		try{
			BufferedReader br = new BufferedReader(new FileReader(callBlackList));
			String strLine;
			// Only the last line is kept; the list is written as one line.
			while((strLine = br.readLine()) != null)
			{
				cblString = strLine;
			}
			br.close();
		}catch(IOException ioe){ioe.printStackTrace();}
	}

	/**
	 * Appends, never rewrites, and puts '*' after each entry so the file stays a run of "entry*".
	 * For example, blackList ["Bob:222"] turns "Cid:333*" into "Cid:333*Bob:222*". An empty
	 * blackList appends nothing, and on an IOException the caller still clears and leaves.
	 */
	private void addData(){
		try{
			String blstr="";
			for(int i=0;i<blackList.size();i++){
				blstr += blackList.get(i)+"*";
			}
			FileWriter writers = new FileWriter(callBlackList,true);
			writers.write(blstr);
			writers.close();
		} catch (IOException es) {
			es.printStackTrace();
		}
	}

	/**
	 * Rows of "name:number"; ticking a row adds it to blackList, unticking removes it.
	 */
	static class SelectArralAdapter extends ArrayAdapter<SelectFromLog.mItems>{
		int resLayout;

		public SelectArralAdapter( Context context, int textViewResourceId, List<SelectFromLog.mItems> itemList )
		{
			super( context, textViewResourceId, itemList );
			resLayout = textViewResourceId;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
			SelectFromLog.mItems item = getItem( position );
			// A new row view is inflated and given its listener only once; recycled views keep
			// that listener and only get a new tag below.
			if ( convertView == null )
			{
				convertView = LayoutInflater.from(getContext()).inflate(resLayout, parent, false);
				// Attached once per row view; it reads the row's current item from the tag.
				((CheckBox)convertView.findViewById(R.id.cblcheckBox)).setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						SelectFromLog.mItems item = (SelectFromLog.mItems) cb.getTag();
						// Unticking removes the first equal string. If another row with the same
						// text was ticked, one copy still stays in the list.
						if(!cb.isChecked()){
							blackList.remove(item.toString());
						}else if(blackList.contains(item.toString())){
							// The same "name:number" from another row is picked already.
							contactAlreadySelectedDialog.show();
							// Undoing the tick here means the setChecked below stores false on the
							// item.
							cb.setChecked(false);
						}else{
							blackList.add(item.toString());
						}
						item.setChecked(cb.isChecked());
					}
				});
			}
			CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.cblcheckBox);
			// The tag is set on every bind, so the shared listener acts on the item the row now
			// shows, not the one it was inflated for.
			checkBox.setTag(item);
			checkBox.setChecked(item.isChecked());
			// Splits the stored "name:number" text back into the two parts shown in the row.
			String[] stra = item.getName().split(":");
			((TextView)convertView.findViewById(R.id.cnametextView)).setText( stra[0] );
			((TextView)convertView.findViewById(R.id.cnumbertextView)).setText( stra[1] );
			return convertView;
		}
	}

	/**
	 * Shown when a tick would add a "name:number" that is already in blackList; OK only closes it.
	 */
	public class ContactsAlreadySelectedDialog extends Dialog implements OnClickListener{

		public ContactsAlreadySelectedDialog(Context context){
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.contactalreadyselected);
			findViewById(R.id.alokbutton).setOnClickListener(this);
		}

		public void onClick(View v) {
			dismiss();
		}
	}

	/**
	 * Shown by the add button when a ticked entry is already in the file; OK only closes it, and
	 * the ticks are kept.
	 */
	public class ContactsAlreadyExistDialog extends Dialog implements OnClickListener{

		public ContactsAlreadyExistDialog(Context context){
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.contactsalreadyexist);
			findViewById(R.id.cokbutton).setOnClickListener(this);
		}

		public void onClick(View v) {
			dismiss();
		}
	}

	/**
	 * Shown when the add button is pressed with nothing ticked. Yes closes it so the user can
	 * pick. No opens the call blacklist screen, leaving this dialog and activity as they are.
	 */
	public class NumberNotSelectedDialog extends Dialog implements OnClickListener{
		Button yesbtn,nobtn;

		public NumberNotSelectedDialog(Context context){
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.numbernotselected);
			yesbtn = (Button)findViewById(R.id.yesbutton);
			yesbtn.setOnClickListener(this);
			nobtn = (Button)findViewById(R.id.nobutton);
			nobtn.setOnClickListener(this);
		}

		public void onClick(View v) {
			if(v == yesbtn){
				dismiss();
			}
			else if(v == nobtn){
				Intent i = new Intent(SelectFromContacts.this,MicroCallBlockerCallBlock.class);
				startActivity(i);
			}
		}
	}

	/**
	 * Confirms and saves the ticked contacts to the call blacklist file.
	 */
	public class CountryCodeDialog extends Dialog implements OnClickListener{
		Button cyesbtn,cnobtn;

		public CountryCodeDialog(Context context){
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.countrycode);
			cyesbtn = (Button)findViewById(R.id.cyesbutton);
			cyesbtn.setOnClickListener(this);
			cnobtn = (Button)findViewById(R.id.cnobutton);
			cnobtn.setOnClickListener(this);
		}

		public void onClick(View v) {
			if(v == cyesbtn){
				// addData must run before blackList.clear(), since it builds the text from that
				// list.
				dismiss();
				addData();
				blackList.clear();
				finish();
				Intent i = new Intent(SelectFromContacts.this,MicroCallBlockerCallBlock.class);
				startActivity(i);
			}
			else if(v == cnobtn){
				// Closes the dialog without saving; the ticks stay, so pressing the add button
				// again asks once more.
				dismiss();
			}
		}
	}
}
