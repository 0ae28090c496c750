/*
 * Robolectric tests of the home screen AllisFake. They check that the launcher intent starts it
 * with its two title icons and seven labelled dashboard buttons, that its disclaimer finishes the
 * activity on decline and stops showing once accepted, and that the share and help icons start the
 * expected activities. Robolectric gives each test a fresh application and fresh shared
 * preferences, so the disclaimer shows at the first start of every test. The tests here use only
 * User's static helpers and never register PhoneStores.
 */
package com.lorsalin.AllisFake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AllisFakeTest {

	@Test
	public void startShowsTitleIconsAndDashboard() {
		Context phone = RuntimeEnvironment.getApplication();
		// The manifest's MAIN/LAUNCHER entry must name AllisFake; with no such entry the launch
		// intent is null and the next line fails with a NullPointerException.
		Intent launch = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
		assertEquals(AllisFake.class.getName(), launch.getComponent().getClassName());
		AllisFake home = Robolectric.buildActivity(AllisFake.class, launch).setup().get();
		assertNotNull(home.findViewById(R.id.share_img));
		assertNotNull(home.findViewById(R.id.share_help));
		for (int id : new int[] {R.id.call_out, R.id.call_in, R.id.call_miss, R.id.msg_inbox,
				R.id.msg_out, R.id.msg_sent, R.id.msg_drft}) {
			// Each of the seven dashboard buttons must carry a non-empty label.
			assertTrue(((Button) home.findViewById(id)).getText().length() > 0);
		}
	}

	@Test
	public void disclaimerDeclineFinishesAndAcceptIsRemembered() {
		// setup() runs create, start and resume, so the disclaimer is already showing and is the
		// latest dialog.
		AllisFake first = Robolectric.buildActivity(AllisFake.class).setup().get();
		AlertDialog disclaimer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Disclaimer", ((ShadowAlertDialog) shadowOf(disclaimer)).getTitle());
		User.tap(User.latestButton(DialogInterface.BUTTON_NEGATIVE));
		assertTrue(first.isFinishing());

		// Declining wrote nothing, so a second start must show a new disclaimer instance.
		AllisFake second = Robolectric.buildActivity(AllisFake.class).setup().get();
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(again != disclaimer && again.isShowing());
		User.tap(User.latestButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(again.isShowing());
		// The default true makes a missing key read as not accepted, so reading false proves that
		// the accept was written.
		assertFalse(second.getSharedPreferences("myDataStorage", 0).getBoolean("checking", true));

		// After the accept, a third start opens no dialog, so the latest dialog is still the
		// accepted one.
		Robolectric.buildActivity(AllisFake.class).setup();
		assertSame(again, ShadowDialog.getLatestDialog());
	}

	@Test
	public void shareOffersTheAppLinkAsText() {
		AllisFake home = Robolectric.buildActivity(AllisFake.class).setup().get();
		User.tap(home.findViewById(R.id.share_img));
		// getNextStartedActivity takes the recorded start off Robolectric's queue; the share tap
		// must have produced a chooser.
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("AllisFake"));
	}

	@Test
	public void helpIconShowsTheHelpScreen() {
		AllisFake home = Robolectric.buildActivity(AllisFake.class).setup().get();
		User.tap(home.findViewById(R.id.share_help));
		Intent help = shadowOf(home).getNextStartedActivity();
		assertEquals(Messages.class.getName(), help.getComponent().getClassName());
		Messages screen = Robolectric.buildActivity(Messages.class, help).setup().get();
		// The help layout's root is the first child of the content frame and must be a TextView
		// that mentions picking a contact.
		ViewGroup content = screen.findViewById(android.R.id.content);
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("pick a contact"));
	}
}
