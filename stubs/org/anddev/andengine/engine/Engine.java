// Stand-in for AndEngine (GLES1): the engine. Draws nothing; runs one update a frame on the main looper while started.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {
    private static final long FRAME_MILLIS = 16;

    private final EngineOptions options;
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private final SoundManager soundManager;
    private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<TouchEvent> touchQueue = new ArrayList<TouchEvent>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MultiTouchController touchController;
    private Scene scene;
    private boolean running;
    private long lastTick;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            onUpdate((now - lastTick) / 1000f);
            lastTick = now;
            if (running) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public Engine(EngineOptions options) {
        this.options = options;
        this.soundManager = options.needsSound() ? new SoundManager() : null;
    }

    public void start() {
        if (!running) {
            running = true;
            lastTick = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    public Camera getCamera() {
        return options.getCamera();
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public FontManager getFontManager() {
        return fontManager;
    }

    public SoundManager getSoundManager() {
        // This is null when the options did not ask for sound, whereas AndEngine throws
        // IllegalStateException instead.
        return soundManager;
    }

    public void registerUpdateHandler(IUpdateHandler updateHandler) {
        updateHandlers.add(updateHandler);
    }

    public void setTouchController(MultiTouchController touchController) {
        this.touchController = touchController;
    }

    /** One frame: queued touches, the engine's update handlers, the scene, then the camera. */
    void onUpdate(float secondsElapsed) {
        final ArrayList<TouchEvent> touches = new ArrayList<TouchEvent>(touchQueue);
        touchQueue.clear();
        for (TouchEvent touchEvent : touches) {
            scene.onSceneTouchEvent(touchEvent);
        }
        for (int i = 0; i < updateHandlers.size(); i++) {
            updateHandlers.get(i).onUpdate(secondsElapsed);
        }
        if (scene != null) {
            scene.onUpdate(secondsElapsed);
        }
        getCamera().onUpdate(secondsElapsed);
    }

    @Override
    public boolean onTouch(View surface, MotionEvent event) {
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < event.getPointerCount(); i++) {
                touch(surface, event, i, TouchEvent.ACTION_MOVE);
            }
        } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            touch(surface, event, event.getActionIndex(), TouchEvent.ACTION_DOWN);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            touch(surface, event, event.getActionIndex(), TouchEvent.ACTION_UP);
        } else {
            touch(surface, event, event.getActionIndex(), action);
        }
        return true;
    }

    private void touch(View surface, MotionEvent event, int index, int action) {
        final int pointerId = event.getPointerId(index);
        // Without the multi-touch controller only the first pointer is seen.
        if (pointerId != 0 && touchController == null) {
            return;
        }
        final Camera camera = getCamera();
        final float x = camera.getMinX() + event.getX(index) * camera.getWidth() / surface.getWidth();
        final float y = camera.getMinY() + event.getY(index) * camera.getHeight() / surface.getHeight();
        final TouchEvent touchEvent = new TouchEvent(action, x, y, pointerId);
        if (options.getTouchOptions().isRunOnUpdateThread()) {
            touchQueue.add(touchEvent);
        } else if (scene != null) {
            scene.onSceneTouchEvent(touchEvent);
        }
    }
}
