package com.lanrero.crawl.activity;

import com.lanrero.core.LevelListAdapter;

/**
 * This class defines a task which restores the scroll position of the level
 * list using the value previously persisted in preferences.
 */
final class ScrollRestoreTask implements Runnable
{
    private PickLevelActivity activity;
    private LevelListAdapter adapter;

    ScrollRestoreTask(PickLevelActivity pickLevelActivity, LevelListAdapter listAdapter)
    {
        activity = pickLevelActivity;
        adapter = listAdapter;
    }

    @Override
    public final void run() {
        
        // Get the last scroll position stored in preferences as an int. If
        // none is stored, use 0 instead.
        activity.levelList.setSelection(activity.prefs.getInt("levelListScrollPos", 0));
    }
}
