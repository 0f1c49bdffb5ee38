/*
 * Handles clicks on a settings preference by calling OptionsActivity's static showCheatDialog with
 * the activity given at construction. The preference itself is not read.
 */
package com.lanrero.crawl.activity;

import android.preference.Preference;

final class CheatPreferenceListener implements Preference.OnPreferenceClickListener
{
    private OptionsActivity activity;

    CheatPreferenceListener(OptionsActivity optionsActivity)
    {
        activity = optionsActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        OptionsActivity.showCheatDialog(activity);
        // Returning true marks the click as handled, so no default preference action follows.
        return true;
    }
}
