/*
 * Handles the confirm button of a code-entry dialog. It loads the stored profile and matches the
 * typed text against three fixed codes. It applies the matching code's change to the profile and
 * saves it, and it dismisses the dialog in every case.
 */
package com.lanrero.crawl.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrero.core.ProfileStore;
import com.lanrero.model.GameState;
import com.lanrero.model.TruckConfig;

final class CheatCodeListener implements android.content.DialogInterface.OnClickListener
{
    private OptionsActivity activity;
    private EditText input;

    CheatCodeListener(OptionsActivity optionsActivity, EditText codeInput)
    {
        activity = optionsActivity;
        input = codeInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The profile is loaded fresh from activity.prefs on each click, so any change is made on
        // top of whatever was last saved.
        ProfileStore store = new ProfileStore(activity);
        GameState profile = store.load(activity.prefs);
        // Uppercasing makes the match ignore case, so typing "testbed" selects the same branch as
        // "TESTBED"; spaces must still match exactly.
        String code = input.getText().toString().toUpperCase();
        
        if (code.equals("TAX RETURN"))
        {
            Toast.makeText(activity, "YOU'VE GOT MONEY", Toast.LENGTH_SHORT).show();
            // This adds to the existing balance rather than setting it, so entering this code
            // twice adds 200000 in total.
            profile.money += 100000;
            store.save(activity.prefs, profile);
        }
        else if (code.equals("CRAWL PIMP"))
        {
            Toast.makeText(activity, "ALL TRUCKS UNLOCKED", Toast.LENGTH_SHORT).show();
            
            // The loop is fixed at 14, so trucksOwned needs at least 14 entries. This branch
            // skips trucks marked requiresUnlock, and TESTBED sets all 14.
            for (int i = 0; i < 14; i++) {
                TruckConfig config = new TruckConfig(i);
                if (!config.requiresUnlock) {
                    profile.trucksOwned[i] = true;
                }
            }
            store.save(activity.prefs, profile);
            
        }
        else if (code.equals("TESTBED"))
        {
            Toast.makeText(activity, "ALL TRUCKS UNLOCKED", Toast.LENGTH_SHORT).show();
            
            for (int i = 0; i < 14; i++) {
                profile.trucksOwned[i] = true;
            }
            store.save(activity.prefs, profile);
            
        }
        else
        {
            // An unknown code still loads the profile but saves nothing back.
            Toast.makeText(activity, "NO CHEAT FOUND", Toast.LENGTH_SHORT).show();
        }
        
        dialog.dismiss();
    }
}
