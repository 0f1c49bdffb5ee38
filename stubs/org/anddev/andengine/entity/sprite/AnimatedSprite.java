// Stand-in for AndEngine (GLES1): a sprite of one tile of a tiled region.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
    public AnimatedSprite(float x, float y, TiledTextureRegion tiledTextureRegion) {
        super(x, y, tiledTextureRegion.getTileWidth(), tiledTextureRegion.getTileHeight(), tiledTextureRegion);
    }

    /** Cycling frames only changes what is drawn, and nothing is drawn here. */
    public void animate(long frameDurationEach) {
    }
}
