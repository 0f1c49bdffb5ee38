package com.lanrero.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.lanrero.model.DriverLevel;
import com.lanrero.model.GameState;

/**
 * Maps a GameState to and from SharedPreferences under fixed keys. load starts from a new
 * GameState, so any missing key keeps that object's default, then reads the indexed flags for
 * trucks, upgrades, won levels, tools and sponsors. save writes the same keys in one editor and
 * commits them. Both methods use the same loop bounds: 14 trucks, 19 upgrades each, 57 levels, 6
 * tools and 3 sponsors. The GameState arrays must be at least that long.
 */
public final class ProfileStore {
    private String nameKey;
    private String fbidKey;
    private String earningsKey;
    private String rankKey;
    private String hasWonKey;
    private String truckKey;
    private String xpKey;
    private String diffCountKey;

    public ProfileStore(Context context) {
        nameKey = "name";
        fbidKey = "fbid";
        earningsKey = "earnings";
        truckKey = "equipped_truck";
        rankKey = "rank";
        xpKey = "xp";
        hasWonKey = "has_won";
        diffCountKey = "diff_count";

        String android_id = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public final GameState load(SharedPreferences prefs) {
        GameState profile;
        profile = new GameState();
        profile.name = prefs.getString(nameKey, profile.name);
        profile.facebookId = prefs.getString(fbidKey, profile.facebookId);
        profile.money = prefs.getInt(earningsKey, profile.money);
        profile.truckType = prefs.getInt(truckKey, profile.truckType);
        // The rank is rebuilt into a new DriverLevel, defaulting to the rank of the fresh state's
        // level.
        profile.level = new DriverLevel(prefs.getInt(rankKey, profile.level.rank));
        profile.experience = prefs.getInt(xpKey, profile.experience);
        profile.levelPending = prefs.getBoolean(hasWonKey, profile.levelPending);
        profile.diffCovers = prefs.getInt(diffCountKey, profile.diffCovers);

        for (int i = 0; i < 14; i++) {
            // Upgrades are read only for owned trucks, so upgrade flags saved for an unowned truck
            // are skipped on load. Each set flag is passed to installUpgrade(truck, upgrade).
            if (prefs.getBoolean("truck_" + i, false)) {
                profile.trucksOwned[i] = true;
                for (int j = 0; j < 19; j++) {
                    if (prefs.getBoolean("upgrade_" + i + "_" + j, false)) {
                        profile.installUpgrade(i, j);
                    }
                }
            }
        }

        for (int i = 0; i < 57; i++) {
            // Keys carry the index, so level 5 reads "level_won_5". Absent keys load as not won.
            profile.levelsWon[i] = prefs.getBoolean("level_won_" + i, false);
        }

        for (int i = 0; i < 6; i++) {
            // A missing or false key leaves the new GameState's default value in place.
            if (prefs.getBoolean("has_tool_" + i, false)) {
                profile.toolsOwned[i] = true;
            }
        }

        for (int i = 0; i < 3; i++) {
            if (prefs.getBoolean("has_sponsor_" + i, false)) {
                profile.sponsorsSigned[i] = true;
            }
        }

        return profile;
    }

    public final void save(SharedPreferences prefs, GameState state) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(nameKey, state.name);
        editor.putString(fbidKey, state.facebookId);
        editor.putInt(earningsKey, state.money);
        editor.putInt(truckKey, state.truckType);
        editor.putInt(rankKey, state.level.rank);
        editor.putInt(xpKey, state.experience);
        editor.putBoolean(hasWonKey, state.levelPending);
        editor.putInt(diffCountKey, state.diffCovers);

        // Every upgrade flag of every truck is written from truckUpgrades[i][j], whether the truck
        // is owned or not.
        for (int i = 0; i < 14; i++) {
            editor.putBoolean("truck_" + i, state.trucksOwned[i]);
            for (int j = 0; j < 19; j++) {
                editor.putBoolean("upgrade_" + i + "_" + j,
                        state.truckUpgrades[i][j]);
            }
        }

        for (int i = 0; i < 57; i++) {
            editor.putBoolean("level_won_" + i, state.levelsWon[i]);
        }

        for (int i = 0; i < 6; i++) {
            editor.putBoolean("has_tool_" + i, state.toolsOwned[i]);
        }

        for (int i = 0; i < 3; i++) {
            editor.putBoolean("has_sponsor_" + i, state.sponsorsSigned[i]);
        }

        // commit writes the changes synchronously on the calling thread.
        editor.commit();
    }
}
