/*
 * Completes a tool sell-back. It credits the sale price, clears ownership, saves the profile, then
 * refreshes the tool screen and closes the dialog.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.lanrero.core.ProfileStore;
import com.lanrero.model.ToolInfo;

final class ToolSellListener implements View.OnClickListener {
	private ToolActivity activity;
	/**
	 * This is the scaled sale price computed by ToolActivity, not the tool's list price, so the
	 * credit matches the button text.
	 */
	private int price;
	private ToolInfo tool;
	private Dialog dialog;

	ToolSellListener(ToolActivity activity, int price, ToolInfo tool, Dialog dialog) {
		this.activity = activity;
		this.price = price;
		this.tool = tool;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		Toast.makeText(this.activity, "Upgrade Removed", Toast.LENGTH_LONG).show();
		this.activity.save.money += this.price;
		this.activity.save.toolsOwned[this.tool.index] = false;
		// Persisted only after both changes, so the stored money and ownership stay consistent
		// with each other.
		new ProfileStore(this.activity).save(this.activity.prefs, this.activity.save);
		this.activity.reloadList();
		this.activity.updateStatBar();
		this.dialog.dismiss();
	}
}
