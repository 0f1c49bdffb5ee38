/*
 * Handles the no button of the tool sell-back dialog: it refreshes the tool list and money bar,
 * then cancels the dialog, leaving the save unchanged.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;

final class ToolDismissListener implements View.OnClickListener {
	private ToolActivity activity;
	private Dialog dialog;

	ToolDismissListener(ToolActivity activity, Dialog dialog) {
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
