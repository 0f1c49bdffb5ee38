// Stand-in for AndEngine (GLES1): makes regions from PNG assets, sized from the real image.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
    private static String assetBasePath = "";

    /**
     * Unlike AndEngine, this accepts any path; AndEngine throws unless the path is empty or ends
     * with '/'.
     */
    public static void setAssetBasePath(String assetBasePath) {
        TextureRegionFactory.assetBasePath = assetBasePath;
    }

    /**
     * The image is only measured here; AndEngine also adds it to the texture at the given
     * position.
     */
    public static TextureRegion createFromAsset(Texture texture, Context context, String assetPath, int texturePositionX, int texturePositionY) {
        final Bitmap bitmap = decode(context, assetPath);
        return new TextureRegion(texture, texturePositionX, texturePositionY, bitmap.getWidth(), bitmap.getHeight());
    }

    public static TiledTextureRegion createTiledFromAsset(Texture texture, Context context, String assetPath, int texturePositionX,
        int texturePositionY, int tileColumns, int tileRows) {
        final Bitmap bitmap = decode(context, assetPath);
        return new TiledTextureRegion(texture, texturePositionX, texturePositionY, bitmap.getWidth(), bitmap.getHeight(), tileColumns,
            tileRows);
    }

    private static Bitmap decode(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetBasePath + assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // This throws, unlike AndEngine, which logs the failure and carries on with a
            // zero-sized image.
            throw new IllegalArgumentException("Failed loading texture asset: " + assetBasePath + assetPath, e);
        }
    }
}
