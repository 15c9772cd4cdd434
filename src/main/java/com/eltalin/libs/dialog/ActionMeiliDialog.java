/*
 * Builds a centered amount-entry dialog with three selectable option rows and confirm and cancel
 * buttons. After construction, builder() inflates the layout, wires cancel to dismiss, and tracks
 * the amount field into number. It then fixes each child's size in pixels from density-independent
 * sizes. Callers then chain setters, call show(), and read the result through getedit() or
 * getNumber(). The row and selection-image getters let the caller attach its own click and
 * selection logic. Confirm does not dismiss, so the caller closes the dialog with dismis().
 */
package com.eltalin.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zswk.miaoxin.R;

public class ActionMeiliDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_cancel;
	private TextView txt_sure;
	private Display display;
	private boolean showTitle = false;
	private int editheight;
	private LinearLayout zhifu1_ll;
	private LinearLayout zhifu2_ll;
	private LinearLayout zhifu3_ll;
	private ImageView select1_img;
	private ImageView select2_img;
	private ImageView select3_img;
	private LinearLayout ll;
	private TextView send_tv;
	private EditText send_money_et;
	private TextView send2_tv;
	private ImageView send3_img;
	private TextView beizhu_tv;
	private ImageView zhifu1_img;
	private TextView zhifu1_tv;
	private ImageView zhifu2_img;
	private TextView zhifu2_tv;
	private ImageView zhifu3_img;
	private TextView zhifu3_tv;
	public ActionMeiliDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		
	}
	/**
	 * Mirrors the amount field. It is null until the first text change and becomes "" when the
	 * field is emptied.
	 */
	private String number;

	public ActionMeiliDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_actionmeili, null);

		// 实例化布局的控件
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		zhifu1_ll = (LinearLayout) view.findViewById(R.id.zhifu1_ll);
		zhifu2_ll = (LinearLayout) view.findViewById(R.id.zhifu2_ll);
		zhifu3_ll = (LinearLayout) view.findViewById(R.id.zhifu3_ll);
		select1_img = (ImageView) view.findViewById(R.id.select1_img);
		select2_img = (ImageView) view.findViewById(R.id.select2_img);
		select3_img = (ImageView) view.findViewById(R.id.select3_img);
		send_tv = (TextView) view.findViewById(R.id.send_tv);
		send_money_et = (EditText)view.findViewById(R.id.send_money_et);
		send2_tv = (TextView) view.findViewById(R.id.send2_tv);
		send3_img = (ImageView) view.findViewById(R.id.send3_img);
		beizhu_tv = (TextView) view.findViewById(R.id.beizhu_tv);
		zhifu1_img = (ImageView) view.findViewById(R.id.zhifu1_img);
		zhifu1_tv = (TextView) view.findViewById(R.id.zhifu1_tv);
		zhifu2_img = (ImageView) view.findViewById(R.id.zhifu2_img);
		zhifu2_tv = (TextView) view.findViewById(R.id.zhifu2_tv);
		zhifu3_img = (ImageView) view.findViewById(R.id.zhifu3_img);
		zhifu3_tv = (TextView) view.findViewById(R.id.zhifu3_tv);
		txt_cancel = (TextView) view.findViewById(R.id.btn_neg);
		txt_sure = (TextView) view.findViewById(R.id.btn_pos);
		ll = (LinearLayout) view.findViewById(R.id.ll);
		// The cancel button only dismisses and calls no caller code.
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		// Only onTextChanged does work: it copies the current full text into number after every
		// edit, including deletions.
		send_money_et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				if(TextUtils.isEmpty(arg0)){
					number = "";
				}else{
					number = arg0.toString();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);

		// The content panel is 85% of the display width; for example, 1080 px gives 918. The
		// panel's children are centered inside it.
		ll.setLayoutParams(new FrameLayout.LayoutParams((int) (display
				.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		ll.setGravity(Gravity.CENTER);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		
		// Each size below converts dp to px by multiplying by density and adding 0.5 before
		// truncating, which rounds to the nearest pixel. For example, 30 dp at density 2.75 is
		// 82.5 + 0.5, giving 83.
		float density = context.getResources().getDisplayMetrics().density;
		int rowHeight = (int) (30 * density + 0.5f);
		int fieldWidth = (int) (60 * density + 0.5f);

		send_money_et.setLayoutParams(new LinearLayout.LayoutParams(fieldWidth, rowHeight));
		send_tv.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (40 * density + 0.5f), rowHeight));
		send2_tv.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (80 * density + 0.5f),rowHeight));
		send3_img.setLayoutParams(new LinearLayout.LayoutParams((int)(40*density + 0.5f),rowHeight));
 		// The note line is the only width taken from the screen (70% of the display width) rather
 		// than from dp; its height is 20 dp.
 		beizhu_tv.setLayoutParams(new LinearLayout.LayoutParams((int)(display.getWidth()*0.7), (int) (20*density + 0.5f)));
		zhifu1_img.setLayoutParams(new LinearLayout.LayoutParams((int) (60*density + 0.5f),rowHeight));
		zhifu1_tv.setLayoutParams(new LinearLayout.LayoutParams((int)(100*density  + 0.5f),rowHeight));
		zhifu2_img.setLayoutParams(new LinearLayout.LayoutParams((int) (60*density + 0.5f),rowHeight));
		zhifu2_tv.setLayoutParams(new LinearLayout.LayoutParams((int) (100*density + 0.5f),rowHeight));
		zhifu3_img.setLayoutParams(new LinearLayout.LayoutParams((int)(60*density + 0.5f),rowHeight));
		zhifu3_tv.setLayoutParams(new LinearLayout.LayoutParams((int) (100*density + 0.5f),rowHeight));
		select1_img.setLayoutParams(new LinearLayout.LayoutParams((int) (30*density + 0.5f),rowHeight));
		select2_img.setLayoutParams(new LinearLayout.LayoutParams((int) (30*density + 0.5f),rowHeight));
		select3_img.setLayoutParams(new LinearLayout.LayoutParams((int) (30*density + 0.5f),rowHeight));
		return this;
	}

	public ActionMeiliDialog setTitle(String title) {
		showTitle = true;
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	/**
	 * An empty label falls back to "确定". Unlike the cancel button, a click here only forwards to
	 * the listener and leaves the dialog open.
	 */
	public ActionMeiliDialog setNegativeButton(String txt,
			final View.OnClickListener listener) {

		if ("".equals(txt)) {
			txt_sure.setText("确定");
		} else {
			txt_sure.setText(txt);
		}
		txt_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		});
		return this;
	}
	/**
	 * Reads the field's live text, which can differ from getNumber() only before the first edit,
	 * when number is still null.
	 */
	public String getedit(){
		return send_money_et.getText().toString();
	}
	
	/**
	 * Each of the three option rows is returned so the caller can attach click handlers. The
	 * matching select images below let it show which row is chosen.
	 */
	public LinearLayout getll1(){
		return zhifu1_ll;
	}
	public LinearLayout getll2(){
		return zhifu2_ll;
	}
	public LinearLayout getll3(){
		return zhifu3_ll;
	}
	public ImageView getselect1img(){
		return select1_img;
	}
	public ImageView getselect2img(){
		return select2_img;
	}
	public ImageView getselect3img(){
		return select3_img;
	}
	/**
	 * The null check allows this to be called safely even if builder() was never run;
	 * setCancelable and show() have no such check.
	 */
	public void dismis(){
		if(dialog!=null){
			dialog.dismiss();
		}
	}
	
	
 
	

	public ActionMeiliDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionMeiliDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}
	public String getNumber() {
		return number;
	}
	/**
	 * Overwrites the cached value directly; the next edit in the field replaces it again.
	 */
	public void setNumber(String number) {
		this.number = number;
	}
 
}
