/*
 * Cancels the dialog it was built with when the view is clicked, with no other effect.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
	private Dialog dialog;

	CancelDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.cancel();
	}
}
