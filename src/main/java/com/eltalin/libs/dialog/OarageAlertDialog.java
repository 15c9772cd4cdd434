/*
 * Creates the dialog and all its views inside builder(), and each fluent setter then writes into
 * those views and returns the same instance. The title and both buttons start hidden and show only
 * once their setter runs. Each button has equal weight, so one visible button fills the row alone
 * and two split it.
 */
package com.eltalin.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.util.CommonUtil;
import com.zswk.miaoxin.R;

/**
 * Centered alert: optional title, a message and one or two buttons, negative on the left.
 * builder() must run before any setter; a button runs its listener, then dismisses the dialog.
 */
public class OarageAlertDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private Button btn_neg;
	private Button btn_pos;

	public OarageAlertDialog(Context context) {
		this.context = context;
	}

	public OarageAlertDialog builder() {
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		Context ctx = dialog.getContext();
		// 15dp in pixels, used as the panel's padding and as the message's top and bottom padding.
		int p = CommonUtil.dip2px(context, 15);
		LinearLayout ll = new LinearLayout(ctx);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		ll.setPadding(p, p, p, p);
		txt_title = new TextView(ctx);
		txt_title.setTextSize(18);
		txt_title.setGravity(Gravity.CENTER);
		txt_title.setVisibility(View.GONE);
		txt_msg = new TextView(ctx);
		txt_msg.setGravity(Gravity.CENTER);
		txt_msg.setPadding(0, p, 0, p);
		LinearLayout row = new LinearLayout(ctx);
		btn_neg = addButton(ctx, row);
		btn_pos = addButton(ctx, row);
		ll.addView(txt_title);
		ll.addView(txt_msg);
		ll.addView(row);
		// The panel is 85% of the display width, e.g. a 1080 px wide screen gives 918 px.
		dialog.setContentView(ll, new ViewGroup.LayoutParams(
				(int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return this;
	}

	private Button addButton(Context ctx, LinearLayout row) {
		Button b = new Button(ctx);
		// Hidden until setNegativeButton or setPositiveButton shows it, so an unused button takes
		// no space.
		b.setVisibility(View.GONE);
		row.addView(b, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return b;
	}

	private OarageAlertDialog setButton(Button b, String text,
			final View.OnClickListener listener) {
		b.setText(text);
		b.setVisibility(View.VISIBLE);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public OarageAlertDialog setTitle(String title) {
		// Without this call the title stays GONE and the dialog shows only the message and
		// buttons.
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	public OarageAlertDialog setMsg(String msg) {
		txt_msg.setText(msg);
		return this;
	}

	public OarageAlertDialog setCancelable(boolean cancel) {
		// Passing false stops the back key from closing the dialog.
		dialog.setCancelable(cancel);
		return this;
	}

	public OarageAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		return setButton(btn_neg, text, listener);
	}

	public OarageAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		return setButton(btn_pos, text, listener);
	}

	public void show() {
		dialog.show();
	}
}
