/*
 * Cancels the dialog it was built with on click, and touches no activity or saved state.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
	private Dialog dialog;

	CloseDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.cancel();
	}
}
