/*
 * Checks that row ticks on the three stored-list screens and on the SMS pickers last only for one
 * screen instance. Deleting is expected to remove every case variant of a ticked entry and to work
 * from the file as it is now. The already-listed check is expected to run again on each try.
 * Screen bundles what each loop needs: the activity to start, the file it writes, the opposite SMS
 * list, the list view id and the action button id. Before every test, fillPhone puts the same
 * three people into each provider, so each picker is expected to show Ann, Bob and Cid at rows 0,
 * 1 and 2.
 */
package com.valtetor.android.microcallblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Ticks and refusals on a second visit or a second try. */
public class SelectionTest extends AppTest {

	/** A list screen, or a picker, with the file that it writes and the other SMS list. */
	static final class Screen {
		final Class<? extends Activity> type;
		/**
		 * file holds entries as "name:number*". other is the opposite SMS list that a picker
		 * checks against, and is null where no such check applies.
		 */
		final String file, other;
		/**
		 * On the list screens, button is the delete button; on pickers, it is the add button.
		 */
		final int list, button;

		Screen(Class<? extends Activity> type, String file, String other, int list, int button) {
			this.type = type;
			this.file = file;
			this.other = other;
			this.list = list;
			this.button = button;
		}
	}

	static final Screen[] LISTS = {
			new Screen(MicroCallBlockerCallBlock.class, "CallBlackList", null, R.id.callblacklistView, R.id.deleteallcallblacklist),
			new Screen(MicroCallBlockerSMSBlacklist.class, "SMSBlackList", null, R.id.smsblacklistView, R.id.deleteallsmsblacklist),
			new Screen(MicroCallBlockerSMSWhitelist.class, "SMSWhiteList", null, R.id.smswhitelistView, R.id.deleteallsmswhitelist) };

	/**
	 * Each blacklist picker has the whitelist as its other file, and the reverse, so every
	 * cross-list refusal is covered in both directions.
	 */
	static final Screen[] SMS_PICKERS = {
			new Screen(SelectFromContactsSMSBL.class, "SMSBlackList", "SMSWhiteList", R.id.smsblcontactlist, R.id.contactaddtosmsblacklistbtn),
			new Screen(SelectFromContactsSMSWL.class, "SMSWhiteList", "SMSBlackList", R.id.wsmsblcontactlist, R.id.contactaddtosmswhitelistbtn),
			new Screen(SelectFromInboxBL.class, "SMSBlackList", "SMSWhiteList", R.id.smsblinboxlist, R.id.inboxcontactaddtosmsblacklistbtn),
			new Screen(SelectFromInboxWL.class, "SMSWhiteList", "SMSBlackList", R.id.wsmsblinboxlist, R.id.inboxcontactaddtosmswhitelistbtn) };

	@Before
	public void fillPhone() {
		Object[][] people = { { "Ann", "111" }, { "Bob", "222" }, { "Cid", "333" } };
		provider("call_log", new String[] { "name", "number" }, people);
		provider("contacts", new String[] { "name", "number" }, people);
		provider("com.android.contacts", new String[] { "display_name", "number" }, people);
		// The SMS rows have only an address column, so inbox pickers must take names from
		// elsewhere.
		provider("sms", new String[] { "address" }, new Object[] { "111" }, new Object[] { "222" }, new Object[] { "333" });
	}

	static boolean ticked(Activity a, int list, int position) {
		// The cast needs each row layout to hold a CheckBox with this id; reading it shows what
		// the user sees, not what the activity has kept.
		return ((CheckBox) row(a, list, position).findViewById(R.id.cblcheckBox)).isChecked();
	}

	/**
	 * Ann is ticked and the screen is left, then a new visit deletes with nothing ticked. Bob is
	 * ticked, then a new instance ticks Ann. If Bob's tick had carried over, both would go; the
	 * expected "Bob:222*Cid:333*" proves that only Ann went.
	 */
	@Test
	public void deleteSelectionIsDroppedWhenTheListIsLeftOrOpensAnew() throws Exception {
		for (Screen s : LISTS) {
			write(s.file, "Ann:111*Bob:222*Cid:333*");
			Activity a = start(s.type);
			tick(a, s.list, 0);
			a.onBackPressed();
			a = start(s.type);
			click(a, s.button);
			// The nothing-ticked dialog proves the tick from the left visit was not kept.
			assertTrue(s.file, showing(R.id.dokbutton));
			tick(a, s.list, 1);
			// the screen opens anew, as it does after an entry is added
			a = start(s.type);
			tick(a, s.list, 0);
			click(a, s.button);
			assertEquals("Bob:222*Cid:333*", read(s.file));
		}
	}

	/**
	 * Ticking "ann" at row 1 must remove "Ann" as well, which leaves three entries. The refreshed
	 * list then shows Bob, Cid and Dan, so rows 1 and 2 are Cid and Dan.
	 */
	@Test
	public void deleteTakesCaseVariantsAndTicksGoneFromTheFile() throws Exception {
		for (Screen s : LISTS) {
			write(s.file, "Ann:111*ann:111*Bob:222*Cid:333*Dan:444*");
			Activity a = start(s.type);
			tick(a, s.list, 1);
			click(a, s.button);
			assertEquals(s.file, "Bob:222*Cid:333*Dan:444*", read(s.file));
			tick(a, s.list, 1);
			tick(a, s.list, 2);
			// Dan left the file while the screen was showing.
			write(s.file, "Bob:222*Cid:333*");
			// The delete works from the file as it is now: Cid goes, and Dan's stale tick neither
			// fails nor brings Dan back, which leaves only Bob.
			click(a, s.button);
			assertEquals(s.file, "Bob:222*", read(s.file));
		}
	}

	@Test
	public void untickedRowStaysUntickedAndLeavesTheSelection() throws Exception {
		for (Screen s : LISTS) {
			write(s.file, "Ann:111*Bob:222*");
			Activity a = start(s.type);
			tick(a, s.list, 0);
			// A second tick on the same row clears it.
			tick(a, s.list, 0);
			assertFalse(s.file, ticked(a, s.list, 0));
			click(a, s.button);
			assertTrue(showing(R.id.dokbutton));
			// Removing the file matters here, because the log picker below writes CallBlackList
			// and expects to find only Ann in it.
			file(s.file).delete();
		}
		Screen log = new Screen(SelectFromLog.class, "CallBlackList", null, R.id.callLogList, R.id.logaddtocallblacklistbtn);
		// Row 1 is ticked and unticked, then row 0 is ticked, so confirming must write only Ann.
		for (Screen s : new Screen[] { log, SMS_PICKERS[0], SMS_PICKERS[1], SMS_PICKERS[2], SMS_PICKERS[3] }) {
			Activity a = start(s.type);
			tick(a, s.list, 1);
			tick(a, s.list, 1);
			tick(a, s.list, 0);
			assertFalse(s.type.getSimpleName(), ticked(a, s.list, 1));
			click(a, s.button);
			press(R.id.cyesbutton);
			assertEquals("Ann:111*", read(s.file));
			file(s.file).delete();
		}
	}

	@Test
	public void picksStartAfreshWhenThePickerIsMadeAgain() throws Exception {
		Screen log = new Screen(SelectFromLog.class, "CallBlackList", null, R.id.callLogList, R.id.logaddtocallblacklistbtn);
		Screen contacts = new Screen(SelectFromContacts.class, "CallBlackList", null, R.id.contactlist, R.id.contactaddtocallblacklistbtn);
		for (Screen s : new Screen[] { log, contacts, SMS_PICKERS[0], SMS_PICKERS[1], SMS_PICKERS[2], SMS_PICKERS[3] }) {
			// The controller is kept so that recreate can rebuild this same activity, as a
			// configuration change does.
			ActivityController<? extends Activity> c = Robolectric.buildActivity(s.type).setup();
			tick(c.get(), s.list, 0);
			// turning the phone makes the screen again, with no row ticked
			c.recreate();
			tick(c.get(), s.list, 1);
			click(c.get(), s.button);
			press(R.id.cyesbutton);
			// A surviving tick on Ann would give "Ann:111*Bob:222*" here.
			assertEquals(s.type.getSimpleName(), "Bob:222*", read(s.file));
			file(s.file).delete();
		}
	}

	@Test
	public void alreadyListedIsCheckedAfreshEachTime() throws Exception {
		for (SmsListsTest.Screen s : new SmsListsTest.Screen[] { SmsListsTest.BLACK, SmsListsTest.WHITE }) {
			write(s.file, "Bob:030 1234*");
			Activity a = start(s.type);
			SmsListsTest.enterByHand(a, s, "Bob", "030 1234");
			assertTrue(showing(R.id.nuokbutton));
			SmsListsTest.enterByHand(a, s, "Eve", "5550199");
			assertTrue(s.file, showing(R.id.cyesbutton));
			file(s.file).delete();
		}
		for (Screen s : SMS_PICKERS) {
			// Ann is in the picker's own list and Bob in the other one, so ticking both must be
			// refused.
			write(s.file, "Ann:111*");
			write(s.other, "Bob:222*");
			Activity a = start(s.type);
			tick(a, s.list, 0);
			tick(a, s.list, 1);
			click(a, s.button);
			// These are the own-list dialogs, matching inOwnOk of the BLACK and WHITE screens.
			assertTrue(showing(s.file.equals("SMSBlackList") ? R.id.sbokbutton : R.id.swokbutton));
			// Ticking rows 0 and 1 again clears them and leaves only Cid, who is in neither list,
			// so the add reaches the confirm dialog.
			tick(a, s.list, 0);
			tick(a, s.list, 1);
			tick(a, s.list, 2);
			click(a, s.button);
			assertTrue(s.type.getSimpleName(), showing(R.id.cyesbutton));
			// The add is declined rather than confirmed, and the next pass writes both files
			// afresh.
			press(R.id.cnobutton);
		}
	}
}
