/*
 * A TextView subclass that adds no behaviour; both constructors only hand their arguments to
 * TextView.
 */
package com.eltalin.img;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The image browser's "n/total" label.
 */
public class PhotoTextView extends TextView {

	public PhotoTextView(Context context) {
		super(context);
	}

	public PhotoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
