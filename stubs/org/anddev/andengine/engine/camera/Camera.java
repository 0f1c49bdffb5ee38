// Stand-in for AndEngine (GLES1): the camera: the visible part of the scene.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.entity.shape.IShape;

public class Camera {
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;
    private IShape chaseEntity;

    public Camera(float x, float y, float width, float height) {
        minX = x;
        maxX = x + width;
        minY = y;
        maxY = y + height;
    }

    public float getMinX() {
        return minX;
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMinY() {
        return minY;
    }

    public float getMaxY() {
        return maxY;
    }

    public float getCenterX() {
        return (minX + maxX) * 0.5f;
    }

    public float getCenterY() {
        return (minY + maxY) * 0.5f;
    }

    public float getWidth() {
        return getMaxX() - getMinX();
    }

    public float getHeight() {
        return getMaxY() - getMinY();
    }

    public void setCenter(float centerX, float centerY) {
        final float dx = centerX - getCenterX();
        final float dy = centerY - getCenterY();
        minX += dx;
        maxX += dx;
        minY += dy;
        maxY += dy;
    }

    public void setChaseEntity(IShape chaseEntity) {
        this.chaseEntity = chaseEntity;
    }

    public void onUpdate(float secondsElapsed) {
        if (chaseEntity != null) {
            setCenter(chaseEntity.getX() + chaseEntity.getWidth() * 0.5f, chaseEntity.getY() + chaseEntity.getHeight() * 0.5f);
        }
    }
}
