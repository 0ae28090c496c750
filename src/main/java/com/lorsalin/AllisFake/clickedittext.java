package com.lorsalin.AllisFake;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Text field with a contact icon at its right end. A tap on the icon sends the "PICKED"
 * broadcast, which opens the contact picker of the form that registered for it.
 */
public class clickedittext extends EditText {

	public clickedittext(Context context) {
		super(context);
		setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.photo, 0);
	}

	public clickedittext(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.photo, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 is the right drawable (left, top, right, bottom); it is null if the icon has
		// been removed.
		Drawable icon = getCompoundDrawables()[2];
		// The hit area is the icon's width inside the right padding. For example, width 300,
		// padding 8 and icon 48 give x ≥ 244.
		if (icon != null && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				getContext().sendBroadcast(new Intent("PICKED"));
			}
			// Consuming DOWN keeps the rest of the gesture here, so UP reaches this branch; only
			// UP broadcasts.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
