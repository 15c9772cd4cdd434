package com.eltalin.view;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * The top bar views a screen wants shown; BaseAct.showTopView makes each non-null one visible.
 */
public class TopView {
	public List<View> topViews;

	public TopView(View... views) {
		// A fixed-size list backed by the array: add or remove throws, and null entries stay.
		topViews = Arrays.asList(views);
	}
}
