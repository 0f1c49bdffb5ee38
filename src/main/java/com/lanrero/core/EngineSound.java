package com.lanrero.core;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

/**
 * Holds the engine sound clips and the timing values that drive their playback. When sound is
 * active (enabled and not muted), the constructor loads four clips from the mfx/ asset folder and
 * sets the start, acceleration and loop-delay durations. Otherwise every duration stays zero and
 * no clip is loaded. The idle and high clips are replayed by EngineSoundHandler, which reads the
 * package-private delays and the idleEnabled and highEnabled switches from this object.
 */
public final class EngineSound {
    public long startDuration;
    long idleLoopDelay;
    public long accelDuration;
    long highLoopDelay;
    private String[] soundFiles;
    /**
     * Loop switches read by EngineSoundHandler. A value of 1 keeps the matching loop rescheduling
     * itself; any other value stops it at its next message.
     */
    public int idleEnabled;
    public int highEnabled;
    public boolean started;
    public Handler loopHandler;
    public Sound startSound;
    public Sound accelSound;
    Sound idleSound;
    Sound highSound;
    private boolean enabled;
    private boolean muted;

    public EngineSound(Engine engine, Context ctx, boolean enabled,
                       boolean muted) {
        startDuration = 0L;
        idleLoopDelay = 0L;
        accelDuration = 0L;
        highLoopDelay = 0L;
        // Slots are 0 idle, 1 accel, 2 high and 3 start, matching the assignments below.
        soundFiles = new String[4];
        idleEnabled = 1;
        highEnabled = 1;
        started = false;
        // The handler is created on the constructing thread, so loop messages run on that thread's
        // looper.
        loopHandler = new EngineSoundHandler(this);
        this.enabled = enabled;
        this.muted = muted;

        if (isSoundActive()) {
            startDuration = 1000L;
            idleLoopDelay = 1450L;
            accelDuration = 1200L;
            highLoopDelay = 220L;
            soundFiles[0] = "engine_0_idle.wav";
            soundFiles[1] = "engine_0_accell.wav";
            soundFiles[2] = "engine_0_high.wav";
            soundFiles[3] = "engine_0_start.wav";

            SoundFactory.setAssetBasePath("mfx/");
            try {
                idleSound = SoundFactory.createSoundFromAsset(
                        engine.getSoundManager(), ctx, soundFiles[0]);
                accelSound = SoundFactory.createSoundFromAsset(
                        engine.getSoundManager(), ctx, soundFiles[1]);
                highSound = SoundFactory.createSoundFromAsset(
                        engine.getSoundManager(), ctx, soundFiles[2]);
                startSound = SoundFactory.createSoundFromAsset(
                        engine.getSoundManager(), ctx, soundFiles[3]);
            } catch (final IOException e) {
                // A failed load is only logged. Clips created before the failure keep their value,
                // and the rest stay null.
                Debug.e("Error", e);
            }
        }
    }

    /**
     * True only when sound is enabled and not muted. The constructor uses it to decide whether to
     * load anything.
     */
    public final boolean isSoundActive() {
        return (!muted) && (enabled);
    }
}
