/*
 * Builds a centered dialog around a ListView plus one button, through a fluent builder. Callers
 * construct it, call builder() to inflate the layout and create the Dialog, then chain setters,
 * then call show(). Every setter and show() dereferences views or the dialog created in builder(),
 * so calling them first throws NullPointerException. The caller fills and handles the list through
 * getListview().
 */
package com.eltalin.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.model.SexModel;
import com.zswk.miaoxin.R;

import java.util.List;

public class ActionListDialog {
	private Context context;
	protected Dialog dialog;
	private TextView txt_title;
	private ListView content_lv;
	private Button btn_pos;
	private Display display;
	private boolean showTitle = false;

	/**
	 * Keeps the default Display so builder() can size the list relative to the screen width.
	 */
	public ActionListDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}
	private List<SexModel> list;

	public ActionListDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_actionlist, null);
		
		// 实例化布局的控件
		content_lv = (ListView) view.findViewById(R.id.sLayout_list);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);


		// The list is 80% of the display width, truncated to int; for example, 1080 px gives 864.
		// Its height wraps the content.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (display.getWidth()*0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
		content_lv.setLayoutParams(layoutParams);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		// Resetting x and y to 0 leaves the window exactly at the CENTER gravity set above, with
		// no offset.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		return this;
	}

	/**
	 * Despite its name, this wires btn_pos. The caller's listener runs first and the dialog is
	 * dismissed afterwards, so the listener still sees the dialog showing. A null listener throws
	 * on click.
	 */
	public ActionListDialog setNegativeButton(final View.OnClickListener listener) {
		btn_pos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public ActionListDialog setTitle(String title) {
		showTitle = true;
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	/**
	 * Exposes the ListView so the caller can attach an adapter and item click handling.
	 */
	public ListView getListview() {
		return content_lv;
	}

	public ActionListDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionListDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

	

}
