/*
 * Confirms an upgrade purchase. It installs the upgrade only if every required tool is owned, and
 * in either case refreshes the upgrade screen and closes the dialog.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.lanrero.core.PartListUtil;
import com.lanrero.core.ProfileStore;
import com.lanrero.model.TruckConfig;
import com.lanrero.model.UpgradeInfo;

final class UpgradeBuyListener implements View.OnClickListener {
	private UpgradeActivity activity;
	private PartListUtil toolList;
	private UpgradeInfo upgrade;
	private Dialog dialog;

	UpgradeBuyListener(UpgradeActivity activity, PartListUtil componentFilter, UpgradeInfo upgrade, Dialog dialog) {
		this.activity = activity;
		this.toolList = componentFilter;
		this.upgrade = upgrade;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// every required tool must already be owned
		boolean hasTools = true;
		int[] requiredTools = this.upgrade.requiredTools;
		// The loop has no early exit, so each index is checked, and an empty array leaves hasTools
		// true. Each index must lie within toolsOwned, or the lookup throws.
		for (int i = 0; i < requiredTools.length; i++) {
			int toolIndex = requiredTools[i];
			if (!this.activity.save.toolsOwned[toolIndex]) {
				hasTools = false;
			}
		}

		// For example, required tools {0, 3} with tool 3 unowned gives false: a toast, and money
		// and the save stay unchanged.
		if (hasTools) {
			Toast.makeText(this.activity, "Upgrade Equipped", Toast.LENGTH_SHORT).show();
			// Money is reduced and the upgrade installed before the write, so the persisted
			// profile holds both changes together.
			this.activity.save.money -= this.upgrade.cost;
			this.activity.save.installUpgrade(TruckConfig.selectedTruck,
					this.upgrade.typeIndex);
			new ProfileStore(this.activity).save(this.activity.prefs,
					this.activity.save);
		} else {
			Toast.makeText(this.activity,
					"You need all the required tools to install this upgrade.",
					Toast.LENGTH_SHORT).show();
		}
		// Runs in both branches, so the list and money bar are redrawn and the dialog is closed
		// even when the install was refused.
		this.activity.reloadList();
		this.activity.updateStatBar();
		this.dialog.dismiss();
	}
}
