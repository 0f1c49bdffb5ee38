// Stand-in for AndEngine (GLES1): something updated once a frame.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float secondsElapsed);

    void reset();
}
