/*
 * Handles clicks on a settings preference by calling OptionsActivity's static showDeleteDataDialog
 * with the activity given at construction. The preference itself is not read.
 */
package com.lanrero.crawl.activity;

import android.preference.Preference;

final class DeleteDataPreferenceListener implements Preference.OnPreferenceClickListener
{
    private OptionsActivity activity;

    DeleteDataPreferenceListener(OptionsActivity optionsActivity)
    {
        activity = optionsActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        OptionsActivity.showDeleteDataDialog(activity);
        // Returning true marks the click as handled, so no default preference action follows.
        return true;
    }
}
