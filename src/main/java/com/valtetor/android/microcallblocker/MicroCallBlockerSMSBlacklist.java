/*
 * Shows the SMS blacklist, which is kept in one file as "name:number" entries each ended by '*',
 * and lets the user tick rows to delete them or add a new entry. onCreate reads the file into two
 * lists of SMS objects, and SMSListViewAdapter draws each row from the "name:number" text. Ticking
 * a row records that text in the static delSMSblacklist, and the delete button removes matching
 * entries by rewriting the file, or deletes the file once it is empty. Adding goes through a chain
 * of dialogs: pick a source, enter manually, pass the checks against both list files, then confirm
 * in CountryCodemDialog, which appends to the file through addData and restarts the activity so
 * the list is read again.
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
import android.view.View.OnClickListener;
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

/**
 * Both the activity's buttons and every dialog's buttons report to onClick methods that compare
 * the clicked view with stored button fields, so each button must be assigned before a click can
 * match it.
 */
public class MicroCallBlockerSMSBlacklist extends Activity implements
		OnClickListener {
	AddContactToSMSBlackListDialog addcontactToSMSBlackListDialog;
	ManualEntryForCallDialog manualEntryForCallDialog;
	CountryCodemDialog countryCodemDialog;
	EnterNameDialog enterNameDialog;
	EnterNumberDialog enterNumberDialog;
	NumberNotSelectedbDialog numberNotSelectedbDialog;
	SMSBlackListEmptyDialog smsBlackListEmptyDialog;
	ContactsAlreadyExistInBlackListDialog contactAlreadyExistInBlackListDialog;
	ContactsAlreadyExistInWhiteListDialog contactAlreadyExistInWhiteListDialog;
	SimCardNotAvailableDialog simCardNotAvailable;
	/**
	 * Set by ManualEntryForCallDialog from its two text boxes, then read by addData, so addData
	 * writes whatever the last add click entered.
	 */
	String cmname, cmnumber;
	EditText nameet;
	EditText numberet;
	/**
	 * Set true when the typed "name:number" matches a blacklist or whitelist entry, ignoring case;
	 * both are reset to false at the start of each add click.
	 */
	boolean existContactbl = false;
	boolean existContactwl = false;
	/**
	 * Raw text of the last line read from the blacklist file. displayList, the delete branch of
	 * onClick and the manual entry check all split this same field, so each of them reads the file
	 * again first.
	 */
	String cblString;
	String cwlString;
	String[] cblArr;
	String[] delArr;
	String[] cblInnerArr;
	String[] cwlArr;
	String[] cwlInnerArr;
	String cblNumber;
	String cblName;
	Button caddbtn;
	Button ccancelbtn;
	Button sblButton;
	ListView sblListView;
	ListView smsblacklistview;
	/**
	 * Static so that the static adapter's checkbox listener can hide or show the add button
	 * without a reference to the activity.
	 */
	static Button addtosmsblacklistbtn;
	static Button smsdeleteallbtn;
	TelephonyManager tm;
	/**
	 * Static; onCreate empties it, so it holds the ticks of the screen on show. Each element is
	 * the "name:number" text of a ticked row, matched against the file entries on delete.
	 */
	static ArrayList<String> delSMSblacklist = new ArrayList<String>();
	/**
	 * Apart from the file's first creation, this screen decides whether the list is empty by
	 * whether this file exists, because deleting the last entry deletes the file instead of
	 * leaving it empty.
	 */
	File smsBlackList = new File(
			"data/data/com.valtetor.android.microcallblocker/SMSBlackList");
	File smsWhiteList = new File(
			"data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
	ArrayList<String> checked = new ArrayList<String>();
	/**
	 * The list wrapped by listAdapter. Each element carries "name:number" as its name and an empty
	 * number, so toString gives the same text that is stored in the file.
	 */
	ArrayList<SMS> displaySMSBlackList = new ArrayList<SMS>();
	/**
	 * One SMS per file entry, with name and number held separately; it is rebuilt whenever
	 * displayList finds the file.
	 */
	public static ArrayList<SMS> smsData;
	public ArrayAdapter<SMS> listAdapter;
	private SMS[] itemss;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// The static tick list would otherwise keep strings from an earlier instance of this
		// screen, strings that no longer match any visible row.
		delSMSblacklist.clear();
		// Whatever the previous instance returned from onRetainNonConfigurationInstance is kept
		// here and handed back on the next configuration change.
		itemss = (SMS[]) getLastNonConfigurationInstance();
		try {
			// Runs before setContentView because it touches only the file and the lists; the
			// adapter built below then wraps a list that is already filled.
			this.displayList();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addtosmsblacklist);
		AdView adview = (AdView) findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		re.setTesting(true);
		adview.loadAd(re);
		addtosmsblacklistbtn = (Button) findViewById(R.id.addsmsblackilist);
		addtosmsblacklistbtn.setOnClickListener(this);
		smsdeleteallbtn = (Button) findViewById(R.id.deleteallsmsblacklist);
		smsdeleteallbtn.setOnClickListener(this);
		smsblacklistview = (ListView) findViewById(R.id.smsblacklistView);
		// Every row uses the cblrow layout, and the ids that getView looks up must exist in it.
		listAdapter = new SMSListViewAdapter(this, R.layout.cblrow,
				displaySMSBlackList);
		smsblacklistview.setAdapter(listAdapter);
	}

	/**
	 * Appends to displaySMSBlackList without clearing it first, so a caller that shows the list
	 * again must empty it beforehand, as the delete branch does with listAdapter.clear().
	 */
	private void displayList() {
		if (smsBlackList.exists()) {
			smsData = new ArrayList<SMS>();
			readSMSBlackListFile();
			System.out.println("Full String is" + cblString);
			// Java's split drops trailing empty strings, so "Ann:123*Bob:456*" gives ["Ann:123",
			// "Bob:456"] and no empty last entry.
			cblArr = cblString.split("\\*");
			for (int i = 0; i < cblArr.length; i++) {
				// "Ann:123" splits into ["Ann", "123"]; an entry without ':' would give only one
				// part.
				cblInnerArr = cblArr[i].split("\\:");
				cblName = cblInnerArr[0];
				cblNumber = cblInnerArr[1];
				smsData.add(new SMS(cblName, cblNumber));
				String s = cblName + ":" + cblNumber;
				// The number is left empty and the full "name:number" text becomes the name, which
				// getView splits again to show it and the tick list uses as the entry's key.
				displaySMSBlackList.add(new SMS(s, ""));
			}
			System.out.println("--------------calldata::::::" + smsData);
		}
	}

	/**
	 * Leaves cblString as the last line read. The writers in this class put no line breaks, so the
	 * whole list is one line; if nothing is read, cblString keeps its earlier value.
	 */
	private void readSMSBlackListFile() {

		try {
			FileInputStream fstream = new FileInputStream(
					"data/data/com.valtetor.android.microcallblocker/SMSBlackList");

			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			while ((strLine = br.readLine()) != null) {
				System.out.println("Dtata in File is::::::::" + strLine);
				cblString = strLine.toString();
			}

			in.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Closes this screen and opens SMSLists, so Back always leads to that screen rather than to
	 * whatever activity lies below.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent i = new Intent(MicroCallBlockerSMSBlacklist.this,
				SMSLists.class);
		startActivity(i);
	}

	/**
	 * Hands itemss unchanged to the next instance, which reads it back in onCreate through
	 * getLastNonConfigurationInstance.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return itemss;
	}

	/**
	 * Static, so it reaches the activity only through the static fields delSMSblacklist and
	 * addtosmsblacklistbtn.
	 */
	static class SMSListViewAdapter extends ArrayAdapter<SMS> {

		private LayoutInflater inflater;
		int resLayout;
		Context context;

		public SMSListViewAdapter(Context context, int textViewResourceId,
				List<SMS> itemList) {
			super(context, textViewResourceId, itemList);
			resLayout = textViewResourceId;
			this.context = context;
		}

		/**
		 * A new row gets its views looked up and one click listener attached. A reused row takes
		 * its views from the SelectViewHolder tag, and in both cases the checkbox is then bound to
		 * the current item.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Entry to display
			SMS item = getItem(position);

			// The child views in each row.
			CheckBox checkBox;
			TextView textViewName;
			TextView textViewNumber;

			// Create a new row view
			if (convertView == null) {
				inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(resLayout, parent, false);

				// Find the child views.
				textViewName = (TextView) convertView
						.findViewById(R.id.cnametextView);
				textViewNumber = (TextView) convertView
						.findViewById(R.id.cnumbertextView);
				checkBox = (CheckBox) convertView.findViewById(R.id.cblcheckBox);

				// Optimization: Tag the row with it's child views, so we don't
				// have to
				// call findViewById() later when we reuse the row.
				convertView.setTag(new SelectViewHolder(textViewName,
						textViewNumber, checkBox));

				// If CheckBox is toggled, add or remove the tagged entry in the
				// delete list.
				checkBox.setOnClickListener(new OnClickListener() {

					// Reads the SMS from the checkbox tag rather than capturing one, because the
					// listener stays with a recycled row while getView retags it for each new
					// position.
					public void onClick(View v) {

						try {
							CheckBox cb = (CheckBox) v;
							SMS item = (SMS) cb.getTag();

							if (!cb.isChecked()) {
								System.out
										.println("--------------deleteblacklist in view:::::::::"
												+ delSMSblacklist);
								// Removes one copy of the "name:number" text, the first that is
								// equal to it.
								delSMSblacklist.remove(item.toString());
								item.setChecked(false);
								System.out
										.println("-------------blacklist after removing checked item:::::;"
												+ delSMSblacklist);
								System.out
										.println("-----------checkbox not selected--------");
								// The add button stays hidden while any row is ticked and comes
								// back when the last tick is cleared.
								if (delSMSblacklist.size() > 0) {
									addtosmsblacklistbtn.setVisibility(View.INVISIBLE);
								} else {
									addtosmsblacklistbtn.setVisibility(View.VISIBLE);
								}

							} else {
								String selitem = item.toString();
								System.out.println("------selitem:::::::"
										+ selitem);

								// Ticking the same text twice, for example two rows with identical
								// entries, stores it twice.
								delSMSblacklist.add(item.toString());
								System.out
										.println("-------------blacklist::::::::::"
												+ delSMSblacklist);
								System.out
										.println("----------selected item inside view:::::"
												+ item);
								// Keeping the tick on the SMS object lets getView restore the
								// checkbox state when the row is recycled or redrawn.
								item.setChecked(cb.isChecked());

								addtosmsblacklistbtn.setVisibility(View.INVISIBLE);

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				// Reuse existing row view
				// We can assume that the row's TextView view and
				// the CheckBox is already stored in its
				// Tag - no need to call findViewById() on the row again.
				SelectViewHolder viewHolder = (SelectViewHolder) convertView
						.getTag();
				checkBox = viewHolder.getCheckBox();
				textViewName = viewHolder.getTextView1();
				textViewNumber = viewHolder.getTextView2();
			}

			// Must happen before the row is shown, so that the click listener resolves the item
			// now at this position.
			checkBox.setTag(item);

			// Display entry data
			checkBox.setChecked(item.isChecked());
			// For display entries the name is the "name:number" text: "Ann:123" shows "Ann" as the
			// name and "123" as the number.
			String str = item.getName();
			System.out.println("----------str:::::::" + str);
			// Each pass of the loop writes the same two parts, stra[0] and stra[1], into the row's
			// two text views.
			String[] stra = str.split(":");
			for (int i = 0; i < stra.length; i++) {
				String sname = stra[0];
				System.out.println("---------------sname::::::::" + sname);
				String snum = stra[1];
				System.out.println("-----------snumber::::::;;" + snum);

				textViewName.setText(sname);
				textViewNumber.setText(snum);


			}

			System.out.println("-----------row no::::::" + position);
			return convertView;
		}

	}

	/**
	 * Plain row model that is used in two ways: with name and number apart in smsData, and with
	 * "name:number" as its name in displaySMSBlackList. The checked flag mirrors the row's
	 * checkbox.
	 */
	static class SMS {

		private String name = "";
		private String number = "";
		private String s = "";
		private boolean checked = false;

		public SMS(String s) {
			this.s = s;
			System.out.println("--------------String in mitems::::::::" + this.s);
		}
		
		public SMS(String name, String number) {
			this.name = name;
			this.number = number;
		}

		public SMS(String name, String number, boolean checked) {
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
		 * Returns only the name, which for display entries is the whole "name:number" text used in
		 * the tick list and matched against file entries.
		 */
		public String toString() {
			return name;
		}

		public void toggleChecked() {
			checked = !checked;
		}

	}

	/**
	 * Holds child views for one row.
	 */
	private static class SelectViewHolder {
		private CheckBox checkBox;
		private TextView textView1;
		private TextView textView2;

		public SelectViewHolder() {
		}

		public SelectViewHolder(TextView textView1, TextView textView2,
				CheckBox checkBox) {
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
	 * Handles the activity's two buttons: add opens the source choice dialog, and delete removes
	 * the ticked entries from the file.
	 */
	public void onClick(View v) {
		if (v == addtosmsblacklistbtn) {
			addcontactToSMSBlackListDialog = new AddContactToSMSBlackListDialog(
					this);
			addcontactToSMSBlackListDialog.show();
		} else if (v == smsdeleteallbtn) {

			// Both delete outcomes below clear the tick list, so the add button is shown again up
			// front.
			addtosmsblacklistbtn.setVisibility(View.VISIBLE);
            
			try {
				// With no file there is nothing to delete and the empty list dialog is shown; with
				// a file but no ticks the nothing-selected dialog is shown.
				if (smsBlackList.exists()) {

					if (delSMSblacklist.size() != 0) {
						System.out.println("--------inside else---------");
						ArrayList<String> beforedelarrlist = new ArrayList<String>();
						String afterdelString = "";
						int i, j;
						int m, n;
						System.out.println("------------inside delete button------------");
						// Reads the file again so that the deletion works on its current text
						// rather than on what was loaded in onCreate.
						readSMSBlackListFile();
						System.out.println("-------------string from file is:::::::"
								+ cblString);
						delArr = cblString.split("\\*");
						int l = delArr.length;
						System.out.println("--------delarr length::::::" + l);

						System.out.println("----------delblacklist size::::::"
								+ delSMSblacklist.size());
						for (i = 0; i < delArr.length; i++) {
							beforedelarrlist.add(delArr[i]);
						}
						int p = beforedelarrlist.size();
						System.out.println("-------p-----" + p);
						int q = delSMSblacklist.size();
						System.out.println("-------q-----" + q);
						// r is the size the list should reach once every ticked entry is gone; the
						// loop below stops on reaching it.
						int r = p - q;
						System.out.println("-------r-----" + r);
						m = 0;
						n = 0;
						// Traced: file "A:1*B:2*C:3*" with "B:2" ticked gives p=3, q=1, r=2. m=0
						// finds no match and moves on, m=1 removes "B:2" and resets m to 0, then
						// the size is 2, equal to r, so the loop stops with [A:1, C:3].
						boolean f = false;
						// After each removal the scan restarts from the first entry.
						while (m < beforedelarrlist.size()) {
							System.out.println("--------------main" + m
									+ " of data" + beforedelarrlist.get(m));
							for (n = 0; n < q; n++) {
								System.out.println("--------------sub" + n
										+ " of data" + delSMSblacklist.get(n));
								// Compares ignoring case. So "ann:1" ticked also removes a stored
								// "Ann:1": the matched entry itself is removed.
								if (!beforedelarrlist.get(m).equalsIgnoreCase(
										delSMSblacklist.get(n))) {
									continue;
								} else {
									System.out
											.println("-----------data matched----------");
									beforedelarrlist.remove(m);
									f = true;
									System.out.println("-------before break--------");
									break;
								}
							}
							System.out
									.println("---------after remove immediate beforedelarrlist:::;"
											+ beforedelarrlist);
							// After a removal the index goes back to 0, because remove(m) shifts
							// the later entries down one place.
							if (f) {
								if (beforedelarrlist.size() == 0) {
									System.out
											.println("---------after remove final beforedelarrlist:::;"
													+ beforedelarrlist);
									break;
								}
								m = 0;
								f = false;
								System.out.println("-----x setted as 0--------");
								continue;
							}
							// Stops early once as many entries are gone as were ticked, without
							// scanning the rest.
							if (beforedelarrlist.size() == r) {
								System.out
										.println("---------after remove final beforedelarrlist:::;"
												+ beforedelarrlist);
								break;
							}
							if (beforedelarrlist.size() == 0) {
								System.out
										.println("---------after remove final beforedelarrlist:::;"
												+ beforedelarrlist);
								break;
							}
							m++;
							System.out.println("-----x incremented--------" + m);

						}

						System.out
								.println("-----------after removing beforedelarrlist::::::::"
										+ beforedelarrlist);
						// An empty result deletes the file instead of writing an empty one, so
						// smsBlackList.exists() afterwards means at least one entry remains.
						if (beforedelarrlist.size() == 0) {
							listAdapter.clear();
							listAdapter.notifyDataSetChanged();
							delSMSblacklist.clear();
							// The file is gone, so later adds through addData's appending writer
							// create it again.
							smsBlackList.delete();
						} else {
							for (j = 0; j < beforedelarrlist.size(); j++) {
								// Rebuilds the stored format, each entry followed by '*', so [A:1,
								// C:3] becomes "A:1*C:3*".
								afterdelString += beforedelarrlist.get(j) + "*";
							}
							System.out
									.println("----------after deleting contacts:::::"
											+ afterdelString);

							smsBlackList.delete();
							// Clearing the adapter also empties displaySMSBlackList, the list it
							// wraps, so that the displayList call below refills it without
							// duplicates.
							listAdapter.clear();
							delSMSblacklist.clear();

							try {
								// The file is deleted and then created again, so the PrintWriter
								// writes over a fresh, empty file.
								smsBlackList.createNewFile();
								PrintWriter out = new PrintWriter(smsBlackList);
								out.write(afterdelString);
								System.out
										.println("----------new Data written in file-------------");
								out.flush();
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}

							// Reads the rewritten file back into the lists; notifyDataSetChanged
							// then redraws the rows, all unticked, since the tick list was
							// cleared.
							this.displayList();
							listAdapter.notifyDataSetChanged();

						}
					} else {
						System.out.println("----------inside if-----------");
						numberNotSelectedbDialog = new NumberNotSelectedbDialog(
								this);
						numberNotSelectedbDialog.show();
					}
				} else {
					smsBlackListEmptyDialog = new SMSBlackListEmptyDialog(this);
					smsBlackListEmptyDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Offers three sources for a new entry: contacts, inbox and manual typing.
	 */
	public class AddContactToSMSBlackListDialog extends Dialog implements
			OnClickListener {

		Button addfromcontactsbtn;
		Button addfrominboxbtn;
		Button entermanuallybtn;

		public AddContactToSMSBlackListDialog(Context context) {
			super(context);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.addcontacts);
			addfromcontactsbtn = (Button) this
					.findViewById(R.id.smsaddfromcontactsbtn);
			addfromcontactsbtn.setOnClickListener(this);
			addfrominboxbtn = (Button) this
					.findViewById(R.id.smsaddfrominboxbtn);
			addfrominboxbtn.setOnClickListener(this);
			entermanuallybtn = (Button) this
					.findViewById(R.id.smsentermanuallybtn);
			entermanuallybtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == addfromcontactsbtn) {
				// Only the contacts source is refused when no SIM card is present; the inbox and
				// manual options run without this check.
				if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
					Intent showcontactIntent = new Intent(
							MicroCallBlockerSMSBlacklist.this,
							SelectFromContactsSMSBL.class);
					MicroCallBlockerSMSBlacklist.this.startActivity(showcontactIntent);
					this.dismiss();
				} else {
					simCardNotAvailable = new SimCardNotAvailableDialog(
							MicroCallBlockerSMSBlacklist.this);
					simCardNotAvailable.show();
				}
			} else if (v == addfrominboxbtn) {
				Intent showlogIntent = new Intent(
						MicroCallBlockerSMSBlacklist.this,
						SelectFromInboxBL.class);
				MicroCallBlockerSMSBlacklist.this.startActivity(showlogIntent);
				this.dismiss();
			} else if (v == entermanuallybtn) {
				// The chooser is dismissed before the manual entry dialog opens, so only one of
				// the two is on screen.
				this.dismiss();
				manualEntryForCallDialog = new ManualEntryForCallDialog(
						MicroCallBlockerSMSBlacklist.this);
				manualEntryForCallDialog.show();
			}
		}
	}

	/**
	 * Shows a fixed message from its layout and closes on its OK button, as the other
	 * single-button dialogs in this class do.
	 */
	public class ContactsAlreadyExistDialog extends Dialog implements
			OnClickListener {

		Button cokbtn;

		public ContactsAlreadyExistDialog(Context context) {
			super(context);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.contactsalreadyexist);
			cokbtn = (Button) this.findViewById(R.id.cokbutton);
			cokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == cokbtn) {
				this.dismiss();
			}
		}

	}

	/**
	 * Shown by the delete button when the file exists but no row is ticked.
	 */
	public class NumberNotSelectedbDialog extends Dialog implements
			OnClickListener {

		Button dokbtn;

		public NumberNotSelectedbDialog(Context context) {
			super(context);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.contactsnotselected);
			dokbtn = (Button) this.findViewById(R.id.dokbutton);
			dokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == dokbtn) {
				this.dismiss();
			}
		}

	}

	/**
	 * Shown when the typed name is empty or holds '*' or ':'.
	 */
	public class EnterNameDialog extends Dialog implements OnClickListener {

		Button nmokbtn;

		public EnterNameDialog(Context context) {
			super(context);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.entername);
			nmokbtn = (Button) this.findViewById(R.id.nmokbutton);
			nmokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == nmokbtn) {
				this.dismiss();
			}
		}

	}

	/**
	 * Shown for an empty number and for a number holding any rejected character.
	 */
	public class EnterNumberDialog extends Dialog implements OnClickListener {

		Button nuokbtn;

		public EnterNumberDialog(Context context) {
			super(context);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.enternumber);
			nuokbtn = (Button) this.findViewById(R.id.nuokbutton);
			nuokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == nuokbtn) {
				this.dismiss();
			}
		}

	}

	public class ManualEntryForCallDialog extends Dialog implements
			OnClickListener {

		/**
		 * Stores its text boxes and buttons in fields of the activity, so each new dialog of this
		 * kind takes over those fields.
		 */
		public ManualEntryForCallDialog(Context context) {
			super(context);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.smsmannualentry);

			nameet = (EditText) this.findViewById(R.id.smsnameedittext);
			numberet = (EditText) this.findViewById(R.id.smsnumberedittext);
			caddbtn = (Button) this.findViewById(R.id.saddbtn);
			ccancelbtn = (Button) this.findViewById(R.id.scancelbtn);
			caddbtn.setOnClickListener(this);
			ccancelbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if (view == caddbtn) {
				// The name and number are saved to cmname and cmnumber on each add click, before
				// any check, so addData later writes exactly what was typed.
				cmname = nameet.getText().toString();
				cmnumber = numberet.getText().toString();
				String ms;
				// Both flags are reset so that a match found on an earlier click does not block
				// this one.
				existContactbl = false;
				existContactwl = false;
				if (smsBlackList.exists()) {
					// Only a whole entry equal to "name:number", ignoring case, counts as a
					// duplicate; the same name with a different number is accepted.
					ms = cmname + ":" + cmnumber;
					readSMSBlackListFile();
					System.out.println("Full String is" + cblString);
					cblArr = cblString.split("\\*");
					for (int i = 0; i < cblArr.length; i++) {
						String fs = cblArr[i];
						if (fs.equalsIgnoreCase(ms)) {
							System.out.println("----------string matched----------");
							existContactbl = true;
							System.out.println("------------flag true----------"
									+ existContactbl);
						}
					}
				}
				if (smsWhiteList.exists()) {
					ms = cmname + ":" + cmnumber;
					readSMSWhiteListFile();
					System.out.println("Full String is" + cwlString);
					cwlArr = cwlString.split("\\*");
					for (int i = 0; i < cwlArr.length; i++) {
						String fs = cwlArr[i];
						if (fs.equalsIgnoreCase(ms)) {
							System.out.println("----------string matched----------");
							existContactwl = true;
							System.out.println("------------flag true----------"
									+ existContactwl);
						}
					}
				}
				// Checks run in order: an empty name or one holding the separators '*' or ':',
				// then an empty number, then rejected characters, then already in the blacklist,
				// then already in the whitelist. Only the first one that fails is reported.
				if (cmname.equalsIgnoreCase("") || cmname.contains("*")
						|| cmname.contains(":")) {
					enterNameDialog = new EnterNameDialog(
							MicroCallBlockerSMSBlacklist.this);
					enterNameDialog.show();
				} else {
					if (cmnumber.equalsIgnoreCase("")) {
						enterNumberDialog = new EnterNumberDialog(
								MicroCallBlockerSMSBlacklist.this);
						enterNumberDialog.show();
					} else {
						// Any of these characters sends the user back to the number prompt: space,
						// $, (, ), *, #, P, W or :. Since "*" separates entries in the file and
						// ":" splits name from number, either in the number would break the
						// stored format.
						if (cmnumber.contains(" ") || cmnumber.contains("$")
								|| cmnumber.contains("(")
								|| cmnumber.contains(")")
								|| cmnumber.contains("*")
								|| cmnumber.contains("#")
								|| cmnumber.contains("P")
								|| cmnumber.contains("W")
								|| cmnumber.contains(":")) {
							enterNumberDialog = new EnterNumberDialog(
									MicroCallBlockerSMSBlacklist.this);
							enterNumberDialog.show();
						} else {
							// The list checks run only after the name and number have passed, and
							// the blacklist is checked before the whitelist.
							if (existContactbl) {
								System.out
										.println("---------------flag true before dialog-----------");
								contactAlreadyExistInBlackListDialog = new ContactsAlreadyExistInBlackListDialog(
										MicroCallBlockerSMSBlacklist.this);
								contactAlreadyExistInBlackListDialog.show();
							} else {
								if (existContactwl) {
									System.out
											.println("---------------flag true before dialog-----------");
									contactAlreadyExistInWhiteListDialog = new ContactsAlreadyExistInWhiteListDialog(
											MicroCallBlockerSMSBlacklist.this);
									contactAlreadyExistInWhiteListDialog.show();
								} else {
									// Every check passed; nothing is written until the user
									// accepts in this next dialog.
									countryCodemDialog = new CountryCodemDialog(
											MicroCallBlockerSMSBlacklist.this);
									countryCodemDialog.show();
								}
							}
						}
					}
				}

			} else if (view == ccancelbtn) {
				dismiss();
			}
		}

		/**
		 * Works like readSMSBlackListFile but fills cwlString from the whitelist file, keeping the
		 * last line read.
		 */
		private void readSMSWhiteListFile() {
			try {
				FileInputStream fstream = new FileInputStream(
						"data/data/com.valtetor.android.microcallblocker/SMSWhiteList");

				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(
						in));
				String strLine;
				while ((strLine = br.readLine()) != null) {
					System.out.println("Dtata in File is::::::::" + strLine);
					cwlString = strLine.toString();
				}

				in.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}

	}

	/**
	 * Shown when the typed entry already matches a blacklist entry.
	 */
	public class ContactsAlreadyExistInBlackListDialog extends Dialog implements
			OnClickListener {

		Button sbokbtn;

		public ContactsAlreadyExistInBlackListDialog(Context context) {
			super(context);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.contactsalreadyexistinblacklist);
			sbokbtn = (Button) this.findViewById(R.id.sbokbutton);
			sbokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == sbokbtn) {
				this.dismiss();
			}
		}

	}

	/**
	 * Shown when the typed entry already matches a whitelist entry, which keeps a number from
	 * being in both lists.
	 */
	public class ContactsAlreadyExistInWhiteListDialog extends Dialog implements
			OnClickListener {

		Button swokbtn;

		public ContactsAlreadyExistInWhiteListDialog(Context context) {
			super(context);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.contactsalreadyexistinwhitelist);
			swokbtn = (Button) this.findViewById(R.id.swokbutton);
			swokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == swokbtn) {
				this.dismiss();
			}
		}

	}

	/**
	 * Last step of a manual add: its yes button saves the entry and its no button closes the
	 * dialog with nothing saved.
	 */
	public class CountryCodemDialog extends Dialog implements OnClickListener {

		Button cyesbtn;
		Button cnobtn;

		public CountryCodemDialog(Context context) {
			super(context);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.countrycode);
			cyesbtn = (Button) this.findViewById(R.id.cyesbutton);
			cyesbtn.setOnClickListener(this);
			cnobtn = (Button) this.findViewById(R.id.cnobutton);
			cnobtn.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			if (v == cyesbtn) {
				this.dismiss();
				// After saving, the activity finishes and starts a fresh copy of itself, whose
				// onCreate reads the file again and shows the new row.
				addData();
				finish();
				Intent i = new Intent(MicroCallBlockerSMSBlacklist.this,
						MicroCallBlockerSMSBlacklist.class);
				startActivity(i);
			} else if (v == cnobtn) {
				this.dismiss();
			}
		}
	}

	/**
	 * Appends cmname and cmnumber in the stored format, for example "Ann:123*". Appending creates
	 * the file when it is missing, so after a delete has removed the file the next add starts a
	 * new list.
	 */
	public void addData() {
		System.out
				.println("------------inside add data-----------------");
		FileWriter writers;
		try {
			writers = new FileWriter(smsBlackList, true);
			writers.write(cmname + ":" + cmnumber + "*");
			System.out.println("................" + cmname + ":" + cmnumber
					+ "*");
			
			System.out.println("....data WRITTTEN TO FILE");
			writers.flush();
			writers.close();
		} catch (IOException es) {
			es.printStackTrace();
		}

	}

	/**
	 * Shown by the delete button when the blacklist file does not exist.
	 */
	public class SMSBlackListEmptyDialog extends Dialog implements
			OnClickListener {

		Button snokbtn;

		public SMSBlackListEmptyDialog(Context context) {
			super(context);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.smsblacklistempty);
			snokbtn = (Button) this.findViewById(R.id.sbebutton);
			snokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == snokbtn) {
				this.dismiss();
			}
		}

	}

	/**
	 * Shown instead of opening the contact picker when the SIM state is absent.
	 */
	public class SimCardNotAvailableDialog extends Dialog implements
			OnClickListener {

		Button snokbtn;

		public SimCardNotAvailableDialog(Context context) {
			super(context);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.simcardnotexists);
			snokbtn = (Button) this.findViewById(R.id.insertsimokbutton);
			snokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == snokbtn) {
				this.dismiss();
			}
		}

	}

}
