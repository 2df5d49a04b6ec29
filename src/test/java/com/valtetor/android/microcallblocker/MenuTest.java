/*
 * Checks navigation between the intro, the menu and the screens it opens. Continue creates the six
 * setting files on first run, and leaves them alone once the Default files exist. Back on the
 * intro neither finishes it nor opens anything. Each menu button opens its screen and finishes the
 * menu.
 */
package com.valtetor.android.microcallblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;

public class MenuTest extends AppTest {

	/**
	 * Each Default file is paired with its Act file; on first run all six are expected.
	 */
	static final String[] SETTING_FILES = { "DefaultBlockCallSetting", "BlockCallAct", "DefaultBlockSMSSetting", "BlockSMSAct",
			"DefaultNotificationSetting", "NotificationAct" };

	@Test
	public void continueCreatesTheSettingFilesOnFirstRunAndOpensTheMenu() throws Exception {
		MicroCallBlockerActivity a = start(MicroCallBlockerActivity.class);
		click(a, R.id.continuebutton);
		for (String f : SETTING_FILES) {
			assertTrue(f, file(f).exists());
		}
		assertEquals("MicroCallBlockerFunctions", next(a));
	}

	@Test
	public void continueLeavesExistingSettingFiles() throws Exception {
		// With the three Default files present, Continue neither rewrites them nor creates any Act
		// file.
		write("DefaultBlockCallSetting", "DefaultOFF");
		write("DefaultBlockSMSSetting", "DefaultOFF");
		write("DefaultNotificationSetting", "DefaultOFF");
		MicroCallBlockerActivity a = start(MicroCallBlockerActivity.class);
		click(a, R.id.continuebutton);
		assertEquals("DefaultOFF", read("DefaultBlockCallSetting"));
		assertFalse(file("BlockCallAct").exists());
		assertFalse(file("BlockSMSAct").exists());
		assertFalse(file("NotificationAct").exists());
		assertEquals("MicroCallBlockerFunctions", next(a));
	}

	@Test
	public void backDoesNotLeaveTheIntro() {
		MicroCallBlockerActivity a = start(MicroCallBlockerActivity.class);
		// Both key down and key up are sent so that either one could act as back.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(a.isFinishing());
		assertEquals(null, next(a));
	}

	@Test
	public void menuButtonsOpenTheirScreensAndBackOpensTheIntro() {
		// buttons[i] and screens[i] go together, so the two arrays must stay in the same order.
		int[] buttons = { R.id.callbtn, R.id.smsbtn, R.id.logbtn, R.id.helpbtn, R.id.settingbtn };
		String[] screens = { "MicroCallBlockerCallBlock", "SMSLists", "LogList", "MicroCallBlockerHelp", "Setting" };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh menu each time, since each button finishes the activity it is pressed on.
			Activity a = start(MicroCallBlockerFunctions.class);
			click(a, buttons[i]);
			assertEquals(screens[i], next(a));
			assertTrue(a.isFinishing());
		}
		Activity a = start(MicroCallBlockerFunctions.class);
		a.onBackPressed();
		assertEquals("MicroCallBlockerActivity", next(a));
	}

	@Test
	public void smsListsButtonsOpenTheListsAndBackOpensTheMenu() {
		Activity a = start(SMSLists.class);
		click(a, R.id.smsblacklistbtn);
		assertEquals("MicroCallBlockerSMSBlacklist", next(a));
		// next() takes each started screen in turn, so the second tap is checked separately.
		click(a, R.id.smswhitelistbtn);
		assertEquals("MicroCallBlockerSMSWhitelist", next(a));
		a.onBackPressed();
		assertEquals("MicroCallBlockerFunctions", next(a));
	}

	@Test
	public void helpOpensAndBackOpensTheMenu() {
		Activity a = start(MicroCallBlockerHelp.class);
		a.onBackPressed();
		assertEquals("MicroCallBlockerFunctions", next(a));
		assertTrue(a.isFinishing());
	}
}
