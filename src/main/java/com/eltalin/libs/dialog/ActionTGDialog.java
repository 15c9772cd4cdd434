/*
 * Builds a centered single-field text-input dialog from the view_actiontgedit layout, with the
 * field height given in dp at construction. The flow matches ActionSheetDialog: builder()
 * inflates, sizes and wires cancel, and the setters then configure the title, hint, length limit
 * and confirm. show() displays the dialog, and getedit() reads the entered text. Every method
 * except the constructor needs builder() to have run first.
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

public class ActionTGDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private EditText txt_edit;
	private TextView txt_cancel;
	private TextView txt_sure;
	private Display display;
	private boolean showTitle = false;
	private LinearLayout ll;
	private int editheight;

	public ActionTGDialog(Context context,int editheight) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		// Stored in dp and converted to pixels only inside builder().
		this.editheight = editheight;
	}

	public ActionTGDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_actiontgedit, null);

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

		// The panel takes 85% of the display width and the field below takes 70%, for example 918
		// and 756 px on a 1080 px screen.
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
		// The +0.5 before truncating rounds to the nearest pixel; for example, 45 dp at density
		// 1.5 gives 67.5 + 0.5, which becomes 68.
		int height = (int) (editheight * density + 0.5f);
		int width = (int)(display.getWidth()*0.7);

		txt_edit.setLayoutParams(new LinearLayout.LayoutParams(width,
				height));
		return this;
	}

	public ActionTGDialog setTitle(String title) {
		showTitle = true;
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}
	 /**
	  * Any filters already on the field are discarded in favor of one length cap of leng
	  * characters.
	  */
	 public ActionTGDialog setEditLeng(int leng){
		 txt_edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(leng) });
		 return this;
	 }

	/**
	 * An empty label falls back to "确定". The listener runs before dismiss, so the entered text is
	 * still readable inside it.
	 */
	public ActionTGDialog setNegativeButton(String txt,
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
	public void setedit(String str){
		txt_edit.setText(str);
	}
	/**
	 * The hint shows only while the field is empty and is never returned by getedit().
	 */
	public ActionTGDialog seteditHint(String str){
		txt_edit.setHint(str);
		return this;
	}
 
	

	public ActionTGDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionTGDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

}
