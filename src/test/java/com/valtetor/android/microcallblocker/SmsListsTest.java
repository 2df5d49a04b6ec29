/*
 * Drives the SMS blacklist and whitelist screens through adding by hand, deleting ticked rows,
 * refusals, and adding from the contacts and inbox pickers. Screen holds one screen's ids. BLACK
 * and WHITE mirror each other: file and other are swapped, and so are the other-list and own-list
 * dialog ids. The static helpers enterByHand, addByHandThenDeleteTicked, rejects and pick each run
 * one flow on either screen, and SelectionTest reuses enterByHand, BLACK and WHITE. Files store
 * entries as "name:number*".
 */
package com.valtetor.android.microcallblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SmsListsTest extends AppTest {

	/** The ids of the blacklist screen or of the whitelist screen. */
	static final class Screen {
		final Class<? extends Activity> type;
		final String file, other;
		/**
		 * manual is the by-hand choice in the add dialog. emptyOk is the dialog shown on deleting
		 * from an empty list, inOtherOk is shown when the entry is in the other list, and inOwnOk
		 * is shown when it is already listed.
		 */
		final int list, add, delete, manual, name, number, save, emptyOk, inOtherOk, inOwnOk;

		Screen(Class<? extends Activity> type, String file, String other, int... ids) {
			this.type = type;
			this.file = file;
			this.other = other;
			// The ids must come in this field order; fewer than ten throws
			// ArrayIndexOutOfBoundsException.
			list = ids[0]; add = ids[1]; delete = ids[2]; manual = ids[3]; name = ids[4]; number = ids[5];
			save = ids[6]; emptyOk = ids[7]; inOtherOk = ids[8]; inOwnOk = ids[9];
		}
	}

	static final Screen BLACK = new Screen(MicroCallBlockerSMSBlacklist.class, "SMSBlackList", "SMSWhiteList",
			R.id.smsblacklistView, R.id.addsmsblackilist, R.id.deleteallsmsblacklist, R.id.smsentermanuallybtn,
			R.id.smsnameedittext, R.id.smsnumberedittext, R.id.saddbtn, R.id.sbebutton, R.id.swokbutton, R.id.sbokbutton);
	/**
	 * WHITE's inOtherOk is BLACK's inOwnOk and the reverse, because each list's "already here"
	 * dialog is the other list's "in the other list" dialog.
	 */
	static final Screen WHITE = new Screen(MicroCallBlockerSMSWhitelist.class, "SMSWhiteList", "SMSBlackList",
			R.id.smswhitelistView, R.id.addsmswhiteilist, R.id.deleteallsmswhitelist, R.id.wsmsentermanuallybtn,
			R.id.wsmsnameedittext, R.id.wsmsnumberedittext, R.id.wsaddbtn, R.id.sweokbutton, R.id.sbokbutton, R.id.swokbutton);

	/**
	 * Nothing is confirmed here; the caller either presses the confirm button or checks which
	 * refusal dialog appeared.
	 */
	static void enterByHand(Activity a, Screen s, String name, String number) {
		click(a, s.add);
		press(s.manual);
		// The latest dialog is looked up after manual was pressed, so the edit texts are found in
		// the by-hand entry dialog.
		type(ShadowDialog.getLatestDialog(), s.name, name);
		type(ShadowDialog.getLatestDialog(), s.number, number);
		press(s.save);
	}

	/**
	 * Ann's number with a leading "+" is expected to be accepted. Confirming returns to the list
	 * screen, and Bob is appended after Ann. Deleting Bob's row leaves Ann; deleting Ann then
	 * leaves no file at all rather than an empty one.
	 */
	static void addByHandThenDeleteTicked(Screen s) throws Exception {
		Activity a = start(s.type);
		enterByHand(a, s, "Ann", "+49111");
		press(R.id.cyesbutton);
		assertEquals(s.type.getSimpleName(), next(a));
		a = start(s.type);
		enterByHand(a, s, "Bob", "222");
		press(R.id.cyesbutton);
		assertEquals("Ann:+49111*Bob:222*", read(s.file));
		a = start(s.type);
		assertEquals(2, rows(a, s.list));
		assertEquals("Bob", text(row(a, s.list, 1), R.id.cnametextView));
		tick(a, s.list, 1);
		click(a, s.delete);
		assertEquals("Ann:+49111*", read(s.file));
		assertEquals(1, rows(a, s.list));
		tick(a, s.list, 0);
		click(a, s.delete);
		assertFalse(file(s.file).exists());
	}

	static void rejects(Screen s) throws Exception {
		Activity a = start(s.type);
		click(a, s.delete);
		// With no file, delete shows the empty-list dialog, not the nothing-ticked one.
		assertTrue(showing(s.emptyOk));
		write(s.other, "Ann:111*");
		write(s.file, "Bob:222*");
		a = start(s.type);
		click(a, s.delete);
		assertTrue(showing(R.id.dokbutton));
		enterByHand(a, s, "", "333");
		assertTrue(showing(R.id.nmokbutton));
		// A number with '#' or ':' is refused with the bad-number dialog.
		enterByHand(a, s, "Cid", "3#3");
		assertTrue(showing(R.id.nuokbutton));
		enterByHand(a, s, "Cid", "3:3");
		assertTrue(showing(R.id.nuokbutton));
		// ':' and '*' separate name from number and entry from entry in the stored text, so names
		// holding them are refused.
		for (String bad : new String[] { "C:d", "C*d" }) {
			enterByHand(a, s, bad, "333");
			assertTrue(bad, showing(R.id.nmokbutton));
		}
		// The lowercase "ann" must match "Ann" in the other list, so the check ignores case.
		enterByHand(a, s, "ann", "111");
		assertTrue(showing(s.inOtherOk));
		enterByHand(a, s, "Bob", "222");
		assertTrue(showing(s.inOwnOk));
		// None of the refused tries changed the own file.
		assertEquals("Bob:222*", read(s.file));
	}

	@Test
	public void blacklistAddByHandThenDeleteTicked() throws Exception {
		addByHandThenDeleteTicked(BLACK);
	}

	@Test
	public void whitelistAddByHandThenDeleteTicked() throws Exception {
		addByHandThenDeleteTicked(WHITE);
	}

	@Test
	public void blacklistRejectsWhitelistedAndListedEntries() throws Exception {
		rejects(BLACK);
	}

	@Test
	public void whitelistRejectsBlacklistedAndListedEntries() throws Exception {
		rejects(WHITE);
	}

	/** Ticks a row of a picker, adds it, confirms, and returns to the list screen. */
	static void pick(Class<? extends Activity> picker, int list, int position, int add, String back) {
		Activity a = start(picker);
		tick(a, list, position);
		click(a, add);
		press(R.id.cyesbutton);
		// After confirming, the picker is expected to hand over to the list screen named by back.
		assertEquals(back, next(a));
	}

	@Test
	public void fromContactsAppendsTickedContacts() throws Exception {
		// The contact with an empty number is skipped, so row 1 is Bob, and he is appended after
		// the Cid already stored.
		provider("contacts", new String[] { "name", "number" }, new Object[] { "Ann", "111" }, new Object[] { "Nonum", "" },
				new Object[] { "Bob", "222" });
		write("SMSBlackList", "Cid:333*");
		pick(SelectFromContactsSMSBL.class, R.id.smsblcontactlist, 1, R.id.contactaddtosmsblacklistbtn, "MicroCallBlockerSMSBlacklist");
		assertEquals("Cid:333*Bob:222*", read("SMSBlackList"));
		pick(SelectFromContactsSMSWL.class, R.id.wsmsblcontactlist, 0, R.id.contactaddtosmswhitelistbtn, "MicroCallBlockerSMSWhitelist");
		assertEquals("Ann:111*", read("SMSWhiteList"));
	}

	@Test
	public void fromInboxListsSendersByContactNameOrUnknownAndSkipsNoSender() throws Exception {
		// The draft with an empty address is skipped, which gives two rows. The sender found in
		// com.android.contacts shows as Ann, and the other shows as "Unknown".
		provider("sms", new String[] { "address", "body" }, new Object[] { "111", "hi" }, new Object[] { "", "draft" },
				new Object[] { "222", "offer" });
		provider("com.android.contacts", new String[] { "display_name", "number" }, new Object[] { "Ann", "111" });
		assertEquals(2, rows(start(SelectFromInboxWL.class), R.id.wsmsblinboxlist));
		SelectFromInboxBL a = start(SelectFromInboxBL.class);
		assertEquals(2, rows(a, R.id.smsblinboxlist));
		assertEquals("Ann", text(row(a, R.id.smsblinboxlist, 0), R.id.cnametextView));
		assertEquals("Unknown", text(row(a, R.id.smsblinboxlist, 1), R.id.cnametextView));
		pick(SelectFromInboxBL.class, R.id.smsblinboxlist, 1, R.id.inboxcontactaddtosmsblacklistbtn, "MicroCallBlockerSMSBlacklist");
		// An unknown sender is stored under the name "Unknown".
		assertEquals("Unknown:222*", read("SMSBlackList"));
		pick(SelectFromInboxWL.class, R.id.wsmsblinboxlist, 0, R.id.inboxcontactaddtosmswhitelistbtn, "MicroCallBlockerSMSWhitelist");
		assertEquals("Ann:111*", read("SMSWhiteList"));
	}

	@Test
	public void pickersRejectEntriesOfTheOtherList() throws Exception {
		provider("contacts", new String[] { "name", "number" }, new Object[] { "Ann", "111" });
		provider("sms", new String[] { "address" }, new Object[] { "111" });
		provider("com.android.contacts", new String[] { "display_name", "number" }, new Object[] { "Ann", "111" });
		write("SMSWhiteList", "Ann:111*");
		Activity a = start(SelectFromContactsSMSBL.class);
		tick(a, R.id.smsblcontactlist, 0);
		click(a, R.id.contactaddtosmsblacklistbtn);
		// Ann is whitelisted, so the blacklist contacts picker shows BLACK's other-list dialog.
		assertTrue(showing(R.id.swokbutton));
		// Moving Ann's entry to the blacklist sets up the reverse conflict for the whitelist inbox
		// picker. The last two asserts check that neither refusal wrote anything.
		file("SMSWhiteList").renameTo(file("SMSBlackList"));
		a = start(SelectFromInboxWL.class);
		tick(a, R.id.wsmsblinboxlist, 0);
		click(a, R.id.inboxcontactaddtosmswhitelistbtn);
		assertTrue(showing(R.id.sbokbutton));
		assertEquals("Ann:111*", read("SMSBlackList"));
		assertFalse(file("SMSWhiteList").exists());
	}
}
