// Stand-in for the AndEngine Box2D extension (hands on to the served gdx-box2d): a Box2D world stepped each update.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
    static {
        Box2D.init();
    }

    protected final World world;
    protected int velocityIterations = 8;
    protected int positionIterations = 8;
    private final ArrayList<PhysicsConnector> physicsConnectors = new ArrayList<PhysicsConnector>();

    public PhysicsWorld(Vector2 gravity, boolean allowSleep) {
        world = new World(gravity, allowSleep);
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        world.step(secondsElapsed, velocityIterations, positionIterations);
        updatePhysicsConnectors(secondsElapsed);
    }

    /** As in AndEngine, the last registered connector updates first, so the first one of a shape wins. */
    protected void updatePhysicsConnectors(float secondsElapsed) {
        for (int i = physicsConnectors.size() - 1; i >= 0; i--) {
            physicsConnectors.get(i).onUpdate(secondsElapsed);
        }
    }

    @Override
    public void reset() {
    }

    public void registerPhysicsConnector(PhysicsConnector physicsConnector) {
        physicsConnectors.add(physicsConnector);
    }

    public void setPositionIterations(int positionIterations) {
        this.positionIterations = positionIterations;
    }

    public void setContinuousPhysics(boolean continuousPhysics) {
        world.setContinuousPhysics(continuousPhysics);
    }

    public void clearForces() {
        world.clearForces();
    }

    public Body createBody(BodyDef bodyDef) {
        return world.createBody(bodyDef);
    }

    public Joint createJoint(JointDef jointDef) {
        return world.createJoint(jointDef);
    }
}
