// Stand-in for AndEngine (GLES1): an entity of the scene tree (only its children here).
package org.anddev.andengine.entity;

import java.util.ArrayList;

public class Entity {
    private final ArrayList<Entity> children = new ArrayList<Entity>();

    public void attachChild(Entity child) {
        children.add(child);
    }

    public Entity getFirstChild() {
        return children.get(0);
    }

    public Entity getLastChild() {
        return children.get(children.size() - 1);
    }
}
