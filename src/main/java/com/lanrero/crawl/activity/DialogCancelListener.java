/*
 * Click listener that closes its stored dialog through cancel(), so the dialog's cancel listener,
 * if one is set, also fires.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener
{
    private Dialog dialog;

    DialogCancelListener(Dialog cancelDialog)
    {
        dialog = cancelDialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.cancel();
    }
}
