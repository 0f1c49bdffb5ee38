/*
 * Handles the rate dialog's yes button. It is built with the GameActivity that starts the store
 * page and the Dialog that is dismissed afterwards.
 */
package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateYesListener implements View.OnClickListener
{
    private GameActivity activity;
    private Dialog dialog;

    RateYesListener(GameActivity gameActivity, Dialog rateDialog)
    {
        activity = gameActivity;
        dialog = rateDialog;
    }

    @Override
    public final void onClick(View view) {
        
        // Opens this app's store listing with ACTION_VIEW, then closes the rate dialog.
        Uri uri = Uri.parse("http://market.android.com/details?id=" + activity.getPackageName());
        // The action string is the value of Intent.ACTION_VIEW, so any app that handles this web
        // link can open it.
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        activity.startActivity(intent);
        dialog.dismiss();
    }
    
}
