// Stand-in for AndEngine (GLES1): logs the frames per second about once a second.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.util.Debug;

public class FPSLogger implements IUpdateHandler {
    private float secondsElapsed;
    private int frames;

    @Override
    public void onUpdate(float secondsElapsed) {
        this.frames++;
        this.secondsElapsed += secondsElapsed;
        if (this.secondsElapsed >= 1) {
            Debug.d("FPS: " + frames / this.secondsElapsed);
            reset();
        }
    }

    @Override
    public void reset() {
        frames = 0;
        secondsElapsed = 0;
    }
}
