/*
 * On click, opens a fixed web address through a VIEW intent and lets the system choose the app
 * that handles it; startActivity throws ActivityNotFoundException if no app can.
 */
package com.lanrero.crawl.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketLinkListener implements View.OnClickListener
{
    private PickLevelActivity activity;

    MarketLinkListener(PickLevelActivity pickLevelActivity)
    {
        activity = pickLevelActivity;
    }

    @Override
    public final void onClick(View view) {
        
        Uri uri = Uri.parse("http://market.android.com/details?id=com.lanrero.crawlpro");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        activity.startActivity(intent);
    }
    
}
