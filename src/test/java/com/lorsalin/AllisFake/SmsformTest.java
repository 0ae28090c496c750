/*
 * Robolectric tests of the message form Smsform. Each of the four message buttons must file the
 * typed number and text, dated at the picked time, in its own folder, and an empty message or
 * number must toast and store nothing. PhoneStores records the last segment of the insert URI as
 * the folder, so the folder check shows which URI the form inserted at. The contact icon must fill
 * in the number.
 */
package com.lorsalin.AllisFake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsformTest {

	/**
	 * Opens the form from a dashboard button with the number and message fields already typed.
	 */
	private static Smsform fill(User user, int button, String number, String message) {
		return user.open(button, Smsform.class, R.id.edit_no, number, R.id.edit_msg, message);
	}

	@Test
	public void eachMessageButtonFilesInItsFolder() {
		User user = new User();
		int[] buttons = {R.id.msg_inbox, R.id.msg_out, R.id.msg_sent, R.id.msg_drft};
		String[] folders = {"inbox", "outbox", "sent", "draft"};
		for (int i = 0; i < buttons.length; i++) {
			Smsform form = fill(user, buttons[i], "55502" + i, "Hi " + i);
			User.pickTimeAndDate(form, R.id.sms_timepic, R.id.sms_datepic);
			User.tap(form.findViewById(R.id.sms_done));
			// Each folder must hold exactly the one message just filed, with its address, body and
			// picked date.
			Cursor row = User.rows("content://sms", "folder=?", folders[i]);
			assertEquals(1, row.getCount());
			assertEquals("55502" + i, row.getString(row.getColumnIndex("address")));
			assertEquals("Hi " + i, row.getString(row.getColumnIndex("body")));
			assertEquals(User.PICKED, row.getLong(row.getColumnIndex("date")));
			row.close();
		}
	}

	@Test
	public void missingMessageOrNumberStoresNothing() {
		User user = new User();
		// The first form lacks only the message and the second only the number; each must show its
		// own toast.
		User.tap(fill(user, R.id.msg_inbox, "555", "").findViewById(R.id.sms_done));
		assertEquals("Please Enter the Message", ShadowToast.getTextOfLatestToast());
		User.tap(fill(user, R.id.msg_inbox, "", "Hi").findViewById(R.id.sms_done));
		assertEquals("Please Enter the Number", ShadowToast.getTextOfLatestToast());
		assertEquals(0, User.count("content://sms", null));
	}

	@Test
	@Config(qualifiers = "fr")
	public void frenchPhoneStoresTheMessage() {
		User.tap(fill(new User(), R.id.msg_sent, "555", "Salut").findViewById(R.id.sms_done));
		assertEquals(1, User.count("content://sms", "body='Salut'"));
	}

	@Test
	public void contactIconPicksTheNumber() {
		User user = new User();
		Uri cal = User.twoContacts();
		Smsform form = fill(user, R.id.msg_inbox, "555", "Hi");
		// A tap near the field's left edge is off the icon and must start no pick.
		assertNull(User.tapContactField(form, R.id.edit_no, false));
		Intent pick = User.tapContactField(form, R.id.edit_no, true);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(Phone.CONTENT_URI, pick.getData());

		// A cancelled pick must keep the typed number.
		shadowOf(form).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("555", ((TextView) form.findViewById(R.id.edit_no)).getText().toString());

		shadowOf(form).receiveResult(User.tapContactField(form, R.id.edit_no, true), Activity.RESULT_OK, new Intent().setData(cal));
		// Cal's number must come back without its surrounding spaces.
		assertEquals("555222", ((TextView) form.findViewById(R.id.edit_no)).getText().toString());
	}
}
