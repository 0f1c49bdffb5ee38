/*
 * Shows the activity's continue button whenever any message is handled; the message's what, arg1
 * and other fields are ignored.
 */
package com.lanrero.crawl.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AdPageShowHandler extends Handler {
    private AdPageActivity activity;

    AdPageShowHandler(AdPageActivity a) {
        super();
        activity = a;
    }

    @Override
    public final void handleMessage(Message m) {
        activity.continueButton.setVisibility(View.VISIBLE);
    }
}
