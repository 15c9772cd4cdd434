/*
 * Builds a centered single-field text-input dialog whose field height is given in dp at
 * construction. Callers call builder(), which inflates the layout, sizes the panel and field and
 * wires cancel to dismiss. They then chain title, hint, length and confirm setters, call show(),
 * and read the text back with getedit(). Every method except the constructor needs builder() to
 * have run first.
 */
package com.eltalin.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zswk.miaoxin.R;

public class ActionSheetDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private EditText txt_edit;
	private TextView txt_cancel;
	private TextView txt_sure;
	private Display display;
	private boolean showTitle = false;
	private LinearLayout ll;
	/**
	 * Field height in dp, converted to pixels in builder().
	 */
	private int editheight;

	public ActionSheetDialog(Context context,int editheight) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.editheight = editheight;
	}

	public ActionSheetDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_actionedit, null);

		// 实例化布局的控件
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_edit = (EditText) view.findViewById(R.id.xiugai_name_et);
		txt_cancel = (TextView) view.findViewById(R.id.btn_neg);
		txt_sure = (TextView) view.findViewById(R.id.btn_pos);
		ll = (LinearLayout) view.findViewById(R.id.ll);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);

		// The panel is 85% of the display width; the field inside it is 70%, so it sits centered
		// with margins.
		ll.setLayoutParams(new FrameLayout.LayoutParams((int)(display.getWidth()*0.85),
				FrameLayout.LayoutParams.WRAP_CONTENT));
		ll.setGravity(Gravity.CENTER);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		
		float density = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel. For example, editheight 40 at density 2.0 gives 80.5 before
		// truncation, which becomes 80.
		int height = (int) (editheight * density + 0.5f);
		int width = (int)(display.getWidth()*0.7);

		txt_edit.setLayoutParams(new LinearLayout.LayoutParams(width,
				height));
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		showTitle = true;
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}
	 /**
	  * Replaces any existing input filters with a single maximum-length filter of leng characters.
	  */
	 public ActionSheetDialog setEditLeng(int leng){
		 txt_edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(leng) });
		 return this;
	 }

	/**
	 * An empty label falls back to "确定". On click, the caller's listener runs before the dialog is
	 * dismissed, so it can still read the field with getedit().
	 */
	public ActionSheetDialog setNegativeButton(String txt,
			final View.OnClickListener listener) {
		
		if("".equals(txt)){
			txt_sure.setText("确定");
		}else{
			txt_sure.setText(txt);
		}
		txt_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}
	public String getedit(){
		return txt_edit.getText().toString();
	}
	/**
	 * Sets the field text directly, not through the hint, so getedit() returns it until the user
	 * edits it.
	 */
	public void setedit(String str){
		txt_edit.setText(str);
	}
	public ActionSheetDialog seteditHint(String str){
		txt_edit.setHint(str);
		return this;
	}
 
	

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

}
