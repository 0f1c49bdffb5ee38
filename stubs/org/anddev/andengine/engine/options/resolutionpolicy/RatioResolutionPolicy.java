// Stand-in for AndEngine (GLES1): keeps the surface's aspect ratio (the plain surface view here just fills the window).
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    public RatioResolutionPolicy(float widthRatio, float heightRatio) {
    }
}
