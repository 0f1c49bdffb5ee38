// Stand-in for AndEngine (GLES1): a shape with a width and height.
package org.anddev.andengine.entity.shape;

public abstract class RectangularShape extends Shape {
    private float width;
    private float height;

    protected RectangularShape(float x, float y, float width, float height) {
        super(x, y);
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getScaleCenterX() {
        return width * 0.5f;
    }

    /** Whether the point lies in the shape's rectangle. */
    @Override
    public boolean contains(float x, float y) {
        // Rotation is ignored here, while AndEngine tests the rotated and scaled rectangle.
        return Math.abs(x - (getX() + width * 0.5f)) <= getWidthScaled() * 0.5f
            && Math.abs(y - (getY() + height * 0.5f)) <= getHeightScaled() * 0.5f;
    }
}
