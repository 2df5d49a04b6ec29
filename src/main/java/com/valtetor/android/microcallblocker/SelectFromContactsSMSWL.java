/*
 * Lets the user tick phone contacts and append them to the SMS white list file after checking both
 * list files for clashes. callContacts loads each contact that has a non-empty number as a
 * "name:number" item, and listUpdate shows those items through SelectArralAdapter. The search box
 * refilters the same item objects, so tick states survive filtering. Ticking a row adds its
 * "name:number" string to the shared picks list, and the Add button checks the picks against
 * "*"-separated entries read from both files before showing one dialog. Only the yes button of
 * CountryCodeDialog writes: addData appends the picks, then the picks are cleared and the white
 * list screen opens.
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

public class SelectFromContactsSMSWL extends Activity implements View.OnClickListener{

	/**
	 * Scratch fields for callContacts; they hold the last row read from the contacts cursor.
	 */
	String name,number;
	/**
	 * Static, so picks are shared by every adapter row. It is cleared when the screen is made, on
	 * back press and after a confirmed save.
	 */
	static ArrayList<String> smswhiteList = new ArrayList<String>();
	/**
	 * Results of splitting cwlString and cblString on "*" in onClick; each element is one stored
	 * "name:number" entry.
	 */
	String[] cwlArr,cwlInnerArr,cblArr,cblInnerArr;
	ArrayList<String> checked = new ArrayList<String>();
	String[] projection = null;
	String selection = null; 
	String[] selectionArgs = null; 
	String sortOrder = "DATE ASC"; 
	/**
	 * Start empty and keep the last line read by the file readers; they persist between presses of
	 * Add.
	 */
	String cwlString = "",cblString = "";
	private ListView mainListView;
	/**
	 * Replaced by a new adapter on every listUpdate call, whether it shows the full list or a
	 * search result.
	 */
	private ArrayAdapter<mItems> listAdapter;
    private mItems[] itemss;
    ArrayList<mItems> itemList = new ArrayList<mItems>();
    /**
     * Holds the same mItems objects as itemList, so a tick made while filtered is still set when
     * the full list comes back.
     */
    ArrayList<mItems> searchList = new ArrayList<mItems>();
    Button addtocwlButton;
    EditText searchContactsET;
    ContentResolver cr;
    /**
     * Static because the static adapter's click listener shows it; each onCreate replaces it with
     * a dialog bound to the newest activity.
     */
    static ContactsAlreadyExistInWhiteListDialog contactAlreadyExistInWhiteListDialog;
    ContactsAlreadyExistInBlackListDialog contactAlreadyExistInBlackListDialog;
	NumberNotSelectedDialog numberNotSelectedDialog;
	CountryCodeDialog countryCodeDialog;
	static ContactsAlreadySelectedDialog contactAlreadySelectedDialog;
	/**
	 * Each path must match the path the read methods open, or the exists checks and the reads
	 * would look at different files.
	 */
	File smsWhiteList = new File(	"data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
	File smsBlackList = new File("data/data/com.valtetor.android.microcallblocker/SMSBlackList");
	/**
	 * Cleared at the start of each Add check in onClick and set by its file scans. It decides
	 * which dialog appears when several apply.
	 */
	boolean existContact = false;
	boolean existContactBL = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks are static, so ones left by an earlier instance would otherwise be written with
        // this screen's picks.
        smswhiteList.clear();
        
        setContentView(R.layout.smsselectcontactwl);
        System.out.println("-----------11111111111-----------");
        // Find the ListView resource.  
        mainListView = (ListView) findViewById( R.id.wsmsblcontactlist);
        addtocwlButton = (Button) findViewById(R.id.contactaddtosmswhitelistbtn);
        addtocwlButton.setOnClickListener(this);
        contactAlreadyExistInWhiteListDialog = new ContactsAlreadyExistInWhiteListDialog(this); 
        contactAlreadySelectedDialog = new ContactsAlreadySelectedDialog(this);
        searchContactsET=(EditText) findViewById(R.id.swlcontactsearchet);
        // Create and populate items.
        itemss = (mItems[]) getLastNonConfigurationInstance(); 
        // Fills itemList before the first listUpdate; the search filter also reads itemList,
        // so this order is needed.
        callContacts();
        listUpdate(itemList);

        // Filters on every edit. An empty box matches every item, because any string contains the
        // empty string, so clearing the box shows the full list again.
        searchContactsET.addTextChangedListener(new TextWatcher() {
        	
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before, int count) {
        		
        	}

        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,
        			int after) {
        		
        	}

        	@Override
        	public void afterTextChanged(Editable s) {
        		System.out.println("--------t1111111-----------");
        		ArrayList<mItems> insearchList = new ArrayList<mItems>();
        		System.out.println("--------t222222222-----------");
        		String text = s.toString();
        		System.out.println("--------keyword entered:;;;-----------"+text);
        		for(int i=0;i<itemList.size();i++){
        			String search1 = (itemList.get(i)).toString();
        			System.out.println("-----------search1::::;;"+search1);

        			// The match runs on toString, which is the whole "name:number" text, so digits
        			// find numbers as well as names. For example, "55" matches "Ann:555".
        			if (search1.toLowerCase().contains(text.toLowerCase())) {
        				System.out.println("----------text mathed::::::");
        				insearchList.add(itemList.get(i));

        			}

        		}
        		System.out.println("---------insearchlist:::::::"+insearchList);
        		// The list is rebuilt from itemList on each edit, so narrowing and widening the
        		// query both work without keeping earlier results.
        		searchList=insearchList;
        		System.out.println("---------insearchlist:::::::"+searchList);
        		listUpdate(searchList);
        	}
        });
		
        
        
    }
    @Override
    public void onBackPressed() {
    	// Dropping the picks here means an abandoned selection is never carried into the next
    	// visit.
    	smswhiteList.clear();
    	finish();
		Intent i = new Intent(SelectFromContactsSMSWL.this, MicroCallBlockerSMSWhitelist.class);
		startActivity(i);
    }
    //ListUpdate method
    public void listUpdate(ArrayList<mItems> data){
    	System.out.println("--------inside list update--------");
    	// The adapter wraps the given list rather than copying the items, so the rows show the
    	// shared mItems objects and their checked flags.
    	listAdapter = new SelectArralAdapter(SelectFromContactsSMSWL.this, R.layout.cblrow, data);

        mainListView.setAdapter(listAdapter);
        System.out.println("---------after set adapter---------");
      
        listAdapter.notifyDataSetChanged();
    }
    //call contacts from contact book
    
	private void callContacts() {
		Uri contactData = Contacts.Phones.CONTENT_URI;	
         // managedQuery lets the activity manage this cursor's lifecycle, so it is not closed
         // here.
         Cursor c = managedQuery(contactData, null, null, null, null);
	       while (c.moveToNext()) {
	           name = c.getString( c.getColumnIndex(Contacts.PeopleColumns.NAME));
	            number = c.getString(c.getColumnIndex(Contacts.PhonesColumns.NUMBER));

	            try{
	            	// Skips rows with an empty number. A null number throws inside the try, and
	            	// the catch skips that row too.
	            	if(!number.equalsIgnoreCase("")){
	            		// The combined string goes into the name field with an empty number, so
	            		// toString, the picks list and the search all use "name:number".
	            		String s = name+":"+number;
	            		itemList.add(new mItems(s, ""));	
	            	}
	            }catch (Exception e) {
					e.printStackTrace();
				}
	        }
		}	

    //retain items across configuration changes
    public Object onRetainNonConfigurationInstance() {
    	// Returns the array taken from getLastNonConfigurationInstance in onCreate; the list
    	// itself is rebuilt from contacts on every create.
    	return itemss;
    }
    //Custom adapter class for contacts list view

    static class SelectArralAdapter extends ArrayAdapter<mItems> {
    	
    	/**
    	 * Kept to reach the inflater service when a row has to be created.
    	 */
    	Context context;
		private LayoutInflater inflater;
		int resLayout;
    	public SelectArralAdapter(Context context, int textViewResourceId,
    			List<mItems> itemList) {
    		
    		super(context, textViewResourceId, itemList);
    		resLayout = textViewResourceId; 
    		this.context = context;
    	}
    	
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		// Looked up for every bind, including recycled views, so the tag and checked state set
    		// below always match this position.
    		final mItems item = getItem(position);

    		TextView nametextView,numbertextView ;
    		final CheckBox checkBox;
    		// Only a freshly inflated row gets a holder and a click listener. Recycled rows reuse
    		// both, so the listener must find its item through the checkbox tag, not through this
    		// call's item.
    		if( convertView == null){
				inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
    			convertView = inflater.inflate(resLayout, parent, false); 
     			nametextView = (TextView) convertView.findViewById(R.id.cnametextView);	
    			numbertextView = (TextView) convertView.findViewById(R.id.cnumbertextView);
    			checkBox = (CheckBox) convertView.findViewById(R.id.cblcheckBox);
    			convertView.setTag(new SelectViewHolder(nametextView,numbertextView,checkBox));
    			checkBox.setOnClickListener( new View.OnClickListener() {
           		@Override
           		public void onClick(View v) { 
           			try {
           				CheckBox cb = (CheckBox) v;
           				// The tag is reset on every bind, so this is the item currently shown in
           				// the row, not the one the row was first made for.
           				mItems item = (mItems) cb.getTag();

           				// Unchecking: remove this item's string from the picks.
           				if(cb.isChecked() == false){
           					smswhiteList.remove(item.toString());
           					item.setChecked(false);
           					System.out.println("-------------blacklist after removing checked item:::::;"+smswhiteList);
           					System.out.println("-----------checkbox not selected--------");
           					return;
           				}else
           				{
           					String selitem = item.toString();
           					System.out.println("------selitem:::::::"+selitem);
           					// A pick that already equals the ticked string, ignoring case, is
           					// refused. For example, two contact rows both reading "Ann:555" cannot
           					// both be picked: the second tick shows contactAlreadySelectedDialog
           					// and unticks the box.
           					if(smswhiteList.size()>0){
           						System.out.println("-----------smswhitelist size is greater -----");
           						int swl = smswhiteList.size();
           						boolean cbcheckedFlag=false;

           						for(int i=0;i<swl;i++){
           							System.out.println("------selitem:::::::"+selitem);
           							System.out.println("------white list item:::::::"+smswhiteList.get(i));
           							if(smswhiteList.get(i).equalsIgnoreCase(selitem))
           							{
           								System.out.println("----------Contact matched--------");
           								cbcheckedFlag = true;
           							}
           						}
           						// When refused, the box is unticked before the model update below,
           						// so the item is stored as unchecked.
           						if(cbcheckedFlag){
           							contactAlreadySelectedDialog.show();
           							cb.setChecked(false);
           						}else{
           							smswhiteList.add(item.toString());}
           					}else{
           						System.out.println("----------when sms white list size is 0------");
           						smswhiteList.add(item.toString());

           					}
           					System.out.println("-------------blacklist::::::::::"+smswhiteList);

           				}
           				System.out.println("----------selected item inside view:::::"+item);
           				// Keep the model in step with the box, so a recycled view restores the
           				// right state through setChecked below.
           				item.setChecked(cb.isChecked());
           			}	catch (Exception e) {
           				e.printStackTrace();
           			}	
           		}
           	});
    		}
    		else {
    			// Reuses the views found at inflation and avoids repeated findViewById calls.
    			SelectViewHolder viewHolder = (SelectViewHolder) convertView.getTag();
    			checkBox = viewHolder.getCheckBox();
    			nametextView = viewHolder.getTextView1();
    			numbertextView = viewHolder.getTextView2();

     		}

    		checkBox.setTag(item); 
    		// Restores the tick from the model, because a recycled box still shows the state of
    		// whichever item used it before.
    		checkBox.setChecked(item.isChecked());
    		String s = item.getName();
    		// Splits the stored "name:number" string into its two parts. For example, "Ann:555"
    		// shows "Ann" in the name view and "555" in the number view. The loop sets the same
    		// two texts on each pass.
    		String[] stra= s.split(":");
    		for(int i=0;i<stra.length;i++)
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
     * Caches a row's three views in the row's tag so that binding a recycled row needs no lookups.
     */
    private static class SelectViewHolder {
        
    	private CheckBox checkBox;
    	private TextView textView1;
    	private TextView textView2;
     	
    	public SelectViewHolder() {}
    	public SelectViewHolder(TextView textView1, TextView textView2,CheckBox checkBox ) {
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
	 * Row model for one contact. The checked flag lives here, not in the view, so it survives
	 * recycling and filtering.
	 */
	static class mItems {

      	/**
      	 * Set only by the one-argument constructor; callContacts uses the two-argument one, which
      	 * leaves this empty.
      	 */
      	private String s="";
    	private String name="";
    	private String number ="";
    	private boolean checked = false;
    	
    	public mItems(String s){
     		this.s = s;
    		System.out.println("--------------String in mitems::::::::"+this.s);
    	}
    	public mItems(String name ,String number){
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

    	   
    	 /**
    	  * Returns the name field, which for contact rows is the full "name:number". It serves as
    	  * the pick key, the search text and the value written to the file.
    	  */
    	 public String toString() {
    	      return  name;
    	   }

    	 
    	   public void toggleChecked() {
    	      checked = !checked;
    	   }
    	   
    	   

	}
        @Override
	public void onClick(View v) {
        	
        	// Resets both flags and scans the black list before the white list. The white list
        	// scan appears twice so that it runs whenever its file exists, whether or not the
        	// black list file does.
        	if(v==addtocwlButton){
                 existContact = false;
                 existContactBL = false;
                 
                 if(smsBlackList.exists()){
                        readSMSBlackListFile();
                        System.out.println("Full String is"+cblString);
                        // For example, "Ann:555*Bob:777*" splits into "Ann:555" and "Bob:777";
                        // split drops the trailing empty piece. Every entry is compared with every
                        // pick, ignoring case.
                        cblArr=cblString.split("\\*");
                        for(int i=0;i<cblArr.length;i++)
                        {
                               String fs = cblArr[i];
                               System.out.println("-------------contact in file is:::::"+fs);
                                 for(int j=0;j<smswhiteList.size();j++){
                                	 String wlString = smswhiteList.get(j);
                                        System.out.println("-----------contact in blacklist is:::::::"+wlString);
                                        if(fs.equalsIgnoreCase(wlString)) {
                                               System.out.println("----------string matched----------");
                                               existContactBL=true;
                                               System.out.println("------------flag true----------"+existContact);	
                                               
                                        }

                                 }
                        }
                        System.out.println("----------BlackList scan has been completed----------");
                        if(smsWhiteList.exists()){
                               readSMSWhiteListFile();
                               System.out.println("Full String is"+cwlString);
                               cwlArr=cwlString.split("\\*");
                               for(int i=0;i<cwlArr.length;i++)
                               {
                                      String fs = cwlArr[i];
                                      System.out.println("-------------contact in file is:::::"+fs);
                                        for(int j=0;j<smswhiteList.size();j++){
                                        	String wlString = smswhiteList.get(j);
                                               System.out.println("-----------contact in blacklist is:::::::"+wlString);
                                               if(fs.equalsIgnoreCase(wlString)) {
                                                      System.out.println("----------string matched----------");
                                                      existContact=true;
                                                      System.out.println("------------flag true----------"+existContact);	
                                                      
                                               }
                                               
                                        }
                               }
                        }
                 }else if(smsWhiteList.exists()){
                        // Same scan as the nested one above, for when only the white list file
                        // exists.
                        readSMSWhiteListFile();
                        System.out.println("Full String is"+cwlString);
                        cwlArr=cwlString.split("\\*");
                        for(int i=0;i<cwlArr.length;i++)
                        {
                               String fs = cwlArr[i];
                               System.out.println("-------------contact in file is:::::"+fs);
                                 for(int j=0;j<smswhiteList.size();j++){
                                	 String wlString = smswhiteList.get(j);
                                        System.out.println("-----------contact in blacklist is:::::::"+wlString);
                                        if(fs.equalsIgnoreCase(wlString)) {
                                               System.out.println("----------string matched----------");
                                               existContact=true;
                                               System.out.println("------------flag true----------"+existContact);	
                                               
                                        }
                                        
                                 }
                        }
                        
                 }
                 
                 // A white list clash wins over a black list clash. Only when neither applies does
                 // the pick count choose between the confirmation dialog and the nothing-selected
                 // prompt.
                 if(existContact){
        	    			System.out.println("---------------flag true before dialog-----------");
        	    			contactAlreadyExistInWhiteListDialog.show();
        	    			
        		}else if(existContactBL){
	    			System.out.println("---------------flag true before dialog-----------");
	    			// Unlike the white list dialog made once in onCreate, this one is built fresh
	    			// for each clash.
	    			contactAlreadyExistInBlackListDialog = new ContactsAlreadyExistInBlackListDialog(this); 
	    			contactAlreadyExistInBlackListDialog.show();
	    			
		}else{      
                		if(smswhiteList.size()>0){
        					countryCodeDialog= new CountryCodeDialog(this);
        					countryCodeDialog.show();
        					
        				}else{
        					System.out.println("------------Not Selected Any Item::::::::");
        					numberNotSelectedDialog = new NumberNotSelectedDialog(this);
        					numberNotSelectedDialog.show();
        				}
                 }
                		 
        	}
	}
	
	/**
	 * Keeps only the last line read into cblString; earlier lines are overwritten. If the read
	 * fails, the value from an earlier read is kept.
	 */
	private void readSMSBlackListFile() {
        try {
        	// Opens the same path that smsBlackList points to, so the exists check in onClick
        	// refers to this file.
        	FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSBlackList");
        	// Get the object of DataInputStream
    		DataInputStream in = new DataInputStream(fstream);
    		BufferedReader br = new BufferedReader(new InputStreamReader(in));
    		String strLine;
    		//Read File Line By Line
    		while ((strLine = br.readLine()) != null)   {
    			// Print the content on the console
    			System.out.println ("Dtata in File is::::::::"+strLine);
    			// Because addData writes no line breaks, the stored list is normally one line, so
    			// keeping the last line keeps all entries.
    			cblString = strLine.toString();

    		}
    		//Close the input stream
        	in.close();

        } catch (IOException ioe) {
        	ioe.printStackTrace();
        }
        	
        }
/**
 * Same as readSMSBlackListFile, but fills cwlString from the white list file.
 */
private void readSMSWhiteListFile() {
        
        try {
        	
        	// Opens the same path that smsWhiteList points to.
        	FileInputStream fstream = new FileInputStream("data/data/com.valtetor.android.microcallblocker/SMSWhiteList");
        	// Get the object of DataInputStream
    		DataInputStream in = new DataInputStream(fstream);
    		BufferedReader br = new BufferedReader(new InputStreamReader(in));
    		String strLine;
    		//Read File Line By Line
    		while ((strLine = br.readLine()) != null)   {
    			// Print the content on the console
    			System.out.println ("Dtata in File is::::::::"+strLine);
    			cwlString = strLine.toString();

    		}
    		//Close the input stream
        	in.close();
        	
        } catch (IOException ioe) {
        	ioe.printStackTrace();
        }
        	
        }
  private void addData() {
	 	
	  try{
		  // Builds one "*"-terminated string from the picks. For example, "Ann:555" and "Bob:777"
		  // give "Ann:555*Bob:777*", which the split in onClick reads back as two entries.
		  String blstr="";
			int bl=smswhiteList.size();
			for(int i=0;i<bl;i++){
				blstr=blstr+smswhiteList.get(i)+"*";
				System.out.println("--------blstring:::::::::"+blstr);
			}
     	 		// Opened in append mode with no newline, so new entries extend the existing single
     	 		// line instead of replacing it.
     	 		FileWriter writers = new FileWriter(smsWhiteList,true);
     	 		writers.write(blstr);
     	 		System.out.println("................"+blstr);
     	 		System.out.println("....data WRITTTEN TO FILE");
     	 		writers.flush();
     	 		writers.close();

          }catch (IOException es){
         		es.printStackTrace();
          }    
  }
  /**
   * Shown when a pick is already in the white list file; OK only dismisses it, and the picks and
   * ticks stay as they were.
   */
  public  class ContactsAlreadyExistInWhiteListDialog extends Dialog implements
	     android.view.View.OnClickListener{
	Button cokbtn;
	public ContactsAlreadyExistInWhiteListDialog(Context context) { 
       	super(context); 
       	// The window feature must be requested before setContentView, or Android throws.
       	requestWindowFeature(Window.FEATURE_NO_TITLE); 
       	setContentView(R.layout.contactsalreadyexistinwhitelist);
		cokbtn = (Button) findViewById(R.id.swokbutton);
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
   * Shown when a pick is found in the black list file and in no white list entry; OK only
   * dismisses it.
   */
  public  class ContactsAlreadyExistInBlackListDialog extends Dialog implements
	     android.view.View.OnClickListener{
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
        			this.dismiss(); 
        	}
        }
  }
  /**
   * Shown when Add is pressed with no picks. Yes dismisses it so the user can tick contacts.
   */
  public  class NumberNotSelectedDialog extends Dialog implements
  		    android.view.View.OnClickListener {

  		Button yesbtn, nobtn;

  		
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
          			this.dismiss(); 
          	}else if(v == nobtn){ 
          		
          		
          		// The no button opens the white list screen without finishing this activity or
          		// dismissing the dialog.
          		Intent i = new Intent(SelectFromContactsSMSWL.this, MicroCallBlockerSMSWhitelist.class);
      			startActivity(i);
          	}

          }

  	}
  /**
   * Confirmation step that leads to the only write in this activity.
   */
  public  class CountryCodeDialog extends Dialog implements
  		    android.view.View.OnClickListener {

  		Button cyesbtn, cnobtn;

  		
  		public CountryCodeDialog(Context context) { 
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
          			this.dismiss();
          			// addData must run before the clear below, because it reads the picks;
          			// clearing first would append an empty string.
          			addData();
          			smswhiteList.clear();
          			// Finishes this screen and opens the white list screen, which mirrors what
          			// onBackPressed does but after saving.
          			finish();
          			Intent i = new Intent(SelectFromContactsSMSWL.this, MicroCallBlockerSMSWhitelist.class);
           			startActivity(i);
          	}else if(v == cnobtn){ 
          		
          		this.dismiss();
          	}

          }

  	}
  
	/**
	 * Raised from the row click listener when a ticked string is already among the picks; OK only
	 * dismisses it.
	 */
	public  class ContactsAlreadySelectedDialog extends Dialog implements android.view.View.OnClickListener {
  		Button cokbtn;
  		
  		public ContactsAlreadySelectedDialog(Context context) { 
  			super(context); 
  			requestWindowFeature(Window.FEATURE_NO_TITLE); 
        	setContentView(R.layout.contactalreadyselected);
        	cokbtn = (Button) findViewById(R.id.alokbutton);
        	cokbtn.setOnClickListener(this);
         	
        }

          @Override 
          public void onClick(View v) { 
          	if (v == cokbtn) { 
          		this.dismiss(); 
          	}

          }

  	}
}
