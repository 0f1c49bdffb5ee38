/*
 * Click listener that closes its dialog through cancel(), so a cancel listener on the dialog runs
 * as well.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    private Dialog dialog;

    DialogDismissClickListener(Dialog d) {
        this.dialog = d;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
