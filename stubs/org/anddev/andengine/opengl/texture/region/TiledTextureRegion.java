// Stand-in for AndEngine (GLES1): a region split into columns and rows of tiles.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TiledTextureRegion extends TextureRegion {
    private final int tileColumns;
    private final int tileRows;

    public TiledTextureRegion(Texture texture, int x, int y, int width, int height, int tileColumns, int tileRows) {
        super(texture, x, y, width, height);
        this.tileColumns = tileColumns;
        this.tileRows = tileRows;
    }

    public int getTileWidth() {
        return getWidth() / tileColumns;
    }

    public int getTileHeight() {
        return getHeight() / tileRows;
    }
}
