// Stand-in for the AndEngine Box2D extension (hands on to the served gdx-box2d): builds bodies and fixture defs from shapes (pixels / 32 = metres).
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.Shape;

public class PhysicsFactory {
    static final float PIXEL_TO_METER_RATIO = 32.0f;

    public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = elasticity;
        fixtureDef.friction = friction;
        return fixtureDef;
    }

    public static Body createBoxBody(PhysicsWorld physicsWorld, Shape shape, BodyType bodyType, FixtureDef fixtureDef) {
        final PolygonShape boxShape = new PolygonShape();
        boxShape.setAsBox(shape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO, shape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO);
        return createBody(physicsWorld, shape, bodyType, fixtureDef, boxShape);
    }

    public static Body createCircleBody(PhysicsWorld physicsWorld, Shape shape, BodyType bodyType, FixtureDef fixtureDef) {
        final CircleShape circleShape = new CircleShape();
        circleShape.setRadius(shape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO);
        return createBody(physicsWorld, shape, bodyType, fixtureDef, circleShape);
    }

    public static Body createPolygonBody(PhysicsWorld physicsWorld, Shape shape, Vector2[] vertices, BodyType bodyType, FixtureDef fixtureDef) {
        final PolygonShape polygonShape = new PolygonShape();
        polygonShape.set(vertices);
        return createBody(physicsWorld, shape, bodyType, fixtureDef, polygonShape);
    }

    public static Body createLineBody(PhysicsWorld physicsWorld, Line line, FixtureDef fixtureDef) {
        final EdgeShape edgeShape = new EdgeShape();
        edgeShape.set(line.getX1() / PIXEL_TO_METER_RATIO, line.getY1() / PIXEL_TO_METER_RATIO,
            line.getX2() / PIXEL_TO_METER_RATIO, line.getY2() / PIXEL_TO_METER_RATIO);
        final Body body = physicsWorld.createBody(new BodyDef());
        fixtureDef.shape = edgeShape;
        body.createFixture(fixtureDef);
        edgeShape.dispose();
        return body;
    }

    /** A body at the shape's centre, turned like the shape, with one fixture of the given Box2D shape. */
    private static Body createBody(PhysicsWorld physicsWorld, Shape shape, BodyType bodyType, FixtureDef fixtureDef,
        com.badlogic.gdx.physics.box2d.Shape box2dShape) {
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        // The centre comes from the shape's own position, not from its scene coordinates as in
        // AndEngine, so an offset from a parent entity is not applied.
        bodyDef.position.set((shape.getX() + shape.getWidth() * 0.5f) / PIXEL_TO_METER_RATIO,
            (shape.getY() + shape.getHeight() * 0.5f) / PIXEL_TO_METER_RATIO);
        bodyDef.angle = (float) Math.toRadians(shape.getRotation());
        final Body body = physicsWorld.createBody(bodyDef);
        fixtureDef.shape = box2dShape;
        body.createFixture(fixtureDef);
        box2dShape.dispose();
        return body;
    }
}
