package com.lanrero.core;

import android.os.Handler;
import android.os.Message;

/**
 * Drives the two repeating engine sound loops. Message 0 plays the idle clip and reposts itself
 * after idleLoopDelay; message 1 plays the high clip and reposts after highLoopDelay. Each loop
 * continues only while its owner's switch is 1.
 */
final class EngineSoundHandler extends Handler {
    private EngineSound owner;

    EngineSoundHandler(EngineSound owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (owner.idleEnabled == 1) {
                    owner.idleSound.play();
                    owner.loopHandler.sendEmptyMessageDelayed(0,
                            owner.idleLoopDelay);
                }
                break;
            case 1:
                if (owner.highEnabled == 1) {
                    owner.highSound.play();
                    owner.loopHandler.sendEmptyMessageDelayed(1,
                            owner.highLoopDelay);
                }
                break;
        }
    }
}
