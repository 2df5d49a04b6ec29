package com.valtetor.android.microcallblocker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stands in for the device around the app: its data folder, its content providers, and the user's
 * taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final File DIR = new File("data/data/com.valtetor.android.microcallblocker");

	@Before
	public void makeDataFolder() {
		// The app's files use paths relative to this folder, so the folder has to exist before any
		// screen starts.
		DIR.mkdirs();
		// The app keeps its selections in static lists, which outlive one test's activities.
		MicroCallBlockerCallBlock.delblacklist.clear();
		MicroCallBlockerSMSBlacklist.delSMSblacklist.clear();
		MicroCallBlockerSMSWhitelist.delSMSwhitelist.clear();
		SelectFromLog.blackList.clear();
		SelectFromContacts.blackList.clear();
		SelectFromContactsSMSBL.smsblackList.clear();
		SelectFromContactsSMSWL.smswhiteList.clear();
		SelectFromInboxBL.smsblackList.clear();
		SelectFromInboxWL.smswhiteList.clear();
	}

	@After
	public void removeDataFolder() {
		// Only plain files are expected inside; a folder that is not empty could not be deleted
		// below.
		for (File f : DIR.listFiles()) {
			f.delete();
		}
		// Deletes the folder and then each parent in turn; delete fails on a parent that still
		// holds anything else, so that parent stays.
		for (File f = DIR; f != null; f = f.getParentFile()) {
			f.delete();
		}
	}

	static File file(String name) {
		return new File(DIR, name);
	}

	static void write(String name, String text) throws IOException {
		Files.write(file(name).toPath(), text.getBytes());
	}

	static String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()));
	}

	static <T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	/** The screen that the activity asked to open, or null. */
	static String next(Activity a) {
		// Takes the intent off the queue, so each started screen is reported once and a second
		// call sees the next one.
		Intent i = shadowOf(a).getNextStartedActivity();
		// The short name is ".ClassName" for a class in the app's package; ".SelectFromLog"
		// becomes "SelectFromLog".
		return i == null ? null : i.getComponent().getShortClassName().substring(1);
	}

	/** Starts the screen that the activity asked to open, as the system does. */
	@SuppressWarnings("unchecked")
	static Activity follow(Activity a) throws ClassNotFoundException {
		Intent i = shadowOf(a).getNextStartedActivity();
		// The screen is built with the same intent, so any extras it carries reach the new screen.
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
	}

	static void idle() {
		// Runs the tasks posted to the main thread, such as dialogs shown and delayed callbacks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View v) {
		v.performClick();
		idle();
	}

	static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	/** Presses a button of the dialog on top. */
	static void press(int id) {
		click(ShadowDialog.getLatestDialog().findViewById(id));
	}

	/** Whether the dialog on top is showing and is the one holding this view. */
	static boolean showing(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Dialogs are told apart by a button id that only that dialog's layout holds.
		return d != null && d.isShowing() && d.findViewById(id) != null;
	}

	static void type(Dialog d, int id, String text) {
		((TextView) d.findViewById(id)).setText(text);
	}

	static View row(Activity a, int list, int position) {
		ListView l = (ListView) a.findViewById(list);
		// A null convertView makes a fresh row on each call, so its check box listener is attached
		// anew and acts on the item through its tag.
		return l.getAdapter().getView(position, null, l);
	}

	static int rows(Activity a, int list) {
		return ((ListView) a.findViewById(list)).getAdapter().getCount();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Ticks the check box of a row, as the user does. */
	static void tick(Activity a, int list, int position) {
		click(row(a, list, position).findViewById(R.id.cblcheckBox));
	}

	static Provider provider(String authority, String[] columns, Object[]... rows) {
		// Registered under the authority, so the content URIs the app queries reach this provider.
		Provider p = Robolectric.setupContentProvider(Provider.class, authority);
		p.columns = columns;
		p.rows.addAll(Arrays.asList(rows));
		return p;
	}

	/**
	 * A device provider that Robolectric lacks, with rows the test made. A lookup URI (one with an
	 * id or key after its table) gets the rows that hold that key.
	 */
	public static class Provider extends ContentProvider {
		String[] columns;
		List<Object[]> rows = new ArrayList<Object[]>();
		List<ContentValues> inserted = new ArrayList<ContentValues>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(columns);
			for (Object[] row : rows) {
				if (uri.getPathSegments().size() < 2 || Arrays.asList(row).contains(uri.getLastPathSegment())) {
					c.addRow(row);
				}
			}
			return c;
		}

		public Uri insert(Uri uri, ContentValues values) {
			inserted.add(values);
			// Returns the URI it was given; the test only reads the values from inserted.
			return uri;
		}

		public String getType(Uri uri) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
