/*
 * Lists the senders of SMS inbox messages as checkable "Name:number" rows, filters them by typed
 * text, and appends the ticked entries to the SMS blacklist file after some checks. callInbox
 * fills itemList once at creation, listUpdate binds a list to a new SelectArralAdapter, and each
 * row's checkbox listener adds or removes the row's text in the static smsblackList. When Add is
 * pressed, onClick reads the whitelist and blacklist files and compares their "*"-separated
 * entries with the selection. It then shows a conflict, empty-selection or confirm dialog. Only
 * the confirm dialog's Yes path calls addData, then clears the selection and returns to the SMS
 * blacklist screen.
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
 * Acts as the click listener for the Add button only; onClick ignores any other view.
 */
public class SelectFromInboxBL extends Activity implements OnClickListener{
	
	private ListView mainListView ;
	/**
	 * Replaced by a new adapter on every listUpdate call, whether for the full list or a search
	 * result.
	 */
	private ArrayAdapter<mItems> listAdapter ;
	Button addtocblButton;
	ContentResolver cr;
	String name;
	String number;
	ArrayList<String> checked = new ArrayList<String>();
	String[] projection = null;
	String selection = null;
	String[] selectionArgs = null;
	String[] cblInnerArr;
	String[] cblArr;
	String[] cwlInnerArr;
	String[] cwlArr;
	String sortOrder = "DATE ASC";
	/**
	 * Hold the last line read from the blacklist and whitelist files; they start empty and keep
	 * their previous value when a later read finds no lines or fails.
	 */
	String cblString="";
	String cwlString="";
	/**
	 * Static; it is cleared when the screen is made, on back and after a save, so a new screen
	 * starts empty.
	 */
	static ArrayList<String> smsblackList = new ArrayList<String>();
	NumberNotSelectedDialog numberNotSelectedDialog;
	CountryCodeDialog countryCodeDialog;
	/**
	 * Kept static because the static nested SelectArralAdapter has no reference to this activity
	 * and shows it from its checkbox listener; each onCreate replaces it with one bound to the new
	 * screen.
	 */
	static ContactsAlreadySelectedDialog contactAlreadySelectedDialog;
	ContactsAlreadyExistInBlackListDialog contactAlreadyExistInBlackListDialog;
	ContactsAlreadyExistInWhiteListDialog contactAlreadyExistInWhiteListDialog;
	/**
	 * One entry per inbox message, in cursor order, so a sender with several messages appears
	 * several times.
	 */
	ArrayList<mItems> itemList = new ArrayList<mItems>();
	/**
	 * Subset of itemList from the latest search; it holds the same mItems objects, so a tick made
	 * while filtered still shows after the filter is cleared.
	 */
	ArrayList<mItems> searchList = new ArrayList<mItems>();
	EditText searchInboxET;
	
	// for files

	File smsBlackList = new File("data/data/com.valtetor.android.microcallblocker/SMSBlackList");
	/**
	 * Relative paths under the app's data folder; the two read methods open the same paths by
	 * string, and addData appends to smsBlackList.
	 */
	File smsWhiteList = new File("data/data/com.valtetor.android.microcallblocker/SMSWhiteList");

	
	/**
	 * Cleared at the start of each Add check in onClick and set by its scans.
	 */
	boolean existContact = false;
	boolean existContactWL = false;
	/**
	 * Handed across a configuration change: read back in onCreate and returned unchanged by
	 * onRetainNonConfigurationInstance; nothing else here assigns it.
	 */
	private mItems[] itemss;
	 
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Clears any selection left from an earlier screen before a checkbox can add to it.
		smsblackList.clear();
		setContentView(R.layout.smsselectinboxbl);
		
		System.out.println("-----------11111111111-----------");
		mainListView = (ListView) findViewById(R.id.smsblinboxlist) ;
		addtocblButton = (Button) findViewById(R.id.inboxcontactaddtosmsblacklistbtn);
		addtocblButton.setOnClickListener(this);
		
		// Made before the list is bound, because row checkbox listeners reach it through the
		// static field.
		contactAlreadySelectedDialog = new ContactsAlreadySelectedDialog(SelectFromInboxBL.this);
		
		searchInboxET = (EditText) findViewById(R.id.sblinboxsearchet);
		
		itemss = (mItems[]) getLastNonConfigurationInstance();
		
		// Loads the inbox into itemList, then shows the whole list before any search text exists.
		callInbox();
		listUpdate(itemList);
	
		searchInboxET.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
							
				
			}
			
			// Rebuilds the result from the full itemList on each edit, matching the text anywhere
			// in an entry's "Name:number" string, ignoring case; "55" matches both "Ann:555" and
			// "Unknown:1550", and empty text matches every entry.
			public void afterTextChanged(Editable t) {
				
				
				System.out.println("--------t1111111-----------");
				ArrayList<mItems> insearchList = new ArrayList<mItems>();
				
				System.out.println("--------t222222222-----------");
				
				String text = t.toString();
				System.out.println("--------keyword entered:;;;-----------"+text);
				for(int i=0; i< SelectFromInboxBL.this.itemList.size();i++)
				{
					String search1 = SelectFromInboxBL.this.itemList.get(i).toString();
					System.out.println("-----------search1::::;;"+search1);
			        if(search1.toLowerCase().contains(text.toLowerCase()))
			        {
			        	System.out.println("----------text mathed::::::");
			        	insearchList.add(SelectFromInboxBL.this.itemList.get(i));
			        	
			        }
			        
				}
				System.out.println("---------insearchlist:::::::"+insearchList);
				searchList = insearchList;
				System.out.println("---------insearchlist:::::::"+searchList);
				listUpdate(searchList);
			}
		});	
		
			
	}
	
	/**
	 * Drops the selection, ends this screen and opens the SMS blacklist screen in place of the
	 * default back behaviour; super is not called.
	 */
	public void onBackPressed() {
		smsblackList.clear();
		finish();
		Intent i = new Intent(SelectFromInboxBL.this, MicroCallBlockerSMSBlacklist.class);
		startActivity(i);
    }
	
	
	/**
	 * Rows come from the given list itself, so showing a search result and showing the full list
	 * differ only in the list passed.
	 */
	public void listUpdate(ArrayList<mItems> data)
	{
	    System.out.println("--------inside list update--------");

	        listAdapter = new SelectArralAdapter(this,R.layout.cblrow, data);

	        mainListView.setAdapter( listAdapter );
	        
	        System.out.println("---------after set adapter---------");
		
	        listAdapter.notifyDataSetChanged();

	}
	
	/**
	 * Reads every row of the SMS inbox provider without a sort order and appends one item per
	 * message, as "Name:number" when a contact matches the address or "Unknown:number" otherwise;
	 * repeated senders are not merged.
	 */
	private void callInbox()
	{
		System.out.println("-----------inbox 11111111111-----------");
        	
			Uri inboxData = Uri.parse("content://sms/inbox");
			System.out.println("-----------inbox 22222222222-----------");
			Cursor c = getContentResolver().query(inboxData, null,  null, null, null);
			System.out.println("-----------inbox 33333333333-----------");
			while(c.moveToNext()){
				 
				number = c.getString(c.getColumnIndexOrThrow("address"));
				// A message without a sender address has no number to list.
				if("".equals(number)) continue;
	             name = getName(number);
	                 
	            // An exception here, for instance from a null name, is printed and only that
	            // message is left out of the list.
	            try 
	            {
	            	if(!name.equalsIgnoreCase("")){
	            		String s = name + ":" + number;
	            		itemList.add(new mItems(s ,""));
	            	}else{
	            		String s = "Unknown" + ":" + number;
	            		itemList.add(new mItems(s ,""));
	               	}
	             }catch (Exception e){
				 	e.printStackTrace();
	             }		 
		      }
			c.close();
	 }
	     
	    
 // code for getting name
	     private String getName (String number) {
	         // Looks the number up through the contacts PhoneLookup filter URI and returns the
	         // first match's display name, or an empty string when no contact matches, which
	         // callInbox turns into "Unknown".
	         String PersonName = "";
	         Uri personUri = Uri.withAppendedPath (ContactsContract.PhoneLookup.CONTENT_FILTER_URI, number) ;
	         Cursor cur = getContentResolver(). query (personUri, new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
	         if (cur.moveToFirst()) {
	             int nameIndex = cur.getColumnIndex (ContactsContract.PhoneLookup.DISPLAY_NAME);
	             PersonName = cur. getString (nameIndex);
	         }
	         cur.close();
	            System.out.println("---------Person name::::::;--------------"+PersonName);
	         return PersonName;
	     }
	     
	     @Override
	 	public Object onRetainNonConfigurationInstance(){
	 		return itemss;
	 		
	 	}
	     
	@Override
	public void onClick(View v) 
	{		
		 if (v==addtocblButton) 
		 {
			 // Both flags are reset so a match found on a previous click cannot block this one.
			 existContact = false;
			 existContactWL = false;
			 // With a whitelist file, the whitelist is scanned first and the blacklist afterwards;
			 // without it, only the blacklist is scanned.
			 if(smsWhiteList.exists())
			 {
				 	System.out.println("-----------inside on click of sms clacklist add button from contacts---");
					System.out.println("-------------before file exist::::::::;");
					readSMSWhiteListFile();
				 	System.out.println("Full String is" + cwlString);
					// For a file line "Ann:555*Bob:777*", split gives ["Ann:555", "Bob:777"]
					// because trailing empty strings are dropped; each entry is compared, ignoring
					// case, with every selected entry.
					cwlArr = cwlString.split("\\*");
					
					for(int i=0;i<cwlArr.length;i++)
					{
						String fs = cwlArr[i];
						System.out.println("-------------contact in file is:::::"+fs);
				    		for(int j=0;j<smsblackList.size();j++)
				    		{
				    			String bs = smsblackList.get(j);
				    			System.out.println("-----------contact in blacklist is:::::::"+bs);
				    			// Any match sets the flag and the loops keep running, so the
				    			// result is the same however many entries match.
				    			if(fs.equalsIgnoreCase(bs))
		        			{
				    				System.out.println("----------string matched----------");
		        				existContactWL = true;
		        				System.out.println("------------flag true----------"+existContact);
		        			}
				    		}
					}
					
					System.out.println("************whiteList Scan has finished***********");
					if(smsBlackList.exists())
					{
						readSMSBlackListFile();
						System.out.println("Full String is" + cblString);
						cblArr = cblString.split("\\*");
						 for(int i=0;i<cblArr.length;i++)
						 {
							 String fs = cblArr[i];
								System.out.println("-------------contact in file is:::::"+fs);
								for(int j=0;j<smsblackList.size();j++)
					    		{
					    			String bs = smsblackList.get(j);
					    			System.out.println("-----------contact in blacklist is:::::::"+bs);
					    			if(fs.equalsIgnoreCase(bs))
					    			{
					    				System.out.println("----------string matched----------");
					    			
					    				existContact = true;
					    						
					    				System.out.println("------------flag true----------"+existContact);
					    			}
					    		}
						 }
					}
			 }
			 else
			 {
				 if(smsBlackList.exists())
				 {
				 	readSMSBlackListFile();
				 	System.out.println("Full String is" + cblString);
					cblArr = cblString.split("\\*");
					
					for(int i=0;i<cblArr.length;i++)
					{
						String fs = cblArr[i];
						System.out.println("-------------contact in file is:::::"+fs);
				    		for(int j=0;j<smsblackList.size();j++)
				    		{
				    			String bs = smsblackList.get(j);
				    			System.out.println("-----------contact in blacklist is:::::::"+bs);
				    			if(fs.equalsIgnoreCase(bs))
		        			{
				    				System.out.println("----------string matched----------");
		        				existContact = true;
		        				System.out.println("------------flag true----------"+existContact);
		        			}
				    		}
					}
				  
				}
			    	    	
			 }
		    // A blacklist match takes precedence over a whitelist match; only when neither matched
		    // does the selection size choose between the confirm dialog and the nothing-selected
		    // dialog.
		    if(existContact)
		    {
		    	System.out.println("---------------flag true before dialog-----------");
		    	contactAlreadyExistInBlackListDialog = new ContactsAlreadyExistInBlackListDialog(SelectFromInboxBL.this);
		    	contactAlreadyExistInBlackListDialog.show(); 
		    }
		    else if(existContactWL)
		    {
		    	System.out.println("---------------flag true before dialog-----------");
		    	contactAlreadyExistInWhiteListDialog = new ContactsAlreadyExistInWhiteListDialog(SelectFromInboxBL.this);
		    	contactAlreadyExistInWhiteListDialog.show(); 
		    }
		    else
		    {
	    			if(smsblackList.size()>0 )
	    			{
	    				// Nothing is written here; the file changes only when this dialog's Yes
	    				// button is pressed.
	    				countryCodeDialog = new CountryCodeDialog(SelectFromInboxBL.this);
	    				countryCodeDialog.show();
	    			}
	    			else 
	    			{
	    				System.out.println("------------Not Selected Any Item::::::::");
	    	    		numberNotSelectedDialog = new NumberNotSelectedDialog(SelectFromInboxBL.this);
	    	    		numberNotSelectedDialog.show();
	    		    		
	    			}
		    }
		 }
	}
	
	/**
	 * Reads the whitelist file line by line and keeps only the last line in cwlString; a missing
	 * file or read error is printed and leaves cwlString as it was.
	 */
	private void readSMSWhiteListFile()
	{
		try
		{
			FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;

			while ((strLine = br.readLine()) != null)
			{
				System.out.println ("Dtata in File is::::::::"+strLine);   
				cwlString=strLine.toString();
			}		
			in.close ();

		}
		catch (IOException ioe) 
		{
			ioe.printStackTrace();
		}

	}
	    
	/**
	 * Works like readSMSWhiteListFile but fills cblString. addData appends without line breaks, so
	 * its entries end up on the file's last line, which is the line kept here.
	 */
	private void readSMSBlackListFile()
	{
		try
		{
			FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSBlackList");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
	      
			while ((strLine = br.readLine()) != null)
			{
				System.out.println ("Dtata in File is::::::::"+strLine);   
				cblString=strLine.toString();
			}		
			in.close ();

		}
		catch (IOException ioe) 
		{
			ioe.printStackTrace();
		}

	}
    
 /**
  * Joins the selection as each entry followed by "*", so ["Ann:555", "Unknown:777"] becomes
  * "Ann:555*Unknown:777*". It appends this to the blacklist file, keeping existing entries so the
  * split in onClick reads old and new alike. An empty selection appends nothing, and write errors
  * are only printed.
  */
 private void addData(){
	    	
	    	try {
	    		String blstr = "";
	    		int bl = smsblackList.size();
	    		for(int i=0;i<bl;i++){
	    			blstr = blstr + smsblackList.get(i)+"*";
	    			System.out.println("--------blstring:::::::::"+blstr);
	    		}
				
				// The second argument opens the file in append mode.
				FileWriter writers=new FileWriter(smsBlackList, true);
          	    writers.write(blstr);
          	    System.out.println("................"+ blstr);
          	    System.out.println("....data WRITTTEN TO FILE");
          	    writers.flush();
          	    writers.close();
          	    
			} catch (IOException es) {
				es.printStackTrace();
			}
	    }
    
    
    /**
     * Caches a row's name view, number view and checkbox on the row view's tag, so recycled rows
     * skip findViewById.
     */
    private static class SelectViewHolder {
		
    	private CheckBox checkBox;
		private TextView textView1;
		private TextView textView2;
		
	
		public SelectViewHolder(){}
		
		public SelectViewHolder( TextView textView1,TextView textView2, CheckBox checkBox) {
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
	 * callInbox builds each item with the two-argument constructor, putting the whole
	 * "Name:number" text in name and an empty number; that name is what search, the selection list
	 * and the row split all use.
	 */
	static  class mItems {
		
		private String name = "";
		private String number = "";
		private String s="";
		

			/**
			 * Tick state of the row, copied back into the recycled checkbox on each bind.
			 */
			private boolean checked = false;

		  /**
		   * Sets only s; name stays empty, so toString on such an item returns "".
		   */
		  public mItems(String s) {
			
			this.s = s;
			System.out.println("--------------String in mitems::::::::"+this.s);
		}
		public mItems(String name, String number) {
		    this.name = name;
		    this.number = number;
		  }
		 public mItems(String name, String number,boolean checked) {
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

		  /**
		   * Returns name, so for inbox items this is the full "Name:number" text.
		   */
		  public String toString() {
		    return name;
		  }
		  public void toggleChecked() {
		    checked = !checked;
		  }

		}
	
	/**
	 * Binds mItems to R.layout.cblrow rows with a name view, a number view and a checkbox whose
	 * clicks edit the static selection list.
	 */
	static class SelectArralAdapter extends ArrayAdapter<mItems>{
		
		private LayoutInflater inflater;
		int resLayout ;
		Context context;
		public SelectArralAdapter(Context context, int textViewResourceId,
				List<mItems> itemList) {
			super(context, textViewResourceId, itemList);
			resLayout = textViewResourceId;
			this.context = context;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final mItems item = getItem(position);
			
			SelectViewHolder viewHolder;
			  TextView nametextView;
			  TextView numbertextView;
		      CheckBox checkBox;
			  // The listener is attached only when a row view is first inflated. It reads its item
			  // from the checkbox tag, which each bind resets, so a recycled row acts on the item
			  // it currently shows.
			  if (convertView == null) 
			  {

			      inflater = (LayoutInflater) context.getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
			      convertView = inflater.inflate(resLayout, parent, false);
			      
			      nametextView =(TextView)convertView.findViewById(R.id.cnametextView);
			      numbertextView =(TextView)convertView.findViewById(R.id.cnumbertextView);

			      checkBox = (CheckBox) convertView.findViewById(R.id.cblcheckBox);
			      convertView.setTag(new SelectViewHolder( nametextView, numbertextView,checkBox ));
			      
			      checkBox.setOnClickListener(new OnClickListener() {
			    	  
			    	  public void onClick(View v) {
			    		  
			    		  try{
			    			  
			    		  CheckBox cb = (CheckBox) v;
			    		  mItems item = (mItems) cb.getTag();
			    		  
			    		  
			    		  // Unticking removes the row's entry from the selection and marks the
			    		  // item unchecked before returning.
			    		  if (!cb.isChecked())
			    		  {
			    			
			    			  
			    			  // remove uses equals, so it drops only the first entry that matches
			    			  // this row's text exactly.
			    			  smsblackList.remove(item.toString());
			    			  item.setChecked(false);
			    			  System.out.println("-------------blacklist after removing checked item:::::;"+smsblackList);
			    		      
			    			  System.out.println("-----------checkbox not selected--------");
			    			  return;
			    		  }
			    		  
			    		  else
			    		  {
						       String selitem = item.toString();
						       System.out.println("------selitem:::::::"+selitem);
							   // A case-insensitive match means another row with the same text,
							   // such as a second message from the same sender, is already ticked;
							   // the dialog is shown and this box is unticked instead of adding a
							   // duplicate.
							   if(smsblackList.size()>0){
					    		System.out.println("-----------smswhitelist size is greater -----");
								int swl = smsblackList.size(); 
								boolean cbcheckedFlag = false;
					    		for(int i=0; i< swl ; i++){
					    			System.out.println("------selitem:::::::"+selitem);
					    			System.out.println("------white list item:::::::"+smsblackList.get(i));
					    			if(smsblackList.get(i).equalsIgnoreCase(selitem)){
										System.out.println("----------Contact matched--------");
										cbcheckedFlag = true;
									}
									
					    		}
					    		
					    		if(cbcheckedFlag){
					    			
					    			contactAlreadySelectedDialog.show();
					    			cb.setChecked(false);
								}else{
									smsblackList.add(item.toString());
								}
							}else{
					    		System.out.println("----------when sms white list size is 0------");
					    		smsblackList.add(item.toString());
					    	}
			    			System.out.println("-------------blacklist::::::::::"+smsblackList);
			    		  }
			    			 
			    	      System.out.println("----------selected item inside view:::::"+item);
			    		  // Stores the box's final state; in the duplicate case it is false, so
			    		  // the row stays unticked when rebound.
			    		  item.setChecked(cb.isChecked());
			    		  
			    	  }	catch (Exception e) {
							e.printStackTrace();
						}
			    	  }
			      });
			    } 
			  
			    else 
			    {
				  viewHolder = (SelectViewHolder) convertView.getTag();
			      checkBox = viewHolder.getCheckBox();
			      nametextView = viewHolder.getTextView1();
			      numbertextView = viewHolder.getTextView2();
			    }

			    // Reset on every bind so the listener sees the item now shown in a recycled row.
			    checkBox.setTag(item);
			    checkBox.setChecked(item.isChecked());
			    
			    // Splits "Name:number" for the two views: "Ann:555" shows "Ann" and "555". Each
			    // pass of the loop writes the same two parts.
			    String[] stra = item.getName().split(":");
			    for(int i=0; i<stra.length;i++)
			    {
				    String sname = stra[0];
				    String snum = stra[1];
				    nametextView.setText(sname);
				    numbertextView.setText(snum); 
			    }			   
			  return convertView;
		}

	}
	
	/**
	 * Shown when Add is pressed with nothing ticked and no conflict; Yes only dismisses, while No
	 * starts the SMS blacklist screen without finishing this one.
	 */
	public class NumberNotSelectedDialog extends Dialog implements OnClickListener{

		Button yesbtn;
		Button nobtn;
		public NumberNotSelectedDialog(Context context) {
			
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.numbernotselected);
			
			yesbtn =(Button)findViewById(R.id.yesbutton);
			yesbtn.setOnClickListener(this);
			nobtn =(Button)findViewById(R.id.nobutton);
			nobtn.setOnClickListener(this);			
		}
		public void onClick(View v) {
			if(v==yesbtn){
				dismiss();
			}else if(v==nobtn){
				Intent i =new Intent(SelectFromInboxBL.this,MicroCallBlockerSMSBlacklist.class);
				startActivity(i);
			}
			
		}
		
	}
	
	/**
	 * Confirm dialog for a non-empty selection with no file conflict; No just dismisses and keeps
	 * the selection.
	 */
	public class CountryCodeDialog extends Dialog implements OnClickListener{

		Button cyesbtn;
		Button cnobtn;
		public CountryCodeDialog(Context context) {
			
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.countrycode);
			
			cyesbtn  =(Button)findViewById(R.id.cyesbutton);
			cyesbtn .setOnClickListener(this);
			cnobtn  =(Button)findViewById(R.id.cnobutton);
			cnobtn .setOnClickListener(this);			
		}
		public void onClick(View v) {
			if(v==cyesbtn){
				dismiss();
				// addData must run before the clear because it reads smsblackList; clearing first
				// would append an empty string.
				addData();
				smsblackList.clear();
				SelectFromInboxBL.this.finish();
				Intent i =new Intent(SelectFromInboxBL.this,MicroCallBlockerSMSBlacklist.class);
				startActivity(i);
				
			}else if(v==cnobtn){
				dismiss();
			}
			
		}
		
	}

	/**
	 * Shown by a row checkbox when the same text is already selected; OK only dismisses.
	 */
	public class ContactsAlreadySelectedDialog extends Dialog implements OnClickListener{

		Button cokbtn;
		public ContactsAlreadySelectedDialog(Context context) {
			
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.contactalreadyselected);
			
			cokbtn  =(Button)findViewById(R.id.alokbutton);
			cokbtn .setOnClickListener(this);						
		}
		public void onClick(View v) {
			if(v==cokbtn){
				dismiss();				
			}
			
		}
		
	}
	
	/**
	 * Shown when a selected entry is already in the blacklist file; nothing is written, and OK
	 * only dismisses.
	 */
	public class ContactsAlreadyExistInBlackListDialog extends Dialog implements OnClickListener{

		Button cokbtn;
		public ContactsAlreadyExistInBlackListDialog(Context context) {
			
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.contactsalreadyexistinblacklist);
			
			cokbtn  =(Button)findViewById(R.id.sbokbutton);
			cokbtn .setOnClickListener(this);
						
						
		}
		public void onClick(View v) {
			if(v==cokbtn){
				dismiss();
				
			}
			
		}
		
	}
	
	/**
	 * Shown when a selected entry is in the whitelist file and none is in the blacklist file; OK
	 * only dismisses.
	 */
	public class ContactsAlreadyExistInWhiteListDialog extends Dialog implements OnClickListener{

		Button swokbtn;
		public ContactsAlreadyExistInWhiteListDialog(Context context) {
			
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.contactsalreadyexistinwhitelist);
			
			swokbtn  =(Button)findViewById(R.id.swokbutton);
			swokbtn .setOnClickListener(this);
						
						
		}
		public void onClick(View v) {
			if(v==swokbtn){
				dismiss();
				
			}
			
		}
		
	}


}
