/*
 * After the base connector has moved its shape, each frame copies the chassis state into
 * GameActivity and redraws the arm lines. Unless gameState is 2, it also runs the winch rope and
 * pull, camera zoom, cover scoring, the flip bonus, tyre friction and the fall-off reset. World
 * coordinates are multiplied by 32 to get scene pixels. Results go straight into the activity's
 * shared fields: its truck, winch, level, saveData and gamePanel, which other screens read.
 */
package com.lanrero.crawl.activity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.lanrero.model.TruckConfig;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;

/**
 * Per-frame sync of the truck's bodies to the lines, camera and HUD, plus the in-run game rules.
 * The base connector moves the shape with shapeBody.
 */
final class TruckPhysicsConnector extends PhysicsConnector {
    private Body chassisBody;
    private Body frontWheelBody;
    private Body rearWheelBody;
    private Vector2 anchorPoint;
    private Line frontArm;
    private Line rearArm;
    private Line winchRope;
    private Fixture frontFixture;
    private Fixture rearFixture;
    private Sprite truckSprite;
    private Sprite rearTireSprite;
    private Body frontAxleBody;
    private Body rearAxleBody;
    private GameActivity activity;

    TruckPhysicsConnector(GameActivity activity, IShape shape, Body shapeBody,
                                 Body chassisBody, Vector2 anchorPoint,
                                 Line frontArm, Body frontWheelBody,
                                 Line rearArm, Body rearWheelBody,
                                 Line winchRope, Sprite truckSprite,
                                 Sprite rearTireSprite, Fixture frontFixture,
                                 Fixture rearFixture, Body frontAxleBody, Body rearAxleBody) {
        // The two true flags make the base connector copy both position and rotation from
        // shapeBody to the shape.
        super(shape, shapeBody, true, true);
        this.activity = activity;
        this.chassisBody = chassisBody;
        this.anchorPoint = anchorPoint;
        this.frontArm = frontArm;
        this.frontWheelBody = frontWheelBody;
        this.rearArm = rearArm;
        this.rearWheelBody = rearWheelBody;
        this.winchRope = winchRope;
        this.truckSprite = truckSprite;
        this.rearTireSprite = rearTireSprite;
        this.frontFixture = frontFixture;
        this.rearFixture = rearFixture;
        this.frontAxleBody = frontAxleBody;
        this.rearAxleBody = rearAxleBody;
    }

    @Override
    public final void onUpdate(float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);

        // truckX is in pixels. speed is the length of the linear velocity in world units, and
        // angle is in degrees without wrapping.
        activity.truckX = chassisBody.getWorldCenter().x * 32.0f;
        activity.truck.angle = (float) Math.toDegrees(chassisBody.getAngle());
        activity.truck.speed = chassisBody.getLinearVelocity().len();

        // The two arm lines both end at the chassis centre plus trailerOffset.
        anchorPoint.x = activity.truck.trailerOffset.x + chassisBody.getWorldCenter().x * 32.0f;
        anchorPoint.y = activity.truck.trailerOffset.y + chassisBody.getWorldCenter().y * 32.0f;
        // anchorPoint is the Vector2 passed in and is changed in place each frame, so any other
        // holder of it sees the new position.
        frontArm.setPosition(frontWheelBody.getWorldCenter().x * 32.0f, frontWheelBody.getWorldCenter().y * 32.0f, anchorPoint.x, anchorPoint.y);
        rearArm.setPosition(rearWheelBody.getWorldCenter().x * 32.0f, rearWheelBody.getWorldCenter().y * 32.0f, anchorPoint.x, anchorPoint.y);

        // With gameState 2 only the sync above runs; no winch, scoring, friction or reset logic is
        // applied.
        if(activity.gameState != 2) {
            // The rope runs from the rear wheel, in pixels, to winch.position. held decides
            // whether it is fully opaque or invisible.
            activity.winch.target.x = rearWheelBody.getWorldCenter().x * 32.0f;
            activity.winch.target.y = rearWheelBody.getWorldCenter().y * 32.0f;

            winchRope.setPosition(activity.winch.target.x, activity.winch.target.y, activity.winch.position.x, activity.winch.position.y);

            if (activity.winch.held) {
                winchRope.setAlpha(1f);
            } else {
                winchRope.setAlpha(0f);
            }

            if (activity.winch.pressed) {
                // A zoom factor of 0.6 shows more of the scene while pressed; 1 restores normal
                // view.
                activity.camera.setZoomFactor(.6f);
            } else {
                activity.camera.setZoomFactor(1f);
            }

            if (activity.truck.throttle && activity.winch.held) {
                // timestamp counts frames with throttle and winch both held. Past 100 it cuts
                // cover rewards and is reported to the game-over panel.
                activity.winch.timestamp++;
                // V1 is the finger, V2 is the wheel, V3 is the direction between them.
                Vector2 v1 = activity.winch.position.cpy();
                Vector2 v2 = rearWheelBody.getWorldCenter().cpy();
                // Each vector is divided by its own length, so v3 is the difference of their unit
                // directions from the world origin. Example: finger (3,4) gives (0.6,0.8), wheel
                // (1,0) gives (1,0), and v3 is (-0.4,0.8) before scaling.
                final float v1mag = (float) Math.sqrt(Math.pow(v1.x, 2) + Math.pow(v1.y, 2));
                v1 = new Vector2(v1.x / v1mag, v1.y / v1mag);
                final float v2mag = (float) Math.sqrt(Math.pow(v2.x, 2) + Math.pow(v2.y, 2));
                v2 = new Vector2(v2.x / v2mag, v2.y / v2mag);
                final Vector2 v3 = v1.cpy();
                v3.sub(v2);
                // 1 / 10^-5 is 100000, so the example above becomes (-40000, 80000).
                v3.scl((float)(1/Math.pow(10, -5)));
                // The force is applied at the wheel centre with wake set to true, so it also acts
                // on a sleeping body.
                rearWheelBody.applyForce(v3, rearWheelBody.getWorldCenter(), true);

                android.util.Log.d("HOOKUNIT", "x: " + v3.x + " y: " + v3.y);
                android.util.Log.d("WHEEL", "x: " + rearWheelBody.getWorldCenter().x + " y: " + rearWheelBody.getWorldCenter().y);
                android.util.Log.d("WINCH UNIT", "x: " + v2.x + " y: " + v2.y);
            }

            // Check for cover destruction.
            if (activity.level.checkDiffCovers(truckSprite) || activity.level.checkDiffCovers(rearTireSprite)) {
                // The || stops at the first hit, so each frame counts at most one cover. With
                // pointValue 100 and timestamp 150, money rises by 20 and XP by (int)(50*0.2)=10;
                // with timestamp 0, money rises by 100 and XP by 50.
                activity.saveData.diffCovers++;
                int earned;
                if (activity.winch.timestamp > 100) {
                    earned = (int) (activity.level.pointValue * 0.2f);
                    activity.saveData.money += earned;
                    activity.saveData.experience += (int) ((int) (activity.level.pointValue * 0.5) * 0.2f);
                } else {
                    earned = activity.level.pointValue;
                    activity.saveData.money += earned;
                    activity.saveData.experience += (int) (activity.level.pointValue * 0.5);
                }
                // The pending amount feeds the +$ part of the HUD line that GameMenuHandler
                // builds.
                activity.gamePanel.setPendingEarnings(earned);
                activity.updateStatBar();
            }

            // Apply friction
            float frictionLevel = activity.truck.tire.friction * 0.005f;

            // Award a flip when the truck turns over.
            double angle = Math.toDegrees(chassisBody.getAngle());
            // A flip counts only on the frame where the angle leaves the ±175° band while
            // lastAngle is still inside it. Example: lastAngle 170 and angle 178 award $50; a
            // second frame at 178 does not.
            if (((angle < -175.0) || (angle > 175.0)) && (activity.lastAngle > -175 && activity.lastAngle < 175)) {
                activity.saveData.money += 50;
                activity.gamePanel.label = "FLIP!";
                activity.gamePanel.setPendingEarnings(50);
                activity.flipCount++;
            }
            // lastAngle is stored truncated to int for the next frame's test.
            activity.lastAngle = (int) angle;

            // Set friction by phase.
            if (activity.truck.phase == 0) {
                // Off dirt, phases 0 to 3 use 3, 6, 3 and 1 times tyre friction. Any other phase
                // keeps the 0.005 factor set above.
                frictionLevel = activity.truck.tire.friction * 3f;
            } else if (activity.truck.phase == 1) {
                frictionLevel = activity.truck.tire.friction * 6f;
            } else if (activity.truck.phase == 2) {
                frictionLevel = activity.truck.tire.friction * 3f;
            } else if (activity.truck.phase == 3) {
                frictionLevel = activity.truck.tire.friction;
            }

            // Limit power
            if (activity.level.isOverDirt(activity.mEngine.getCamera().getCenterX())) {
                // Over dirt, judged at the camera's centre x, the factors become 0.003, 0.003,
                // 0.005 and 0.007. Example: tyre friction 2 in phase 1 gives 12 off dirt, 0.006 on
                // dirt, and 0.001 if isBaja also applies.
                if (activity.truck.phase == 0) {
                    frictionLevel = activity.truck.tire.friction * .003f;
                } else if (activity.truck.phase == 1) {
                    frictionLevel = activity.truck.tire.friction * .003f;
                } else if (activity.truck.phase == 2) {
                    frictionLevel = activity.truck.tire.friction * .005f;
                } else if (activity.truck.phase == 3) {
                    frictionLevel = activity.truck.tire.friction * .007f;
                }
            }

            // Apply
            if (activity.level.isBaja)
                frictionLevel /= 6f;
            // Both wheel fixtures get the same value every frame, which overwrites any friction
            // set on them elsewhere.
            frontFixture.setFriction(frictionLevel);
            rearFixture.setFriction(frictionLevel);

            // If the truck falls too far off screen, reset truck angle and location relative to the level's start point (startX/startY)
            if ((rearWheelBody.getWorldCenter().y * 32.0f) >= 1010 || (frontWheelBody.getWorldCenter().y * 32.0f) >= 1010) {
                // The reset starts when either wheel reaches y 1010 in pixels. Each body moves to
                // the level start in world units with angle 0; truck 4 is shifted 4 units in x.
                // resetMassData then recomputes mass from the fixtures.
                float offsetX = 0.0f;
                if (TruckConfig.selectedTruck == 4) {
                    offsetX = 4.0f;
                }
                chassisBody.setTransform(new Vector2(activity.level.startX + offsetX, activity.level.startY), 0.0f);
                frontAxleBody.setTransform(new Vector2(activity.level.startX + offsetX, activity.level.startY), 0.0f);
                rearAxleBody.setTransform(new Vector2(activity.level.startX + offsetX, activity.level.startY), 0.0f);
                frontWheelBody.setTransform(new Vector2(activity.level.startX + offsetX, activity.level.startY), 0.0f);
                rearWheelBody.setTransform(new Vector2(offsetX + activity.level.startX, activity.level.startY), 0.0f);
                frontAxleBody.resetMassData();
                rearAxleBody.resetMassData();
                frontWheelBody.resetMassData();
                rearWheelBody.resetMassData();
                chassisBody.resetMassData();
            }
        }
    }
}
