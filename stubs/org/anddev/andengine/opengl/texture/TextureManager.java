// Stand-in for AndEngine (GLES1): loads textures to the GPU; there is none here, so loading does nothing.
package org.anddev.andengine.opengl.texture;

public class TextureManager {
    public void loadTexture(Texture texture) {
    }

    public void loadTextures(Texture... textures) {
    }
}
