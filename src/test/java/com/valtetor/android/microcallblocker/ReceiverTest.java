/*
 * Sends phone-state and SMS_RECEIVED broadcasts to the app and checks how its receivers act. Which
 * setting files exist decides whether nothing, listed numbers or everything is blocked. A call
 * counts as ended when CountingTelecomManager's counter goes up. An SMS counts as blocked when it
 * never reaches a lower-priority receiver. The CallLogList and SMSLogList lines and the
 * notification count show what was logged and notified.
 */
package com.valtetor.android.microcallblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

/**
 * Installs the counting shadow for every test in this class.
 */
@Config(shadows = ReceiverTest.CountingTelecomManager.class)
public class ReceiverTest extends AppTest {

	/** Counts the calls that the app ends; Robolectric's own keeps no record of them. */
	@Implements(TelecomManager.class)
	public static class CountingTelecomManager extends ShadowTelecomManager {
		/**
		 * Static, so installSmsApp resets it before each test.
		 */
		static int ended;

		@Implementation
		public boolean endCall() {
			ended++;
			return true;
		}
	}

	/** The time as the receivers cut it, e.g. "Dec 12, 2026, 5:52 AM". */
	static final String TIME = "[^#]+ \\d+:\\d\\d [AP]M";

	Application app = RuntimeEnvironment.getApplication();
	/** Messages that reached the phone's own SMS app, which has a lower priority than the blocker. */
	int delivered;

	@Before
	public void installSmsApp() {
		CountingTelecomManager.ended = 0;
		IntentFilter f = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		f.setPriority(0);
		// Counts each message that got past the app's receivers, which makes blocks() able to tell
		// an abort from a delivery.
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				delivered++;
			}
		}, f);
	}

	int notifications() {
		return shadowOf(app.getSystemService(NotificationManager.class)).size();
	}

	void ring(String number) {
		// The number travels in the "incoming_number" extra; idle() runs any work the receiver
		// posted.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", number));
		idle();
	}

	@Test
	public void blacklistedCallIsEndedLoggedAndNotified() throws Exception {
		write("CallBlackList", "Bob:222*Ann:111*");
		ring("111");
		// A listed caller is let through while there is no BlockCallAct file.
		assertEquals("blocking is off", 0, CountingTelecomManager.ended);
		// An empty BlockCallAct file is enough to turn blocking of listed numbers on.
		write("BlockCallAct", "");
		ring("999");
		assertEquals(0, CountingTelecomManager.ended);
		assertFalse(file("CallLogList").exists());
		ring("111");
		assertEquals(1, CountingTelecomManager.ended);
		assertEquals(0, notifications());
		// The log line takes the name from the list entry whose number matched.
		assertTrue(read("CallLogList"), read("CallLogList").matches("Ann#111#" + TIME + "\\*"));
		write("NotificationAct", "");
		// Notifications start only once NotificationAct exists.
		ring("111");
		assertEquals(2, CountingTelecomManager.ended);
		assertEquals(1, notifications());
	}

	@Test
	public void aCallIsEndedAndLoggedWhereTheHiddenTelephonyLookupFails() throws Exception {
		write("BlockCallAct", "");
		write("CallBlackList", "Ann:111*");
		// A phone whose telephony class declares no getITelephony of its own.
		final TelephonyManager telephony = new TelephonyManager(app) {};
		Context phone = new ContextWrapper(app) {
			public Object getSystemService(String name) {
				return TELEPHONY_SERVICE.equals(name) ? telephony : super.getSystemService(name);
			}
		};
		// Calls the receiver directly with a context that hands out that TelephonyManager.
		new BlockCall().onReceive(phone, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", "111"));
		assertEquals(1, CountingTelecomManager.ended);
		assertTrue(read("CallLogList"), read("CallLogList").matches("Ann#111#" + TIME + "\\*"));
	}

	@Test
	public void blockAllModesEndEveryCallUnlogged() throws Exception {
		write("NotificationAct", "");
		// Each mode file is deleted before the next, so each ring tests one mode alone. Neither
		// mode logs or notifies, even with NotificationAct present.
		for (String mode : new String[] { "BlockAllCallAct", "BlockBothAct" }) {
			write(mode, "");
			ring("999");
			file(mode).delete();
		}
		assertEquals(2, CountingTelecomManager.ended);
		assertFalse(file("CallLogList").exists());
		assertEquals(0, notifications());
	}

	/** Semi-octets of a phone number, low digit first, padded with F. */
	static byte[] bcd(String digits) {
		// Two digits per byte, first digit in the low half. For example "123" gives 0x21, then
		// 0x03 padded with 0xF0 to 0xF3.
		byte[] out = new byte[(digits.length() + 1) / 2];
		for (int i = 0; i < digits.length(); i++) {
			out[i / 2] |= (digits.charAt(i) - '0') << (i % 2 * 4);
		}
		if (digits.length() % 2 == 1) {
			out[out.length - 1] |= 0xF0;
		}
		return out;
	}

	/** Text in the GSM 7-bit default alphabet, packed; letters, digits and space are as in ASCII. */
	static byte[] pack7(String s) {
		// Seven bits per character, rounded up to whole bytes: "hello" is 35 bits, so it takes 5
		// bytes.
		byte[] out = new byte[(s.length() * 7 + 7) / 8];
		for (int i = 0; i < s.length(); i++) {
			int bit = i * 7;
			out[bit / 8] |= s.charAt(i) << (bit % 8);
			// A character starting at bit offset 2 to 7 runs past its byte. For example, character
			// 1 starts at bit 7, so one bit goes in byte 0 and six bits go in byte 1. At offset 0
			// or 1 it fits in its byte.
			if (bit % 8 > 1) {
				out[bit / 8 + 1] |= s.charAt(i) >> (8 - bit % 8);
			}
		}
		return out;
	}

	/** An SMS-DELIVER PDU as the network sends it: from an international number or a name. */
	static byte[] pdu(String from, String body) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		b.write(0); // no service centre
		b.write(0x04); // SMS-DELIVER
		boolean name = Character.isLetter(from.charAt(0));
		byte[] address = name ? pack7(from) : bcd(from.substring(1));
		// The address length counts half-bytes. A number gives one per digit, without the '+'. A
		// name gives its packed bits over four, rounded up: "BANK" is 28 bits, which gives 7.
		b.write(name ? (from.length() * 7 + 3) / 4 : from.length() - 1);
		b.write(name ? 0xD0 : 0x91);
		b.write(address, 0, address.length);
		b.write(0); // protocol
		b.write(0); // 7-bit text
		b.write(new byte[] { 0x62, 0x21, 0x21, 0x01, 0x00, 0x00, 0x00 }, 0, 7);
		// The text length counts characters, not bytes, so an 8-character body packs into 7 bytes.
		b.write(body.length());
		byte[] text = pack7(body);
		b.write(text, 0, text.length);
		return b.toByteArray();
	}

	/** Sends an incoming SMS the way the phone does: ordered, so that the blocker can abort it. */
	boolean blocks(String from, String body) {
		// blocks() returns true when the count is unchanged, meaning an earlier receiver aborted
		// the ordered broadcast.
		int before = delivered;
		app.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu(from, body) }), null);
		idle();
		return delivered == before;
	}

	@Test
	public void blacklistedSmsIsAbortedLoggedAndNotified() throws Exception {
		write("SMSBlackList", "Bob:+4922222222222*Ann:+4911111111111*");
		// A listed sender gets through while there is no BlockSMSAct file.
		assertFalse("blocking is off", blocks("+4911111111111", "hello"));
		write("BlockSMSAct", "");
		write("NotificationAct", "");
		assertFalse(blocks("+4999999999999", "hello"));
		// An unlisted sender is neither blocked nor logged.
		assertFalse(file("SMSLogList").exists());
		assertTrue(blocks("+4911111111111", "hello"));
		assertTrue(read("SMSLogList"), read("SMSLogList").matches("Ann#" + TIME + "#hello#\\+4911111111111\\*"));
		assertEquals(1, notifications());
	}

	@Test
	public void namedAndShortSendersAreBlockedUnlessWhitelisted() throws Exception {
		write("BlockSMSAct", "");
		// With blocking on, a named sender is blocked even without a blacklist, and its record has
		// no number part.
		assertTrue(blocks("BANK", "Win"));
		assertTrue(read("SMSLogList"), read("SMSLogList").matches("BANK#" + TIME + "#Win\\*"));
		// A number of this length is blocked even though no list names it.
		assertTrue(blocks("+123456789", "Hi"));
		assertEquals(0, notifications());
		// A whitelist entry's number part can be a sender name, as with ING.
		write("SMSWhiteList", "Mum:+447700900555*Bank:ING*");
		assertFalse(blocks("ING", "Hi"));
		assertTrue(blocks("PROMO", "Sale"));
		assertTrue(blocks("+55512", "Hi"));
		// Later records are appended after the earlier ones, each in turn.
		assertTrue(read("SMSLogList"), read("SMSLogList").matches(".*\\*PROMO#" + TIME + "#Sale\\*\\+55512#" + TIME + "#Hi\\*"));
	}

	@Test
	public void aNumberListedTwiceIsBlockedAndLoggedOnce() throws Exception {
		write("BlockCallAct", "");
		write("BlockSMSAct", "");
		// Two names share one number; only one end and one log line, under the first name, are
		// expected.
		write("CallBlackList", "Piet:+31641600986*Pieter:+31641600986*");
		write("SMSBlackList", "Piet:+31641600986*Pieter:+31641600986*");
		ring("+31641600986");
		assertEquals(1, CountingTelecomManager.ended);
		assertTrue(read("CallLogList"), read("CallLogList").matches("Piet#\\+31641600986#" + TIME + "\\*"));
		assertTrue(blocks("+31641600986", "hello"));
		assertTrue(read("SMSLogList"), read("SMSLogList").matches("Piet#" + TIME + "#hello#\\+31641600986\\*"));
	}

	@Test
	public void callsAndSmsAreLoggedUnderA24HourClock() throws Exception {
		write("BlockCallAct", "");
		write("BlockSMSAct", "");
		write("CallBlackList", "Ann:111*");
		write("SMSBlackList", "Ann:+4911111111111*");
		Locale locale = Locale.getDefault();
		// Under a German locale the time uses a two-digit hour and no AM or PM. The finally block
		// restores the default so later tests see the usual format.
		Locale.setDefault(Locale.GERMANY);
		try {
			ring("111");
			assertTrue(blocks("+4911111111111", "hello"));
			assertTrue(blocks("BANK", "Win"));
		} finally {
			Locale.setDefault(locale);
		}
		String time = "[^#]+ \\d\\d:\\d\\d ";
		assertTrue(read("CallLogList"), read("CallLogList").matches("Ann#111#" + time + "\\*"));
		assertTrue(read("SMSLogList"), read("SMSLogList").matches("Ann#" + time + "#hello#\\+4911111111111\\*BANK#" + time + "#Win\\*"));
	}

	@Test
	public void blockAllModesAbortEverySmsUnlogged() throws Exception {
		// Each block-all mode alone aborts a message from any sender without writing SMSLogList.
		for (String mode : new String[] { "BlockAllSMSAct", "BlockBothAct" }) {
			write(mode, "");
			assertTrue(mode, blocks("+4999999999999", "hello"));
			file(mode).delete();
		}
		assertFalse(file("SMSLogList").exists());
	}
}
