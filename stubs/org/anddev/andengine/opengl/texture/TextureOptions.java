// Stand-in for AndEngine (GLES1): texture filtering and wrapping options.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
    /**
     * Both constants are empty and interchangeable here; in AndEngine they differ in wrapping,
     * clamp versus repeat.
     */
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
    public static final TextureOptions REPEATING_PREMULTIPLYALPHA = new TextureOptions();

    private TextureOptions() {
    }
}
