/*
 * On click, refreshes UpgradeActivity's upgrade list and stat bar, then cancels the dialog; no
 * profile data is changed or saved.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;

final class UpgradeCancelClickListener implements View.OnClickListener {
    private UpgradeActivity activity;
    private Dialog dialog;

    UpgradeCancelClickListener(UpgradeActivity a, Dialog d) {
        activity = a;
        dialog = d;
    }

    @Override
    public final void onClick(View view) {
        activity.reloadList();
        activity.updateStatBar();
        dialog.cancel();
    }
}
