/*
 * After a confirm click, removes every key in the "CRAWL_v1_0" preferences file, showing a toast
 * first and closing the confirm dialog last.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

final class DeleteDataListener implements View.OnClickListener
{
    private OptionsActivity activity;
    private Dialog dialog;

    DeleteDataListener(OptionsActivity optionsActivity, Dialog confirmDialog)
    {
        activity = optionsActivity;
        dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view)
    {
        Toast.makeText(activity.getBaseContext(), "Deleting data...", Toast.LENGTH_SHORT)
                .show();
        SharedPreferences.Editor editor = activity.getSharedPreferences("CRAWL_v1_0", 0).edit();
        editor.clear();
        // commit() writes synchronously, so the data is already gone when the dialog closes.
        editor.commit();
        dialog.dismiss();
    }
}
