/*
 * Handles the buy button in the paid-version dialog. It rebuilds the upgrade list, redraws the
 * money bar, then opens a store page for the paid app through an ACTION_VIEW intent.
 */
package com.lanrero.crawl.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class BuyProListener implements View.OnClickListener {
	private UpgradeActivity activity;

	BuyProListener(UpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.reloadList();
		this.activity.updateStatBar();
		Uri uri = Uri.parse("http://market.android.com/details?id=com.lanrero.crawlpro");
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		// This listener holds no dialog reference, so the paid-version dialog stays open behind
		// the store page.
		this.activity.startActivity(i);
	}
}
