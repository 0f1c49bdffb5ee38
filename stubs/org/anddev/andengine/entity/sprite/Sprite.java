// Stand-in for AndEngine (GLES1): a sprite, sized from its texture region or as given.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends RectangularShape {
    public Sprite(float x, float y, TextureRegion textureRegion) {
        this(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion);
    }

    public Sprite(float x, float y, float width, float height, TextureRegion textureRegion) {
        super(x, y, width, height);
    }
}
