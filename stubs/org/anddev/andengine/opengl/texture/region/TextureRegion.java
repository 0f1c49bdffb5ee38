// Stand-in for AndEngine (GLES1): a region of a texture, sized from its image.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegion {
    private int width;
    private final int height;

    /**
     * Texture, x and y are dropped here; AndEngine keeps them to work out texture coordinates.
     */
    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }
}
