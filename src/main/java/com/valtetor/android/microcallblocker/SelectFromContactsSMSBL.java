/*
 * Shows the phone's contacts as checkable "name:number" rows with a search box, and appends the
 * checked rows to a stored SMS blacklist. onCreate loads every contact into itemList once and
 * shows them. The search watcher builds a filtered copy and rebuilds the adapter. Each checkbox
 * click adds or removes that row's string in the static smsblackList. The add button scans the
 * stored whitelist and blacklist files for any selected entry and shows a warning on a match.
 * Otherwise a confirmation dialog appends the selection to the blacklist file, clears it and
 * returns to MicroCallBlockerSMSBlacklist.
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
import android.provider.Contacts;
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

/**
 * The activity is itself the click listener, but onClick reacts only to addtocblButton; the
 * dialogs handle their own buttons.
 */
public class SelectFromContactsSMSBL extends Activity implements View.OnClickListener {
	
	Button addtocblButton;
	
	private ListView mainListView ;
	/**
	 * Replaced by a new adapter on every listUpdate call, so it always wraps whichever list was
	 * shown last.
	 */
	private ArrayAdapter<mItems> listAdapter ;
	String name, number;
	
    ArrayList<String> checked = new ArrayList<String>();
	
	ContentResolver cr;
	String[] projection = null;
	String selection = null;
	String[] selectionArgs = null;
	String sortOrder = "DATE ASC";
	
	/**
	 * Only filled from getLastNonConfigurationInstance and handed back by
	 * onRetainNonConfigurationInstance; the visible list is rebuilt from contacts on every
	 * onCreate regardless.
	 */
	private mItems[] itemss;
	/**
	 * Each holds the last line read from its file; onClick splits it on '*' into cblArr or cwlArr
	 * for comparison.
	 */
	String cblString = "" ;
	String cwlString = "";
	String[] cblInnerArr;
	String[] cwlInnerArr;
	String[] cblArr;
	String[] cwlArr;
	
	/**
	 * The full contact list, filled once by callContacts. Search results are always drawn from it,
	 * and its mItems objects carry the checked state.
	 */
	ArrayList<mItems> itemList = new ArrayList<mItems>();
	NumberNotSelectedDialog numberNotSelectedDialog;
	CountryCodeDialog countryCodeDialog;
	ContactsAlreadyExistInWhiteListDialog contactAlreadyExistInWhiteListDialog;
	
	EditText searchContactsET;
	ArrayList<mItems> searchList = new ArrayList<mItems>();
	
	/**
	 * Read for already-stored entries and appended to by addData. Its name differs only in case
	 * from the static selection list smsblackList.
	 */
	File smsBlackList = new File("data/data/com.valtetor.android.microcallblocker/SMSBlackList");
	File smsWhiteList = new File("data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
	/**
	 * Both are reset at the start of every add-button click, so a match from an earlier click
	 * never carries over.
	 */
	boolean existContact = false;
	boolean existContactWL = false;
	/**
	 * Static; it is cleared when the screen is made, on back and after a save, so each screen
	 * starts with an empty selection.
	 */
	static ArrayList<String> smsblackList = new ArrayList<String>();
	/**
	 * Static so the static adapter's checkbox listener can reach it. Each onCreate assigns a new
	 * dialog bound to the current activity.
	 */
	static ContactsAlreadySelectedDialog contactAlreadySelectedDialog;
	static ContactsAlreadyExistInBlackListDialog contactAlreadyExistInBlackListDialog;
	


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		smsblackList.clear();
		setContentView(R.layout.smsselectcontactbl);

		
		System.out.println("-----------11111111111-----------");
		
		mainListView = (ListView) findViewById(R.id.smsblcontactlist);
		
		addtocblButton=(Button)findViewById(R.id.contactaddtosmsblacklistbtn);
		addtocblButton.setOnClickListener(this);
		
		
		contactAlreadyExistInBlackListDialog=new ContactsAlreadyExistInBlackListDialog(this);
		contactAlreadySelectedDialog =new ContactsAlreadySelectedDialog(this);
		
		searchContactsET=(EditText)findViewById(R.id.sblcontactsearchet);
		
	    // Restores whatever the previous instance retained. This value is not used to fill the
	    // list.
	    itemss = (mItems[])getLastNonConfigurationInstance();
		
		// callContacts must fill itemList before listUpdate, or the first adapter would show an
		// empty list.
		callContacts();
		
		listUpdate(itemList);
		
		searchContactsET.addTextChangedListener(new TextWatcher() 
		{            
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
			}    
			public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			{            
			}    


			public void afterTextChanged(Editable s) 
			{
				System.out.println("--------t1111111-----------");
				ArrayList<mItems> insearchList = new ArrayList<mItems>();
				System.out.println("--------t222222222-----------");
				 String text = s.toString();
					System.out.println("--------keyword entered:;;;-----------"+text);
					
				// Matching is a case-insensitive substring test on the whole "name:number" string,
				// so digits match numbers too. "ann" matches "Anna:555", and an empty box matches
				// every row, restoring the full list.
				for(int i=0;i<itemList.size();i++){
					
					String search1 = itemList.get(i).toString();
					
					System.out.println("-----------search1::::;;"+search1);
					
					if(search1.toLowerCase().contains(text.toLowerCase())){
						System.out.println("----------text mathed::::::");
						insearchList.add(itemList.get(i));
					}
				
			    	
				}
				System.out.println("---------insearchlist:::::::"+insearchList);
				// itemList is never changed by a search. Each search builds a new list from the
				// full contact list, so narrowing and widening both work.
				searchList  = insearchList;
				System.out.println("---------insearchlist:::::::"+searchList);
				// The adapter is rebuilt over the same mItems objects held in itemList, so check
				// marks made before filtering still show afterwards.
				listUpdate(searchList);
			} 
		});

	}
	
	
	/**
	 * Clears the selection and opens the blacklist screen explicitly instead of relying on the
	 * activity stack.
	 */
	public void onBackPressed() {
		smsblackList.clear();
		this.finish();
	    Intent i=new Intent(SelectFromContactsSMSBL.this,MicroCallBlockerSMSBlacklist.class);
		startActivity(i);	}
	
	/**
	 * Builds a fresh adapter over the given list each time rather than changing the old adapter's
	 * contents.
	 */
	public void listUpdate(ArrayList<mItems> data)
	{
		 
		 
		System.out.println("--------inside list update--------");
		 listAdapter = new SelectArralAdapter(this,  
			     R.layout.cblrow, data);
	     
		mainListView.setAdapter( listAdapter );
		System.out.println("---------after set adapter---------");
		
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Queries the legacy Contacts.Phones provider and stores each row as one mItems whose name is
	 * "name:number" and whose number is "". managedQuery leaves the cursor to the activity, so it
	 * is not closed here. Rows with an empty number are skipped. A null number throws inside the
	 * try, so that row is skipped too, after its stack trace is printed.
	 */
	private void callContacts()
	{
	
		Uri contactData = Contacts.Phones.CONTENT_URI;
		
		Cursor c = managedQuery(contactData, null, null, null,null);
	    while (c.moveToNext()) {
          name = c.getString(c.getColumnIndex(Contacts.People.NAME));
          number = c.getString(c.getColumnIndex(Contacts.People.NUMBER));

	           try
           {
             if( !number.equalsIgnoreCase(""))
             
             {
            	 String s = name+":"+number;
              itemList.add(new mItems(s,""));
              
             }
             
            }catch(Exception e)
             { e.printStackTrace(); }
           
       }
	}
	
	/**
	 * Returns the itemss array unchanged for the next instance created after a configuration
	 * change.
	 */
	public Object onRetainNonConfigurationInstance() {
	     return itemss;
	}
	
	
	/**
	 * Static nested class, so it can reach only the static outer members: smsblackList and
	 * contactAlreadySelectedDialog.
	 */
	static class SelectArralAdapter extends ArrayAdapter<mItems> {
		
		private LayoutInflater inflater;
		int resLayout;
		Context context;

		public SelectArralAdapter(Context context, int textViewResourceId,   
				 List<mItems> itemList) {
			super(context, textViewResourceId, itemList);
			this.resLayout=textViewResourceId;
			this.context=context;
			
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
					
			View view=convertView;
			TextView nametextView; 
			TextView numbertextView;
			CheckBox checkBox;
			mItems item = getItem(position);
			// Views are inflated, wired to a holder and given a click listener only once per new
			// row view. Recycled views reuse the holder, and the listener reads the item from the
			// checkbox tag, so it always acts on the row now shown.
			if(convertView==null){

				inflater = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(resLayout, parent,false);
				
				
				nametextView = (TextView) view.findViewById(R.id.cnametextView);
				numbertextView = (TextView) view.findViewById(R.id.cnumbertextView);
				checkBox = (CheckBox) view.findViewById(R.id.cblcheckBox);
				
				view.setTag(new SelectViewHolder(nametextView,numbertextView,checkBox));
				
				checkBox.setOnClickListener( new View.OnClickListener() {
					
					public void onClick(View v) {
						try {
							
							CheckBox cb = (CheckBox) v;
							mItems item = (mItems) cb.getTag();
							
								
							// Unchecking removes the row's string from the selection and clears
							// the item's flag; nothing else is checked.
							if(!cb.isChecked()){
								
								smsblackList.remove(item.toString());
								item.setChecked(false);

								
								System.out.println("-------------blacklist after removing checked item:::::;"+smsblackList);
							
								
								System.out.println("-----------checkbox not selected--------");
								
								return;

							}
							String selitem = item.toString();
							
							System.out.println("------selitem:::::::"+selitem);

							// Rejects a second selection whose string equals one already chosen,
							// ignoring case. If "Ann:555" is chosen, checking a row "ann:555"
							// shows the dialog and unchecks it. With an empty list both branches
							// add, since the loop could find nothing.
							if(smsblackList.size() > 0)
							{
								
								System.out.println("-----------smswhitelist size is greater -----");
								
								int swl = smsblackList.size();
								boolean cbcheckedFlag=false;
								
								for(int i=0;i<swl;i++){
									
									System.out.println("------selitem:::::::"+selitem);
									System.out.println("------white list item:::::::"+smsblackList.get(i));
									
									if (smsblackList.get(i).equalsIgnoreCase(selitem))
									{
										System.out.println("----------Contact matched--------");
										
										cbcheckedFlag=true;
									}
									
									
								}
								
								if(cbcheckedFlag)
								{
									contactAlreadySelectedDialog.show();
									cb.setChecked(false);
									
									
									
								}
								else
								{
									smsblackList.add(item.toString());
								}
								
								
								
								
								
							}
							
							
							
							else
							{
								System.out.println("----------when sms white list size is 0------");

								smsblackList.add(item.toString());
								
								
							}
							
								
							System.out.println("-------------blacklist::::::::::"+smsblackList );

							
							System.out.println("----------selected item inside view:::::"+item);
							// Copies the checkbox state into the item after any unchecking above,
							// so the flag stays false when a duplicate was refused.
							item.setChecked(cb.isChecked());
							

						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
								
			}else{
				SelectViewHolder viewHolder = 
					(SelectViewHolder)view.getTag();
				checkBox = viewHolder.getCheckBox();
				nametextView=viewHolder.getTextView1();
				numbertextView=viewHolder.getTextView2();
			}

			// The tag must be set on every bind, since the listener looks up the item from it.
			// setChecked here changes the box without firing the click listener.
			checkBox.setTag(item);      
			checkBox.setChecked(item.isChecked());
			
			// entries are stored as "name:number"
			String str="";
			String str1="";
			// The stored entry "Ann:555" splits into "Ann" for the name view and "555" for the
			// number view. Each pass of the loop sets the same two values.
			String[] stra = item.getName().split(":");
			for (int i = 0; i < stra.length; i++) {

				   str = stra[0];
				   str1 = stra[1];
				   
			    nametextView.setText(str);
			    numbertextView.setText(str1);
				   
			}
			
			return view;
		}

	}

	
	/**
	 * Caches the three row views found when a row is first inflated, so getView need not search
	 * again for recycled rows.
	 */
	private static class SelectViewHolder {       
		
		private CheckBox checkBox;
		private TextView textView1;
		private TextView textView2;
		public SelectViewHolder(){}
		
		public SelectViewHolder(TextView textView1,TextView textView2,CheckBox checkBox) {
			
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
	 * Row model. In this class only the two-argument constructor is used, with the whole
	 * "name:number" as name, so toString returns the exact string kept in smsblackList and written
	 * to the file. The checked flag lives here so it outlasts adapter rebuilds.
	 */
	static class mItems {
	
		private String name="";
		private String number="";
		private String s="";
		private boolean checked = false;
		
		/**
		 * Sets only s, so name stays "" and toString returns "" for items made this way.
		 */
		public mItems(String s) {
			super();
			this.s = s;
			
			System.out.println("--------------String in mitems::::::::"+this.s);
		}
		public mItems(String name,String number) {
			super();
			this.name = name;
			this.number = number;
		}

		public mItems(String name,String number, boolean checked) {
			super();
			this.name = name;
			this.number = number;
			this.checked = checked;
		}
		
		public String getS() {
			System.out.println("--------------String in mitems::::::::"+this.s);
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
	 * Shown by the adapter when a row duplicates a selected entry; its OK button only dismisses
	 * it.
	 */
	public class ContactsAlreadySelectedDialog extends Dialog implements android.view.View.OnClickListener
	{
	Button cokbtn;	

	public ContactsAlreadySelectedDialog(Context context) 
	{
		super(context); 	    	
	    requestWindowFeature(Window.FEATURE_NO_TITLE);	
	    setContentView(R.layout.contactalreadyselected);
	    cokbtn = (Button) findViewById(R.id.alokbutton);
	    cokbtn.setOnClickListener(this);
		}
		
	    public void onClick(View v)
    	{
		if (v == cokbtn)
		{
		dismiss();	
	    }
    
     }

	}
	
	/**
	 * Shown by onClick when a selected entry is already in the blacklist file.
	 */
	public class ContactsAlreadyExistInBlackListDialog extends Dialog implements android.view.View.OnClickListener
	{
	Button cokbtn;	

	public ContactsAlreadyExistInBlackListDialog(Context context) 
	{
		super(context); 	    	
	    requestWindowFeature(Window.FEATURE_NO_TITLE);	
	    setContentView(R.layout.contactsalreadyexistinblacklist);
	    cokbtn = (Button) findViewById(R.id.sbokbutton);
	    cokbtn.setOnClickListener(this);
		}
		
	    public void onClick(View v)
    	{
		if (v == cokbtn)
		{
		dismiss();	
	    }
    
     }

	}
	
	/**
	 * Shown by onClick when a selected entry is found in the whitelist file and not in the
	 * blacklist file.
	 */
	public class ContactsAlreadyExistInWhiteListDialog extends Dialog implements android.view.View.OnClickListener
	{
	Button swokbtn;	

	public ContactsAlreadyExistInWhiteListDialog(Context context) 
	{
		super(context); 	    	
	    requestWindowFeature(Window.FEATURE_NO_TITLE);	
	    setContentView(R.layout.contactsalreadyexistinwhitelist);
	    swokbtn = (Button) findViewById(R.id.swokbutton);
	    swokbtn.setOnClickListener(this);
		}
		
	    public void onClick(View v)
    	{
		if (v == swokbtn)
		{
		dismiss();	
	    }
    
     }

	}
	
	/**
	 * Compares every stored entry with every selected entry, ignoring case; any single match sets
	 * the flag. With a blacklist line "Ann:555*Bob:777*" and "bob:777" selected, existContact
	 * becomes true and the blacklist dialog is shown. The whitelist file is scanned only when it
	 * exists; the blacklist file is scanned in both branches.
	 */
	public void onClick(View v)
	{	

		if(v==addtocblButton)
		{
			existContact = false;
			existContactWL = false;
			if(smsWhiteList.exists())
			{
				System.out.println("-----------inside on click of sms clacklist add button from contacts---");
				System.out.println("-------------before file exist::::::::;");
				
				
				readSMSWhiteListFile();
				System.out.println("Full String is"+cwlString);
				// The '*' is escaped because split takes a regex. Trailing empty strings are
				// dropped, so "Ann:555*Bob:777*" gives two entries.
				cwlArr = cwlString.split("\\*");
				
				for(int i=0; i<cwlArr.length;i++)
				{
					String fs = cwlArr[i];
					System.out.println("-------------contact in file is:::::"+fs);
					
					for(int j=0;j<smsblackList.size();j++)
					{
						
						String bs = smsblackList.get(j);
						
						System.out.println("-----------contact in blacklist is:::::::"+bs);
						
						if(fs.equalsIgnoreCase(bs))
						{
							
							System.out.println("----------string matched----------");
							existContactWL=true;
							System.out.println("------------flag true----------"+existContact);
						}
						
						
					}
				}
				
				
				System.out.println("************whiteList Scan has finished***********");
				if(smsBlackList.exists())
				{
					
					readSMSBlackListFile();

					System.out.println("Full String is"+cblString);
				
					cblArr = cblString.split("\\*");
				
					for(int i=0; i<cblArr.length;i++)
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
								existContact=true;
								System.out.println("------------flag true----------"+existContact);
							}
							
							
						}
					}
				}
				
				
			}
			else
			{

				// No whitelist file exists, so only the blacklist file can raise a warning.
				if(smsBlackList.exists())
				{
					
					readSMSBlackListFile();

					System.out.println("Full String is"+cblString);
				
					cblArr = cblString.split("\\*");
				
					for(int i=0; i<cblArr.length;i++)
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
								existContact=true;
								System.out.println("------------flag true----------"+existContact);
							}
							
							
						}
					}
				}
			}
				// A match in the stored blacklist takes precedence over a whitelist match.
				if(existContact){
					
					System.out.println("---------------flag true before dialog-----------");
					
					contactAlreadyExistInBlackListDialog.show();
				}
				else if(existContactWL){
					
					System.out.println("---------------flag true before dialog-----------");
			
					// A new whitelist dialog is built on each match, unlike the blacklist dialog
					// made in onCreate.
					contactAlreadyExistInWhiteListDialog=new ContactsAlreadyExistInWhiteListDialog(this);
					
					contactAlreadyExistInWhiteListDialog.show();
				}
				else{
					// Saving is offered only when something is selected; otherwise the
					// no-selection dialog appears.
					if(smsblackList.size()>0)
					{
					
					countryCodeDialog = new CountryCodeDialog(this); 
					countryCodeDialog.show();
					}
					else
					{
						System.out.println("------------Not Selected Any Item::::::::");
						
						numberNotSelectedDialog =new NumberNotSelectedDialog(this);
					    numberNotSelectedDialog.show();
						
					}
	            
			}
          		
		
		
		
}
	
	
	}
	/**
	 * Reads the whitelist file line by line, and each line overwrites cwlString, so only the last
	 * line is kept. On an IOException the trace is printed and cwlString keeps its previous value.
	 */
	private void readSMSWhiteListFile(){
		
		
		  
		  try{
			  
			  FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
			  DataInputStream in = new DataInputStream(fstream);
		      BufferedReader br = new BufferedReader(new InputStreamReader(in));
		      String strLine;
		      
		      //Read File Line By Line
		      
		      while ((strLine = br.readLine()) != null)   {
		    	  
		    	  System.out.println("Dtata in File is::::::::"+strLine);
		    	  cwlString = strLine.toString();
		   
		      }
		      in.close();
			    
		      
		
			}catch(IOException ioe){
				
				ioe.printStackTrace();
			}
		  
	}
	
	
	
	
/**
 * Same as readSMSWhiteListFile but for the blacklist file into cblString. Only its last line is
 * compared.
 */
private void readSMSBlackListFile(){
		
		
		  
		  try{
			  
			  FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSBlackList");
			  DataInputStream in = new DataInputStream(fstream);
		      BufferedReader br = new BufferedReader(new InputStreamReader(in));
		      String strLine;
		      
		      //Read File Line By Line
		      
		      while ((strLine = br.readLine()) != null)   {
		    	  
		    	  System.out.println("Dtata in File is::::::::"+strLine);
		    	  cblString = strLine.toString();
		   
		      }
		      in.close();
			    
		      
		
			}catch(IOException ioe){
				
				ioe.printStackTrace();
			}
		  
	}

	
	
	/**
	 * Appends each selected entry followed by '*' to the blacklist file, with no newline.
	 * ["Ann:555","Bob:777"] writes "Ann:555*Bob:777*". Because every entry ends in '*', appended
	 * text stays on the single line the readers keep.
	 */
	private void addData(){
		  
		  try{
		
			  String blstr="";
			  
			  int bl = smsblackList.size();
			  
			  for(int i=0;i<bl;i++ ){
			  
				 blstr = blstr+smsblackList.get(i)+"*";
				 System.out.println("--------blstring:::::::::"+blstr);
			  }
			  
		      // The second argument opens the file in append mode, so entries saved earlier are
		      // kept.
		      FileWriter writers = new FileWriter(smsBlackList, true); 
		      writers.write(blstr); 
		      System.out.println("................"+blstr);
		      System.out.println("....data WRITTTEN TO FILE");
		      
		      writers.flush();
		      writers.close();
		      
		      }
		      catch(IOException es)
		      {
		    	  es.printStackTrace();
		       }

	  }
	
	
	/**
	 * Final confirmation before saving. Yes saves, clears the selection and returns to the
	 * blacklist screen. No only dismisses, so the selection and check marks remain.
	 */
	public class CountryCodeDialog extends Dialog implements android.view.View.OnClickListener
	{
	
	Button  cyesbtn,cnobtn;	
	

	public CountryCodeDialog(Context context) 
	{
		super(context); 	    	
	    requestWindowFeature(Window.FEATURE_NO_TITLE);	
	    setContentView(R.layout.countrycode);
	    cyesbtn = (Button) findViewById(R.id.cyesbutton);
	    cyesbtn.setOnClickListener(this);
	    cnobtn = (Button) findViewById(R.id.cnobutton);
	    cnobtn.setOnClickListener(this);
	
	}
	
	    public void onClick(View v)
    	{
		if (v == cyesbtn)
		{
		dismiss();
		// addData must run before clear, because it writes from smsblackList.
		addData();
		smsblackList.clear();
		SelectFromContactsSMSBL.this.finish();
		Intent i=new Intent(SelectFromContactsSMSBL.this,MicroCallBlockerSMSBlacklist.class);
		startActivity(i);
	    
		}
		
		else if(v==cnobtn)
		{
			dismiss();
			
		}
    
     }

	}
	/**
	 * Shown when nothing is selected. Yes dismisses so the user can pick contacts. No opens the
	 * blacklist screen without dismissing the dialog or finishing this activity.
	 */
	public class NumberNotSelectedDialog extends Dialog implements android.view.View.OnClickListener
	{
	Button yesbtn,nobtn;	
	

	public NumberNotSelectedDialog(Context context) 
	{
		super(context); 	    	
	    requestWindowFeature(Window.FEATURE_NO_TITLE);	
	    setContentView(R.layout.numbernotselected);
	    yesbtn = (Button) findViewById(R.id.yesbutton);
	    yesbtn.setOnClickListener(this);
	    nobtn = (Button) findViewById(R.id.nobutton);
	    nobtn.setOnClickListener(this);
	
	}
	
	    public void onClick(View v)
    	{
		if (v == yesbtn)
		{
		dismiss();	
	    }
		else if(v==nobtn)
		{
			Intent i=new Intent(SelectFromContactsSMSBL.this,MicroCallBlockerSMSBlacklist.class);
			startActivity(i);
		}
    
     }

	}
	

}
