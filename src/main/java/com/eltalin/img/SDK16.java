/*
 * Static wrapper for View.postOnAnimation, which runs the runnable on the next animation frame and
 * requires API level 16.
 */
package com.eltalin.img;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
	public static void postOnAnimation(View v,Runnable r){
		v.postOnAnimation(r);
	}
}
