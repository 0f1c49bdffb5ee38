/*
 * On confirm, creates a profile from the typed name, saves it, greets the player, and hands the
 * profile to the activity so its stats refresh.
 */
package com.lanrero.crawl.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrero.core.ProfileStore;
import com.lanrero.model.GameState;

final class NameEntryListener implements android.content.DialogInterface.OnClickListener
{
    private ProfileActivity activity;
    private EditText nameInput;

    NameEntryListener(ProfileActivity profileActivity, EditText nameInputView)
    {
        activity = profileActivity;
        nameInput = nameInputView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        ProfileStore store = new ProfileStore(activity);
        // A new GameState is built instead of loading the stored one, so only its defaults, the
        // name and ownership of truck 0 go into the save.
        GameState profile = new GameState();
        profile.name = nameInput.getText().toString().toUpperCase();
        profile.trucksOwned[0] = true;
        store.save(activity.prefs, profile);
        dialog.dismiss();
        Toast.makeText(activity, (new StringBuilder("WELCOME TO CRAWL ")).append(profile.name).toString(), Toast.LENGTH_SHORT).show();
        // The activity's profile is replaced before refreshStats, so the refresh reads the new
        // profile.
        activity.playerProfile = profile;
        activity.refreshStats();
    }
}
