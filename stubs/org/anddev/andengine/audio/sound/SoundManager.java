// Stand-in for AndEngine (GLES1): holds the SoundPool that sounds play through.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
    final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(5).build();
}
