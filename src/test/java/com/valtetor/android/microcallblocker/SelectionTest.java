package com.valtetor.android.microcallblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;

/** Ticks and refusals on a second visit or a second try. */
public class SelectionTest extends AppTest {

	/** A list screen, or a picker, with the file that it writes and the other SMS list. */
	static final class Screen {
		final Class<? extends Activity> type;
		final String file, other;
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
		provider("sms", new String[] { "address" }, new Object[] { "111" }, new Object[] { "222" }, new Object[] { "333" });
	}

	static boolean ticked(Activity a, int list, int position) {
		return ((CheckBox) row(a, list, position).findViewById(R.id.cblcheckBox)).isChecked();
	}

	@Test
	public void deleteSelectionIsDroppedWhenTheListIsLeft() throws Exception {
		for (Screen s : LISTS) {
			write(s.file, "Ann:111*Bob:222*Cid:333*");
			Activity a = start(s.type);
			tick(a, s.list, 0);
			a.onBackPressed();
			a = start(s.type);
			click(a, s.button);
			assertTrue(s.file, showing(R.id.dokbutton));
			tick(a, s.list, 0);
			a.onBackPressed();
			a = start(s.type);
			tick(a, s.list, 0);
			click(a, s.button);
			assertEquals("Bob:222*Cid:333*", read(s.file));
		}
	}

	@Test
	public void untickedRowStaysUntickedAndLeavesTheSelection() throws Exception {
		for (Screen s : LISTS) {
			write(s.file, "Ann:111*Bob:222*");
			Activity a = start(s.type);
			tick(a, s.list, 0);
			tick(a, s.list, 0);
			assertFalse(s.file, ticked(a, s.list, 0));
			click(a, s.button);
			assertTrue(showing(R.id.dokbutton));
			file(s.file).delete();
		}
		Screen log = new Screen(SelectFromLog.class, "CallBlackList", null, R.id.callLogList, R.id.logaddtocallblacklistbtn);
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
			write(s.file, "Ann:111*");
			write(s.other, "Bob:222*");
			Activity a = start(s.type);
			tick(a, s.list, 0);
			tick(a, s.list, 1);
			click(a, s.button);
			assertTrue(showing(s.file.equals("SMSBlackList") ? R.id.sbokbutton : R.id.swokbutton));
			tick(a, s.list, 0);
			tick(a, s.list, 1);
			tick(a, s.list, 2);
			click(a, s.button);
			assertTrue(s.type.getSimpleName(), showing(R.id.cyesbutton));
			press(R.id.cnobutton);
		}
	}
}
