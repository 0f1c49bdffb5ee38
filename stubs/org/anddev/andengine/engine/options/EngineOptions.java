// Stand-in for AndEngine (GLES1): the engine's options.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
    public enum ScreenOrientation {
        LANDSCAPE, PORTRAIT
    }

    private final Camera camera;
    private final TouchOptions touchOptions = new TouchOptions();
    private boolean needsSound;

    public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation, RatioResolutionPolicy resolutionPolicy, Camera camera) {
        // Fullscreen, orientation and resolution policy are dropped here; AndEngine applies them
        // to the window and the surface.
        this.camera = camera;
    }

    public EngineOptions setNeedsSound(boolean needsSound) {
        this.needsSound = needsSound;
        return this;
    }

    public boolean needsSound() {
        return needsSound;
    }

    public TouchOptions getTouchOptions() {
        return touchOptions;
    }

    public Camera getCamera() {
        return camera;
    }
}
