// Stand-in for AndEngine (GLES1): a sound loaded in the SoundPool.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class Sound {
    private final SoundPool soundPool;
    private final int soundId;

    Sound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    public void play() {
        soundPool.play(soundId, 1, 1, 1, 0, 1);
    }
}
