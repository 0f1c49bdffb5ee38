/*
 * Applies a confirmed truck sale or purchase to the shared GameState, stores it through
 * ProfileStore in the CRAWL_v1_0 preferences, then asks BuySellActivity to redraw. The truck acted
 * on is the static TruckConfig.selectedTruck; the truck field only supplies the purchase cost.
 */
package com.lanrero.crawl.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanrero.core.ProfileStore;
import com.lanrero.model.GameState;
import com.lanrero.model.TruckConfig;

/**
 * With isSelling true this sells the selected truck. Otherwise it buys it. Both paths then save and
 * redraw.
 */
final class BuySellConfirmListener implements View.OnClickListener {
    private BuySellActivity activity;
    private boolean isSelling;
    private GameState playerData;
    private TruckConfig truck;

    BuySellConfirmListener(BuySellActivity a, boolean b,
                           GameState p, TruckConfig t) {
        activity = a;
        isSelling = b;
        playerData = p;
        truck = t;
    }

    @Override
    public final void onClick(View view) {
        if (isSelling) {
            // Count the other owned trucks
            int completedCount = 0;
            // Scans indexes 0 to 13 and skips the selected one, so a sale is refused unless some
            // other owned truck exists.
            for (int i = 0; i < 14; i++) {
                if (playerData.trucksOwned[i] && i != TruckConfig.selectedTruck)
                    completedCount++;
            }

            if (completedCount == 0) {
                Toast.makeText(activity, "You need to own at least one other truck to sell.", Toast.LENGTH_LONG).show();
            } else {
                // The payout comes from computeEarnings for the selected index, and the truck's 19
                // upgrade flags are cleared so a later rebuy starts with none.
                playerData.money += playerData.computeEarnings(TruckConfig.selectedTruck);
                playerData.trucksOwned[TruckConfig.selectedTruck] = false;
                for (int i = 0; i < 19; i++)
                    playerData.truckUpgrades[TruckConfig.selectedTruck][i] = false;
                // If the sold truck was the active one, the owned truck with the lowest index
                // becomes active; the count above guarantees one is found.
                if (!playerData.trucksOwned[playerData.truckType]) {
                    // Force another truck to be selected.
                    for (int i = 0; i < 14; i++) {
                        if (playerData.trucksOwned[i]) {
                            playerData.truckType = i;
                            break;
                        }
                    }
                }
            }
        } else {
            // Buying only deducts the cost and marks ownership; the active truck stays the same.
            playerData.money -= truck.cost;
            playerData.trucksOwned[TruckConfig.selectedTruck] = true;
        }
        // Write profile data
        new ProfileStore(activity).save(activity.getSharedPreferences("CRAWL_v1_0",
                Context.MODE_PRIVATE), playerData);
        // After a sale the screen shows the active truck, because the selected one is no longer
        // owned; after a purchase it shows the truck just bought.
        if (isSelling) {
            activity.showTruckInfo(playerData.truckType);
        } else {
            activity.showTruckInfo(TruckConfig.selectedTruck);
        }
    }
}
