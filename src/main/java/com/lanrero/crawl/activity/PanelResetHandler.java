/*
 * Handler that sets GamePanel's pendingEarnings back to -1 on any message; it binds to the Looper
 * of the thread that constructs it.
 */
package com.lanrero.crawl.activity;

import android.os.Handler;
import android.os.Message;

final class PanelResetHandler extends Handler
{
    private GamePanel owner;

    PanelResetHandler(GamePanel gamePanel)
    {
        super();
        owner = gamePanel;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Only pendingEarnings is reset; messageActive is left unchanged.
        owner.pendingEarnings = -1;
    }
}
