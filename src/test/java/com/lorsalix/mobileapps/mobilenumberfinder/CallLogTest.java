/*
 * Fills the call log the app reads with rows of known numbers, types, dates and durations, then
 * checks each row the Call Logs tab lists: its call-type and operator icons and its texts. The log
 * is registered after Home is up, because AppRun.home gives Home an empty log of its own. Rows are
 * built through the list adapter's getView and read with AppRun.texts, which gives name, duration,
 * date, operator and state in that order.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallLogTest {

	// The phone's call log, oldest call first
	final MatrixCursor log = new MatrixCursor(new String[] { CallLog.Calls.CACHED_NAME,
			CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION });

	@Test
	public void listsTheCallsNewestFirstWithTheirOperators() {
		log.addRow(new Object[] { null, "+919845012345", CallLog.Calls.INCOMING_TYPE, 1000000000000L, 125 });
		log.addRow(new Object[] { "Ravi", "09841012345", CallLog.Calls.OUTGOING_TYPE, 1100000000000L, 3725 });
		log.addRow(new Object[] { null, "919876543210", CallLog.Calls.MISSED_TYPE, 1200000000000L, 0 });
		log.addRow(new Object[] { null, "14155551234", CallLog.Calls.INCOMING_TYPE, 1300000000000L, 59 });
		log.addRow(new Object[] { null, "+12125551234", CallLog.Calls.INCOMING_TYPE, 1400000000000L, 60 });
		log.addRow(new Object[] { null, "5555", CallLog.Calls.MISSED_TYPE, 1500000000000L, 0 });
		log.addRow(new Object[] { null, "9999912345", CallLog.Calls.OUTGOING_TYPE, 1600000000000L, 0 });
		CallLogDetailsActivity calls = openCallLogs();

		// Seven rows, added oldest first, come out newest first, so position 0 is the last row
		// added.
		assertEquals(7, calls.getListAdapter().getCount());
		// Numbers with no known prefix, here one starting 99999 and a four-digit one, show the
		// invalid icon, "Number not found." and an empty state.
		assertRow(calls, 0, R.drawable.out, "9999912345", "00:00:00", 1600000000000L, R.drawable.invalid,
				"Number not found.", "");
		assertRow(calls, 1, R.drawable.miscall, "5555", "00:00:00", 1500000000000L, R.drawable.invalid,
				"Number not found.", "");
		// Durations are in seconds: 60 is expected as "00:1:0", 59 as "00:00:59", 3725 (1 h, 2
		// min, 5 s) as "1:2:5" and 125 as "00:2:5". US numbers, with or without a plus, give a
		// city and state but still the invalid icon.
		assertRow(calls, 2, R.drawable.in, "+12125551234", "00:1:0", 1400000000000L, R.drawable.invalid,
				"New York City", "New York");
		assertRow(calls, 3, R.drawable.in, "14155551234", "00:00:59", 1300000000000L, R.drawable.invalid,
				"San Francisco", "California");
		assertRow(calls, 4, R.drawable.miscall, "919876543210", "00:00:00", 1200000000000L, R.drawable.airtel,
				"Airtel", "Punjab");
		// A cached name is shown in place of the number, and 09841012345 with its leading 0 still
		// finds Aircel, Chennai.
		assertRow(calls, 5, R.drawable.out, "Ravi", "1:2:5", 1100000000000L, R.drawable.aircel, "Aircel",
				"Chennai");
		assertRow(calls, 6, R.drawable.in, "+919845012345", "00:2:5", 1000000000000L, R.drawable.airtel,
				"Airtel", "Karnataka");
	}

	@Test
	public void eachRowShowsItsOwnCallWhateverItsNumberOrType() {
		log.addRow(new Object[] { null, "+919845012345", CallLog.Calls.INCOMING_TYPE, 1000000000000L, 0 });
		log.addRow(new Object[] { null, "+9112", CallLog.Calls.MISSED_TYPE, 1100000000000L, 0 });
		log.addRow(new Object[] { null, "9132012345", CallLog.Calls.INCOMING_TYPE, 1200000000000L, 0 });
		log.addRow(new Object[] { null, "9841012345", CallLog.Calls.REJECTED_TYPE, 1300000000000L, 0 });
		CallLogDetailsActivity calls = openCallLogs();

		// A short number with a country code ends no list, and a local number may start with 91
		assertEquals(4, calls.getListAdapter().getCount());
		// Checked from the oldest row, which sits at position 3.
		assertRow(calls, 3, R.drawable.in, "+919845012345", "00:00:00", 1000000000000L, R.drawable.airtel,
				"Airtel", "Karnataka");
		assertRow(calls, 2, R.drawable.miscall, "+9112", "00:00:00", 1100000000000L, R.drawable.invalid,
				"Number not found.", "");
		// 9132012345 is looked up as a local number, not as country code 91 followed by the rest.
		assertRow(calls, 1, R.drawable.in, "9132012345", "00:00:00", 1200000000000L, R.drawable.stel,
				"S Tel", "Odisha");
		// A rejected call, in the row the call above used, has no call-type icon and its own texts
		View row = calls.getListAdapter().getView(0, calls.getListAdapter().getView(1, null, calls.getListView()),
				calls.getListView());
		// The recycled view held the incoming call's icon, so the test fails if that icon is left
		// in place.
		assertNull(((ImageView) row.findViewById(R.id.calltype)).getDrawable());
		assertEquals(List.of("9841012345", "00:00:00",
				DateFormat.getDateTimeInstance().format(new Date(1300000000000L)), "Aircel", "Chennai"),
				AppRun.texts(row));
		// With rows listed, the info text is hidden.
		assertEquals(View.GONE, calls.findViewById(R.id.info).getVisibility());
	}

	@Test
	public void anEmptyLogSaysSo() {
		// No rows are added, so the tab queries an empty log and shows its info message.
		TextView info = (TextView) openCallLogs().findViewById(R.id.info);

		assertEquals("No call logs Exists.", info.getText().toString());
		assertEquals(View.VISIBLE, info.getVisibility());
	}

	/**
	 * AppRun.home registers an empty log first; registering this test's log after it means this
	 * one answers the tab's query when the tab is opened.
	 */
	private CallLogDetailsActivity openCallLogs() {
		Home home = AppRun.home();
		AppRun.callLog(log);
		return AppRun.tab(home, "Call Logs");
	}

	/**
	 * Builds a fresh row with no recycled view, compares both icons by the resource they were made
	 * from, and compares the visible texts, with the date formatted by
	 * DateFormat.getDateTimeInstance.
	 */
	private static void assertRow(CallLogDetailsActivity calls, int position, int callType, String name,
			String duration, long date, int icon, String operator, String state) {
		View row = calls.getListAdapter().getView(position, null, calls.getListView());
		assertEquals(callType, image(row, R.id.calltype));
		assertEquals(icon, image(row, R.id.icon));
		assertEquals(List.of(name, duration, DateFormat.getDateTimeInstance().format(new Date(date)), operator,
				state), AppRun.texts(row));
	}

	/**
	 * Gives the resource an ImageView's drawable was made from; the cast fails if the view holds
	 * no bitmap drawable, as the rejected call's call-type icon does.
	 */
	private static int image(View row, int id) {
		return shadowOf((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
