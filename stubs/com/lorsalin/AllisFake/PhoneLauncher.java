/*
 * Unlike a phone's launcher, it starts the launch activity only inside Robolectric and renders the
 * screen once after setup. It paints just the latest showing dialog over the screen, centred by
 * translating the canvas rather than placed by a window manager.
 */
package com.lorsalin.AllisFake;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Stand-in for the phone's launcher under Robolectric, the app's host here: it starts the
 * manifest's MAIN/LAUNCHER activity as a launcher does, prints what the screen shows and saves a
 * picture of it to target/screen.png. Run it with: mvn test -Dtest=PhoneLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class PhoneLauncher {

	@Test
	public void start() throws Exception {
		PhoneStores.register();
		Context phone = RuntimeEnvironment.getApplication();
		Intent launch = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		View screen = activity.getWindow().getDecorView();
		System.out.println("== " + launch.getComponent().getShortClassName() + " ==");
		print(screen);
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		screen.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View box = dialog.getWindow().getDecorView();
			System.out.println("== dialog ==");
			print(box);
			canvas.translate((screen.getWidth() - box.getWidth()) / 2f, (screen.getHeight() - box.getHeight()) / 2f);
			box.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/screen.png");
	}

	/** Prints each shown view that has an id, a text or a description, in screen order. */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
		if (view.getId() > 0 && view.getContentDescription() != null || text != null && text.length() > 0) {
			System.out.println(view.getClass().getSimpleName()
					+ (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "")
					+ (text != null ? ": " + text : "")
					+ (view.getContentDescription() != null ? " [" + view.getContentDescription() + "]" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
