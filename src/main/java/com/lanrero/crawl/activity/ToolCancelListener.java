/*
 * Handles the no button of the tool purchase dialog: it rebuilds the tool list, redraws the money
 * bar and cancels the dialog without touching the save.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;

final class ToolCancelListener implements View.OnClickListener {
	private ToolActivity activity;
	private Dialog dialog;

	ToolCancelListener(ToolActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.activity.reloadList();
		this.activity.updateStatBar();
		this.dialog.cancel();
	}
}
