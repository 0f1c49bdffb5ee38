// Stand-in for AndEngine (GLES1): what the physics connector and the camera read and move on a shape.
package org.anddev.andengine.entity.shape;

public interface IShape {
    float getX();

    float getY();

    float getWidth();

    float getHeight();

    void setPosition(float x, float y);

    void setRotation(float rotation);
}
