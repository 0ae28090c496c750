/*
 * Robolectric tests of the call form Numberdetails, reached through User from the dashboard, with
 * PhoneStores standing in for the call log and the contacts. Each call button must store a row of
 * its own call type with the typed name and number, the picked date and the entered duration, then
 * show that row. A missing name or number, or a too-short duration, must toast and store nothing.
 * The log must be held at 500 rows, and the contact icon must fill both fields.
 */
package com.lorsalin.AllisFake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumberdetailsTest {

	/**
	 * Opens the form from a dashboard button with the name and number fields already typed.
	 */
	private static Numberdetails fill(User user, int button, String name, String number) {
		return user.open(button, Numberdetails.class, R.id.name, name, R.id.num, number);
	}

	/** Types the digits into the duration dialog one by one and taps Ok; returns the duration button's text. */
	private static String enterDuration(Numberdetails form, String digits) {
		// The duration button opens a dialog whose view is a bare EditText; appending the digits
		// one at a time gives one edit per digit, as typing would.
		User.tap(form.findViewById(R.id.call_dur));
		EditText duration = (EditText) ((ShadowAlertDialog) shadowOf(ShadowDialog.getLatestDialog())).getView();
		for (char digit : digits.toCharArray()) {
			duration.append(String.valueOf(digit));
		}
		User.tap(User.latestButton(DialogInterface.BUTTON_POSITIVE));
		return ((TextView) form.findViewById(R.id.call_dur)).getText().toString();
	}

	@Test
	public void eachCallButtonStoresItsCall() {
		User user = new User();
		int[] buttons = {R.id.call_out, R.id.call_in, R.id.call_miss};
		int[] types = {CallLog.Calls.OUTGOING_TYPE, CallLog.Calls.INCOMING_TYPE, CallLog.Calls.MISSED_TYPE};
		// Index order is out, in, missed. "000130" must show as 00:01:30 and is stored as 1*60+30
		// = 90 seconds for the outgoing call. The missed call gets the same duration typed but
		// must store 0.
		String[] durations = {"000130", "", "000130"}; // the incoming call gets no duration
		int[] seconds = {90, 0, 0};
		for (int call = 0; call < 3; call++) {
			Numberdetails form = fill(user, buttons[call], "Ann", "55501" + call);
			// The CALL extra must equal the button's index: 0 out, 1 in, 2 missed.
			assertEquals(call, form.getIntent().getIntExtra("CALL", -1));
			// Picks 14:05 on 2024-03-07, the instant User.PICKED, which the stored date is checked
			// against below.
			User.pickTimeAndDate(form, R.id.timepicker, R.id.datepic);
			if (!durations[call].isEmpty()) {
				assertEquals("00:01:30", enterDuration(form, durations[call]));
			}
			User.tap(form.findViewById(R.id.done));

			// Done asks for confirmation, and its positive button must open a view of the stored
			// row.
			AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Done", ((ShadowAlertDialog) shadowOf(done)).getTitle());
			User.tap(done.getButton(DialogInterface.BUTTON_POSITIVE));
			Intent shown = shadowOf(form).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, shown.getAction());
			// The viewed URI ends with the new row's _id, which selects exactly that row; rows()
			// has already moved to it.
			Cursor row = User.rows("content://call_log/calls", "_id=?", shown.getData().getLastPathSegment());
			assertEquals("content://call_log/calls/" + row.getLong(row.getColumnIndex("_id")), shown.getDataString());
			assertEquals("55501" + call, row.getString(row.getColumnIndex(CallLog.Calls.NUMBER)));
			assertEquals("Ann", row.getString(row.getColumnIndex(CallLog.Calls.CACHED_NAME)));
			assertEquals(types[call], row.getInt(row.getColumnIndex(CallLog.Calls.TYPE)));
			assertEquals(seconds[call], row.getInt(row.getColumnIndex(CallLog.Calls.DURATION)));
			assertEquals(User.PICKED, row.getLong(row.getColumnIndex(CallLog.Calls.DATE)));
			row.close();
		}
	}

	@Test
	public void missingNameNumberOrBadDurationStoresNothing() {
		User user = new User();
		// Each form breaks one rule: an empty name, an empty number, and then a valid pair with a
		// one-digit duration.
		String[][] forms = {{"", "555"}, {"Ann", ""}, {"Ann", "555"}};
		String[] toasts = {"Please Enter the name", "Please Enter the number",
				"Please Enter duration in HH:MM:SS format"};
		for (int i = 0; i < forms.length; i++) {
			Numberdetails form = fill(user, R.id.call_out, forms[i][0], forms[i][1]);
			if (i == 2) {
				// A single digit "5" leaves the duration at 00:00:00, which Done must reject with
				// the HH:MM:SS toast.
				assertEquals("00:00:00", enterDuration(form, "5"));
			}
			User.tap(form.findViewById(R.id.done));
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		// None of the failed forms may have written a row.
		assertEquals(0, User.count("content://call_log/calls", null));
	}

	@Test
	public void callLogKeepsTheNewest500() {
		User user = new User();
		// Fills the log to 500 rows, dated 1 to 500, straight through the resolver.
		for (int i = 1; i <= 500; i++) {
			ContentValues old = new ContentValues();
			old.put(CallLog.Calls.DATE, i);
			RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, old);
		}
		// One missed call goes in through the form. The count must stay 500, the oldest row (date
		// 1) must be gone and the new row present.
		User.tap(fill(user, R.id.call_miss, "Ann", "555").findViewById(R.id.done));
		assertEquals(500, User.count("content://call_log/calls", null));
		assertEquals(0, User.count("content://call_log/calls", "date=1"));
		assertEquals(1, User.count("content://call_log/calls", "number='555'"));
	}

	@Test
	public void contactIconPicksTheNameAndNumber() {
		User user = new User();
		// Bea and Cal are stored with spaces around their numbers; cal is Cal's row.
		Uri cal = User.twoContacts();
		Numberdetails form = fill(user, R.id.call_in, "Ann", "555");
		// Tapping the icon at the name field's right end must start an ACTION_PICK over the phone
		// rows.
		Intent pick = User.tapContactField(form, R.id.name, true);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(Phone.CONTENT_URI, pick.getData());

		// A cancelled pick with no data must leave both typed fields as they were.
		shadowOf(form).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("Ann", ((TextView) form.findViewById(R.id.name)).getText().toString());
		assertEquals("555", ((TextView) form.findViewById(R.id.num)).getText().toString());

		// Returning Cal's row must fill in Cal's name and his number with its spaces removed, not
		// Bea's.
		shadowOf(form).receiveResult(User.tapContactField(form, R.id.name, true), Activity.RESULT_OK, new Intent().setData(cal));
		assertEquals("Cal", ((TextView) form.findViewById(R.id.name)).getText().toString());
		assertEquals("555222", ((TextView) form.findViewById(R.id.num)).getText().toString());
	}
}
