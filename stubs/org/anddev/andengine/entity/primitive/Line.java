// Stand-in for AndEngine (GLES1): a line from (x1, y1) to (x2, y2).
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
    private float x2;
    private float y2;
    private float lineWidth = 1;

    public Line(float x1, float y1, float x2, float y2) {
        super(x1, y1);
        this.x2 = x2;
        this.y2 = y2;
    }

    public void setPosition(float x1, float y1, float x2, float y2) {
        setPosition(x1, y1);
        this.x2 = x2;
        this.y2 = y2;
    }

    public float getX1() {
        return getX();
    }

    public float getY1() {
        return getY();
    }

    public float getX2() {
        return x2;
    }

    public float getY2() {
        return y2;
    }

    public float getWidth() {
        return x2 - getX();
    }

    public float getHeight() {
        return y2 - getY();
    }

    /**
     * The width is only stored and nothing reads it in this stub, whereas AndEngine applies it as
     * the GL line width when the line is drawn.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public boolean contains(float x, float y) {
        return false;
    }
}
