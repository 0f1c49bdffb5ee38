// Stand-in for AndEngine (GLES1): the scene: n layers, update handlers and a scene touch listener.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent);
    }

    private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
    private IOnSceneTouchListener onSceneTouchListener;
    private ColorBackground background;

    public Scene(int layerCount) {
        for (int i = 0; i < layerCount; i++) {
            attachChild(new Entity());
        }
    }

    public void setBackground(ColorBackground background) {
        this.background = background;
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener onSceneTouchListener) {
        this.onSceneTouchListener = onSceneTouchListener;
    }

    /** Orders touch areas; the game registers none. */
    public void setOnAreaTouchTraversalFrontToBack() {
    }

    /** Binds touch areas; the game registers none. */
    public void setTouchAreaBindingEnabled(boolean touchAreaBindingEnabled) {
    }

    public void registerUpdateHandler(IUpdateHandler updateHandler) {
        updateHandlers.add(updateHandler);
    }

    /**
     * Only the scene's own update handlers run here. AndEngine also updates the background, the
     * child layers and any child scene.
     */
    public void onUpdate(float secondsElapsed) {
        for (int i = 0; i < updateHandlers.size(); i++) {
            updateHandlers.get(i).onUpdate(secondsElapsed);
        }
    }

    public boolean onSceneTouchEvent(TouchEvent touchEvent) {
        return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, touchEvent);
    }
}
