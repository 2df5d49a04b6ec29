/*
 * Shows the SMS white list, which is kept in a file as "name:number*" entries, and lets the user
 * add entries or delete ticked ones. On start, displayList reads the file through
 * readSMSWhiteListFile into displaySMSWhiteList, and the list view's adapter shows those rows.
 * Ticking a row's checkbox adds its "name:number" text to the static delSMSwhitelist. The delete
 * button removes those texts from the file, rewrites it and rebuilds the rows. The add button
 * opens a chooser dialog; its manual path validates the input, checks both list files for the same
 * entry and, after a confirm dialog, appends it with addData and restarts this screen.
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

public class MicroCallBlockerSMSWhitelist extends Activity implements
		OnClickListener {

	/**
	 * Backing list handed to the adapter. Each SMS here carries the whole "name:number" text in
	 * its name and an empty number, so toString of a row equals its stored file entry.
	 */
	ArrayList<SMS> displaySMSWhiteList;

	/**
	 * Holds every entry as "name:number" followed by "*", all on one line. A missing file means an
	 * empty list, and deleting the last entry removes the file.
	 */
	File smsWhiteList = new File(
			"data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
	/**
	 * Read here only to refuse a manual entry that is already in the black list.
	 */
	File smsBlackList = new File(
			"data/data/com.valtetor.android.microcallblocker/SMSBlackList");
	String cblString;
	String cwlString;
	String cwlName;
	String cwlNumber;
	String[] cblArr;
	String[] cblInnerArr;

	/**
	 * Name and number of each white-list entry as separate fields. It is replaced with a fresh
	 * list on every displayList call.
	 */
	public static ArrayList<SMS> smsData;

	ArrayList<String> checked = new ArrayList<String>();
	/**
	 * Row texts ("name:number") currently ticked for deletion. It is static so the static adapter
	 * class can reach it, and it lives beyond one activity instance; that is why onCreate clears
	 * it.
	 */
	static ArrayList<String> delSMSwhitelist = new ArrayList<String>();
	String[] delArr;
	/**
	 * Static, like addtosmswhitelistbtn, so the adapter's checkbox listener can change the add
	 * button's visibility.
	 */
	static Button smsdeleteallbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Kept for the add dialog, which checks the SIM state before opening the contacts picker.
		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// A new screen shows no ticks, so nothing is marked for deletion yet.
		delSMSwhitelist.clear();
		itemss = (SMS[]) getLastNonConfigurationInstance();
		displaySMSWhiteList = new ArrayList<SMS>();

		// displayList runs before the layout exists because it only fills displaySMSWhiteList,
		// which the adapter is given below. If an exception comes from a malformed or empty file,
		// it is printed, and the rows read before it stay.
		try {
			displayList();
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.addtosmswhitelist);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		re.setTesting(true);
		adView.loadAd(re);

		addtosmswhitelistbtn = (Button) findViewById(R.id.addsmswhiteilist);
		addtosmswhitelistbtn.setOnClickListener(this);
		smsdeleteallbtn = (Button) findViewById(R.id.deleteallsmswhitelist);
		smsdeleteallbtn.setOnClickListener(this);

		smswhitelistview = (ListView) findViewById(R.id.smswhitelistView);
		// Every row uses the cblrow layout: a name text, a number text and a checkbox.
		listAdapter = new SMSListViewAdapter(MicroCallBlockerSMSWhitelist.this,
				R.layout.cblrow, displaySMSWhiteList);
		smswhitelistview.setAdapter(listAdapter);

	}

	/**
	 * Does nothing when the file is absent, so the list stays empty. Otherwise it splits the
	 * stored line into entries, and each entry into name and number. The result is appended to
	 * smsData and to displaySMSWhiteList. Callers must clear displaySMSWhiteList first, or rows
	 * are duplicated.
	 */
	private void displayList() {
		if (smsWhiteList.exists()) {
			smsData = new ArrayList<SMS>();
			readSMSWhiteListFile();
			System.out.println("Full String is" + cwlString);
			// Entries are stored as "name:number*name:number*..."
			cwlArr = cwlString.split("\\*");
			// For the line "Ann:555*Bob:777*", split drops the trailing empty piece and gives two
			// entries. The results are smsData [Ann/555, Bob/777] and rows "Ann:555" and
			// "Bob:777".
			for (int i = 0; i < cwlArr.length; i++) {
				cwlInnerArr = cwlArr[i].split("\\:");
				cwlName = cwlInnerArr[0];
				// An entry with no ":" has no second part and throws here, which ends the loop.
				cwlNumber = cwlInnerArr[1];

				smsData.add(new SMS(cwlName, cwlNumber));
				// The row text is rebuilt exactly as stored, so a ticked row's toString can be
				// matched against the file entries when deleting.
				String s = cwlName + ":" + cwlNumber;
				displaySMSWhiteList.add(new SMS(s, ""));
			}
			System.out.println("--------------calldata::::::" + smsData);
		}
	}

	@Override
	public void onBackPressed() {
		// The activity is finished before SMSLists starts, so going back leads to that list screen
		// and this one does not stay underneath.
		finish();
		Intent i = new Intent(MicroCallBlockerSMSWhitelist.this,
				SMSLists.class);
		startActivity(i);

	}

	private SMS itemss[];

	@Override
	public Object onRetainNonConfigurationInstance() {
		return itemss;
	}

	AddContactToSMSBlackListDialog addcontactToSMSBlackListDialog;
	static Button addtosmswhitelistbtn;
	NumberNotSelectedbDialog numberNotSelectedbDialog;
	SMSWhiteListEmptyDialog smsWhiteListEmptyDialog;
	ListView smswhitelistview;

	@Override
	public void onClick(View v) {
		// The add button only opens the chooser dialog. The delete button acts on the rows ticked
		// in delSMSwhitelist, with three outcomes: no file, nothing ticked, or remove and rewrite.
		if (v == addtosmswhitelistbtn) {
			addcontactToSMSBlackListDialog = new AddContactToSMSBlackListDialog(
					MicroCallBlockerSMSWhitelist.this);
			addcontactToSMSBlackListDialog.show();
		} else if (v == smsdeleteallbtn) {
			// The add button shows again as soon as a delete is attempted.
			addtosmswhitelistbtn.setVisibility(View.VISIBLE);
			try {
				if (smsWhiteList.exists()) {
					// No ticked rows: the user is told to select one, and the file is left
					// untouched.
					if (delSMSwhitelist.size() == 0) {
						System.out.println("----------inside if-----------");
						numberNotSelectedbDialog = new NumberNotSelectedbDialog(
								MicroCallBlockerSMSWhitelist.this);
						numberNotSelectedbDialog.show();

					} else {
						System.out.println("--------inside else---------");
						ArrayList<String> beforedelarrlist = new ArrayList<String>();
						String afterdelString = "";

						System.out
								.println("------------inside delete button------------");

						// The file is read again, so the ticked texts are matched against the
						// stored entries, not against the rows on screen.
						readSMSWhiteListFile();

						System.out
								.println("-------------string from file is:::::::"
										+ cwlString);

						delArr = cwlString.split("\\*");
						int l = delArr.length;

						System.out.println("--------delarr length::::::" + l);
						System.out.println("----------delblacklist size::::::"
								+ delSMSwhitelist.size());
						for (int i = 0; i < delArr.length; i++) {
							beforedelarrlist.add(delArr[i]);
						}

						int p = beforedelarrlist.size();
						System.out.println("-------p-----" + p);
						int q = delSMSwhitelist.size();
						System.out.println("-------q-----" + q);
						// r is how many entries should remain if each ticked text matches one
						// stored entry. With 3 entries and 1 ticked, r is 2.
						int r = p - q;
						System.out.println("-------r-----" + r);

						// Remove the selected entries, restarting the scan after each removal
						boolean f = false;
						// Trace with file "a:1*b:2*c:3" and ticked "b:2". At x=0 "a:1" does not
						// match, size 3 is not r, so x becomes 1. "b:2" matches and is removed,
						// and x resets to 0. "a:1" does not match, and size 2 equals r, so the
						// loop stops with [a:1, c:3].
						int x = 0;
						while (x < beforedelarrlist.size()) {
							System.out.println("--------------main" + x
									+ " of data" + beforedelarrlist.get(x));
							for (int y = 0; y < q; y++) {
								System.out.println("--------------sub" + y
										+ " of data" + delSMSwhitelist.get(y));
								if (beforedelarrlist.get(x).equalsIgnoreCase(
										delSMSwhitelist.get(y))) {
									System.out
											.println("-----------data matched----------");
									f = true;
									// The matched entry itself goes, even where it differs in case.
									beforedelarrlist.remove(x);
									System.out.println("-------before break--------");
									break;
								}
							}

							System.out
									.println("---------after remove immediate beforedelarrlist:::;"
											+ beforedelarrlist);

							// After a removal the scan starts over from 0, because indexes after x
							// have shifted. This also removes further entries that equal a ticked
							// text, ignoring case, such as "a:1" and "A:1".
							if (f == true) {
								if (beforedelarrlist.size() == 0) {
									System.out
											.println("---------after remove final beforedelarrlist:::;"
													+ beforedelarrlist);
									break;
								}
								x = 0;
								f = false;
								System.out.println("-----x setted as 0--------");
							} else {
								// The early stop is only checked after a non-matching entry.
								// Otherwise the loop ends when x passes the last entry.
								if (beforedelarrlist.size() == r
										|| beforedelarrlist.size() == 0) {
									System.out
											.println("---------after remove final beforedelarrlist:::;"
													+ beforedelarrlist);
									break;
								}
								x++;
								System.out
										.println("-----x incremented--------"
												+ x);
							}
						}
						System.out
								.println("-----------after removing beforedelarrlist::::::::"
										+ beforedelarrlist);

						// Nothing is left, so the rows, the selection and the file are all
						// cleared. A later delete press then shows the empty-list dialog.
						if (beforedelarrlist.size() == 0) {
							listAdapter.clear();
							listAdapter.notifyDataSetChanged();
							delSMSwhitelist.clear();
							smsWhiteList.delete();
						} else {
							// Each kept entry gets its "*" back, so the file keeps the same format
							// that addData appends to.
							for (int j = 0; j < (beforedelarrlist.size()); j++) {
								afterdelString += beforedelarrlist.get(j) + "*";
							}
							System.out
									.println("----------after deleting contacts:::::"
											+ afterdelString);

							// The file is deleted and recreated so that the new text replaces the
							// old contents instead of being added after them.
							smsWhiteList.delete();
							listAdapter.clear();
							delSMSwhitelist.clear();

							try {
								smsWhiteList.createNewFile();
								PrintWriter out = new PrintWriter(smsWhiteList);
								out.write(afterdelString);
								System.out
										.println("----------new Data written in file-------------");
								out.flush();
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}

							// Must follow listAdapter.clear(), because displayList appends every
							// remaining entry again to the list the adapter shows. New SMS objects
							// start unticked, which matches the cleared selection.
							displayList();

							listAdapter.notifyDataSetChanged();
						}
					}
				} else {
					// There is no file, so there is nothing to delete, whatever is ticked.
					smsWhiteListEmptyDialog = new SMSWhiteListEmptyDialog(
							MicroCallBlockerSMSWhitelist.this);
					smsWhiteListEmptyDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	ManualEntryForCallDialog manualEntryForCallDialog;

	/**
	 * Chooser opened by the add button. It offers picking from contacts, picking from the inbox,
	 * or typing an entry by hand.
	 */
	public class AddContactToSMSBlackListDialog extends Dialog implements
			android.view.View.OnClickListener {

		Button addfromcontactsbtn;
		Button addfrominboxbtn;
		Button entermanuallybtn;

		public AddContactToSMSBlackListDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.addcontactss);

			addfromcontactsbtn = (Button) findViewById(R.id.wsmsaddfromcontactsbtn);
			addfromcontactsbtn.setOnClickListener(this);

			addfrominboxbtn = (Button) findViewById(R.id.wsmsaddfrominboxbtn);
			addfrominboxbtn.setOnClickListener(this);

			entermanuallybtn = (Button) findViewById(R.id.wsmsentermanuallybtn);
			entermanuallybtn.setOnClickListener(this);

		}

		public void onClick(View v) {
			if (v == addfromcontactsbtn) {
				// The contacts picker opens only when a SIM is present. Otherwise a dialog
				// explains why, and this chooser stays open.
				if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
					Intent showcontactIntent = new Intent(
							MicroCallBlockerSMSWhitelist.this,
							SelectFromContactsSMSWL.class);
					startActivity(showcontactIntent);
					dismiss();
				} else {
					simCardNotAvailable = new SimCardNotAvailableDialog(
							MicroCallBlockerSMSWhitelist.this);
					simCardNotAvailable.show();
				}

			} else if (v == addfrominboxbtn) {
				Intent showlogIntent = new Intent(
						MicroCallBlockerSMSWhitelist.this,
						SelectFromInboxWL.class);
				startActivity(showlogIntent);
				dismiss();
			} else if (v == entermanuallybtn) {
				// The chooser is closed before the manual entry dialog is shown, so only one
				// dialog is on screen.
				dismiss();
				manualEntryForCallDialog = new ManualEntryForCallDialog(
						MicroCallBlockerSMSWhitelist.this);
				manualEntryForCallDialog.show();

			}

		}
	}

	SimCardNotAvailableDialog simCardNotAvailable;

	public class SimCardNotAvailableDialog extends Dialog implements OnClickListener {
		Button snokbtn;

		public SimCardNotAvailableDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.simcardnotexists);
			snokbtn = (Button) findViewById(R.id.insertsimokbutton);
			snokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == snokbtn) {
				dismiss();
			}
		}

	}

	String[] cwlArr;
	String[] cwlInnerArr;
	Button caddbtn, ccancelbtn;
	EditText nameet, numberet;

	/**
	 * Collects a name and number, validates them and checks both list files. On success it asks
	 * for confirmation through CountryCodemDialog, which does the write. Its views live in
	 * activity fields.
	 */
	public class ManualEntryForCallDialog extends Dialog implements
			View.OnClickListener {

		public ManualEntryForCallDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.wsmsmannualentry);

			nameet = (EditText) findViewById(R.id.wsmsnameedittext);
			numberet = (EditText) findViewById(R.id.wsmsnumberedittext);

			caddbtn = (Button) findViewById(R.id.wsaddbtn);
			ccancelbtn = (Button) findViewById(R.id.wscancelbtn);

			caddbtn.setOnClickListener(this);
			ccancelbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == caddbtn) {
				// Stored on the activity because addData reads them later, after the confirm
				// dialog's yes button.
				cmname = nameet.getText().toString();
				cmnumber = numberet.getText().toString();

				String ms;
				// Reset on every press, so a match from an earlier attempt cannot block this one.
				existContactwl = false;
				existContactbl = false;

				if (smsWhiteList.exists()) {
					// Matching is on the whole entry, ignoring case. "Bob:123" matches a stored
					// "bob:123", but the same number under another name counts as new.
					ms = cmname + ":" + cmnumber;
					readSMSWhiteListFile();
					System.out.println("Full String is" + cwlString);
					cwlArr = cwlString.split("\\*");
					for (int i = 0; i < cwlArr.length; i++) {
						String fs = cwlArr[i];
						if (fs.equalsIgnoreCase(ms)) {
							System.out
									.println("----------string matched----------");
							existContactwl = true;
							System.out.println("------------flag true----------"
									+ existContactwl);
						}
					}
				}

				if (smsBlackList.exists()) {
					ms = cmname + ":" + cmnumber;
					readSMSBlackListFile();
					System.out.println("Full String is" + cblString);
					cblArr = cblString.split("\\*");
					for (int i = 0; i < cblArr.length; i++) {
						String fs = cblArr[i];
						System.out.println("-------------contact in file is:::::"
								+ fs);
						if (fs.equalsIgnoreCase(ms)) {
							System.out
									.println("----------string matched----------");
							existContactbl = true;
							System.out.println("------------flag true----------"
									+ existContactbl);
						}
					}
				}

				// Checks run in order: empty name or one holding the separators "*" or ":", empty
				// number, disallowed characters, already in white list, already in black list.
				// Only the first failure is reported.
				if (cmname.equalsIgnoreCase("") || cmname.contains("*")
						|| cmname.contains(":")) {
					enterNameDialog = new EnterNameDialog(
							MicroCallBlockerSMSWhitelist.this);
					enterNameDialog.show();

				} else {
					if (cmnumber.equalsIgnoreCase("")) {
						enterNumberDialog = new EnterNumberDialog(
								MicroCallBlockerSMSWhitelist.this);
						enterNumberDialog.show();

					} else {
						// Numbers with spaces, "$", "(", ")", "*", "#", "P", "W" or ":" are
						// rejected. "*" and ":" matter for storage, because "*" separates entries
						// in the file and ":" splits name from number.
						if (cmnumber.contains(" ")
								|| cmnumber.contains("$")
								|| cmnumber.contains("(")
								|| cmnumber.contains(")")
								|| cmnumber.contains("*")
								|| cmnumber.contains("#")
								|| cmnumber.contains("P")
								|| cmnumber.contains("W")
								|| cmnumber.contains(":")) {
							enterNumberDialog = new EnterNumberDialog(
									MicroCallBlockerSMSWhitelist.this);
							enterNumberDialog.show();
						} else {
							// A white-list duplicate is reported before a black-list one, and only
							// one dialog appears.
							if (existContactwl) {
								System.out
										.println("---------------flag true before dialog-----------");
								contactAlreadyExistInWhiteListDialog = new ContactsAlreadyExistInWhiteListDialog(
										MicroCallBlockerSMSWhitelist.this);
								contactAlreadyExistInWhiteListDialog.show();
							} else if (existContactbl) {
								System.out
										.println("---------------flag true before dialog-----------");
								contactAlreadyExistInBlackListDialog = new ContactsAlreadyExistInBlackListDialog(
										MicroCallBlockerSMSWhitelist.this);
								contactAlreadyExistInBlackListDialog.show();
							} else {
								// Nothing is written yet. The entry is appended only if the user
								// confirms in this dialog.
								countryCodemDialog = new CountryCodemDialog(
										MicroCallBlockerSMSWhitelist.this);
								countryCodemDialog.show();
							}
						}
					}
				}
			} else if (v == ccancelbtn) {
				dismiss();
			}
		}

		/**
		 * Works like readSMSWhiteListFile but on the black list, and leaves only the last line of
		 * the file in cblString.
		 */
		private void readSMSBlackListFile() {
			try {
				FileInputStream fstream = new FileInputStream(
						"data/data/com.valtetor.android.microcallblocker/SMSBlackList");
				// Get the object of DataInputStream
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(
						new InputStreamReader(in));
				String strLine;
				// Read File Line By Line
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
	}

	/**
	 * Appends "name:number*" using cmname and cmnumber, so it must run after the manual entry
	 * dialog has set them. FileWriter in append mode creates the file if it does not exist. The
	 * trailing "*" keeps the next appended entry separate.
	 */
	public void addData() {

		System.out
				.println("------------inside add data-----------------");

		try {
			FileWriter writers = new FileWriter(smsWhiteList, true);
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

	EnterNameDialog enterNameDialog;

	/**
	 * Shown when the name is empty or contains "*" or ":". Its OK button only closes it.
	 */
	public class EnterNameDialog extends Dialog implements OnClickListener {
		Button nmokbtn;

		public EnterNameDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.entername);

			nmokbtn = (Button) findViewById(R.id.nmokbutton);
			nmokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == nmokbtn) {
				dismiss();
			}

		}

	}

	EnterNumberDialog enterNumberDialog;

	/**
	 * Shown both for an empty number and for one with a rejected character.
	 */
	public class EnterNumberDialog extends Dialog implements OnClickListener {
		Button nuokbtn;

		public EnterNumberDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.enternumber);

			nuokbtn = (Button) findViewById(R.id.nuokbutton);
			nuokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == nuokbtn) {
				dismiss();
			}

		}

	}

	/**
	 * Shown when delete is pressed with no row ticked.
	 */
	public class NumberNotSelectedbDialog extends Dialog implements OnClickListener {
		Button dokbtn;

		public NumberNotSelectedbDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.contactsnotselected);

			dokbtn = (Button) findViewById(R.id.dokbutton);
			dokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == dokbtn) {
				dismiss();
			}

		}

	}

	ContactsAlreadyExistInWhiteListDialog contactAlreadyExistInWhiteListDialog;

	/**
	 * Shown when the typed entry already equals, ignoring case, an entry in the white list file.
	 */
	public class ContactsAlreadyExistInWhiteListDialog extends Dialog implements
			OnClickListener {

		Button swokbtn;

		public ContactsAlreadyExistInWhiteListDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.contactsalreadyexistinwhitelist);

			swokbtn = (Button) findViewById(R.id.swokbutton);
			swokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == swokbtn) {
				dismiss();
			}
		}
	}

	boolean existContactwl = false;
	boolean existContactbl = false;

	ContactsAlreadyExistInBlackListDialog contactAlreadyExistInBlackListDialog;

	/**
	 * Shown when the typed entry is already in the black list file and not in the white list.
	 */
	public class ContactsAlreadyExistInBlackListDialog extends Dialog implements
			OnClickListener {

		Button sbokbtn;

		public ContactsAlreadyExistInBlackListDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.contactsalreadyexistinblacklist);

			sbokbtn = (Button) findViewById(R.id.sbokbutton);
			sbokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == sbokbtn) {
				dismiss();
			}
		}
	}

	CountryCodemDialog countryCodemDialog;
	String cmname;
	String cmnumber;

	/**
	 * Final step of a manual add. Yes writes the entry and reloads the screen; no closes the
	 * dialog without writing.
	 */
	public class CountryCodemDialog extends Dialog implements OnClickListener {
		Button cyesbtn;
		Button cnobtn;

		public CountryCodemDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.countrycode);
			cyesbtn = (Button) findViewById(R.id.cyesbutton);
			cyesbtn.setOnClickListener(this);

			cnobtn = (Button) findViewById(R.id.cnobutton);
			cnobtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == cyesbtn) {
				dismiss();
				addData();

				// The screen is restarted instead of updating the adapter in place, so onCreate
				// reads the file again and shows the new entry.
				MicroCallBlockerSMSWhitelist.this.finish();
				Intent i = new Intent(MicroCallBlockerSMSWhitelist.this,
						MicroCallBlockerSMSWhitelist.class);
				startActivity(i);

			} else if (v == cnobtn) {
				dismiss();
			}

		}
	}

	/**
	 * Set in onCreate and used only by the chooser dialog's SIM check.
	 */
	TelephonyManager tm;

	/**
	 * Only the last line of the file is kept in cwlString. Entries are written without newlines,
	 * so normally the whole list is on that one line. If the file cannot be read, cwlString keeps
	 * its previous value.
	 */
	public void readSMSWhiteListFile() {
		try {
			FileInputStream fstream = new FileInputStream(
					"data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
			// Get the object of DataInputStream
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			// Read File Line By Line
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

	public ArrayAdapter<SMS> listAdapter;

	/**
	 * Row model. Here the name holds "name:number" for display rows, and checked mirrors the row's
	 * checkbox so recycled views show the right state.
	 */
	static class SMS {
		private String name = "";
		private String number = "";
		private String s = "";
		private boolean checked = false;

		public SMS(String s) {
			this.s = s;
			System.out.println("--------------String in mitems::::::::"
					+ this.s);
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
		 * Returns only the name, which for display rows is the full "name:number" text used in
		 * delSMSwhitelist.
		 */
		public String toString() {
			return name;
		}

		public void toggleChecked() {
			checked = !checked;
		}
	}

	/**
	 * Fills cblrow views from SMS items. A SelectViewHolder is stored in each new row, so recycled
	 * rows skip the view lookups.
	 */
	static class SMSListViewAdapter extends ArrayAdapter<SMS> {
		int resLayout;
		Context context;
		private LayoutInflater inflater;

		public SMSListViewAdapter(Context context, int textViewResourceId,
				List<SMS> itemList) {
			super(context, textViewResourceId, itemList);
			// Cache context & textviewresourceId
			resLayout = textViewResourceId;
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Item to display
			SMS item = getItem(position);

			TextView nametextView;
			TextView numbertextView;
			CheckBox checkBox;

			// Check if an existing view is being reused, otherwise inflate the
			// view
			if (convertView == null) {
				inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(resLayout, parent, false);

				nametextView = (TextView) convertView
						.findViewById(R.id.cnametextView);
				numbertextView = (TextView) convertView
						.findViewById(R.id.cnumbertextView);
				checkBox = (CheckBox) convertView.findViewById(R.id.cblcheckBox);

				convertView.setTag(new SelectViewHolder(nametextView,
						numbertextView, checkBox));

				// The listener is attached only when a row is first inflated. It reads the item
				// from the checkbox tag, which is set again on every bind, so a recycled row
				// always acts on the item it currently shows.
				checkBox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							CheckBox cb = (CheckBox) v;
							SMS item = (SMS) cb.getTag();
							
							// Unchecking removes the row's text from the selection. While anything
							// stays selected the add button stays hidden.
							if (!cb.isChecked()) {
								System.out
										.println("--------------deleteblacklist in view:::::::::"
												+ delSMSwhitelist);
								// Removes one equal string (case-sensitive). With two rows of
								// identical text ticked, unticking one leaves the other in the
								// selection.
								delSMSwhitelist.remove(item.toString());
								item.setChecked(false);
								System.out
										.println("-------------blacklist after removing checked item:::::;"
												+ delSMSwhitelist);
								System.out
										.println("-----------checkbox not selected--------");

								if (delSMSwhitelist.size() > 0) {
									// The add button is hidden while rows are selected for deletion.
									addtosmswhitelistbtn.setVisibility(View.INVISIBLE);
								} else {
									addtosmswhitelistbtn.setVisibility(View.VISIBLE);
								}
							} else {
								String selitem = item.toString();
								System.out.println("------selitem:::::::"
										+ selitem);
								// Each tick adds the row text once, and the add button is hidden
								// while anything is selected.
								delSMSwhitelist.add(item.toString());
								System.out
										.println("-------------blacklist::::::::::"
												+ delSMSwhitelist);
								System.out
										.println("----------selected item inside view:::::"
												+ item);
								item.setChecked(cb.isChecked());
								addtosmswhitelistbtn.setVisibility(View.INVISIBLE);
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				SelectViewHolder viewHolder = (SelectViewHolder) convertView
						.getTag();
				checkBox = viewHolder.getCheckBox();
				nametextView = viewHolder.getTextView1();
				numbertextView = viewHolder.getTextView2();
			}

			// Tag the CheckBox with the item it is displaying, so that we can
			// access the item in onClick() when the CheckBox is clicked.
			checkBox.setTag(item);
			// Display proper row state (checked / not checked)
			checkBox.setChecked(item.isChecked());
			// The item's name is expected as "name:number". The part before the first ":" goes to
			// the name view and the part after it to the number view. The loop sets the same two
			// texts on each pass.
			String str = item.getName();
			System.out.println("----------str:::::::" + str);
			String stra[] = str.split(":");
			for (int i = 0; i < stra.length; i++) {
				String sname = stra[0];
				System.out.println("---------------sname::::::::" + sname);
				String snum = stra[1];
				System.out.println("-----------snumber::::::;;" + snum);
				nametextView.setText(sname);
				numbertextView.setText(snum);
			}

			System.out.println("-----------row no::::::" + position);
			return convertView;

		}
	}

	/**
	 * Caches one row's views: textView1 shows the name, textView2 the number, next to the
	 * checkbox.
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
	 * Shown when delete is pressed and the white list file does not exist.
	 */
	public class SMSWhiteListEmptyDialog extends Dialog implements OnClickListener {
		Button snokbtn;

		public SMSWhiteListEmptyDialog(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.smswhitelistempty);

			snokbtn = (Button) findViewById(R.id.sweokbutton);
			snokbtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == snokbtn) {
				dismiss();
			}
		}

	}
}
