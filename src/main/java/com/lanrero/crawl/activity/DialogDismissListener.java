/*
 * Click listener that closes its stored dialog by calling cancel(), which also fires the dialog's
 * cancel listener if one is set.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener
{
    private Dialog dialog;

    DialogDismissListener(Dialog rateDialog)
    {
        dialog = rateDialog;
    }

    @Override
    public final void onClick(View view) {
        
        dialog.cancel();
    }
}
