// Stand-in for AndEngine (GLES1): a plain colour background.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
    private final float red;
    private final float green;
    private final float blue;

    public ColorBackground(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
