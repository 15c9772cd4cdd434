package com.eltalin.shadows;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** LocalActivityManager asks this when it starts a child activity; under Robolectric it would throw. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class NoSdkSandbox {

	@Implementation
	public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Always false: every Intent, even null, is started as an ordinary activity, never a
		// sandbox one.
		return false;
	}
}
