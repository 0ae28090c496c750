package com.lorsalin.AllisFake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;

/** What a user does in the tests: starts the app, taps, and picks in the dialogs. */
class User {
	/** 2024, March 7, 14:05, as picked by {@link #pickTimeAndDate}. */
	static final long PICKED = new GregorianCalendar(2024, 2, 7, 14, 5).getTimeInMillis();

	/**
	 * The dashboard activity; every form is started from it.
	 */
	final AllisFake home;

	/** Starts the app with the phone's stores in place, and accepts the disclaimer. */
	User() {
		// Registered before the app starts, so its queries and inserts find a store.
		PhoneStores.register();
		home = Robolectric.buildActivity(AllisFake.class).setup().get();
		// Until it is accepted, the disclaimer stays the latest dialog and latestButton would find
		// it instead of a form's dialog.
		tap(latestButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** Taps a dashboard button, starts the form that it asks for and types into two of its fields. */
	<T extends Activity> T open(int button, Class<T> form, int field, String text, int otherField, String otherText) {
		tap(home.findViewById(button));
		shadowOf(home).getNextStartedActivityForResult(); // Robolectric records the start there too
		T opened = Robolectric.buildActivity(form, shadowOf(home).getNextStartedActivity()).setup().get();
		((TextView) opened.findViewById(field)).setText(text);
		((TextView) opened.findViewById(otherField)).setText(otherText);
		return opened;
	}

	static void tap(View view) {
		view.performClick();
		// Runs posted work, such as dialog handlers and broadcasts, before the caller reads the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View latestButton(int which) {
		// Returns null if that button is absent. The latest dialog must be an AlertDialog.
		return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
	}

	static void pickTimeAndDate(Activity form, int timeButton, int dateButton) {
		tap(form.findViewById(timeButton));
		((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(14, 5);
		tap(latestButton(DialogInterface.BUTTON_POSITIVE));
		// updateDate takes a 0-based month, so 2 is March, as in PICKED.
		tap(form.findViewById(dateButton));
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, 2, 7);
		tap(latestButton(DialogInterface.BUTTON_POSITIVE));
	}

	static Cursor rows(String uri, String selection, String... args) {
		Cursor rows = RuntimeEnvironment.getApplication().getContentResolver()
				.query(Uri.parse(uri), null, selection, args, null);
		// The cursor is placed on the first row so callers read it directly; the caller must close
		// it.
		rows.moveToFirst();
		return rows;
	}

	static int count(String uri, String selection, String... args) {
		// Closes the cursor that rows leaves open.
		try (Cursor rows = rows(uri, selection, args)) {
			return rows.getCount();
		}
	}

	/** Taps a form's clickedittext, on its contact icon or at its left; returns the pick it asked for. */
	static Intent tapContactField(Activity form, int field, boolean onIcon) {
		TextView view = form.findViewById(field);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// x is 2 px from the right edge to land on the icon, or 2 px from the left to miss it.
			// DOWN then UP are sent because only UP broadcasts.
			long now = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, onIcon ? view.getWidth() - 2 : 2,
					view.getHeight() / 2f, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		// Returns null when the tap asked for no pick.
		return pick == null ? null : pick.intent;
	}

	/** Two contacts in the phone's store; returns the second one's phone row. */
	static Uri twoContacts() {
		ContentValues contact = new ContentValues();
		// The padding lets the tests see that a picked number arrives trimmed.
		contact.put(Phone.NUMBER, " 555111 ");
		contact.put(Phone.DISPLAY_NAME, "Bea");
		RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, contact);
		contact.put(Phone.NUMBER, " 555222 ");
		contact.put(Phone.DISPLAY_NAME, "Cal");
		// The ContentValues is reused; only the columns put again change.
		return RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, contact);
	}
}
