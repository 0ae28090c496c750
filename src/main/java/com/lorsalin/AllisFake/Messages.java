package com.lorsalin.AllisFake;

import android.app.Activity;
import android.os.Bundle;

/** The help screen, started from the help icon in the title bar. */
public class Messages extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The help layout's root must stay a TextView that mentions "pick a contact";
		// AllisFakeTest reads it as the content frame's first child.
		setContentView(R.layout.help);
	}
}
