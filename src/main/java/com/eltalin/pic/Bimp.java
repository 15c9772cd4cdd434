package com.eltalin.pic;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo-picker state: chosen paths, their bitmaps and how many are taken.
 */
public class Bimp {
	public static int max = 0;
	/**
	 * Static lists shared by every screen; they keep their contents until cleared.
	 */
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static List<String> drr = new ArrayList<String>();
}
