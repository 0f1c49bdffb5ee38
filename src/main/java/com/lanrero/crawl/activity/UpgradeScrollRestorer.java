/*
 * Runnable posted by UpgradeActivity.reloadList. It selects the position stored for the currently
 * selected truck, e.g. key upgradeListScrollPos1 for truck 1, and falls back to the top when none
 * is stored.
 */
package com.lanrero.crawl.activity;

import com.lanrero.core.ComponentFilter;
import com.lanrero.model.TruckConfig;

final class UpgradeScrollRestorer implements Runnable {
	private UpgradeActivity activity;
	private ComponentFilter upgradeList;

	UpgradeScrollRestorer(UpgradeActivity activity, ComponentFilter componentFilter) {
		this.activity = activity;
		this.upgradeList = componentFilter;
	}

	@Override
	public final void run() {
		this.activity.upgradeList.setSelection(this.activity.prefs.getInt("upgradeListScrollPos" + TruckConfig.selectedTruck, 0));
	}
}
