// Stand-in for AndEngine (GLES1): loads fonts to the GPU; there is none here, so loading does nothing.
package org.anddev.andengine.opengl.font;

public class FontManager {
    public void loadFonts(Font... fonts) {
    }
}
