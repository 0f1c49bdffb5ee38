// Stand-in for the AndEngine Box2D extension (hands on to the served gdx-box2d): moves a shape to its body (metres * 32 = pixels, centred) and turns it.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;

public class PhysicsConnector implements IUpdateHandler {
    protected final IShape shape;
    protected final Body body;
    private final boolean updatePosition;
    private final boolean updateRotation;

    public PhysicsConnector(IShape shape, Body body, boolean updatePosition, boolean updateRotation) {
        this.shape = shape;
        this.body = body;
        this.updatePosition = updatePosition;
        this.updateRotation = updateRotation;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (updatePosition) {
            final Vector2 position = body.getPosition();
            shape.setPosition(position.x * PhysicsFactory.PIXEL_TO_METER_RATIO - shape.getWidth() * 0.5f,
                position.y * PhysicsFactory.PIXEL_TO_METER_RATIO - shape.getHeight() * 0.5f);
        }
        if (updateRotation) {
            shape.setRotation((float) Math.toDegrees(body.getAngle()));
        }
    }

    @Override
    public void reset() {
    }
}
