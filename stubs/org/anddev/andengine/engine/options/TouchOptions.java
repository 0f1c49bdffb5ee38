// Stand-in for AndEngine (GLES1): touch options: whether touches are queued to the update thread.
package org.anddev.andengine.engine.options;

public class TouchOptions {
    private boolean runOnUpdateThread;

    public TouchOptions setRunOnUpdateThread(boolean runOnUpdateThread) {
        this.runOnUpdateThread = runOnUpdateThread;
        return this;
    }

    public boolean isRunOnUpdateThread() {
        return runOnUpdateThread;
    }
}
