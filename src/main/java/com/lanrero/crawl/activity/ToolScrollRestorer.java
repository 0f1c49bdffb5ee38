/*
 * Runnable posted by ToolActivity.reloadList. It moves the tool list to the position saved under
 * toolListScrollPos, or to the top (0) when none was stored.
 */
package com.lanrero.crawl.activity;

import com.lanrero.core.PartListUtil;

final class ToolScrollRestorer implements Runnable {
	private ToolActivity activity;
	private PartListUtil toolList;

	ToolScrollRestorer(ToolActivity activity,
			PartListUtil componentFilter) {
		this.activity = activity;
		this.toolList = componentFilter;
	}

	@Override
	public final void run() {
		this.activity.toolList.setSelection(this.activity.prefs.getInt(
				"toolListScrollPos", 0));
	}
}
