package com.eltalin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Asks where a new picture comes from: 相册 calls doGoToImg, 拍照 doGoToPhone, 取消 closes.
 */
public abstract class ModifyAvatarDialog extends Dialog {

	public ModifyAvatarDialog(Context context, int theme) {
		super(context, theme);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		String[] texts = { "相册", "拍照", "取消" };
		for (int i = 0; i < texts.length; i++) {
			// A final copy of i for the listener; the button's index in texts decides its action.
			final int which = i;
			Button button = new Button(context);
			button.setText(texts[i]);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (which == 0) {
						// Neither choice dismisses the dialog here; doGoToImg and doGoToPhone
						// decide that.
						doGoToImg();
					} else if (which == 1) {
						doGoToPhone();
					} else {
						dismiss();
					}
				}
			});
			layout.addView(button, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		setContentView(layout);
	}

	public abstract void doGoToImg();

	public abstract void doGoToPhone();
}
