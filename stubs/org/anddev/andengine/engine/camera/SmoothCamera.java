// Stand-in for AndEngine (GLES1): a camera with a zoom factor (applied at once, without easing).
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends Camera {
    private float zoomFactor = 1.0f;

    public SmoothCamera(float x, float y, float width, float height, float maxVelocityX, float maxVelocityY, float maxZoomFactorChange) {
        // The speed limits are dropped, so centring jumps at once. AndEngine's SmoothCamera eases
        // toward the target at those speeds.
        super(x, y, width, height);
    }

    public void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    @Override
    public float getMinX() {
        return getCenterX() - (getCenterX() - super.getMinX()) / zoomFactor;
    }

    @Override
    public float getMaxX() {
        return getCenterX() + (super.getMaxX() - getCenterX()) / zoomFactor;
    }

    @Override
    public float getMinY() {
        return getCenterY() - (getCenterY() - super.getMinY()) / zoomFactor;
    }

    @Override
    public float getMaxY() {
        return getCenterY() + (super.getMaxY() - getCenterY()) / zoomFactor;
    }
}
