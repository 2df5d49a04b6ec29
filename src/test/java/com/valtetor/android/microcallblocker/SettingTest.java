/*
 * Checks that the Setting screen's three toggles and four mode radios are stored as files, and
 * that a new Setting instance shows them as stored. Switching a toggle off is expected to write
 * "DefaultOFF" to its default file and remove its act file; switching it back on recreates the act
 * file. Each test clicks continue on the intro first.
 */
package com.valtetor.android.microcallblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.ToggleButton;

import org.junit.Test;

public class SettingTest extends AppTest {

	/**
	 * radio0 to radio2 match MODES by index. radio3 has no mode file, so choosing it must leave
	 * none of the three files.
	 */
	static final int[] RADIOS = { R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3 };
	static final String[] MODES = { "BlockAllCallAct", "BlockAllSMSAct", "BlockBothAct" };

	@Test
	public void togglesAndModesWriteTheFilesThatTheScreenReopensFrom() throws Exception {
		click(start(MicroCallBlockerActivity.class), R.id.continuebutton);
		Setting a = start(Setting.class);
		int[] toggles = { R.id.toggleButtonbc, R.id.toggleButtonbs, R.id.noti };
		String[] defaults = { "DefaultBlockCallSetting", "DefaultBlockSMSSetting", "DefaultNotificationSetting" };
		String[] acts = { "BlockCallAct", "BlockSMSAct", "NotificationAct" };
		for (int i = 0; i < toggles.length; i++) {
			ToggleButton t = (ToggleButton) a.findViewById(toggles[i]);
			assertTrue(acts[i], t.isChecked());
			click(t);
			assertEquals("DefaultOFF", read(defaults[i]));
			assertFalse(file(acts[i]).exists());
			click(t);
			assertTrue(file(acts[i]).exists());
		}
		for (int i = 0; i < RADIOS.length; i++) {
			click(a, RADIOS[i]);
			for (int m = 0; m < MODES.length; m++) {
				// When i is 3, i == m never holds, so all three mode files are expected to be
				// absent.
				assertEquals(MODES[m], i == m, file(MODES[m]).exists());
			}
		}
		// Block-SMS is switched off and mode radio1 is chosen, so the reopened screen must show
		// exactly those.
		click(a, R.id.toggleButtonbs);
		click(a, R.id.radio1);
		a = start(Setting.class);
		assertTrue(a.blockcalltb.isChecked());
		assertFalse(a.blocksmstb.isChecked());
		assertTrue(a.notificationtb.isChecked());
		for (int i = 0; i < RADIOS.length; i++) {
			assertEquals(i == 1, ((RadioButton) a.findViewById(RADIOS[i])).isChecked());
		}
		a.onBackPressed();
		// Back is expected to lead to the functions screen.
		assertEquals("MicroCallBlockerFunctions", next(a));
	}

	@Test
	public void chosenModeShowsWithNoToggleEverSwitchedOff() {
		click(start(MicroCallBlockerActivity.class), R.id.continuebutton);
		click(start(Setting.class), R.id.radio0);
		Setting a = start(Setting.class);
		for (int i = 0; i < RADIOS.length; i++) {
			assertEquals(i == 0, ((RadioButton) a.findViewById(RADIOS[i])).isChecked());
		}
	}
}
