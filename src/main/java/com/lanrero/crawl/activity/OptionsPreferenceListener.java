package com.lanrero.crawl.activity;

import android.preference.Preference;

final class OptionsPreferenceListener implements Preference.OnPreferenceClickListener
{
    private OptionsActivity activity;

    OptionsPreferenceListener(OptionsActivity optionsActivity)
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
