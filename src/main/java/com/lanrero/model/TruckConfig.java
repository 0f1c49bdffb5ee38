/*
 * Builds the setup for a fixed roster of trucks numbered 0 to 13, plus an empty choice at -1, and
 * tracks the selected truck through shared static state. The constructor first fills the instance
 * fields with defaults and records its argument in selectedTruck. For each listed number it then
 * sets the name, sprite, tire, cost, wheel body definitions, bump ranges, phase offsets and hit
 * points, and replaces the shared fixtureDef. The static cycling methods step through the roster
 * by constructing configs. They rely on that side effect to advance the selection and to skip
 * locked trucks that are not owned. The instance methods derive a bump height, a damage flag and a
 * wheel offset from fields that callers change after construction, such as segmentIndex, phase,
 * lowRange and aftermarketEngine.
 */
package com.lanrero.model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * Every field is public except the bump ranges and phase offsets, which only the instance methods
 * read. Because selectedTruck and fixtureDef are static, creating any config changes them for all
 * code that reads them, even one made only to look up a truck's name or cost.
 */
public final class TruckConfig {
    /**
     * Number passed to the most recently constructed config. The cycling methods start from it and
     * leave it at the number they return.
     */
    public static int selectedTruck;
    /**
     * Shared fixture definition that the constructor writes for trucks 0 to 13. Constructing -1,
     * or any number without a case, leaves the previous truck's definition in place.
     */
    public static FixtureDef fixtureDef;

    /**
     * Raw list of float pairs. getBumpHeight casts each entry back to float[] and reads index 1,
     * so every entry added must be a float array with at least two elements.
     */
    private ArrayList bumpRanges;
    /**
     * Four base offsets, one per phase branch in getWheelOffset: index 0 for phase 0, 1 and 2 for
     * phases 1 and 2, and 3 for every other phase value.
     */
    private float[] offsets;
    public boolean steeringBroken;
    /**
     * Each truck from 0 to 13 adds exactly three points; -1 and numbers without a case leave the
     * list empty.
     */
    public ArrayList<float[]> hitPoints;
    public float[] halfSize;
    public String imagePath;
    public boolean fourWheelDrive;
    public boolean requiresUnlock;
    public float angle;
    public Vector2 spriteSize;
    public BodyDef frontWheelDef;
    /**
     * Its grip feeds every branch of getWheelOffset.
     */
    public TireInfo tire;
    public boolean stinger;
    public boolean longArmLift;
    public boolean aftermarketEngine;
    /**
     * Zero unless a case sets it; only trucks 3 and 4 give it a nonzero y.
     */
    public Vector2 trailerOffset;
    public boolean steeringUpgrade;
    public boolean throttle;
    public BodyDef rearWheelDef;
    public float speed;
    public float maxTorque;
    public String displayName;
    /**
     * Index into bumpRanges for getBumpHeight; any value past the end or below zero falls back to
     * the first range.
     */
    public int segmentIndex;
    public boolean hasWinch;
    public boolean axleBroken;
    /**
     * While true, getWheelOffset leaves out its scaled motion term.
     */
    public boolean lowRange;
    public float maxForce;
    /**
     * Chooses the getWheelOffset branch: 0, 1 and 2 have their own, and any other value uses the
     * fourth offset.
     */
    public int phase;
    public boolean strongAxles;
    /**
     * Stays at zero for -1 and truck 0, which never set it.
     */
    public Vector2 cargoOffset;
    public boolean beadBroken;
    public Placeholder settings;
    /**
     * Zero for -1 and for numbers without a case, since the constructor assigns no default.
     */
    public int cost;

    /**
     * Resets every instance field to a default first, so each case only sets what differs. It then
     * records truckNum as the selection before the switch, so even -1 or a number with no case
     * changes selectedTruck. The number is not range-checked.
     */
    public TruckConfig(final int truckNum) {
        this.settings = new Placeholder();
        this.displayName = "";
        // Only truck 2 lowers this, to 400.
        this.maxForce = 1000.0f;
        // Starts at the first bump range.
        this.segmentIndex = 0;
        this.bumpRanges = new ArrayList();
        // Every case from 0 to 13 replaces this tire; -1 and numbers without a case keep it.
        this.tire = new TireInfo(0);
        // Cases 0 and 9 turn this off; the other listed trucks keep it true or set it true again.
        this.fourWheelDrive = true;
        this.strongAxles = false;
        this.hasWinch = false;
        this.axleBroken = false;
        this.beadBroken = false;
        this.steeringBroken = false;
        // Left all zero for -1. getWheelOffset then reduces to grip plus engine bonus, negated in
        // phase 0.
        this.offsets = new float[4];
        // No case changes maxTorque, so every truck shares 500000.
        this.maxTorque = 500000.0f;
        this.halfSize = new float[2];
        this.aftermarketEngine = false;
        this.cargoOffset = new Vector2();
        this.stinger = false;
        this.steeringUpgrade = false;
        this.spriteSize = new Vector2();
        this.trailerOffset = new Vector2();
        this.angle = -361.0f;
        this.speed = -1.0f;
        this.throttle = false;
        this.longArmLift = false;
        // Starts in low range, so getWheelOffset skips its scaled term until a caller clears this
        // flag.
        this.lowRange = true;
        this.hitPoints = new ArrayList();
        this.requiresUnlock = false;
        // Starts in phase 1, the branch that adds offsets[1].
        this.phase = 1;
        // constructing a config also makes it the selected truck
        TruckConfig.selectedTruck = truckNum;
        // Cases -1 to 13 are listed. Any other number matches none and keeps the defaults: an
        // empty name, no image path, null wheel definitions, empty lists and cost 0.
        switch (truckNum) {
            case -1: {
                // Only the name and cost are set. There are no wheel definitions, bump ranges or
                // hit points, and fixtureDef is left untouched.
                this.displayName = "-NO TRUCK-";
                this.cost = 0;
                break;
            }
            case 0: {
                this.displayName = "EASY LIVIN\'";
                this.imagePath = "truck_0.png";
                this.tire = new TireInfo(0);
                this.fourWheelDrive = false;
                this.halfSize[0] = 4.5f;
                this.halfSize[1] = 7.0f;
                this.spriteSize.x = 227.0f;
                this.spriteSize.y = 96.0f;
                this.cost = 1800;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(10.0f, 0.02f, 0.9f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                // Category and mask are both 4. Against fixtures of other groups, these collide
                // only with fixtures whose mask includes bit 4 and whose category shares a bit
                // with this mask.
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(4.4f, 6.4f);
                // Dynamic type, so Box2D moves bodies made from these definitions under forces and
                // collisions.
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(7.1f, 6.4f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                // Four [low, high] pairs. With segmentIndex 0 to 3, getBumpHeight returns 0.25,
                // 0.45, 0.55 or 0.65; any other index gives 0.25.
                this.bumpRanges.add(new float[] { 0.15f, 0.25f });
                this.bumpRanges.add(new float[] { 0.35f, 0.45f });
                this.bumpRanges.add(new float[] { 0.45f, 0.55f });
                this.bumpRanges.add(new float[] { 0.55f, 0.65f });
                // The phase 0 value is negative, so the phase 0 motion term becomes -(-1.0 * 2) =
                // 2.0.
                this.offsets[0] = -1.0f;
                this.offsets[1] = 0.8f;
                this.offsets[2] = 1.8f;
                this.offsets[3] = 3.0f;
                this.hitPoints.add(new float[] { 4.95f, 2.8f });
                this.hitPoints.add(new float[] { 5.8f, 2.9f });
                this.hitPoints.add(new float[] { 4.5f, 3.4f });
                break;
            }
            case 1: {
                this.displayName = "THE VILLAIN";
                this.imagePath = "truck_1.png";
                this.cargoOffset.x = 6.7f;
                this.cargoOffset.y = 2.2f;
                this.spriteSize.x = 227.0f;
                this.spriteSize.y = 96.0f;
                this.tire = new TireInfo(1);
                this.fourWheelDrive = true;
                this.halfSize[0] = 4.5f;
                this.halfSize[1] = 7.0f;
                this.cost = 8800;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(10.0f, 0.02f, 0.9f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(4.4f, 6.5f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(7.0f, 6.4f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                // Truck 0's ranges with a 0.25 to 0.35 slot inserted at index 1, so index 1 gives
                // 0.35 instead of 0.45.
                this.bumpRanges.add(new float[] { 0.15f, 0.25f });
                this.bumpRanges.add(new float[] { 0.25f, 0.35f });
                this.bumpRanges.add(new float[] { 0.35f, 0.45f });
                this.bumpRanges.add(new float[] { 0.45f, 0.55f });
                // Phase 1 out of low range: 1.0 * 2 + 1.0 = 3.0 before grip and engine bonus.
                // Phase 2 gives 2.5 * 3 + 2.5 = 10.0.
                this.offsets[0] = -2.0f;
                this.offsets[1] = 1.0f;
                this.offsets[2] = 2.5f;
                this.offsets[3] = 4.0f;
                // Same three hit points as truck 0.
                this.hitPoints.add(new float[] { 4.95f, 2.8f });
                this.hitPoints.add(new float[] { 5.8f, 2.9f });
                this.hitPoints.add(new float[] { 4.5f, 3.4f });
                break;
            }
            case 2: {
                this.displayName = "HEEP";
                this.imagePath = "truck_2.png";
                this.cargoOffset.x = 6.2f;
                this.cargoOffset.y = 2.3f;
                this.spriteSize.x = 200.0f;
                this.spriteSize.y = 89.0f;
                // Explicitly zero, the same as the Vector2 default; only trucks 3 and 4 raise y.
                this.trailerOffset.x = 0.0f;
                this.trailerOffset.y = 0.0f;
                this.tire = new TireInfo(2);
                this.fourWheelDrive = true;
                this.halfSize[0] = 4.1f;
                this.halfSize[1] = 7.0f;
                this.cost = 16500;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(10.0f, 0.02f, 0.9f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(4.35f, 6.5f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(6.85f, 6.5f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                // The only case that lowers maxForce from the default 1000.
                this.maxForce = 400.0f;
                // These ranges are 0.2 wide instead of 0.1 and overlap their neighbours; the last
                // index, 3, yields 0.65.
                this.bumpRanges.add(new float[] { 0.15f, 0.35f });
                this.bumpRanges.add(new float[] { 0.25f, 0.45f });
                this.bumpRanges.add(new float[] { 0.35f, 0.55f });
                this.bumpRanges.add(new float[] { 0.45f, 0.65f });
                this.offsets[0] = -2.0f;
                this.offsets[1] = 1.0f;
                this.offsets[2] = 2.5f;
                this.offsets[3] = 4.0f;
                // The first point sits at x 0.75, far from the other two at about 4.6 to 4.7.
                this.hitPoints.add(new float[] { 0.75f, 3.3f });
                this.hitPoints.add(new float[] { 4.6f, 3.75f });
                this.hitPoints.add(new float[] { 4.7f, 3.0f });
                break;
            }
            case 3: {
                this.displayName = "BUGGY";
                this.imagePath = "truck_3.png";
                this.cargoOffset.x = 6.2f;
                this.cargoOffset.y = 2.3f;
                this.spriteSize.x = 185.0f;
                this.spriteSize.y = 35.0f;
                this.trailerOffset.x = 0.0f;
                // Raised to 30 in y while x stays 0; truck 4 uses 20.
                this.trailerOffset.y = 30.0f;
                this.longArmLift = true;
                this.strongAxles = true;
                // Tire index 4, shared with truck 6.
                this.tire = new TireInfo(4);
                this.fourWheelDrive = true;
                this.halfSize[0] = 4.5f;
                this.halfSize[1] = 6.7f;
                this.cost = 60000;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(10.0f, 0.02f, 0.0f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(4.2f, 4.8f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(7.4f, 4.8f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                // Five ranges, so segmentIndex 0 to 4 is valid here. Index 4 returns 0.7 and index
                // 5 falls back to 0.3.
                this.bumpRanges.add(new float[] { 0.15f, 0.3f });
                this.bumpRanges.add(new float[] { 0.25f, 0.4f });
                this.bumpRanges.add(new float[] { 0.35f, 0.5f });
                this.bumpRanges.add(new float[] { 0.45f, 0.6f });
                this.bumpRanges.add(new float[] { 0.55f, 0.7f });
                this.offsets[0] = -2.0f;
                this.offsets[1] = 1.0f;
                this.offsets[2] = 2.5f;
                this.offsets[3] = 4.0f;
                this.hitPoints.add(new float[] { 5.6f, 1.4f });
                this.hitPoints.add(new float[] { 4.8f, 1.5f });
                this.hitPoints.add(new float[] { 4.5f, 2.0f });
                break;
            }
            case 4: {
                this.displayName = "CATERPILLAR";
                this.imagePath = "truck_4.png";
                this.cargoOffset.x = 6.2f;
                this.cargoOffset.y = 2.3f;
                this.spriteSize.x = 200.0f;
                this.spriteSize.y = 35.0f;
                this.trailerOffset.x = 0.0f;
                this.trailerOffset.y = 20.0f;
                this.tire = new TireInfo(5);
                this.fourWheelDrive = true;
                this.strongAxles = true;
                this.halfSize[0] = 4.5f;
                this.halfSize[1] = 6.7f;
                this.cost = 100000;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(10.0f, 0.02f, 0.0f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(3.6f, 4.8f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(7.4f, 4.8f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                this.bumpRanges.add(new float[] { 0.15f, 0.3f });
                this.bumpRanges.add(new float[] { 0.25f, 0.4f });
                this.bumpRanges.add(new float[] { 0.35f, 0.5f });
                this.bumpRanges.add(new float[] { 0.45f, 0.6f });
                this.bumpRanges.add(new float[] { 0.55f, 0.7f });
                this.offsets[0] = -2.0f;
                this.offsets[1] = 1.0f;
                this.offsets[2] = 2.5f;
                // offsets[3] is 5.0, so phase 3 out of low range gives 5.0 * 4 + 5.0 = 25.0 before
                // grip and bonus.
                this.offsets[3] = 5.0f;
                this.hitPoints.add(new float[] { 5.1f, 1.2f });
                this.hitPoints.add(new float[] { 4.9f, 1.5f });
                this.hitPoints.add(new float[] { 3.2f, 1.4f });
                break;
            }
            case 5: {
                this.displayName = "YOTA";
                this.imagePath = "truck_5.png";
                this.cargoOffset.x = 4.9f;
                this.cargoOffset.y = 2.3f;
                this.spriteSize.x = 170.0f;
                this.spriteSize.y = 89.0f;
                this.trailerOffset.x = 0.0f;
                this.trailerOffset.y = 0.0f;
                this.tire = new TireInfo(2);
                this.fourWheelDrive = true;
                // Smallest half-size pair in the roster, 3.3 by 6.2.
                this.halfSize[0] = 3.3f;
                this.halfSize[1] = 6.2f;
                this.cost = 12700;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(10.0f, 0.02f, 0.9f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(3.5f, 6.5f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(5.85f, 6.5f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                this.bumpRanges.add(new float[] { 0.15f, 0.35f });
                this.bumpRanges.add(new float[] { 0.25f, 0.45f });
                this.bumpRanges.add(new float[] { 0.35f, 0.55f });
                this.bumpRanges.add(new float[] { 0.45f, 0.65f });
                this.offsets[0] = -2.0f;
                this.offsets[1] = 1.0f;
                this.offsets[2] = 2.5f;
                this.offsets[3] = 4.0f;
                this.hitPoints.add(new float[] { 5.0f, 3.0f });
                this.hitPoints.add(new float[] { 5.4f, 3.1f });
                this.hitPoints.add(new float[] { 4.4f, 3.1f });
                break;
            }
            case 6: {
                this.displayName = "FC-170";
                this.imagePath = "truck_6.png";
                this.cargoOffset.x = 4.9f;
                this.cargoOffset.y = 2.3f;
                this.spriteSize.x = 170.0f;
                this.spriteSize.y = 89.0f;
                this.trailerOffset.x = 0.0f;
                this.trailerOffset.y = 0.0f;
                this.tire = new TireInfo(4);
                this.fourWheelDrive = true;
                this.longArmLift = true;
                this.halfSize[0] = 4.4f;
                this.halfSize[1] = 7.3f;
                this.cost = 170000;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(10.0f, 0.02f, 0.9f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(4.5f, 6.4f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(7.1f, 6.4f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                this.bumpRanges.add(new float[] { 0.15f, 0.35f });
                this.bumpRanges.add(new float[] { 0.25f, 0.45f });
                this.bumpRanges.add(new float[] { 0.35f, 0.55f });
                this.bumpRanges.add(new float[] { 0.45f, 0.65f });
                // A fifth range, 0.55 to 0.7, makes index 4 valid and yield 0.7.
                this.bumpRanges.add(new float[] { 0.55f, 0.7f });
                this.offsets[0] = -2.0f;
                this.offsets[1] = 1.0f;
                // Phase 2 out of low range gives 3.5 * 3 + 3.5 = 14.0, and phase 3 gives 6.0 * 4 +
                // 6.0 = 30.0, before grip and bonus.
                this.offsets[2] = 3.5f;
                this.offsets[3] = 6.0f;
                this.hitPoints.add(new float[] { 4.9f, 2.8f });
                this.hitPoints.add(new float[] { 5.8f, 2.65f });
                this.hitPoints.add(new float[] { 6.8f, 2.2f });
                break;
            }
            case 7: {
                this.displayName = "BAJABOB";
                this.imagePath = "truck_7.png";
                this.cargoOffset.x = 4.9f;
                this.cargoOffset.y = 2.3f;
                this.spriteSize.x = 170.0f;
                this.spriteSize.y = 89.0f;
                this.trailerOffset.x = 0.0f;
                this.trailerOffset.y = 0.0f;
                this.strongAxles = true;
                this.longArmLift = true;
                this.tire = new TireInfo(2);
                this.fourWheelDrive = true;
                this.halfSize[0] = 4.4f;
                this.halfSize[1] = 7.3f;
                this.cost = 300000;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(15.0f, 0.02f, 0.9f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(4.1f, 6.0f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(7.1f, 6.0f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                // Highs run 0.55, 0.65, 0.75, 0.85 and 0.9, the tallest in the roster; truck 10
                // repeats this list exactly.
                this.bumpRanges.add(new float[] { 0.05f, 0.55f });
                this.bumpRanges.add(new float[] { 0.15f, 0.65f });
                this.bumpRanges.add(new float[] { 0.25f, 0.75f });
                this.bumpRanges.add(new float[] { 0.45f, 0.85f });
                this.bumpRanges.add(new float[] { 0.55f, 0.9f });
                // Phase 3 out of low range gives 10.0 * 4 + 10.0 = 50.0 before grip and bonus.
                this.offsets[0] = -2.0f;
                this.offsets[1] = 3.0f;
                this.offsets[2] = 6.5f;
                this.offsets[3] = 10.0f;
                this.hitPoints.add(new float[] { 6.2f, 2.8f });
                this.hitPoints.add(new float[] { 6.8f, 2.85f });
                this.hitPoints.add(new float[] { 5.5f, 2.9f });
                break;
            }
            case 8: {
                this.displayName = "MONEY PIT";
                this.imagePath = "truck_8.png";
                this.cargoOffset.x = 6.0f;
                this.cargoOffset.y = 1.7f;
                this.spriteSize.x = 170.0f;
                this.spriteSize.y = 89.0f;
                this.trailerOffset.x = 0.0f;
                this.trailerOffset.y = 0.0f;
                this.strongAxles = true;
                this.longArmLift = true;
                this.tire = new TireInfo(2);
                this.fourWheelDrive = true;
                this.halfSize[0] = 4.4f;
                this.halfSize[1] = 7.3f;
                this.cost = 32000;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(15.0f, 0.02f, 0.9f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(4.0f, 6.0f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(6.6f, 6.0f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                // Highs 0.35, 0.45, 0.55, 0.65 and 0.7; trucks 9, 11, 12 and 13 reuse this list.
                this.bumpRanges.add(new float[] { 0.05f, 0.35f });
                this.bumpRanges.add(new float[] { 0.15f, 0.45f });
                this.bumpRanges.add(new float[] { 0.25f, 0.55f });
                this.bumpRanges.add(new float[] { 0.45f, 0.65f });
                this.bumpRanges.add(new float[] { 0.55f, 0.7f });
                this.offsets[0] = -2.0f;
                this.offsets[1] = 1.0f;
                this.offsets[2] = 3.5f;
                this.offsets[3] = 6.0f;
                this.hitPoints.add(new float[] { 4.9f, 2.9f });
                this.hitPoints.add(new float[] { 6.7f, 2.4f });
                this.hitPoints.add(new float[] { 5.1f, 2.45f });
                break;
            }
            case 9: {
                this.displayName = "CANDY MAN";
                // One of three trucks, with 11 and 12, that the cycling methods skip unless
                // trucksOwned holds true at its own number.
                this.requiresUnlock = true;
                this.imagePath = "truck_9.png";
                this.cargoOffset.x = 6.0f;
                this.cargoOffset.y = 1.7f;
                this.spriteSize.x = 220.0f;
                this.spriteSize.y = 95.0f;
                this.trailerOffset.x = 0.0f;
                this.trailerOffset.y = 0.0f;
                this.strongAxles = true;
                this.tire = new TireInfo(2);
                // Two-wheel drive, as for truck 0.
                this.fourWheelDrive = false;
                this.halfSize[0] = 4.4f;
                this.halfSize[1] = 7.3f;
                this.cost = 2200;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(15.0f, 0.02f, 0.9f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(4.75f, 6.2f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(7.4f, 6.2f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                this.bumpRanges.add(new float[] { 0.05f, 0.35f });
                this.bumpRanges.add(new float[] { 0.15f, 0.45f });
                this.bumpRanges.add(new float[] { 0.25f, 0.55f });
                this.bumpRanges.add(new float[] { 0.45f, 0.65f });
                this.bumpRanges.add(new float[] { 0.55f, 0.7f });
                this.offsets[0] = -2.0f;
                this.offsets[1] = 1.0f;
                this.offsets[2] = 3.5f;
                // offsets[3] rises to 8.0, while the first three match trucks 6 and 8.
                this.offsets[3] = 8.0f;
                this.hitPoints.add(new float[] { 6.2f, 2.8f });
                this.hitPoints.add(new float[] { 6.8f, 2.85f });
                this.hitPoints.add(new float[] { 5.5f, 3.5f });
                break;
            }
            case 10: {
                this.displayName = "SPYDER JKOH";
                // Left false, so truck 10 is never skipped by nextTruck or previousTruck.
                this.requiresUnlock = false;
                // One of three trucks with the winch flag, with 11 and 12; truck 13 clears it
                // explicitly.
                this.hasWinch = true;
                this.steeringUpgrade = true;
                this.imagePath = "truck_10.png";
                this.cargoOffset.x = 6.0f;
                this.cargoOffset.y = 1.7f;
                this.spriteSize.x = 170.0f;
                this.spriteSize.y = 89.0f;
                this.trailerOffset.x = 0.0f;
                this.trailerOffset.y = 0.0f;
                this.strongAxles = true;
                this.longArmLift = true;
                this.tire = new TireInfo(3);
                this.fourWheelDrive = true;
                this.halfSize[0] = 4.4f;
                this.halfSize[1] = 7.3f;
                this.cost = 55000;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(15.0f, 0.02f, 0.1f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(3.7f, 5.8f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(6.9f, 5.8f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                this.bumpRanges.add(new float[] { 0.05f, 0.55f });
                this.bumpRanges.add(new float[] { 0.15f, 0.65f });
                this.bumpRanges.add(new float[] { 0.25f, 0.75f });
                this.bumpRanges.add(new float[] { 0.45f, 0.85f });
                this.bumpRanges.add(new float[] { 0.55f, 0.9f });
                this.offsets[0] = -2.0f;
                this.offsets[1] = 1.0f;
                this.offsets[2] = 3.5f;
                this.offsets[3] = 8.0f;
                this.hitPoints.add(new float[] { 4.0f, 2.55f });
                this.hitPoints.add(new float[] { 5.1f, 2.6f });
                // The third point repeats the (-30, -30) pair that fills every entry for trucks 12
                // and 13, so the list still has three entries.
                this.hitPoints.add(new float[] { -30.0f, -30.0f });
                break;
            }
            case 11: {
                this.displayName = "PAPA SMURF";
                this.requiresUnlock = true;
                this.hasWinch = true;
                this.steeringUpgrade = true;
                this.imagePath = "truck_11.png";
                this.cargoOffset.x = 6.0f;
                this.cargoOffset.y = 1.7f;
                this.spriteSize.x = 170.0f;
                this.spriteSize.y = 89.0f;
                this.trailerOffset.x = 0.0f;
                this.trailerOffset.y = 0.0f;
                this.strongAxles = true;
                this.tire = new TireInfo(3);
                this.fourWheelDrive = true;
                // Largest half-size pair in the roster, 4.7 by 7.5.
                this.halfSize[0] = 4.7f;
                this.halfSize[1] = 7.5f;
                this.cost = 50000;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(15.0f, 0.02f, 0.1f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(5.0f, 6.2f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(7.2f, 6.2f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                this.bumpRanges.add(new float[] { 0.05f, 0.35f });
                this.bumpRanges.add(new float[] { 0.15f, 0.45f });
                this.bumpRanges.add(new float[] { 0.25f, 0.55f });
                this.bumpRanges.add(new float[] { 0.45f, 0.65f });
                this.bumpRanges.add(new float[] { 0.55f, 0.7f });
                this.offsets[0] = -2.0f;
                this.offsets[1] = 1.0f;
                this.offsets[2] = 3.5f;
                this.offsets[3] = 8.0f;
                this.hitPoints.add(new float[] { 6.1f, 2.75f });
                this.hitPoints.add(new float[] { 5.4f, 2.8f });
                this.hitPoints.add(new float[] { -30.0f, -30.0f });
                break;
            }
            case 12: {
                this.displayName = "ATV";
                this.requiresUnlock = true;
                this.hasWinch = true;
                this.strongAxles = true;
                this.imagePath = "truck_12.png";
                this.cargoOffset.x = 6.0f;
                this.cargoOffset.y = 1.7f;
                this.spriteSize.x = 170.0f;
                this.spriteSize.y = 89.0f;
                this.trailerOffset.x = 0.0f;
                this.trailerOffset.y = 0.0f;
                // Tire index 6 is used only here.
                this.tire = new TireInfo(6);
                this.fourWheelDrive = true;
                this.halfSize[0] = 4.4f;
                this.halfSize[1] = 7.3f;
                this.cost = 10000;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(15.0f, 0.02f, 0.1f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(7.2f, 6.2f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(8.2f, 6.2f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                this.bumpRanges.add(new float[] { 0.05f, 0.35f });
                this.bumpRanges.add(new float[] { 0.15f, 0.45f });
                this.bumpRanges.add(new float[] { 0.25f, 0.55f });
                this.bumpRanges.add(new float[] { 0.45f, 0.65f });
                this.bumpRanges.add(new float[] { 0.55f, 0.7f });
                this.offsets[0] = -2.0f;
                // Shared with truck 13. Phase 3 out of low range gives 12.0 * 4 + 12.0 = 60.0
                // before grip and bonus, the largest in the roster.
                this.offsets[1] = 3.0f;
                this.offsets[2] = 6.5f;
                this.offsets[3] = 12.0f;
                // All three hit points are the same (-30, -30) pair, as for truck 13.
                this.hitPoints.add(new float[] { -30.0f, -30.0f });
                this.hitPoints.add(new float[] { -30.0f, -30.0f });
                this.hitPoints.add(new float[] { -30.0f, -30.0f });
                break;
            }
            case 13: {
                this.displayName = "WOODY";
                // Restates the defaults for unlock, winch and axles, so the cycling methods never
                // need an ownership check for truck 13.
                this.requiresUnlock = false;
                this.hasWinch = false;
                this.strongAxles = false;
                this.imagePath = "truck_13.png";
                this.cargoOffset.x = 6.4f;
                this.cargoOffset.y = 2.1f;
                this.spriteSize.x = 220.0f;
                this.spriteSize.y = 89.0f;
                this.trailerOffset.x = 0.0f;
                this.trailerOffset.y = 0.0f;
                this.tire = new TireInfo(3);
                this.fourWheelDrive = true;
                this.halfSize[0] = 4.1f;
                this.halfSize[1] = 7.45f;
                this.cost = 11000;
                (TruckConfig.fixtureDef = PhysicsFactory.createFixtureDef(15.0f, 0.02f, 0.1f)).filter.groupIndex = -1;
                TruckConfig.fixtureDef.filter.categoryBits = 4;
                TruckConfig.fixtureDef.filter.maskBits = 4;
                (this.frontWheelDef = new BodyDef()).position.set(4.3f, 6.2f);
                this.frontWheelDef.type = BodyDef.BodyType.DynamicBody;
                (this.rearWheelDef = new BodyDef()).position.set(7.35f, 6.2f);
                this.rearWheelDef.type = BodyDef.BodyType.DynamicBody;
                this.bumpRanges.add(new float[] { 0.05f, 0.35f });
                this.bumpRanges.add(new float[] { 0.15f, 0.45f });
                this.bumpRanges.add(new float[] { 0.25f, 0.55f });
                this.bumpRanges.add(new float[] { 0.45f, 0.65f });
                this.bumpRanges.add(new float[] { 0.55f, 0.7f });
                this.offsets[0] = -2.0f;
                this.offsets[1] = 3.0f;
                this.offsets[2] = 6.5f;
                this.offsets[3] = 12.0f;
                this.hitPoints.add(new float[] { -30.0f, -30.0f });
                this.hitPoints.add(new float[] { -30.0f, -30.0f });
                this.hitPoints.add(new float[] { -30.0f, -30.0f });
                break;
            }
        }
    }

    /**
     * Steps to the previous truck number, wrapping from 0 to 13 and skipping locked trucks
     * that are not owned. Afterwards, selectedTruck and fixtureDef belong to the returned
     * truck, because the last config constructed is always the one returned. The wrap bound 13
     * must match the last constructor case. The empty selection -1 wraps to 13 as well.
     */
    public static int previousTruck(final GameState state) {
        int newTruck;
        // A selection of -1 also lands here, since the test is at or below 0 rather than equal to
        // 0.
        if (TruckConfig.selectedTruck <= 0) {
            newTruck = 13;
        } else {
            newTruck = TruckConfig.selectedTruck - 1;
        }
        // the constructor updates selectedTruck, so the recursion moves on to the next candidate
        if (new TruckConfig(newTruck).requiresUnlock && !state.trucksOwned[newTruck]) {
            // Ends within a few steps because trucks 0, 10 and 13 never require unlocking.
            // trucksOwned is read only at 9, 11 and 12, so it needs at least 13 entries.
            return previousTruck(state);
        }
        // Example with nothing owned: from 13 the calls try 12 and 11, both locked, and return 10.
        // From 10 they try 9 and return 8.
        return newTruck;
    }

    /**
     * Steps up by one, wrapping only from 13 to 0, so a selection of -1 moves to 0. It recurses
     * past any truck whose requiresUnlock is set and whose trucksOwned entry is false. On return,
     * selectedTruck and fixtureDef belong to the returned truck. Example with nothing owned: from
     * 8 it tries 9 and returns 10; from 10 it tries 11 and 12 and returns 13.
     */
    public static int nextTruck(final GameState state) {
        int newTruck;
        if (TruckConfig.selectedTruck == 13) {
            newTruck = 0;
        } else {
            newTruck = TruckConfig.selectedTruck + 1;
        }
        // Only requiresUnlock and ownership are checked.
        if (new TruckConfig(newTruck).requiresUnlock && !state.trucksOwned[newTruck]) {
            // The recursive call starts from the skipped number, which the constructor has just
            // stored in selectedTruck.
            return nextTruck(state);
        }
        return newTruck;
    }

    /**
     * Adds a flat 0.7 to the wheel offset with the aftermarket engine, and 0 otherwise.
     */
    private float engineBonus() {
        float out = 0.0f;
        if (this.aftermarketEngine) {
            out = 0.7f;
        }
        return out;
    }

    /**
     * Returns the upper bound of the bump range at segmentIndex. ArrayList.get throws
     * IndexOutOfBoundsException for an index past the end or below zero. The catch then returns
     * the first range's upper bound instead. For truck 0, index 2 gives 0.55 and index 7 gives
     * 0.25. For -1, or a number without a case, the list is empty. The fallback get(0) then throws
     * as well, and the exception leaves this method.
     */
    public final float getBumpHeight() {
        try {
            return ((float[]) this.bumpRanges.get(this.segmentIndex))[1];
        } catch (IndexOutOfBoundsException e) {
            return ((float[]) this.bumpRanges.get(0))[1];
        }
    }

    /**
     * True when any of the three broken flags is set. The constructor clears all three, and
     * nothing in this class sets them.
     */
    public final boolean isDamaged() {
        return this.axleBroken || this.beadBroken || this.steeringBroken;
    }

    /**
     * Combines the phase's base offset, a motion term, tire grip and the engine bonus. Phase 0
     * returns a value on the negative side and the other phases a positive one. For example, truck
     * 1 moving in phase 1 with the engine: 2.0 + 1.0 + grip + 0.7 = 3.7 + grip.
     */
    public final float getWheelOffset() {
        // Stays 0 in low range; otherwise it holds the scaled base offset for the current phase.
        float val = 0.0f;
        // In low range the motion term stays 0, so only the base offset, grip and engine bonus
        // count. For truck 1 in phase 0 that is -2.0 - (grip + 0.7).
        if (!this.lowRange) {
            // The multiplier grows with the phase: 2, 2, 3 and 4 for phase 0, 1, 2 and any other
            // value. For truck 7, phase 2 gives 6.5 * 3 = 19.5.
            switch (this.phase) {
                case 0: {
                    // The negation turns offsets[0], negative for every listed truck, into a
                    // positive term: truck 0 gives -(-1.0 * 2) = 2.0.
                    val = -(this.offsets[0] * 2.0f);
                    break;
                }
                case 1: {
                    val = this.offsets[1] * 2.0f;
                    break;
                }
                case 2: {
                    val = this.offsets[2] * 3.0f;
                    break;
                }
                default: {
                    // Reached for phase 3 and for any other phase value, negatives included.
                    val = this.offsets[3] * 4.0f;
                    break;
                }
            }
        }
        float out;
        // Branches on phase again whatever lowRange is, so each phase always adds its own base
        // offset.
        switch (this.phase) {
            case 0: {
                // Subtracting here makes motion, grip and engine bonus push phase 0 below zero.
                // For truck 1 moving with the engine: -2.0 - (4.0 + grip + 0.7) = -6.7 - grip.
                out = this.offsets[0] - (val + (this.tire.grip + this.engineBonus()));
                break;
            }
            case 1: {
                // Truck 0 in phase 1, in low range and without the engine: 0 + 0.8 + grip = 0.8 +
                // grip.
                out = val + (this.offsets[1] + this.tire.grip + this.engineBonus());
                break;
            }
            case 2: {
                // Truck 7 in phase 2, out of low range and with the engine: 19.5 + 6.5 + grip +
                // 0.7 = 26.7 + grip.
                out = val + (this.offsets[2] + this.tire.grip + this.engineBonus());
                break;
            }
            default: {
                // Truck 12 in phase 3, out of low range and without the engine: 48.0 + 12.0 + grip
                // = 60.0 + grip.
                out = val + (this.offsets[3] + this.tire.grip + this.engineBonus());
                break;
            }
        }
        return out;
    }
}
