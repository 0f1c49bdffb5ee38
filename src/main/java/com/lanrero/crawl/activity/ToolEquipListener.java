/*
 * Completes a tool purchase from the confirm dialog. It subtracts the tool's price from the shared
 * save, marks the tool owned, persists the profile, then refreshes the tool screen and closes the
 * dialog.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.lanrero.core.ProfileStore;
import com.lanrero.model.ToolInfo;

final class ToolEquipListener implements View.OnClickListener {
	private ToolActivity activity;
	private ToolInfo tool;
	private Dialog dialog;

	ToolEquipListener(ToolActivity activity, ToolInfo tool, Dialog dialog) {
		this.activity = activity;
		this.tool = tool;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		Toast.makeText(this.activity, "Tool Equipped", Toast.LENGTH_SHORT).show();
		// For example, 500 money and a 200 price leave 300.
		this.activity.save.money -= this.tool.price;
        this.activity.save.toolsOwned[this.tool.index] = true;
        // The save is written after both changes, so the stored profile holds the new balance and
        // ownership together.
        new ProfileStore(this.activity).save(this.activity.prefs, this.activity.save);
		this.activity.reloadList();
		this.activity.updateStatBar();
        this.dialog.dismiss();
	}
}
