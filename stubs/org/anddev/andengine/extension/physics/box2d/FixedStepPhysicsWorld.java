// Stand-in for the AndEngine Box2D extension (hands on to the served gdx-box2d): a world stepped in fixed steps of 1/stepsPerSecond.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
    private final float timeStep;
    private float secondsElapsedAccumulator;

    public FixedStepPhysicsWorld(int stepsPerSecond, Vector2 gravity, boolean allowSleep) {
        super(gravity, allowSleep);
        timeStep = 1.0f / stepsPerSecond;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        secondsElapsedAccumulator += secondsElapsed;
        while (secondsElapsedAccumulator >= timeStep) {
            world.step(timeStep, velocityIterations, positionIterations);
            secondsElapsedAccumulator -= timeStep;
        }
        updatePhysicsConnectors(secondsElapsed);
    }
}
