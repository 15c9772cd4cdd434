package com.eltalin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside the largest circle that fits it (round avatar).
 */
public class CircleImageView extends ImageView {
	private Path circle = new Path();

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// clipPath needs a software layer before API 18.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		circle.reset();
		// Rebuilt on each draw so size changes apply; a 100×60 view gets radius 30 centred at (50,
		// 30).
		circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// Clipped before super draws, so the image lands inside the circle.
		canvas.clipPath(circle);
		super.onDraw(canvas);
	}
}
