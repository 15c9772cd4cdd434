package com.eltalin.libs.dialog;

import android.content.Context;

/**
 * ActionListDialog that its caller can also dismiss, e.g. after a list item is picked.
 */
public class ListDialog extends ActionListDialog {

	public ListDialog(Context context) {
		super(context);
	}

	@Override
	public ListDialog builder() {
		// The ListDialog return type keeps a chain typed as ListDialog, so dismiss() stays
		// reachable.
		super.builder();
		return this;
	}

	@Override
	public ListDialog setTitle(String title) {
		super.setTitle(title);
		return this;
	}

	/**
	 * Closes the dialog held by ActionListDialog.
	 */
	public void dismiss() {
		dialog.dismiss();
	}
}
