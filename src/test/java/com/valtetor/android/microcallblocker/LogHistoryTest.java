/*
 * Checks the blocked-call and blocked-SMS history screens opened from LogList: rows come newest
 * first, a repeated call record is shown once, and clearing asks first and then removes the file.
 * An SMS record can be opened in a dialog and moved into the phone's inbox through an "sms"
 * provider. After a move, the file is rewritten without that record.
 */
package com.valtetor.android.microcallblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LogHistoryTest extends AppTest {

	/** Opens a log screen through its LogList button, as the user does. */
	static Activity open(int button) throws Exception {
		// Starts LogList, taps the button, then starts the screen that LogList asked for.
		Activity logs = start(LogList.class);
		click(logs, button);
		return follow(logs);
	}

	static String shown(int id) {
		return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
	}

	/**
	 * Taps the screen's clear button, then answers the alert with the given button.
	 */
	static void clearHistory(Activity a, int button, int answer) {
		click(a, button);
		ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
		idle();
	}

	@Test
	public void callHistoryListsBlockedCallsNewestFirstOnceAndClears() throws Exception {
		// Call records are "name#number#time*". Read newest first they are Cid, Ann, Bob, Ann, and
		// the second Ann is dropped, which gives Cid, Ann, Bob.
		write("CallLogList", "Ann#111#t1*Bob#222#t2*Ann#111#t1*Cid#333#t3*");
		Activity a = open(R.id.callLogbtn);
		assertEquals(3, rows(a, R.id.callLogListView));
		String[] names = { "Cid", "Ann", "Bob" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], text(row(a, R.id.callLogListView, i), R.id.nametextView));
		}
		assertEquals("333", text(row(a, R.id.callLogListView, 0), R.id.numbertextView));
		assertEquals("t3", text(row(a, R.id.callLogListView, 0), R.id.timetextView));
		// No leaves both the rows and the file.
		clearHistory(a, R.id.clearhistorycalllogbtn, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, rows(a, R.id.callLogListView));
		assertTrue(file("CallLogList").exists());
		clearHistory(a, R.id.clearhistorycalllogbtn, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, rows(a, R.id.callLogListView));
		assertFalse(file("CallLogList").exists());
		// Reopening does not bring the rows back twice.
		assertEquals(0, rows(open(R.id.callLogbtn), R.id.callLogListView));
	}

	@Test
	public void callHistoryOpenedAgainFromTheNotificationShowsEachRecordOnce() throws Exception {
		write("CallLogList", "Ann#111#t1*Bob#222#t2*");
		assertEquals(2, rows(open(R.id.callLogbtn), R.id.callLogListView));
		// The blocked-call notification opens the screen directly, not through LogList.
		assertEquals(2, rows(start(callLogList.class), R.id.callLogListView));
	}

	@Test
	public void smsHistoryShowsAMessageAndMovesItToTheInbox() throws Exception {
		Provider inbox = provider("sms", new String[] { "address", "body" });
		// SMS records are "name#time#body#number*"; BANK has no number part.
		write("SMSLogList", "BANK#t1#offer*Ann#t2#hello#+49111*Cid#t3#late#+49333*");
		Activity a = open(R.id.smsLogbtn);
		assertEquals(3, rows(a, R.id.smsLogListView));
		assertEquals("Cid", text(row(a, R.id.smsLogListView, 0), R.id.smsnametextView));
		ListView list = (ListView) a.findViewById(R.id.smsLogListView);
		// Position 1 in the newest-first list is Ann.
		list.performItemClick(row(a, R.id.smsLogListView, 1), 1, 1);
		assertEquals("Ann: hello", shown(R.id.smstv));
		assertEquals("From: +49111", shown(R.id.numtv));
		assertEquals("Sent: t2", shown(R.id.timetv));
		press(R.id.movetoinboxbtn);
		// The message goes to the provider with the sender's number as address, not the name.
		assertEquals("+49111", inbox.inserted.get(0).getAsString("address"));
		assertEquals("hello", inbox.inserted.get(0).getAsString("body"));
		// The record is gone, and the rest stay newest first.
		assertEquals(2, rows(a, R.id.smsLogListView));
		assertEquals("Cid", text(row(a, R.id.smsLogListView, 0), R.id.smsnametextView));
		assertEquals("BANK", text(row(a, R.id.smsLogListView, 1), R.id.smsnametextView));
		// Reopening reads the file, so it shows that the moved record was removed from the file
		// too.
		a = open(R.id.smsLogbtn);
		assertEquals("Cid", text(row(a, R.id.smsLogListView, 0), R.id.smsnametextView));
		assertEquals("BANK", text(row(a, R.id.smsLogListView, 1), R.id.smsnametextView));
	}

	@Test
	public void smsHistoryShowsASenderWithoutNumberAndClears() throws Exception {
		write("SMSLogList", "BANK#t1#offer*");
		Activity a = open(R.id.smsLogbtn);
		((ListView) a.findViewById(R.id.smsLogListView)).performItemClick(null, 0, 0);
		assertEquals("From: BANK", shown(R.id.numtv));
		press(R.id.movecancelbtn);
		clearHistory(a, R.id.clearhistorysmslogbtn, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(file("SMSLogList").exists());
		clearHistory(a, R.id.clearhistorysmslogbtn, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, rows(a, R.id.smsLogListView));
		assertFalse(file("SMSLogList").exists());
	}
}
