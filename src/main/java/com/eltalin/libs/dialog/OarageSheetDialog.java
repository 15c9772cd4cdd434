package com.eltalin.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zswk.miaoxin.R;

/**
 * Bottom action sheet: the added items above a 取消 button. builder() must run first. Items are
 * numbered from 1 in the order added; a click runs the listener with that number, then
 * dismisses the sheet.
 */
public class OarageSheetDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout ll;

	public OarageSheetDialog(Context context) {
		this.context = context;
	}

	/**
	 * Cancel is the first child and stays last as items go in before it. It only dismisses and
	 * calls no listener.
	 */
	public OarageSheetDialog builder() {
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		ll = new LinearLayout(dialog.getContext());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		Button cancel = new Button(dialog.getContext());
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ll.addView(cancel);
		dialog.setContentView(ll);
		// Bottom gravity, full width and wrapped height keep the sheet against the screen's bottom
		// edge.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public OarageSheetDialog addSheetItem(String name, SheetItemColor color,
			final OnSheetItemClickListener listener) {
		// the cancel button stays last, so the new item's number is the current child count
		final int which = ll.getChildCount();
		Button b = new Button(dialog.getContext());
		b.setText(name);
		b.setTextColor(color.color);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(which);
				dialog.dismiss();
			}
		});
		// Goes just before cancel: with two items already added, which is 3 and the button goes to
		// index 2.
		ll.addView(b, which - 1);
		return this;
	}

	public OarageSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public OarageSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public enum SheetItemColor {
		/**
		 * ARGB colour with full alpha.
		 */
		Blue(0xff037bff);

		private final int color;

		SheetItemColor(int color) {
			this.color = color;
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}
}
