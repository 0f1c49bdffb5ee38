/*
 * On click, redraws the buy/sell screen for the static TruckConfig.selectedTruck; the stored truck
 * is never read.
 */
package com.lanrero.crawl.activity;

import android.view.View;

import com.lanrero.model.TruckConfig;

final class TruckSelectListener implements View.OnClickListener {
    private BuySellActivity activity;
    private TruckConfig truck;

    TruckSelectListener(BuySellActivity a, TruckConfig t) {
        activity = a;
        truck = t;
    }

    @Override
    public final void onClick(View view) {
        activity.showTruckInfo(TruckConfig.selectedTruck);
    }
}
