/*
 * Undoes an upgrade when its dialog button is clicked. It shows a toast, changes the activity's
 * save, stores the profile through ProfileStore in activity.prefs, then refreshes the screen and
 * dismisses the dialog.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.lanrero.core.ProfileStore;
import com.lanrero.model.TruckConfig;
import com.lanrero.model.UpgradeInfo;

final class UpgradeRemoveClickListener implements View.OnClickListener {
    private UpgradeActivity activity;
    private UpgradeInfo upgrade;
    private Dialog dialog;
    private int price;

    UpgradeRemoveClickListener(UpgradeActivity a, int p,
                               UpgradeInfo u, Dialog d) {
        activity = a;
        price = p;
        upgrade = u;
        dialog = d;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity, "Upgrade Removed", Toast.LENGTH_LONG).show();
        activity.save.money += price;
        // Refunds the given price and clears this upgrade's flag in the selected truck's row of
        // truckUpgrades.
        activity.save.truckUpgrades[TruckConfig.selectedTruck][upgrade.typeIndex] = false;

        // Write profile data
        new ProfileStore(activity).save(activity.prefs, activity.save);

        // The list and stat bar are refreshed after the save so they show the refunded money and
        // the cleared flag.
        activity.reloadList();
        activity.updateStatBar();
        dialog.dismiss();
    }
}
