/*
 * Opens the tool screen from the upgrade purchase dialog. It passes the selected truck and the
 * activity's levelOrigin, so the tool screen's back key returns to the same game destination.
 */
package com.lanrero.crawl.activity;

import android.content.Intent;
import android.view.View;

import com.lanrero.model.TruckConfig;

final class OpenToolsListener implements View.OnClickListener {
	private UpgradeActivity activity;

	OpenToolsListener(UpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, ToolActivity.class);
		intent.putExtra("truck", TruckConfig.selectedTruck);
		intent.putExtra("levelOrigin", this.activity.levelOrigin);
		this.activity.startActivity(intent);
	}
}
