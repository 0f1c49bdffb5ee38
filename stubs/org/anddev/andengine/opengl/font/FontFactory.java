// Stand-in for AndEngine (GLES1): makes fonts from font assets.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class FontFactory {
    private static String assetBasePath = "";

    /**
     * Unlike AndEngine, this accepts any path; AndEngine throws unless the path is empty or ends
     * with '/'.
     */
    public static void setAssetBasePath(String assetBasePath) {
        FontFactory.assetBasePath = assetBasePath;
    }

    public static Font createFromAsset(Texture texture, Context context, String assetPath, float size, boolean antiAlias, int color) {
        return new Font(texture, Typeface.createFromAsset(context.getAssets(), assetBasePath + assetPath), size, antiAlias, color);
    }
}
