/*
 * Handles the no button of the upgrade purchase dialog: it rebuilds the upgrade list, redraws the
 * money bar and cancels the dialog without changing the save.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;

final class UpgradeCancelListener implements View.OnClickListener {
	private UpgradeActivity activity;
	private Dialog dialog;

	UpgradeCancelListener(UpgradeActivity activity, Dialog dialog) {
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
