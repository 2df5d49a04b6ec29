/*
 * Drives the call blacklist screens by taps and dialog presses, then checks the CallBlackList
 * file's "name:number*" text and the next screen each activity asks for. It covers the manual
 * entry form, deleting ticked rows, and adding from the call log and from contacts. The call log
 * and contacts come from providers built with fixed rows. Each checks for a dialog looks for a
 * button that only that dialog holds.
 */
package com.valtetor.android.microcallblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CallBlackListTest extends AppTest {

	/** Add → Enter manually, types the entry and presses Add in the form. */
	static void enterByHand(Activity a, String name, String number) {
		// Each step acts on the newest dialog, so the form must be on top when the name and number
		// are typed.
		click(a, R.id.addcallblackilist);
		press(R.id.entermanuallybtn);
		type(ShadowDialog.getLatestDialog(), R.id.nameedittext, name);
		type(ShadowDialog.getLatestDialog(), R.id.numberedittext, number);
		press(R.id.caddbtn);
	}

	@Test
	public void addByHandSavesAndListsTheEntry() throws Exception {
		// Seeds one entry so the test can show the new one is appended after it, not written over
		// it.
		write("CallBlackList", "Bob:222*");
		MicroCallBlockerCallBlock a = start(MicroCallBlockerCallBlock.class);
		enterByHand(a, "Ann", "+4912345");
		assertTrue(showing(R.id.cyesbutton));
		press(R.id.cyesbutton);
		assertEquals("Bob:222*Ann:+4912345*", read("CallBlackList"));
		assertEquals("MicroCallBlockerCallBlock", next(a));
		// A fresh activity reads the file again, so row 1 being Ann shows the rows follow file
		// order.
		MicroCallBlockerCallBlock reopened = start(MicroCallBlockerCallBlock.class);
		assertEquals(2, rows(reopened, R.id.callblacklistView));
		assertEquals("Ann", text(row(reopened, R.id.callblacklistView, 1), R.id.cnametextView));
		assertEquals("+4912345", text(row(reopened, R.id.callblacklistView, 1), R.id.cnumbertextView));
	}

	@Test
	public void addByHandRejectsMissingNameBadNumbersAndDuplicates() throws Exception {
		write("CallBlackList", "Ann:111*");
		MicroCallBlockerCallBlock a = start(MicroCallBlockerCallBlock.class);
		// An empty name is reported with its own dialog even though the number is valid.
		enterByHand(a, "", "111");
		assertTrue(showing(R.id.nmokbutton));
		// A number holding any of these characters is refused with the same dialog.
		for (String bad : new String[] { "1 1", "1$", "(1", "1)", "1*", "1#", "1P", "1W" }) {
			enterByHand(a, "Ann", bad);
			assertTrue(bad, showing(R.id.nuokbutton));
		}
		// "ann" against the stored "Ann" with the same number counts as a duplicate, so the
		// comparison ignores case.
		enterByHand(a, "ann", "111");
		assertTrue(showing(R.id.cokbutton));
		// The duplicate flag is reset, so a new entry goes on to the save question.
		enterByHand(a, "Ann", "112");
		assertTrue(showing(R.id.cyesbutton));
		// The file is unchanged because the save question was never answered.
		assertEquals("Ann:111*", read("CallBlackList"));
	}

	@Test
	public void deleteTickedRowsRewritesThenRemovesTheFile() throws Exception {
		write("CallBlackList", "Ann:111*Bob:222*");
		MicroCallBlockerCallBlock a = start(MicroCallBlockerCallBlock.class);
		tick(a, R.id.callblacklistView, 0);
		// While a row is ticked, the Add button is hidden.
		assertFalse(a.findViewById(R.id.addcallblackilist).isShown());
		click(a, R.id.deleteallcallblacklist);
		// Deleting writes the file back without the ticked rows and refreshes the list in place.
		assertEquals("Bob:222*", read("CallBlackList"));
		assertEquals(1, rows(a, R.id.callblacklistView));
		assertEquals("Bob", text(row(a, R.id.callblacklistView, 0), R.id.cnametextView));
		tick(a, R.id.callblacklistView, 0);
		click(a, R.id.deleteallcallblacklist);
		// Deleting the last row removes the file itself rather than leaving it empty.
		assertFalse(file("CallBlackList").exists());
		assertEquals(0, rows(a, R.id.callblacklistView));
	}

	@Test
	public void deleteNeedsATickedRowAndAList() throws Exception {
		MicroCallBlockerCallBlock a = start(MicroCallBlockerCallBlock.class);
		// With no file at all, delete shows the empty-list dialog.
		click(a, R.id.deleteallcallblacklist);
		assertTrue(showing(R.id.cbeokbutton));
		write("CallBlackList", "Ann:111*");
		a = start(MicroCallBlockerCallBlock.class);
		tick(a, R.id.callblacklistView, 0);
		// A second tick clears the first, so delete then reports that nothing is ticked and the
		// file is not touched.
		tick(a, R.id.callblacklistView, 0);
		click(a, R.id.deleteallcallblacklist);
		assertTrue(showing(R.id.dokbutton));
		assertEquals("Ann:111*", read("CallBlackList"));
	}

	@Test
	public void fromCallLogListsDistinctCallersWithANumberFiltersAndSaves() throws Exception {
		provider("call_log", new String[] { "name", "number" },
				new Object[] { "Ann", "111" }, new Object[] { "Bob", "222" }, new Object[] { "Ann", "111" }, new Object[] { null, "" });
		write("CallBlackList", "Cid:333*");
		MicroCallBlockerCallBlock list = start(MicroCallBlockerCallBlock.class);
		click(list, R.id.addcallblackilist);
		press(R.id.addfromcalllogsbtn);
		assertEquals("SelectFromLog", next(list));
		SelectFromLog a = start(SelectFromLog.class);
		assertEquals(2, rows(a, R.id.callLogList));
		((EditText) a.findViewById(R.id.cbllogsearchet)).setText("BO");
		assertEquals(1, rows(a, R.id.callLogList));
		assertEquals("222", text(row(a, R.id.callLogList, 0), R.id.cnumbertextView));
		tick(a, R.id.callLogList, 0);
		click(a, R.id.logaddtocallblacklistbtn);
		press(R.id.cyesbutton);
		assertEquals("Cid:333*Bob:222*", read("CallBlackList"));
		assertEquals("MicroCallBlockerCallBlock", next(a));
	}

	@Test
	public void fromCallLogNeedsATickAndANewEntry() throws Exception {
		provider("call_log", new String[] { "name", "number" }, new Object[] { "Ann", "111" });
		// The stored entry is lower case, so the ticked "Ann:111" is still found and refused.
		write("CallBlackList", "ann:111*");
		SelectFromLog a = start(SelectFromLog.class);
		click(a, R.id.logaddtocallblacklistbtn);
		assertTrue(showing(R.id.yesbutton));
		tick(a, R.id.callLogList, 0);
		click(a, R.id.logaddtocallblacklistbtn);
		assertTrue(showing(R.id.cokbutton));
		assertEquals("ann:111*", read("CallBlackList"));
	}

	@Test
	public void fromContactsListsContactsWithANumberAndSaves() throws Exception {
		provider("contacts", new String[] { "name", "number" },
				new Object[] { "Ann", "111" }, new Object[] { "Nonum", "" }, new Object[] { "Bob", "222" });
		MicroCallBlockerCallBlock list = start(MicroCallBlockerCallBlock.class);
		click(list, R.id.addcallblackilist);
		press(R.id.addfromcontactsbtn);
		assertEquals("SelectFromContacts", next(list));
		SelectFromContacts a = start(SelectFromContacts.class);
		assertEquals(2, rows(a, R.id.contactlist));
		((EditText) a.findViewById(R.id.cblconsearchet)).setText("bob");
		assertEquals(1, rows(a, R.id.contactlist));
		tick(a, R.id.contactlist, 0);
		click(a, R.id.contactaddtocallblacklistbtn);
		press(R.id.cyesbutton);
		assertEquals("Bob:222*", read("CallBlackList"));
		assertEquals("MicroCallBlockerCallBlock", next(a));
		assertTrue(SelectFromContacts.blackList.isEmpty());
	}

	@Test
	public void fromContactsRejectsNothingTickedEntriesInTheListAndTwinRows() throws Exception {
		// Two identical contacts: ticking the second shows the already-selected dialog, and the
		// first is already in the file.
		provider("contacts", new String[] { "name", "number" }, new Object[] { "Ann", "111" }, new Object[] { "Ann", "111" });
		write("CallBlackList", "Ann:111*");
		SelectFromContacts a = start(SelectFromContacts.class);
		click(a, R.id.contactaddtocallblacklistbtn);
		assertTrue(showing(R.id.yesbutton));
		tick(a, R.id.contactlist, 0);
		tick(a, R.id.contactlist, 1);
		assertTrue(showing(R.id.alokbutton));
		click(a, R.id.contactaddtocallblacklistbtn);
		assertTrue(showing(R.id.cokbutton));
		// Back clears the ticks as well as opening the blacklist screen.
		a.onBackPressed();
		assertEquals("MicroCallBlockerCallBlock", next(a));
		assertTrue(SelectFromContacts.blackList.isEmpty());
	}

	@Test
	public void fromContactsNeedsASim() {
		// With no SIM, picking from contacts shows a dialog and starts no screen.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		MicroCallBlockerCallBlock list = start(MicroCallBlockerCallBlock.class);
		click(list, R.id.addcallblackilist);
		press(R.id.addfromcontactsbtn);
		assertTrue(showing(R.id.insertsimokbutton));
		assertEquals(null, next(list));
	}
}
