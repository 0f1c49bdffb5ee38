// Stand-in for AndEngine (GLES1): a texture atlas (nothing is uploaded).
package org.anddev.andengine.opengl.texture;

public class Texture {
    private final int width;
    private final int height;

    /**
     * Unlike AndEngine, this skips the check that both sizes are powers of two, and it drops the
     * options.
     */
    public Texture(int width, int height, TextureOptions textureOptions) {
        this.width = width;
        this.height = height;
    }
}
