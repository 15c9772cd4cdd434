package com.eltalin.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/** Lets TabActivity's own code run (Robolectric's shadow returns a detached TabHost). */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {
}
