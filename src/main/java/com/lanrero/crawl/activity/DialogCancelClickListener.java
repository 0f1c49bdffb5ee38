/*
 * Click listener that cancels the given dialog, which also fires any cancel listener set on that
 * dialog.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
    private Dialog dialog;

    DialogCancelClickListener(Dialog d) {
        this.dialog = d;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
