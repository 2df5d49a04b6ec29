/*
 * Lists the senders of SMS inbox messages so the user can tick some and add them to an SMS
 * whitelist file. callInbox turns each inbox row into an mItems whose name holds
 * "contactName:number", or "Unknown:number" when no contact matches, and listUpdate binds that
 * list to a SelectArralAdapter. Ticking a checkbox adds that same string to the static
 * smswhiteList, and the search box rebuilds the adapter from a filtered copy of itemList. The add
 * button compares the ticked strings with the "*"-separated contents of the blacklist and
 * whitelist files and picks a dialog. Confirming the CountryCodeDialog calls addData, which
 * appends the ticked entries, then clears the selection and opens the whitelist screen.
 */
package com.valtetor.android.microcallblocker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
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

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SelectFromInboxWL extends Activity implements View.OnClickListener {

	ContentResolver cr;
	/**
	 * Hold the address and resolved name of the inbox row callInbox is processing; both are
	 * overwritten on every row.
	 */
	String number;
	String name;
	String[] projection = null;
	String selection = null;
	String[] selectionArgs = null;
	String sortOrder = "DATE ASC";
	EditText searchInboxET;

	Button addtocwlButton;
	/**
	 * Receives the last line read by readSMSWhiteListFile, which onClick splits on "*" to get the
	 * saved entries.
	 */
	String cwlString = "";
	String[] cwlArr;
	String cwlInnerArr[];
	String cblString = "";
	String cblArr[];
	String cblInnerArr[];
	/**
	 * Set by onClick when a ticked entry already appears in the whitelist file (existContact) or
	 * the blacklist file (existContactBL); both are reset at the start of every add-button click.
	 */
	boolean existContact = false;
	boolean existContactBL = false;
	/**
	 * Both files hold entries written as "name:number*"; addData appends to the whitelist file and
	 * the two read methods load them back.
	 */
	File smsWhiteList = new File("data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
	File smsBlackList = new File("data/data/com.valtetor.android.microcallblocker/SMSBlackList");

	ArrayList<String> checked = new ArrayList<String>();
	CountryCodeDialog countryCodeDialog;
	NumberNotSelectedDialog numberNotSelectedDialog;
	/**
	 * Static so the static adapter's checkbox listener can reach it; each onCreate replaces it
	 * with a dialog bound to the new activity.
	 */
	static ContactsAlreadySelectedDialog contactAlreadySelectedDialog;
	ContactsAlreadyExistInWhiteListDialog contactAlreadyExistInWhiteListDialog;
	ContactsAlreadyExistInBlackListDialog contactAlreadyExistInBlackListDialog;
	private ListView mainListView;
	private ArrayAdapter<mItems> listAdapter;
	/**
	 * itemList keeps every inbox row built by callInbox; searchList holds the rows matched by the
	 * latest search text.
	 */
	ArrayList<mItems> itemList = new ArrayList<mItems>();
	ArrayList<mItems> searchList = new ArrayList<mItems>();

	/**
	 * This list is static; it is cleared when the screen is made, on back press and after a
	 * confirmed save.
	 */
	static ArrayList<String> smswhiteList = new ArrayList<String>();
	/**
	 * Read back from getLastNonConfigurationInstance and handed on again by
	 * onRetainNonConfigurationInstance; the visible list is still rebuilt from the inbox on every
	 * create.
	 */
	private mItems itemss[];

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Because the list is static it outlives earlier instances; without this, entries ticked
		// on an earlier visit would still be saved even though every new row starts unchecked.
		smswhiteList.clear();
		setContentView(R.layout.smsselectinboxwl);

		System.out.println("-----------11111111111-----------");
		mainListView = (ListView) findViewById(R.id.wsmsblinboxlist);
		addtocwlButton = (Button) findViewById(R.id.inboxcontactaddtosmswhitelistbtn);
		addtocwlButton.setOnClickListener(this);
		contactAlreadySelectedDialog = new ContactsAlreadySelectedDialog(this);
		searchInboxET = (EditText) findViewById(R.id.swllinboxsearchet);

		itemss = (mItems[]) getLastNonConfigurationInstance();

		// Must run before listUpdate so the adapter is built over a filled itemList.
		callInbox();

		listUpdate(itemList);

		// Filters on every edit by case-insensitive substring match against each row's
		// "name:number" text, so both names and digits match; for example "ann" keeps
		// "Anna:5551234". Empty text matches every row and restores the full list.
		searchInboxET.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {

				System.out.println("--------t1111111-----------");
				ArrayList<mItems> insearchList = new ArrayList<mItems>();
				System.out.println("--------t222222222-----------");
				String text = s.toString();
				System.out.println("--------keyword entered:;;;-----------" + text);
				for (int i = 0; i < itemList.size(); i++) {
					String search1 = itemList.get(i).toString();
					System.out.println("-----------search1::::;;" + search1);
					if (search1.toLowerCase().contains(text.toLowerCase())) {
						System.out.println("----------text mathed::::::");
						insearchList.add(itemList.get(i));
					}

				}

				System.out.println("---------insearchlist:::::::" + insearchList);
				// The adapter is rebuilt from the filtered list, while itemList keeps every row
				// for later searches.
				searchList = insearchList;
				System.out.println("---------insearchlist:::::::" + searchList);

				// Ticks survive filtering because the filtered list holds the same mItems objects,
				// whose checked flags the adapter reads.
				listUpdate(searchList);

			}
		});

	}

	@Override
	public void onBackPressed() {
		// Drops the ticks before leaving so they are not carried into the next visit.
		smswhiteList.clear();
		finish();
		Intent i = new Intent(this, MicroCallBlockerSMSWhitelist.class);
		startActivity(i);
	}

	/**
	 * Builds a fresh adapter over the given list each call, so the adapter is backed by whichever
	 * list was passed, full or filtered.
	 */
	public void listUpdate(ArrayList<mItems> data) {
		System.out.println("--------inside list update--------");
		listAdapter = new SelectArralAdapter(this, R.layout.cblrow, data);
		mainListView.setAdapter(listAdapter);

		System.out.println("---------after set adapter---------");
		listAdapter.notifyDataSetChanged();

	}

	private void callInbox() {

		// Reads every inbox message with all columns and no deduplication, so a sender appears
		// once per message in the inbox.
		Uri inboxData = Uri.parse("content://sms/inbox");
		Cursor c = getContentResolver().query(inboxData, null, null, null, null);
		while (c.moveToNext()) {
			number = c.getString(c.getColumnIndexOrThrow("address"));
			// A message without a sender address has no number to list.
			if ("".equals(number)) continue;
			// getName returns "" when no contact matches, which selects the "Unknown" label below.
			name = getName(number);
			try {
				if (!name.equalsIgnoreCase("")) {
					// The whole "name:number" text goes into the mItems name field with an empty
					// number; the adapter later splits it on ':' into its two text views.
					String s = name + ":" + number;
					itemList.add(new mItems(s, ""));
				} else {
					String s = "Unknown" + ":" + number;
					itemList.add(new mItems(s, ""));
				}

			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		c.close();

	}

	/**
	 * Looks the number up through the contacts PhoneLookup filter URI and returns the display name
	 * of the first match, or "" when the cursor is empty.
	 */
	private String getName(String number) {
		System.out.println("--------inside getName-------------");
		String PersonName = "";

		Uri personUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, number);
		Cursor cur = getContentResolver().query(personUri, new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);

		if (cur.moveToFirst()) {
			int nameIdx = cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
			PersonName = cur.getString(nameIdx);
		}
		cur.close();
		System.out.println("---------Person name::::::;--------------" + PersonName);
		return PersonName;
	}

	/**
	 * One list row. callInbox fills only name, with the combined "name:number" text, and toString
	 * returns it, so that string is both the search key and the value stored in smswhiteList. The
	 * checked flag mirrors the row's checkbox so a recycled view can show the right state.
	 */
	static class mItems

	{
		private String name = "";
		private String number = "";
		private boolean checked = false;

		private String s = "";

		public mItems(String s)

		{
			super();
			this.s = s;
			System.out.println("--------------String in mitems::::::::" + s);
		}

		public mItems(String name, String number)

		{
			super();
			this.name = name;
			this.number = number;

		}

		public mItems(String name, String number, boolean checked) {
			super();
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

		public String toString() {
			return name;
		}

		public void toggleChecked() {
			checked = !checked;
		}

	} // Here is our Adapter for the ListView

	/**
	 * Binds mItems rows to the given layout; the checkbox listener is attached once per inflated
	 * view and finds the current row through the tag set on every bind.
	 */
	static class SelectArralAdapter extends ArrayAdapter<mItems> {

		int resLayout;
		Context context;
		private LayoutInflater inflater;

		public SelectArralAdapter(Context context, int textViewResourceId, List<mItems> itemList) {
			super(context, textViewResourceId, itemList);

			this.resLayout = textViewResourceId;
			this.context = context;

		}

		public View getView(int position, View convertView, ViewGroup parent) {
			mItems item = getItem(position);

			SelectViewHolder viewHolder;
			CheckBox checkBox;
			TextView nametextView;
			TextView numbertextView;

			// Only newly inflated views get a holder and a listener; recycled views reuse both
			// from the tag.
			if (convertView == null) {

				inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = inflater.inflate(resLayout, parent, false);
				nametextView = (TextView) convertView.findViewById(R.id.cnametextView);
				numbertextView = (TextView) convertView.findViewById(R.id.cnumbertextView);

				checkBox = (CheckBox) convertView.findViewById(R.id.cblcheckBox);

				convertView.setTag(new SelectViewHolder(nametextView, numbertextView, checkBox));
				checkBox.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							CheckBox cb = (CheckBox) v;
							mItems item = (mItems) cb.getTag();

							// Unticking removes the first exactly equal string from the shared
							// selection and clears the row's flag.
							if (!cb.isChecked()) {
								smswhiteList.remove(item.toString());
								item.setChecked(false);
								System.out.println("-------------blacklist after removing checked item:::::;"
										+ smswhiteList);
								System.out.println("-----------checkbox not selected--------");
							} else {
								String selitem = item.toString();

								System.out.println("------selitem:::::::" + selitem);
								// A match here means a different row with the same text; for
								// example two inbox messages from "Anna:5551234" give two equal
								// rows, so ticking the second shows the already-selected dialog
								// and unticks it.
								if (smswhiteList.size() > 0) {
									System.out.println("-----------smswhitelist size is greater -----");
									int swl = smswhiteList.size();
									boolean cbcheckedFlag = false;
									for (int i = 0; i < swl; i++) {
										System.out.println("------selitem:::::::" + selitem);
										System.out.println("------white list item:::::::" + smswhiteList.get(i));
										if (smswhiteList.get(i).equalsIgnoreCase(selitem)) {
											System.out.println("----------Contact matched--------");
											cbcheckedFlag = true;
										}
									}

									if (cbcheckedFlag) {
										contactAlreadySelectedDialog.show();
										cb.setChecked(false);
									} else

									{
										smswhiteList.add(item.toString());
									}
								} else {
									System.out.println("----------when sms white list size is 0------");
									smswhiteList.add(item.toString());
								}

								System.out.println("-------------blacklist::::::::::" + smswhiteList);
								System.out.println("----------selected item inside view:::::" + item);
								// Copies the final checkbox state, which is false when the
								// duplicate branch above unticked it.
								item.setChecked(cb.isChecked());

							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

			} else       {
				viewHolder = (SelectViewHolder) convertView.getTag();
				checkBox = viewHolder.getCheckBox();
				nametextView = viewHolder.getTextView1();
				numbertextView = viewHolder.getTextView2();
			}
			// The tag is set on every bind because a recycled view may now show a different item
			// than when its listener was attached.
			checkBox.setTag(item);
			checkBox.setChecked(item.isChecked());

			// Index 0 is the label and index 1 the number; each pass of the loop writes the same
			// two values.
			String stra[] = item.getName().split(":");
			for (int i = 0; i < stra.length; i++) {
				String sname = stra[0];
				String snum = stra[1];
				nametextView.setText(sname);
				numbertextView.setText(snum);
			}
			return convertView;
		}

	}

	/**
	 * The returned array becomes what getLastNonConfigurationInstance yields in the next
	 * instance's onCreate.
	 */
	public Object onRetainNonConfigurationInstance() {
		// Here you return the member objects that content the activity
		// you want to reuse
		return itemss;
	}

	/**
	 * Caches a row's two text views and checkbox in the view tag so recycled rows skip the
	 * findViewById lookups.
	 */
	private static class SelectViewHolder {
		private CheckBox checkBox;
		private TextView textView1;
		private TextView textView2;

		public SelectViewHolder() {
		}

		public SelectViewHolder(TextView textView1, TextView textView2, CheckBox checkBox) {
			this.checkBox = checkBox;
			this.textView1 = textView1;
			this.textView2 = textView2;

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

		public void setTextView1(TextView textView1) {
			this.textView1 = textView1;
		}

		public void setTextView2(TextView textView2) {
			this.textView2 = textView2;
		}

	}

	/**
	 * Nothing is written here; the click only decides which dialog to show. The whitelist file is
	 * scanned whether or not the blacklist file exists, and entries are compared
	 * case-insensitively with each ticked string.
	 */
	public void onClick(View v) {

		if (v == addtocwlButton) {
			existContact = false;
			existContactBL = false;

			// if blacklist file exists
			if (smsBlackList.exists()) {
				readSMSBlackListFile();
				System.out.println("Full String is" + cblString);
				// The "*" is escaped because split takes a regex. A line such as
				// "Anna:5551234*Bob:5559876*" yields two entries, since split drops the trailing
				// empty string.
				cblArr = cblString.split("\\*");
				for (int i = 0; i < cblArr.length; i++) {

					String fs = cblArr[i];
					System.out.println("-------------contact in file is:::::" + fs);
					for (int j = 0; j < smswhiteList.size(); j++) {

						String bs = smswhiteList.get(j);
						System.out.println("-----------contact in blacklist is:::::::" + bs);
						if (fs.equalsIgnoreCase(bs)) {
							System.out.println("----------string matched----------");
							existContactBL = true;
							System.out.println("------------flag true----------" + existContact);

						}
					}

				}
				System.out.println("-----------------WhiteList scan has been finished-------------");
				// if whitelist file is existing

				if (smsWhiteList.exists()) {
					readSMSWhiteListFile();
					System.out.println("Full String is" + cwlString);
					cwlArr = cwlString.split("\\*");
					for (int i = 0; i < cwlArr.length; i++) {

						String fs = cwlArr[i];
						System.out.println("-------------contact in file is:::::" + fs);
						for (int j = 0; j < smswhiteList.size(); j++) {

							String bs = smswhiteList.get(j);
							System.out.println("-----------contact in blacklist is:::::::" + bs);
							if (fs.equalsIgnoreCase(bs)) {
								System.out.println("----------string matched----------");
								existContact = true;
								System.out.println("------------flag true----------" + existContact);

							}
						}

					}
				}
			}
			// if blacklist file is not existing, check whether the contacts
			// are already there in the white list
			else if (smsWhiteList.exists()) {
				readSMSWhiteListFile();
				System.out.println("Full String is" + cwlString);
				cwlArr = cwlString.split("\\*");
				for (int i = 0; i < cwlArr.length; i++) {

					String fs = cwlArr[i];
					System.out.println("-------------contact in file is:::::" + fs);
					for (int j = 0; j < smswhiteList.size(); j++) {

						String bs = smswhiteList.get(j);
						System.out.println("-----------contact in blacklist is:::::::" + bs);
						if (fs.equalsIgnoreCase(bs)) {
							System.out.println("----------string matched----------");
							existContact = true;
							System.out.println("------------flag true----------" + existContact);

						}
					}

				}
			}

			// A whitelist match takes precedence over a blacklist match, and the save prompt
			// appears only when neither matched and at least one row is ticked.
			if (existContact) {
				System.out.println("---------------flag true before dialog-----------");
				contactAlreadyExistInWhiteListDialog = new ContactsAlreadyExistInWhiteListDialog(this);
				contactAlreadyExistInWhiteListDialog.show();
			}

			else if (existContactBL) {
				System.out.println("---------------flag true before dialog-----------");
				contactAlreadyExistInBlackListDialog = new ContactsAlreadyExistInBlackListDialog(this);
				contactAlreadyExistInBlackListDialog.show();
			} else if (smswhiteList.size() > 0) {
				countryCodeDialog = new CountryCodeDialog(this);
				countryCodeDialog.show();
			} else {

				System.out.println("------------Not Selected Any Item::::::::");
				numberNotSelectedDialog = new NumberNotSelectedDialog(this);
				numberNotSelectedDialog.show();
			}
		}

	}

	/**
	 * Informational dialog whose only button dismisses it.
	 */
	public class ContactsAlreadyExistInWhiteListDialog extends Dialog implements View.OnClickListener {

		Button cokbtn;

		public ContactsAlreadyExistInWhiteListDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.contactsalreadyexistinwhitelist);
			cokbtn = (Button) findViewById(R.id.swokbutton);

			cokbtn.setOnClickListener(this);
		}

		public void onClick(View v) {
			if (v == cokbtn) {
				dismiss();
			}
		}
	}

	/**
	 * Informational dialog whose only button dismisses it.
	 */
	public class ContactsAlreadyExistInBlackListDialog extends Dialog implements View.OnClickListener {

		Button sbokbtn;

		public ContactsAlreadyExistInBlackListDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.contactsalreadyexistinblacklist);
			sbokbtn = (Button) findViewById(R.id.sbokbutton);

			sbokbtn.setOnClickListener(this);
		}

		public void onClick(View v) {
			if (v == sbokbtn) {
				dismiss();
			}
		}
	}

	/**
	 * Shown by the adapter when a ticked row's text is already selected; its button only dismisses
	 * it.
	 */
	public class ContactsAlreadySelectedDialog extends Dialog implements View.OnClickListener {

		Button cokbtn;

		public ContactsAlreadySelectedDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.contactalreadyselected);
			cokbtn = (Button) findViewById(R.id.alokbutton);

			cokbtn.setOnClickListener(this);
		}

		public void onClick(View v) {
			if (v == cokbtn) {
				dismiss();
			}
		}
	}

	/**
	 * Save confirmation: yes appends the selection, clears it, finishes this screen and opens the
	 * whitelist screen; no only dismisses and keeps the ticks.
	 */
	public class CountryCodeDialog extends Dialog implements View.OnClickListener {

		Button cyesbtn;
		Button cnobtn;

		public CountryCodeDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.countrycode);
			cyesbtn = (Button) findViewById(R.id.cyesbutton);

			cyesbtn.setOnClickListener(this);
			cnobtn = (Button) findViewById(R.id.cnobutton);

			cnobtn.setOnClickListener(this);
		}

		public void onClick(View v) {
			if (v == cyesbtn) {
				dismiss();
				// addData must run before the clear below, because it reads smswhiteList to build
				// the text it writes.
				addData();

				smswhiteList.clear();
				SelectFromInboxWL.this.finish();
				Intent i = new Intent(SelectFromInboxWL.this, MicroCallBlockerSMSWhitelist.class);
				SelectFromInboxWL.this.startActivity(i);
			} else if (v == cnobtn) {
				dismiss();
			}
		}
	}

	/**
	 * Prompt shown when nothing is ticked: yes dismisses so the user can pick, no opens the
	 * whitelist screen without dismissing or finishing this one.
	 */
	public class NumberNotSelectedDialog extends Dialog implements View.OnClickListener {

		Button yesbtn;
		Button nobtn;

		public NumberNotSelectedDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.numbernotselected);
			yesbtn = (Button) findViewById(R.id.yesbutton);

			yesbtn.setOnClickListener(this);

			nobtn = (Button) findViewById(R.id.nobutton);

			nobtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == yesbtn) {
				dismiss();
			} else if (v == nobtn) {
				Intent i = new Intent(SelectFromInboxWL.this, MicroCallBlockerSMSWhitelist.class);
				SelectFromInboxWL.this.startActivity(i);
			}
		}

	}

	/**
	 * Only the last line of the file is kept in cwlString. If the file has no lines, the previous
	 * value stays.
	 */
	private void readSMSWhiteListFile() {
		// A missing file raises FileNotFoundException, an IOException, so it is only printed and
		// cwlString keeps its old value; onClick checks exists() before calling.
		try {
			FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
			// Get the object of DataInputStream
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;

			// Read File Line By Line, keeping the last line
			while ((strLine = br.readLine()) != null) {
				// Print the content on the console
				System.out.println("Dtata in File is::::::::" + strLine);
				cwlString = strLine.toString();
			}
			// Close the input stream
			in.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Only the last line is kept in cblString. If the file has no lines, the previous value stays.
	 */
	private void readSMSBlackListFile() {
		// Same failure handling as the whitelist reader: a read error leaves cblString unchanged.
		try {
			FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSBlackList");
			// Get the object of DataInputStream
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;

			// Read File Line By Line, keeping the last line
			while ((strLine = br.readLine()) != null) {
				// Print the content on the console
				System.out.println("Dtata in File is::::::::" + strLine);
				cblString = strLine.toString();
			}
			// Close the input stream
			in.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Joins the ticked entries, each followed by "*", so ["Anna:5551234", "Bob:5559876"] becomes
	 * "Anna:5551234*Bob:5559876*". An empty selection writes nothing. No newline is written, so
	 * the file stays a single line, which is the line the readers keep.
	 */
	private void addData() {

		try {

			String blstr = "";

			int bl = smswhiteList.size();
			for (int i = 0; i < bl; i++) {

				// entries are separated by "*"
				blstr = blstr + smswhiteList.get(i) + "*";
				System.out.println("--------blstring:::::::::" + blstr);
			}

			FileWriter writers;

			// Append mode keeps earlier entries, and because each entry already ends with "*" the
			// new text joins the old without a separator.
			writers = new FileWriter(smsWhiteList, true);
			writers.write(blstr);
			System.out.println("................" + blstr);

			System.out.println("....data WRITTTEN TO FILE");

			writers.flush();
			writers.close();

		} catch (IOException es) {
			es.printStackTrace();
		}
	}

}
