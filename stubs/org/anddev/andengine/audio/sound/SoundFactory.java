// Stand-in for AndEngine (GLES1): makes sounds from assets (loaded into the SoundPool by their asset path).
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String assetBasePath) {
        SoundFactory.assetBasePath = assetBasePath;
    }

    public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath) throws IOException {
        final String path = assetBasePath + assetPath;
        // Opening it throws an IOException when the asset is missing.
        context.getAssets().open(path).close();
        return new Sound(soundManager.soundPool, soundManager.soundPool.load(path, 1));
    }
}
