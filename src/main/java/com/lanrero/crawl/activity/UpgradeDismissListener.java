/*
 * Handles the no button of the paid-version dialog: it refreshes the upgrade list and money bar,
 * then cancels the dialog, leaving the save untouched.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;

final class UpgradeDismissListener implements View.OnClickListener {
	private UpgradeActivity activity;
	private Dialog dialog;

	UpgradeDismissListener(UpgradeActivity activity, Dialog dialog) {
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
