package com.eltalin.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets TabHost's own code run, so that a tab starts its Intent. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
