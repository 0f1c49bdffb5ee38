package com.lanrero.crawl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.lanrero.crawlbeta.R;
import com.lanrero.core.EngineScanner;
import com.lanrero.core.EngineSound;
import com.lanrero.core.ProfileStore;
import com.lanrero.core.TextureLoader;
import com.lanrero.model.InputState;
import com.lanrero.model.Level;
import com.lanrero.model.GameState;
import com.lanrero.model.SponsorInfo;
import com.lanrero.model.TireInfo;
import com.lanrero.model.TruckConfig;
import com.lanrero.model.UpgradeInfo;

import java.util.Date;
import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Game screen for one level or the garage. The engine calls onLoadEngine, onLoadResources,
 * onLoadScene and onLoadComplete in that order, and each step relies on fields set by the earlier
 * ones.
 */
public class GameActivity extends BaseGameActivity implements View.OnClickListener, IUpdateHandler, Scene.IOnSceneTouchListener,
    IAccelerometerListener {

  // ===========================================================
  // Fields
  // ===========================================================
  private GoogleAnalyticsTracker analytics;

  Typeface labelFont;
  private Typeface titleFont;
  SharedPreferences prefs;
  SmoothCamera camera;

  double density;
  int screenWidth;
  int screenHeight;

  boolean isGarageMode;
  private boolean statTracking;
  private boolean soundEnabled;
  private boolean vibrateEnabled;

  /**
   * 0 until onLoadComplete, 1 while playing, 2 once the level has ended, 3 after onDestroy.
   */
  int gameState = 0;
  int lastAngle = 0;

  /**
   * -1 makes the first breakdown check run on the first frame.
   */
  private long nextBreakCheckTime = -1;

  EngineSound soundManager;
  GameState saveData;
  Level level;
  TruckConfig truck;
  InputState winch = new InputState();

  GamePanel gamePanel;
  private InGameMenu pauseMenu;
  // Overlay that overlay intro to the game.
  LoadingSplashView introOverlay;
  // Overlay that present instruction to the game.
  private InstructionsPanel tipsMenu;

  // Garage menu overlay.
  private GarageHud garageHud;

  float truckX = 0.0f;
  int flipCount = 0;
  // Becomes true when the shifter is pressed.
  private boolean shifterPressed = false;

  private TextureLoader backgroundTexture;

  private TextureLoader truckTexture;
  private TextureLoader groundRock2Texture;

  // Individual sprites loaded from the tileset.
  private Sprite shifterSprite;
  private Sprite shifterKnobSprite;
  private Sprite winchHookSprite; // Winch hook.

  private TextureLoader groundRock1Texture;
  private TextureLoader groundFlatTexture;
  private TextureLoader groundRightDownTexture;
  private TextureLoader groundRightUpTexture;
  private TextureLoader rock0Texture;
  private TextureLoader rock1Texture;
  private TextureLoader rock2Texture;
  private TextureLoader groundCliffEdgeTexture;
  private TextureLoader groundHalfFlatTexture;
  private TextureLoader groundRightUpHalfTexture;
  private TextureLoader groundUpHoleTexture;
  private TextureLoader groundSteepTexture;
  private TextureLoader groundSteepTopTexture;
  private TextureLoader engineTexture;
  private TextureLoader stingerTexture;
  private TextureLoader groundLedgeLeftTexture;
  private TextureLoader groundLedgeRightTexture;
  private TextureLoader logTexture;
  private TextureLoader winchHookTexture;
  private TextureLoader bridgeLogTexture;
  private TextureLoader diffCoverTexture;
  private TextureLoader groundRock0Texture;
  private TextureLoader shifterTexture;
  private TextureLoader shifterKnobTexture;
  private TextureLoader tireTexture;
  private TextureLoader[] logoTextures = new TextureLoader[3];

  // Primary world physics handler.
  private FixedStepPhysicsWorld physicsWorld;

  // Front and back tire motors to control movement.
  private RevoluteJoint motorJoint;
  private RevoluteJoint rearMotorJoint;

  private Handler uiHandler;

  // ===========================================================
  // Constructors
  // ===========================================================

  public GameActivity() {
    // The UI handler exists before any engine callback, so onUpdate and touches can post to it
    // from the first frame.
    this.uiHandler = new GameMenuHandler(this);
  }

  // ===========================================================
  // Methods for/from SuperClass/Interfaces
  // ===========================================================
  @Override
  public Engine onLoadEngine() {

    /** Get the current display specs. */
    Display d = getWindowManager().getDefaultDisplay();
    this.screenWidth = d.getWidth();
    this.screenHeight = d.getHeight();

    /** Get the current display density. */
    this.density = getResources().getDisplayMetrics().density;

    // Open our user profile from memory.
    prefs = this.getSharedPreferences("CRAWL_v1_0", 0);

    // Get the passed parameters.
    final Bundle extras = getIntent().getExtras();
    // The launching intent must carry extras, since getExtras() is read without a check. "level"
    // defaults to 0 and "truck" defaults to 0.
    int levelSelected = extras.getInt("level", 0);
    isGarageMode = extras.getBoolean("isGarage", false);
    saveData = new ProfileStore(this).load(prefs);

    truck = new TruckConfig(extras.getInt("truck", 0));

    // Apply the upgrades bought for this truck.
    for (int i = 0; i < saveData.truckUpgrades[truck.selectedTruck].length; i++) {
      // Every bought upgrade for this truck is applied in index order. When two upgrades write the
      // same field, the later one wins. Categories 1 and 7 both set segmentIndex, and category 0
      // replaces the tire.
      if (saveData.truckUpgrades[truck.selectedTruck][i]) {
        UpgradeInfo upgradeBase = new UpgradeInfo(i);
        switch (upgradeBase.category) {
        case 0:
          truck.tire = new TireInfo(upgradeBase.tier);
          break;
        case 1:
          truck.segmentIndex = upgradeBase.tier;
          break;
        case 2:
          truck.fourWheelDrive = true;
          break;
        case 3:
          truck.strongAxles = true;
          break;
        case 4:
          truck.frontWheelDef.position.x = truck.halfSize[0];
          truck.rearWheelDef.position.x = truck.halfSize[1];
          break;
        case 5:
          truck.aftermarketEngine = true;
          break;
        case 6:
          truck.stinger = true;
          break;
        case 7:
          truck.segmentIndex = upgradeBase.tier;
          truck.longArmLift = true;
          break;
        case 8:
          truck.hasWinch = true;
          break;
        case 9:
          truck.steeringUpgrade = true;
          break;
        default:
          break;
        }
      }
    }

    level = new Level(levelSelected);
    truck.lowRange = (!level.isBaja);

    // Read the player settings.
    SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
    vibrateEnabled = defaultPrefs.getBoolean("vibrate", true);
    soundEnabled = defaultPrefs.getBoolean("sound", true);

    // Create 2D orthogonal camera. Sets bounds (speed limits) the game
    // should allow the player to travel.
    camera = new SmoothCamera(level.startX, 1000, screenWidth, screenHeight, 2000, 500, 1.0F);

    // Set zoom amount.
    camera.setZoomFactor(0.1f);

    // The SmoothCamera above starts at x = level.startX, y = 1000. It moves at most 2000 px/s
    // horizontally and 500 px/s vertically, and changes zoom by at most 1.0 per second. The 0.1
    // zoom therefore eases toward 1.0 once onUpdate sets it during the intro.
    // RatioResolutionPolicy keeps the screen's aspect ratio.
    final EngineOptions options = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(screenWidth,
        screenHeight), camera).setNeedsSound(true);
    // Touch events are queued and run on the update thread, so onSceneTouchEvent never runs
    // concurrently with onUpdate or the physics step.
    options.getTouchOptions().setRunOnUpdateThread(true);

    // Check if we have user consent to collect anonymous stats.
    statTracking = defaultPrefs.getBoolean("statTracking", true);
    // Grab the Google Analytict tracker instance for later use.
    analytics = GoogleAnalyticsTracker.getInstance();

    if (statTracking) {
      // Start the tracker in manual dispatch mode.
      analytics.start("UA-XXXXXXXX-X", this);

      // Track that we opened the game page.
      this.analytics.trackPageView("CRAWL4X4-ANDROID-GAME_PLAY_VIEW");
      this.analytics.dispatch();

      // Track which sponsor logo is in play.
      for (int cx = 0; cx < 3; cx++) {
        SponsorInfo sponsor = new SponsorInfo(cx);
        if (saveData.sponsorsSigned[cx]) {
          this.analytics.trackEvent("GAME-PLAY", "LOGO-ONTRUCK-" + sponsor.name.toUpperCase(), "VIEWED", 1);
          this.analytics.dispatch();
        }
      }
      analytics.stop();
      // Release the tracker.
      analytics = null;
    } else {
      // Release the tracker.
      analytics = null;
    }

    return new Engine(options);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Stop the engine sounds.
    soundManager.highEnabled = 3;
    soundManager.idleEnabled = 3;

    // Once the level has ended, ignore all key events.
    if (gameState == 2) {
      // Returning true consumes the key, so after the level ends the back and menu keys never
      // reach the base activity.
      return true;
    }

    // Pressing the menu button pauses/unpauses the crawl.
    if (keyCode == KeyEvent.KEYCODE_MENU) {
      // The menu key toggles the same pauseMenu that the menu_opener and resume buttons use. The
      // null checks keep the view from being added twice or removed when absent.
      if (pauseMenu == null) {
        this.mEngine.stop();
        pauseMenu = new InGameMenu(screenWidth, screenHeight, this.getLayoutInflater(), labelFont, this);
        getWindow().addContentView(pauseMenu.view, pauseMenu.layoutParams);
      } else {
        if (pauseMenu != null) {
          ((ViewGroup) pauseMenu.view.getParent()).removeView(pauseMenu.view);
          pauseMenu = null;
          this.mEngine.start();
        }
      }
    }
    // Keys not consumed above, including the menu key after toggling, still reach the base class.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onLoadResources() {

    // Finish loading background elements.
    this.labelFont = Typeface.createFromAsset(getAssets(), "fonts/" + "capture_it.ttf");
    this.titleFont = Typeface.createFromAsset(getAssets(), "fonts/" + "gunplay.ttf");

    introOverlay = new LoadingSplashView(screenWidth, screenHeight, this.getLayoutInflater(), labelFont, density);
    getWindow().addContentView(introOverlay.rootView, introOverlay.layoutParams);

    // Set location of resources for texture loader.
    TextureRegionFactory.setAssetBasePath("gfx/");

    // Load the truck bitmap in memory.
    if (this.saveData.truckType == truck.selectedTruck) {
      // Texture kind 6 is used when the saved truckType equals the selected truck, otherwise kind
      // 1.
      truckTexture = new TextureLoader(6, truck.selectedTruck, this);
      this.mEngine.getTextureManager().loadTexture(truckTexture.texture);
    } else {
      truckTexture = new TextureLoader(1, truck.selectedTruck, this);
      this.mEngine.getTextureManager().loadTexture(truckTexture.texture);
    }
    // Load the individual tire bitmaps in memory.
    shifterTexture = new TextureLoader(1, -1, this);
    this.mEngine.getTextureManager().loadTexture(shifterTexture.texture);

    shifterKnobTexture = new TextureLoader(1, -2, this);
    this.mEngine.getTextureManager().loadTexture(shifterKnobTexture.texture);

    // The tire texture is chosen from truck.tire, so it must load after the upgrade loop in
    // onLoadEngine has replaced the tire.
    tireTexture = new TextureLoader(2, truck.tire.tireIndex, this);
    this.mEngine.getTextureManager().loadTexture(tireTexture.texture);

    engineTexture = new TextureLoader(1, -3, this);
    this.mEngine.getTextureManager().loadTexture(engineTexture.texture);

    stingerTexture = new TextureLoader(1, -4, this);
    this.mEngine.getTextureManager().loadTexture(stingerTexture.texture);

    winchHookTexture = new TextureLoader(1, -5, this);
    this.mEngine.getTextureManager().loadTexture(winchHookTexture.texture);

    rock0Texture = new TextureLoader(0, 0, this);
    this.mEngine.getTextureManager().loadTexture(rock0Texture.texture);

    rock1Texture = new TextureLoader(0, 1, this);
    this.mEngine.getTextureManager().loadTexture(rock1Texture.texture);

    rock2Texture = new TextureLoader(0, 2, this);
    this.mEngine.getTextureManager().loadTexture(rock2Texture.texture);

    groundRock0Texture = new TextureLoader(0, 3, this);
    this.mEngine.getTextureManager().loadTexture(groundRock0Texture.texture);

    groundRock1Texture = new TextureLoader(0, 4, this);
    this.mEngine.getTextureManager().loadTexture(groundRock1Texture.texture);

    groundRock2Texture = new TextureLoader(0, 5, this);
    this.mEngine.getTextureManager().loadTexture(groundRock2Texture.texture);

    for (int cx = 0; cx < 3; cx++) {
      logoTextures[cx] = new TextureLoader(5, cx, this);
      this.mEngine.getTextureManager().loadTexture(logoTextures[cx].texture);
    }

    diffCoverTexture = new TextureLoader(4, 4, this);
    this.mEngine.getTextureManager().loadTexture(diffCoverTexture.texture);

    if (!isGarageMode) {
      backgroundTexture = new TextureLoader(3, -1, this);
    } else {
      backgroundTexture = new TextureLoader(3, -2, this);
    }
    this.mEngine.getTextureManager().loadTexture(backgroundTexture.texture);

    groundFlatTexture = new TextureLoader(3, 0, this);
    this.mEngine.getTextureManager().loadTexture(groundFlatTexture.texture);

    groundRightDownTexture = new TextureLoader(3, 1, this);
    this.mEngine.getTextureManager().loadTexture(groundRightDownTexture.texture);

    groundRightUpTexture = new TextureLoader(3, 2, this);
    this.mEngine.getTextureManager().loadTexture(groundRightUpTexture.texture);

    groundCliffEdgeTexture = new TextureLoader(3, 3, this);
    this.mEngine.getTextureManager().loadTexture(groundCliffEdgeTexture.texture);

    groundHalfFlatTexture = new TextureLoader(3, 4, this);
    this.mEngine.getTextureManager().loadTexture(groundHalfFlatTexture.texture);

    groundRightUpHalfTexture = new TextureLoader(3, 5, this);
    this.mEngine.getTextureManager().loadTexture(groundRightUpHalfTexture.texture);

    groundUpHoleTexture = new TextureLoader(3, 6, this);
    this.mEngine.getTextureManager().loadTexture(groundUpHoleTexture.texture);

    groundSteepTexture = new TextureLoader(3, 7, this);
    this.mEngine.getTextureManager().loadTexture(groundSteepTexture.texture);

    groundSteepTopTexture = new TextureLoader(3, 8, this);
    this.mEngine.getTextureManager().loadTexture(groundSteepTopTexture.texture);

    groundLedgeLeftTexture = new TextureLoader(3, 9, this);
    this.mEngine.getTextureManager().loadTexture(groundLedgeLeftTexture.texture);

    groundLedgeRightTexture = new TextureLoader(3, 10, this);
    this.mEngine.getTextureManager().loadTexture(groundLedgeRightTexture.texture);

    logTexture = new TextureLoader(3, 11, this);
    this.mEngine.getTextureManager().loadTexture(logTexture.texture);

    bridgeLogTexture = new TextureLoader(3, 12, this);
    this.mEngine.getTextureManager().loadTexture(bridgeLogTexture.texture);

    // Enable use of the devices accelerometer.
    this.enableAccelerometerSensor(this);
  }

  @Override
  public Scene onLoadScene() {

    // Create a FPS counter logger that is disabled by default.
    this.mEngine.registerUpdateHandler(new FPSLogger());

    try {    // Enable multi-touch input.
      this.mEngine.setTouchController(new MultiTouchController());
    } catch (final MultiTouchException e) {
      e.printStackTrace();
    }

    final Scene scene = new Scene(1);     // Create the default scene.
    scene.setBackground(new ColorBackground(0, 0, 0));    // Set some background.

    // Create touch handlers for the scene.
    scene.setOnSceneTouchListener(this);
    scene.setOnAreaTouchTraversalFrontToBack();
    scene.setTouchAreaBindingEnabled(false);

    // Create scenery. We want to resize the scene based on map length.
    backgroundTexture.region.setWidth((int) (backgroundTexture.region.getWidth() * (level.width * 0.5)));
    // The region is widened before the sprite is made, because the Sprite takes its size from the
    // region. For example, a 512 px region on a level of width 6 becomes 1536 px.
    // backgroundTexture must not be used after the next line.
    final Sprite bgSegment2 = new Sprite(0, 0, backgroundTexture.region.getWidth(), backgroundTexture.region.getHeight(), backgroundTexture.region);
    scene.getFirstChild().attachChild(bgSegment2);
    backgroundTexture = null;

    // Read the physics rate setting.
    final int fpsMode = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("fpsSetting", "1"));

    // Set the FPS of the engine.
    physicsWorld = new FixedStepPhysicsWorld(new int[] { 30, 40, 50 } [fpsMode], new Vector2(0, 35), true);
    // fpsMode comes from the "fpsSetting" preference and indexes both arrays. It must parse as an
    // int from 0 to 2. Any other value throws on parse or on the array index. The default "1"
    // gives 40 physics steps per second with 10 position iterations. Gravity is +35 on y because
    // AndEngine's y axis points down the screen.
    physicsWorld.setPositionIterations(new int[] { 8, 10, 12 } [fpsMode]);
    physicsWorld.setContinuousPhysics(false);

    // Create the player's side scroller truck and it's physics behavior.
    this.createTruck(scene);

    // Free up memory.
    this.truckTexture = null;
    // createTruck has read these regions already. The shifter textures, winchHookTexture and the
    // level textures are still needed below, so they are released later.
    this.tireTexture = null;
    this.engineTexture = null;
    this.stingerTexture = null;
    this.logoTextures = null;

    // Create the map and collision detection.
    level.build(physicsWorld, scene, this.isGarageMode, groundFlatTexture.region, groundRightDownTexture.region,
        groundRightUpTexture.region, groundCliffEdgeTexture.region,
        groundRightUpHalfTexture.region, groundUpHoleTexture.region, groundHalfFlatTexture.region,
        rock0Texture.region, rock1Texture.region, rock2Texture.region,
        groundSteepTexture.region, groundSteepTopTexture.region,
        groundLedgeLeftTexture.region, groundLedgeRightTexture.region, logTexture.region,
        groundRock0Texture.region, groundRock1Texture.region, groundRock2Texture.region,
        bridgeLogTexture.region, diffCoverTexture.region, this);

    // Clean up.
    this.rock0Texture = null;
    this.rock1Texture = null;
    this.rock2Texture = null;
    this.groundFlatTexture = null;
    this.groundRightDownTexture = null;
    this.groundRightUpTexture = null;
    this.groundCliffEdgeTexture = null;
    this.groundRightUpHalfTexture = null;
    this.groundUpHoleTexture = null;
    this.groundHalfFlatTexture = null;
    this.groundSteepTexture = null;
    this.groundSteepTopTexture = null;
    this.groundLedgeRightTexture = null;
    this.groundLedgeLeftTexture = null;
    this.logTexture = null;
    this.groundRock0Texture = null;
    this.groundRock1Texture = null;
    this.groundRock2Texture = null;
    this.bridgeLogTexture = null;
    this.diffCoverTexture = null;
    System.gc();

    // Run the engine scan once the driver rank reaches 3.
    if (this.saveData.level.rank >= 3) {
      EngineScanner scanner = new EngineScanner(this);
      scanner.scanDexForEngine();
      if (scanner.getFound()) {
        this.saveData.levelPending = true;
      }
    }

    // Create the shifter.
    shifterSprite = new Sprite(-1000, -1000, shifterTexture.region);
    // Both HUD sprites are built even in garage mode. onSceneTouchEvent tests shifterSprite on every
    // press, so it must never be null. They start at -1000,-1000 and are placed each frame by
    // onUpdate.
    shifterKnobSprite = new Sprite(-1000, -1000, shifterKnobTexture.region);
    if (!isGarageMode) {
      scene.getLastChild().attachChild(shifterSprite);
      scene.getLastChild().attachChild(shifterKnobSprite);
    }

    // Free up raw bitmaps.
    this.shifterTexture = null;
    this.shifterKnobTexture = null;

    // Create the winch hook sprite.
    this.winchHookSprite = new Sprite(-1000, -1000, winchHookTexture.region);
    // The winch hook sprite always exists but is attached only for trucks with the winch.
    // The touch handler checks truck.hasWinch before testing it.
    if (truck.hasWinch) {
      scene.getLastChild().attachChild(this.winchHookSprite);
    }
    this.winchHookTexture = null;
    System.gc();

    // Create sound engine.
    soundManager = new EngineSound(this.mEngine, this, soundEnabled, isGarageMode);

    // Create overlay menu on top of the garage.
    if (isGarageMode) {
      // garageHud exists only in garage mode. onUpdate and onSceneTouchEvent touch it only
      // when isGarageMode is true.
      garageHud = new GarageHud(this, this.mEngine, scene, this.truck, this.screenWidth, this.density, this.saveData);
    }

    // Return the now ready game.
    return scene;
  }

  @Override
  public void onLoadComplete() {

    // Create the game panel overlay.
    gamePanel = new GamePanel(screenWidth, screenHeight, this.getLayoutInflater(), labelFont, truck, this);
    getWindow().addContentView(gamePanel.rootView, gamePanel.layoutParams);
    // The window keeps the added view, so the panel's own references can be dropped.
    gamePanel.rootView = null;
    gamePanel.layoutParams = null;

    // Pause the engine for the tips on the first map and in the garage.
    if (level.levelNumber == 0 || level.levelNumber == -1) {
      this.mEngine.stop();
      this.tipsMenu = new InstructionsPanel(screenWidth, screenHeight, this.getLayoutInflater(), titleFont, this);

      if (level.levelNumber == 0) {
        getWindow().addContentView(this.tipsMenu.rootView, this.tipsMenu.layoutParams);
      } else if (level.levelNumber == -1) {
        // The garage tips are only shown the first time.
        boolean showTips = false;
        // The flag is committed before the tips are shown, so they appear only once even if the
        // player leaves without closing them.
        if (!prefs.getBoolean("garage_tips", false)) {
          SharedPreferences.Editor editor = prefs.edit();
          editor.putBoolean("garage_tips", true);
          editor.commit();
          showTips = true;
        }
        if (showTips) {
          getWindow().addContentView(this.tipsMenu.rootView, this.tipsMenu.layoutParams);
        }
      }
    }

    // Register to receive frame updates.
    this.mEngine.getScene().registerUpdateHandler(this);

    // Flip engine state.
    gameState = 1;
  }

  // ===========================================================
  // Methods
  // ===========================================================
  static int setLevelPassed(GameActivity activity) {
    activity.gameState = 2;
    return 2;
  }

  // Posts the HUD line message, as onUpdate does each frame.
  final void updateStatBar() {
    Message msgObj = new Message();
    msgObj.what = 1;
    msgObj.arg1 = 10;
    uiHandler.sendMessage(msgObj);
  }

  static LoadingSplashView clearIntroOverlay(GameActivity activity) {
    activity.introOverlay = null;
    return null;
  }

  // Marks the level as completed, unlocks trucks by score and saves the profile.
  static void saveProgress(GameActivity activity) {
    ProfileStore store = new ProfileStore(activity);
    // levelNumber indexes levelsWon, so it must be non-negative whenever this branch runs.
    if (!activity.truck.isDamaged() && !activity.level.debugMode && !activity.isGarageMode) {
      activity.saveData.levelsWon[activity.level.levelNumber] = true;
      activity.saveData.tryAdvanceLevel();
      activity.saveData.checkSponsorUnlocks();
      // The three thresholds are checked separately in the order 500, 3000, 1000. A single save
      // that crosses 3000 can unlock all three trucks and show three toasts. The unlocked flags
      // keep each toast from repeating.
      if (activity.saveData.experience >= 500 && !activity.saveData.trucksOwned[11]) {
        Toast.makeText(activity, "YOU JUST UNLOCKED PAPA SMURF! A JEEP YJ CUSTOM BUILT BY ACME RIG WORKS.", Toast.LENGTH_LONG).show();
        activity.saveData.trucksOwned[11] = true;
      }
      if (activity.saveData.experience >= 3000 && !activity.saveData.trucksOwned[9]) {
        Toast.makeText(activity, "YOU JUST UNLOCKED CANDY MAN! CREEP IN STYLE!", Toast.LENGTH_LONG).show();
        activity.saveData.trucksOwned[9] = true;
      }
      if (activity.saveData.experience >= 1000 && !activity.saveData.trucksOwned[12]) {
        Toast.makeText(activity, "YOU JUST UNLOCKED AN ATV!", Toast.LENGTH_LONG).show();
        activity.saveData.trucksOwned[12] = true;
      }
      store.save(activity.prefs, activity.saveData);
    }
  }

  static void showRateDialog(GameActivity activity) {
    final Dialog dialog = new Dialog(activity);
    dialog.setContentView(R.layout.rate_menu);
    dialog.setTitle("Please rate our work!");
    // Not cancelable, so the dialog closes only through one of its two buttons.
    dialog.setCancelable(false);
    ((Button) dialog.findViewById(R.id.rate_yes)).setOnClickListener(new RateYesListener(activity, dialog));
    ((Button) dialog.findViewById(R.id.rate_no)).setOnClickListener(new DialogDismissListener(dialog));
    dialog.show();
  }

  // Builds the truck's chassis, axles, wheels and motors.
  private void createTruck(Scene scene) {

    // Set the truck in our scene.
    final Sprite truckSprite = new Sprite(50, 50, this.truckTexture.region);

    // Sprite pixels are divided by 32 to get Box2D metres. For example, a 128 px wide sprite gives
    // a halfWidth of 2.0 m. The polygon outlines below are scaled from these half sizes.
    final float halfWidth = truckSprite.getWidthScaled() * 0.5f / 32.0f;
    final float halfHeight = truckSprite.getHeightScaled() * 0.5f / 32.0f;

    // Our truck shell will look different based on it's type.
    Vector2[] vectors = new Vector2[0];

    // The stinger variants below replace one vertex so the hull reaches further forward. For
    // example, here vectors[0] moves out to x = 1.3 * halfWidth.
    if (truck.selectedTruck == 0 || truck.selectedTruck == 1) {
      vectors = new Vector2[] { new Vector2(halfWidth, 0.3f * halfHeight), new Vector2(0.95f * halfWidth, halfHeight),
          new Vector2(-halfWidth, 0.9f * halfHeight), new Vector2(-halfWidth, 0.3f * halfHeight),
          new Vector2(-halfWidth * 0.2f, -halfHeight * 0.2f), new Vector2(0.3f * halfWidth, -halfHeight * 0.2f) };

      if (truck.stinger) {
        vectors[0] = new Vector2(0.3f * halfWidth + halfWidth, 0.4f * halfHeight);
        vectors[1] = new Vector2(halfWidth, halfHeight);
      }
    }

    if (truck.selectedTruck == 2) {
      vectors = new Vector2[] { new Vector2(0.1f * halfWidth, -halfHeight * 0.1f), new Vector2(0.7f * halfWidth, 0.4f * halfHeight),
          new Vector2(0.7f * halfWidth, halfHeight), new Vector2(-halfWidth, 0.98f * halfHeight),
          new Vector2(-halfWidth, -halfHeight * 0.1f) };

      if (truck.stinger) {
        vectors[1] = new Vector2(0.07f * halfWidth + halfWidth, 0.4f * halfHeight);
      }
    }

    if (truck.selectedTruck == 3) {
      vectors = new Vector2[] { new Vector2(0.0f, -halfHeight * 0.8f), new Vector2(0.2f * halfWidth, -halfHeight * 0.8f),
          new Vector2(0.7f * halfWidth, -halfHeight * 0.4f), new Vector2(0.7f * halfWidth, 0.0f),
          new Vector2(-halfWidth * 0.7f, -halfHeight * 0.4f), new Vector2(-halfWidth * 0.4f, -halfHeight * 0.8f) };

      if (truck.stinger) {
        vectors[2] = new Vector2(0.9f * halfWidth, -halfHeight * 0.4f);
      }
    }

    if (truck.selectedTruck == 4) {
      vectors = new Vector2[] { new Vector2(0.0f, -halfHeight * 0.8f), new Vector2(0.2f * halfWidth, -halfHeight * 0.8f),
          new Vector2(0.7f * halfWidth, -halfHeight * 0.4f), new Vector2(0.7f * halfWidth, 0.0f),
          new Vector2(-halfWidth * 0.7f, -halfHeight * 0.4f), new Vector2(-halfWidth * 0.4f, -halfHeight * 0.8f) };

      if (truck.stinger) {
        vectors[2] = new Vector2(0.9f * halfWidth, -halfHeight * 0.4f);
      }
    }

    if (truck.selectedTruck == 5) {
      vectors = new Vector2[] { new Vector2(0.0f, 0.0f), new Vector2(0.5f * halfWidth, 0.4f * halfHeight),
          new Vector2(0.5f * halfWidth, halfHeight), new Vector2(-halfWidth * 0.9f, halfHeight),
          new Vector2(-halfWidth, 0.5f * halfHeight) };

      if (truck.stinger) {
        vectors[1] = new Vector2(0.7f * halfWidth, 0.4f * halfHeight);
      }
    }

    if (truck.selectedTruck == 6) {
      vectors = new Vector2[] { new Vector2(0.0f, -halfHeight * 0.6f), new Vector2(0.8f * halfWidth, -halfHeight * 0.6f),
          new Vector2(halfWidth, 0.6f * halfHeight), new Vector2(-halfWidth * 0.7f, 0.5f * halfHeight),
          new Vector2(-halfWidth * 0.7f, 0.0f) };
      if (truck.stinger) {
        vectors[1] = new Vector2(0.7f * halfWidth, 0.4f * halfHeight);
      }
    }

    if (truck.selectedTruck == 7) {
      vectors = new Vector2[] { new Vector2(0.0f, 0.0f), new Vector2(0.4f * halfWidth, 0.0f),
          new Vector2(0.95f * halfWidth, 0.5f * halfHeight), new Vector2(0.95f * halfWidth, 0.9f * halfHeight),
          new Vector2(-halfWidth, 0.9f * halfHeight), new Vector2(-halfWidth, 0.4f * halfHeight) };
      if (truck.stinger) {
        vectors[1] = new Vector2(0.7f * halfWidth, 0.4f * halfHeight);
      }
    }

    if (truck.selectedTruck == 8) {
      vectors = new Vector2[] { new Vector2(0.0f, -halfHeight * 0.3f), new Vector2(0.95f * halfWidth, 0.1f * halfHeight),
          new Vector2(0.75f * halfWidth, 0.6f * halfHeight), new Vector2(-halfWidth, 0.7f * halfHeight),
          new Vector2(-halfWidth, 0.0f), new Vector2(-halfWidth * 0.7f, -halfHeight * 0.3f) };
      if (truck.stinger) {
        vectors[1] = new Vector2(0.7f * halfWidth, 0.4f * halfHeight);
      }
    }

    if (truck.selectedTruck == 9) {
      vectors = new Vector2[] { new Vector2(0.0f, -halfHeight * 0.7f), new Vector2(0.7f * halfWidth, -halfHeight * 0.7f),
          new Vector2(0.94f * halfWidth, 0.0f), new Vector2(0.97f * halfWidth, 0.8f * halfHeight),
          new Vector2(-halfWidth, 0.8f * halfHeight), new Vector2(-halfWidth, -halfHeight * 0.7f) };
      if (truck.stinger) {
        vectors[2] = new Vector2(1.4f * halfWidth, 0.0f);
      }
    }

    if (truck.selectedTruck == 10) {
      vectors = new Vector2[] { new Vector2(0.2f * halfWidth, -halfHeight * 0.4f), new Vector2(halfWidth, 0.1f * halfHeight),
          new Vector2(0.8f * halfWidth, 0.6f * halfHeight), new Vector2(-halfWidth * 0.97f, 0.6f * halfHeight),
          new Vector2(-halfWidth * 0.8f, 0.0f), new Vector2(-halfWidth * 0.5f, -halfHeight * 0.35f) };
    }

    if (truck.selectedTruck == 11) {
      vectors = new Vector2[] { new Vector2(0.2f * halfWidth, -halfHeight * 0.4f), new Vector2(halfWidth, 0.45f * halfHeight),
          new Vector2(0.8f * halfWidth, 0.6f * halfHeight), new Vector2(-halfWidth * 0.7f, 0.6f * halfHeight),
          new Vector2(-halfWidth * 0.7f, -halfHeight * 0.35f) };
    }

    if (truck.selectedTruck == 12) {
      vectors = new Vector2[] { new Vector2(0.4f * halfWidth, 0.3f * halfHeight), new Vector2(0.9f * halfWidth, 0.25f * halfHeight),
          new Vector2(0.8f * halfWidth, 0.9f * halfHeight), new Vector2(0.4f * halfWidth, 0.9f * halfHeight) };
    }

    if (truck.selectedTruck == 13) {
      vectors = new Vector2[] { new Vector2(0.2f * halfWidth, 0.0f), new Vector2(halfWidth, 0.1f * halfHeight),
          new Vector2(0.8f * halfWidth, 0.6f * halfHeight), new Vector2(-halfWidth * 0.97f, 0.6f * halfHeight),
          new Vector2(-halfWidth * 0.8f, 0.0f), new Vector2(-halfWidth * 0.5f, 0.0f) };
      if (truck.stinger) {
        vectors[2] = new Vector2(halfWidth * 1.2f, halfHeight * 0.6f);
      }
    }

    // Create the chassis now that we know it's shape.
    Body truckBody = null;
    // selectedTruck must be 0 to 13, or vectors stays empty and no chassis polygon can be built.
    // Each outline has 4 to 6 points, within Box2D's eight-vertex limit for one polygon.
    truckBody = PhysicsFactory.createPolygonBody(physicsWorld, truckSprite, vectors, BodyDef.BodyType.DynamicBody, truck.fixtureDef);
    truckBody.setType(BodyDef.BodyType.DynamicBody);
    truckBody.setSleepingAllowed(true);

    // Aftermarket engine mounted on top of the truck.
    if (truck.aftermarketEngine) {
      final BodyDef bodyDef = new BodyDef();    // Create engine object
      bodyDef.position.x = truck.cargoOffset.x;
      bodyDef.position.y = truck.cargoOffset.y;
      final AnimatedSprite engineSprite = new AnimatedSprite(50, 50, this.engineTexture.tiledRegion);
      final Body engineBody = this.physicsWorld.createBody(bodyDef);

      truckSprite.attachChild(engineSprite);

      // Configure physics connector.
      PhysicsConnector pc = new PhysicsConnector(engineSprite, engineBody, true, true);
      this.physicsWorld.registerPhysicsConnector(pc);
      engineSprite.animate(50);     //Play "idle" animation.
    }

    // Stinger mounted on the chassis.
    if (truck.stinger) {
      final Sprite stingerSprite = new Sprite(truck.spriteSize.x, truck.spriteSize.y, this.stingerTexture.region);
      final float stingerWidth = stingerSprite.getWidthScaled() * 0.5f / 32.0f;
      final float stingerHeight = stingerSprite.getHeightScaled() * 0.5f / 32.0f;
      final Vector2[] STINGER_VERTICES = { new Vector2(stingerWidth, -stingerHeight), new Vector2(0.0f, stingerHeight),
          new Vector2(0.0f, -stingerHeight) };

      // These values are written into the shared truck.fixtureDef. The chassis fixture was built
      // from it earlier, and Box2D copies a def at creation, so only the stinger and any later
      // user of the def see friction 0.1 and these filter bits.
      truck.fixtureDef.friction = 0.1f;

      truck.fixtureDef.filter.categoryBits = 0x0004;     // Stinger
      truck.fixtureDef.filter.maskBits = 0x0004;     // Stinger
      truck.fixtureDef.filter.groupIndex = 1;     // Collides with the terrain, group 1

      final Body stingerBody = PhysicsFactory.createPolygonBody(physicsWorld, stingerSprite, STINGER_VERTICES, BodyDef.BodyType.StaticBody,
          truck.fixtureDef);

      truckSprite.attachChild(stingerSprite);

      final PhysicsConnector stingerConnector = new PhysicsConnector(stingerSprite, stingerBody, true, true);
      physicsWorld.registerPhysicsConnector(stingerConnector);
    }

    // Sponsor logos on the truck.
    for (int i = 0; i < 3; i++) {
      if (this.saveData.sponsorsSigned[i]) {
        // Place the logo at the truck's hit point for this sponsor.
        final BodyDef logoBodyDef = new BodyDef();
        logoBodyDef.position.x = truck.hitPoints.get(i)[0];
        logoBodyDef.position.y = truck.hitPoints.get(i)[1];

        // A hit point of (-30, -30) means no logo.
        if (logoBodyDef.position.x != -30 || logoBodyDef.position.y != -30) {
          // Create sponsor sprite on the truck.
          final Sprite sponsor = new Sprite(50, 50, this.logoTextures[i].region);
          final Body logoBody = this.physicsWorld.createBody(logoBodyDef);

          truckSprite.attachChild(sponsor);

          final PhysicsConnector logoConnector = new PhysicsConnector(sponsor, logoBody, true, true);
          physicsWorld.registerPhysicsConnector(logoConnector);
        }
      }
    }

    // Camera follows the truck.
    this.mEngine.getCamera().setChaseEntity(truckSprite);

    // Offset the front and rear tires against the truck frame.
    PolygonShape axelShape = new PolygonShape();

    // cos(PI/2) is 0 and sin(PI/2) is 1, so the front axle box is centred at (-1, -0.9) in body
    // space. The rear box below works out to (1, -0.9) the same way.
    axelShape.setAsBox(0.4f, 0.1f, new Vector2((float) (-1 - 0.6 * Math.cos(Math.PI / 2)), (float) (-0.3 - 0.6 * Math.sin(Math.PI / 2))),
        (float) (Math.PI / 2));

    // Front wheel axel.
    Body frontAxelBody = this.physicsWorld.createBody(truck.frontWheelDef);
    // The second argument is the fixture density, so the axle mass scales with truck.maxForce.
    frontAxelBody.createFixture(axelShape, truck.maxForce);
    frontAxelBody.setType(BodyDef.BodyType.DynamicBody);

    PrismaticJointDef wheelSlider = new PrismaticJointDef();
    wheelSlider.lowerTranslation = truck.getBumpHeight();
    // The slider may travel only from getBumpHeight() to getBumpHeight() + 0.2. The positive motorSpeed
    // with a 20000 force limit presses the axle toward the upper limit, so the slider behaves like
    // a stiff suspension spring.
    wheelSlider.upperTranslation = truck.getBumpHeight() + 0.2f;
    wheelSlider.enableLimit = true;
    wheelSlider.enableMotor = true;
    wheelSlider.collideConnected = false;
    wheelSlider.motorSpeed = 0.7f;
    wheelSlider.maxMotorForce = 20000;
    wheelSlider.initialize(truckBody, frontAxelBody, frontAxelBody.getWorldCenter(), new Vector2((float) Math.cos(Math.PI / 2),
        (float) Math.sin(Math.PI / 2)));
    this.physicsWorld.createJoint(wheelSlider);

    axelShape = new PolygonShape();
    axelShape.setAsBox(0.4f, 0.1f, new Vector2((float) (1 + 0.6 * Math.cos(-(Math.PI / 2))), (float) (-0.3 + 0.6 * Math.sin(-(Math.PI / 2)))),
        (float) (-(Math.PI / 2)));

    Body rearAxelBody = this.physicsWorld.createBody(truck.rearWheelDef);
    rearAxelBody.createFixture(axelShape, truck.maxForce);
    rearAxelBody.setType(BodyDef.BodyType.DynamicBody);

    // The same PrismaticJointDef is reused. initialize() replaces the bodies, anchor and axis,
    // while the limits and motor settings from the front slider carry over. Box2D copies the def
    // when createJoint runs, so the front joint is unaffected. The axis (-cos, sin) of PI/2 is
    // again straight up.
    wheelSlider.initialize(truckBody, rearAxelBody, rearAxelBody.getWorldCenter(), new Vector2((float) -Math.cos(Math.PI / 2), (float) Math
        .sin(Math.PI / 2)));
    this.physicsWorld.createJoint(wheelSlider);

    final CircleShape wheelShape = new CircleShape();
    wheelShape.setRadius(truck.tire.radius);

    BodyDef bd = new BodyDef();
    // With cos(PI/2) = 0, each wheel sits at its axle's x and 0.3 m lower in y. The rear formula
    // uses sin(-PI/2) = -1 and ends up at the same offset.
    bd.position.set((float) (frontAxelBody.getWorldCenter().x - 0.3 * Math.cos(Math.PI / 2)),
        (float) (frontAxelBody.getWorldCenter().y - 0.3 * Math.sin(Math.PI / 2)));

    Body frontWheelBody = this.physicsWorld.createBody(bd);
    // Wheel radius, density and friction come from the tire, truck.tire.
    // Upgrade category 0 replaces truck.tire, so these follow any bought tire.
    Fixture frontWheel = frontWheelBody.createFixture(wheelShape, truck.tire.density);
    frontWheel.setFriction(truck.tire.friction);
    frontWheel.setFilterData(truck.tire.collisionFilter);

    bd = new BodyDef();
    bd.position.set((float) (rearAxelBody.getWorldCenter().x + 0.3 * Math.cos(-(Math.PI / 2))),
        (float) (rearAxelBody.getWorldCenter().y + 0.3 * Math.sin(-(Math.PI / 2))));
    // setSleepingAllowed(true) further down runs after this and is the value the rear wheel ends
    // with.
    bd.allowSleep = false;

    Body rearWheelBody = this.physicsWorld.createBody(bd);
    Fixture rearWheel = rearWheelBody.createFixture(wheelShape, truck.tire.density);
    rearWheel.setFriction(truck.tire.friction);
    rearWheel.setFilterData(truck.tire.collisionFilter);

    final Sprite frontTireSprite = new Sprite((float) (frontAxelBody.getWorldCenter().x - 0.3 * Math.cos(Math.PI / 2)), (float) (frontAxelBody
        .getWorldCenter().y - 0.3 * Math.sin(Math.PI / 2)), this.tireTexture.region);    // Sprite for the front tire.

    PhysicsConnector joint = new PhysicsConnector(frontTireSprite, frontWheelBody, true, true);
    physicsWorld.registerPhysicsConnector(joint);

    final Sprite rearTireSprite = new Sprite((float) (rearAxelBody.getWorldCenter().x - 0.3 * Math.cos(Math.PI / 2)), (float) (rearAxelBody
        .getWorldCenter().y - 0.3 * Math.sin(Math.PI / 2)), this.tireTexture.region);    // Sprite for the rear tire.

    joint = new PhysicsConnector(rearTireSprite, rearWheelBody, true, true);
    physicsWorld.registerPhysicsConnector(joint);

    // Front and back tire motors or wheel rigs.
    final RevoluteJointDef jointDef = new RevoluteJointDef();
    // The wheel motors are created with zero speed and zero torque. Torque is applied only once
    // both joints exist, and onUpdate sets the speed every frame.
    jointDef.enableMotor = true;
    jointDef.motorSpeed = 0;
    jointDef.maxMotorTorque = 0;
    jointDef.collideConnected = false;
    jointDef.initialize(frontAxelBody, frontWheelBody, frontWheelBody.getWorldCenter());
    this.motorJoint = (RevoluteJoint) this.physicsWorld.createJoint(jointDef);

    // jointDef is reused for the rear wheel. Every motor field is set again so nothing depends on
    // what the front joint left in it.
    jointDef.enableMotor = true;
    jointDef.motorSpeed = 0;
    jointDef.maxMotorTorque = 0;
    jointDef.collideConnected = false;
    jointDef.initialize(rearAxelBody, rearWheelBody, rearWheelBody.getWorldCenter());
    this.rearMotorJoint = (RevoluteJoint) this.physicsWorld.createJoint(jointDef);

    // Apply the truck's motor torque.
    motorJoint.setMaxMotorTorque(truck.maxTorque);
    // Both wheel motors get the same torque limit. Whether the rear motor is switched on is
    // decided each frame by truck.fourWheelDrive.
    rearMotorJoint.setMaxMotorTorque(truck.maxTorque);

    frontWheel.setRestitution(0.0f);    // No bouncy tires.
    rearWheel.setRestitution(0.0f);

    frontWheelBody.setSleepingAllowed(true);
    rearWheelBody.setSleepingAllowed(true);

    // Bind bodies to the sprites on the scene. Connectors update from the last registered to the
    // first, so each tire's wheel connector above has the final say.
    this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(frontTireSprite, frontAxelBody, true, true));
    this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(rearTireSprite, rearAxelBody, true, true));

    // The center of the truck, passed to the truck's physics connector below.
    final Vector2 center = new Vector2();
    center.x = truckBody.getWorldCenter().x;
    center.y = truckBody.getWorldCenter().y;

    // Lines from the wheels to the truck's center.
    final Line winchRope = new Line(rearWheelBody.getWorldCenter().x * 32.0f, rearWheelBody.getWorldCenter().y * 32.0f, 0, 0);
    // winchRope starts fully transparent and is always attached. The two arm lines are attached only
    // when the truck has the long arm lift, but all three are handed to the connector.
    winchRope.setColor(1.0f, 1.0f, 1.0f, 0.0f);
    winchRope.setLineWidth(1);

    final Line frontArm = new Line(frontWheelBody.getWorldCenter().x * 32.0f, frontWheelBody.getWorldCenter().y * 32.0f, center.x,
        center.y);
    frontArm.setColor(0.0f, 0.0f, 0.0f, 1.0f);
    frontArm.setLineWidth(4);

    final Line rearArm = new Line(rearWheelBody.getWorldCenter().x * 32.0f, rearWheelBody.getWorldCenter().y * 32.0f, center.x,
        center.y);
    rearArm.setColor(0.0f, 0.0f, 0.0f, 1.0f);
    rearArm.setLineWidth(4);

    scene.getLastChild().attachChild(winchRope);

    if (truck.longArmLift) {
      scene.getLastChild().attachChild(frontArm);
      scene.getLastChild().attachChild(rearArm);
    }

    // Attach to the scene.
    scene.getLastChild().attachChild(truckSprite);
    scene.getLastChild().attachChild(rearTireSprite);
    scene.getLastChild().attachChild(frontTireSprite);

    // Connector that updates the truck on every physics step.
    this.physicsWorld.registerPhysicsConnector(new TruckPhysicsConnector(this, truckSprite, truckBody, truckBody, center, frontArm,
        frontWheelBody, rearArm, rearWheelBody, winchRope, truckSprite, rearTireSprite, frontWheel, rearWheel, frontAxelBody,
        rearAxelBody));

    // BodyDef defaults to a static body in Box2D. The wheels stay static until here, after their
    // joints and connectors are in place.
    frontWheelBody.setType(BodyDef.BodyType.DynamicBody);
    rearWheelBody.setType(BodyDef.BodyType.DynamicBody);

    float wheelPush = 0.0f;
    if (truck.selectedTruck == 4) {
      wheelPush = 4.0f;
    }

    // Move every part to the level's start position.
    Vector2 boostPosition = new Vector2(level.startX + wheelPush, level.startY);
    // Every body is moved to the same start point, level.startX (+4 m for truck 4) by
    // level.startY. That x is also the camera's initial x, so the truck starts in view.
    truckBody.setTransform(boostPosition, 0);
    boostPosition = new Vector2(level.startX + wheelPush, level.startY);
    frontAxelBody.setTransform(boostPosition, 0);
    boostPosition = new Vector2(level.startX + wheelPush, level.startY);
    rearAxelBody.setTransform(boostPosition, 0);
    boostPosition = new Vector2(level.startX + wheelPush, level.startY);
    frontWheelBody.setTransform(boostPosition, 0);
    boostPosition = new Vector2(wheelPush + level.startX, level.startY);
    rearWheelBody.setTransform(boostPosition, 0);

    // Mass data is recomputed after the type changes and teleports, so each body's mass and centre
    // match its fixtures.
    frontAxelBody.resetMassData();
    rearAxelBody.resetMassData();
    frontWheelBody.resetMassData();
    rearWheelBody.resetMassData();
    truckBody.resetMassData();
  }

  public final boolean isGarageMode() {
    return isGarageMode;
  }

  @Override
  public void onDestroy() {
    // gameState is set before super.onDestroy so anything checking it sees 3 during teardown.
    gameState = 3;
    super.onDestroy();
  }

  @Override
  public void onAccelerometerChanged(AccelerometerData arg0) {
  }

  @Override
  public void onClick(View arg0) {
    // After the level ends, any click goes to AdPageActivity, passing the clicked view id as
    // "selection".
    if (gameState == 2) {
      this.finish();
      final Intent intent = new Intent(GameActivity.this, AdPageActivity.class);
      intent.putExtra("truck", truck.selectedTruck);
      intent.putExtra("level", level.levelNumber);
      intent.putExtra("selection", arg0.getId());
      this.startActivity(intent);
    } else {
      if (arg0.getId() == R.id.back) {
        this.finish();
      }

      if (arg0.getId() == R.id.exit) {
        setResult(R.id.exit);
        this.finish();
      }

      // The restarted activity gets no "isGarage" extra, so it always opens in level mode.
      if (arg0.getId() == R.id.play_again) {
        this.finish();
        final Intent intent = new Intent(GameActivity.this, GameActivity.class);
        intent.putExtra("truck", truck.selectedTruck);
        intent.putExtra("level", level.levelNumber);
        startActivity(intent);
      }

      if (arg0.getId() == R.id.upgrade) {
        this.finish();
        final Intent intent = new Intent(GameActivity.this, UpgradeActivity.class);
        intent.putExtra("truck", truck.selectedTruck);
        intent.putExtra("levelOrigin", level.levelNumber);
        startActivity(intent);
      }

      if (arg0.getId() == R.id.tools) {
        this.finish();
        final Intent intent = new Intent(GameActivity.this, ToolActivity.class);
        intent.putExtra("truck", truck.selectedTruck);
        intent.putExtra("levelOrigin", level.levelNumber);
        startActivity(intent);
      }

      if (arg0.getId() == R.id.sdlevel) {
        this.finish();
        final Intent intent = new Intent(GameActivity.this, GameActivity.class);
        intent.putExtra("truck", truck.selectedTruck);
        intent.putExtra("level", -2);
        startActivity(intent);
      }

      if (arg0.getId() == R.id.menu_opener) {
        if (pauseMenu == null) {
          this.mEngine.stop();
          pauseMenu = new InGameMenu(screenWidth, screenHeight, this.getLayoutInflater(), labelFont, this);
          getWindow().addContentView(pauseMenu.view, pauseMenu.layoutParams);
        }
      }

      if (arg0.getId() == R.id.resume) {
        if (pauseMenu != null) {
          ((ViewGroup) pauseMenu.view.getParent()).removeView(pauseMenu.view);
          pauseMenu = null;
          this.mEngine.start();
        }
      }

      if (tipsMenu != null) {
        if (arg0.getId() == R.id.close) {
          ((ViewGroup) tipsMenu.rootView.getParent()).removeView(tipsMenu.rootView);
          tipsMenu = null;
          this.mEngine.start();
        }

        if (arg0.getId() == R.id.next_tip) {
          // The index stays within the tips array. With 5 tips it goes from 0 to 4, and the next
          // button is hidden when it reaches 4.
          if (tipsMenu.tipIndex < tipsMenu.tips.length - 1) {
            tipsMenu.tipIndex += 1;
            tipsMenu.tipText.setText(tipsMenu.tips[tipsMenu.tipIndex]);
            ((ScrollView) tipsMenu.rootView.findViewById(R.id.scroll_view)).smoothScrollTo(0, 0);

            if (tipsMenu.tipIndex == tipsMenu.tips.length - 1) {
              Button myButton = (Button) tipsMenu.rootView.findViewById(R.id.next_tip);
              myButton.setVisibility(View.GONE);
            }
          }
        }
      }

      if (arg0.getId() == R.id.survey) {
        // Launch survey monkey browser instance.
        Uri uriUrl = Uri.parse("http://www.surveymonkey.com/s/EXAMPLE1");
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        this.startActivity(launchBrowser);
      }
    }
  }

  @Override
  public void onUserLeaveHint() {

    // Stop the engine sounds.
    soundManager.highEnabled = 3;
    soundManager.idleEnabled = 3;

    // Leaving the app, for example with Home, silences the engine sounds the same way a key press
    // does.
    super.onUserLeaveHint();
  }

  @Override
  public void onUpdate(float frameLength) {

    // Play the engine.
    if (soundManager.isSoundActive() && !soundManager.started) {
      // soundManager.started is set here, so the start sound plays only once. The
      // loop handler receives message 0 after startDuration.
      Debug.d("------------- STARTING SOUND ENGINE");
      soundManager.started = true;
      soundManager.startSound.play();
      soundManager.loopHandler.sendEmptyMessageDelayed(0, soundManager.startDuration);
    }

    // Notify the UI handler every frame.
    Message msgObj = new Message();
    // Messages are posted with sendMessage because this runs on the update thread and the UI
    // handler does the view work.
    msgObj.what = 1;
    msgObj.arg1 = 10;
    uiHandler.sendMessage(msgObj);

    // While the intro overlay is up, reset the zoom and notify the UI handler.
    if (introOverlay != null) {
      camera.setZoomFactor(1.0f);
      msgObj = new Message();
      msgObj.what = 1;
      msgObj.arg1 = 6;
      uiHandler.sendMessage(msgObj);
    }

    // Regular levels: update the HUD, the motors and the level state.
    if (!isGarageMode && gameState != 2) {

      // Move the HUD to top left screen.
      shifterSprite.setPosition(camera.getMinX(), this.mEngine.getCamera().getMinY() + 10);

      // The offsets for phase 0 to 3 place the shifter knob. For example, phase 2 puts it at (minX
      // + 34, minY + 11). An unknown phase leaves it at (minX, minY + 10).
      float[] knobPosition = new float[2];
      // Offset of the shifter knob for the selected phase.
      switch (truck.phase) {
      case 0:
        knobPosition[0] = 80.0f;
        knobPosition[1] = 11;
        break;
      case 1:
        knobPosition[0] = 7;
        knobPosition[1] = 1;
        break;
      case 2:
        knobPosition[0] = 34;
        knobPosition[1] = 1;
        break;
      case 3:
        knobPosition[0] = 60.3f;
        knobPosition[1] = 1;
        break;
      default:
        break;
      }

      shifterKnobSprite.setPosition(this.mEngine.getCamera().getMinX() + knobPosition[0], this.mEngine.getCamera().getMinY() + 10
          + knobPosition[1]);
      winchHookSprite.setPosition(this.mEngine.getCamera().getMinX() + shifterSprite.getWidth(), this.mEngine.getCamera().getMinY() + 10);
      if (winch.held) {
        winchHookSprite.setAlpha(0.50f);
      } else {
        winchHookSprite.setAlpha(1.0f);
      }

      // Drive the motors while the screen is held.
      if (truck.throttle || truck.isDamaged()) {
        // truck.throttle is true while the screen is held. A damaged truck keeps whatever motor
        // state it had. The rear wheel is driven only with four wheel drive.
        if (!truck.isDamaged()) {
          motorJoint.enableMotor(true);
          motorJoint.setMotorSpeed(truck.getWheelOffset());
          if (truck.fourWheelDrive) {
            rearMotorJoint.enableMotor(true);
            rearMotorJoint.setMotorSpeed(truck.getWheelOffset());
          } else {
            rearMotorJoint.enableMotor(false);
          }
        }
      } else {
        // On normal levels the motors stay enabled at speed 0 and brake the wheels with full
        // torque. On baja levels they are switched off and the wheels roll freely.
        if (!level.isBaja) {
          motorJoint.setMotorSpeed(0.0f);
          rearMotorJoint.setMotorSpeed(0.0f);
        } else {
          motorJoint.enableMotor(false);
          rearMotorJoint.enableMotor(false);
        }
      }

      // Level completed.
      if (level.finishX <= truckX && !truck.isDamaged()) {

        // Reduced reward when the winch timestamp is over 100.
        if (winch.timestamp > 100L) {
          // Values are truncated to int at each cast. With pointValue 100 the full reward is +100
          // money and +50 experience. The reduced reward is +20 money and +10 experience.
          saveData.money = (int) (level.pointValue * 0.2F) + saveData.money;
          saveData.experience = (int) ((int) (level.pointValue * 0.5) * 0.2F) + saveData.experience;
        } else {
          saveData.money = level.pointValue + saveData.money;
          saveData.experience = (int) (level.pointValue * 0.5) + saveData.experience;
        }

        // Confirm to user that level has completed.
        gamePanel.messageActive = true;

        // Stop the motors and display success message.
        motorJoint.setMotorSpeed(0);
        rearMotorJoint.setMotorSpeed(0);

        msgObj = new Message();
        msgObj.what = 1;
        msgObj.arg1 = 9;
        msgObj.arg2 = 0;
        uiHandler.sendMessage(msgObj);

        // Flip game state.
        this.gameState = 2;

        // Move additional HUD icons off the screen.
        shifterSprite.setPosition(0, 0);
        shifterKnobSprite.setPosition(0, 0);
        winchHookSprite.setPosition(0, 0);
      }
      // Create break down.
      final Date now = new Date();
      // Breakdowns are rolled at most once per wall-clock second, only on frames that onUpdate
      // runs.
      if (nextBreakCheckTime <= now.getTime()) {
        int breakChance = 0;
        int breakType = 0;
        if (truck.throttle) {
          int modifier = 1;

          // Used later when check for break down occurs.
          if (truck.speed < 1.0f && truck.phase == 2) {
            modifier = 6;
          } else if (truck.speed < 1.0f && truck.phase == 3) {
            modifier = 14;
          } else {
            modifier = 1;
          }

          // Chance builds up only while the throttle is held and the angle is below -10.
          // Example: angle -35 in phase 3 with speed 0.5 gives modifier 14 and a base
          // of 3 * 14 = 42.
          if (truck.angle < -10.0f) {
            if (truck.angle < -10.0f && truck.angle > -30.0f) {
              breakChance += 2 * modifier;
            } else if (truck.angle <= -30.0f) {
              breakChance += 3 * modifier;
            }

            // Check if the current truck can be effected by the cause.
            if (truck.aftermarketEngine) {
              breakChance += 2 * modifier;
            }

            // Check if the current truck can be effected by the cause.
            if (!truck.fourWheelDrive) {
              breakChance += modifier;
            }

            // Check if the current truck can be effected by the cause.
            if (!truck.strongAxles) {
              // A compound assignment to an int truncates. With radius 0.4 and modifier 14, the
              // total grows by 11.2, so 42 becomes 53.
              breakChance += truck.tire.radius * 2.0f * modifier;
            }

            // Check if the current truck can be effected by the cause.
            if (!truck.tire.offRoad) {
              breakChance += modifier;
            }

            if (!truck.steeringUpgrade) {
              breakChance += modifier;
            }
          }
        }

        Debug.d("BREAK CHANCES   " + breakChance + "/1000");
        // nextInt(1000) returns 0 to 999, and the test uses <=. A chance of 42 therefore fails 43
        // times in 1000, and 999 or more always fails.
        if (breakChance > 0 && new Random().nextInt(1000) <= breakChance) {
          // The first missing upgrade among strong axles, off-road tires and steering decides the
          // breakdown. With all three, a successful roll breaks nothing and no message is sent.
          if (!truck.strongAxles) {
            truck.axleBroken = true;
            breakType = 1;
          } else if (!truck.tire.offRoad) {
            truck.beadBroken = true;
            breakType = 2;
          } else if (!truck.steeringUpgrade) {
            truck.steeringBroken = true;
            breakType = 6;
          }
        }

        // Update break down message.
        if (breakType != 0) {
          // arg2 carries breakType, 1, 2 or 6, to the UI handler.
          msgObj = new Message();
          msgObj.what = 1;
          msgObj.arg1 = 8;
          msgObj.arg2 = breakType;
          uiHandler.sendMessage(msgObj);
        }
        // Next check for breakdown should occur 1 second from now.
        nextBreakCheckTime = now.getTime() + 1000L;
      }
    }

    // Keep the garage menu items in place relative to the camera.
    if (isGarageMode && gameState != 2) {
      // Every garage label is pinned relative to the camera each frame, scaled by garageHud.scale.
      garageHud.shadowIcon.setPosition(mEngine.getCamera().getCenterX() - garageHud.shadowIcon.getScaleCenterX(),
          (float) (310.0 * garageHud.scale));
      garageHud.nameText.setPosition(mEngine.getCamera().getCenterX() - garageHud.nameText.getScaleCenterX(),
          (float) (mEngine.getCamera().getMinY() + 2.0 * garageHud.scale));
      garageHud.priceText.setPosition(mEngine.getCamera().getCenterX() - garageHud.priceText.getScaleCenterX(),
          (float) (mEngine.getCamera().getMinY() + 40.0 * garageHud.scale));

      garageHud.leftArrow.setPosition((float) (mEngine.getCamera().getMinX() + 10.0 * garageHud.scale),
          (float) (mEngine.getCamera().getCenterY() - (32.0 * garageHud.scale)));
      garageHud.rightArrow.setPosition((float) (mEngine.getCamera().getMaxX() - 10.0 * garageHud.scale
          - garageHud.rightArrow.getWidthScaled()), (float) (mEngine.getCamera().getCenterY() - (32.0 * garageHud.scale)));

      if (garageHud.driveText != null) {
        // The drive and secondary texts sit screenWidth / 4 to the left and right of the camera
        // centre.
        garageHud.driveText.setPosition(mEngine.getCamera().getCenterX() - (garageHud.screenWidth / 4) - garageHud.driveText.getScaleCenterX(),
            (float) (mEngine.getCamera().getMaxY() - 50.0 * garageHud.scale));
      }
      if (garageHud.primaryText != null) {
        garageHud.primaryText.setPosition(mEngine.getCamera().getCenterX() - garageHud.primaryText.getScaleCenterX(),
            (float) (mEngine.getCamera().getMaxY() - 50.0 * garageHud.scale));
      }

      if (garageHud.secondaryText != null) {
        garageHud.secondaryText.setPosition(mEngine.getCamera().getCenterX() + (garageHud.screenWidth / 4) - garageHud.secondaryText.getScaleCenterX(),
            (float) (mEngine.getCamera().getMaxY() - garageHud.scale * 50.0));
      }
      // Garage motors are held at zero speed every frame.
      motorJoint.setMotorSpeed(0);
      rearMotorJoint.setMotorSpeed(0);
    }
  }

  @Override
  public void reset() {

  }

  @Override
  public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {

    // physicsWorld is null until onLoadScene, so touches before then are ignored.
    if (physicsWorld != null) {
      if (touchEvent.isActionDown()) {
        if (shifterSprite.contains(touchEvent.getX(), touchEvent.getY())) {

          // Select a preferred tire rotation.
          if (truck.phase < 3) {
            truck.phase++;
          } else {
            truck.phase = 0;
          }
          // Marks this press as a shifter tap, so its release does not switch the engine back to
          // idle sound.
          shifterPressed = true;
        }

        // Check if the player is pressing the winch hook.
        else if (truck.hasWinch && winchHookSprite.contains(touchEvent.getX(), touchEvent.getY())) {

          // Do we need to re-center?
          if (winch.held) {
            // Tapping a held wheel releases it without reset. Tapping it again while pressed, but
            // not held, resets it.
            winch.held = false;
            winch.active = false;
            winch.pressed = false;

            // Allow touch position control and center ourself to the new
            // finger position.
          } else if (!winch.pressed) {
            winch.pressed = true;
            winch.held = true;
            winch.setPosition(touchEvent.getX(), touchEvent.getY());

            //No, we need to reset.
          } else {
            winch.held = false;
            winch.active = false;
            winch.pressed = false;
            winch.reset();
          }

          // The player is touching area in game. Start the engine.
        } else {

          // The major engine noise will play once at full speed.
          if (soundManager.isSoundActive()) {
            soundManager.idleEnabled = 3;
            soundManager.highEnabled = 1;
            soundManager.accelSound.play();
            soundManager.loopHandler.sendEmptyMessageDelayed(1, soundManager.accelDuration);
          }
          truck.throttle = true; // Throttle on
        }

        // Check if it's a gesture menu request.
        if (isGarageMode) {
          final float touchX = touchEvent.getX();
          final float touchY = touchEvent.getY();
          Message menuMsg = new Message();
          // The tests run in this order, so only the first label under the finger handles the tap.
          // dispatchMessage runs the handler at once on this update thread.
          if (garageHud.leftArrow.contains(touchX, touchY)) {
            menuMsg.what = 0;
            menuMsg.arg1 = 1;
            uiHandler.dispatchMessage(menuMsg);
          } else if (garageHud.primaryText != null && garageHud.primaryText.contains(touchX, touchY)) {
            menuMsg.what = 0;
            menuMsg.arg1 = 4;
            uiHandler.dispatchMessage(menuMsg);
          } else if (garageHud.rightArrow.contains(touchX, touchY)) {
            menuMsg.what = 0;
            menuMsg.arg1 = 0;
            uiHandler.dispatchMessage(menuMsg);
          } else if (garageHud.driveText != null && garageHud.driveText.contains(touchX, touchY)) {
            menuMsg.what = 0;
            menuMsg.arg1 = 3;
            uiHandler.dispatchMessage(menuMsg);
          } else if (garageHud.secondaryText != null && garageHud.secondaryText.contains(touchX, touchY)) {
            menuMsg.what = 0;
            menuMsg.arg1 = 5;
            uiHandler.dispatchMessage(menuMsg);
          }
        }
        // Only a press is consumed. Up and move events return false.
        return true;
      }

      if (touchEvent.isActionUp()) {

        // Check if the event is the initial touch, we assume its dual pointer is another event.
        if (touchEvent.getPointerID() == 0) {
          // Only releasing the first pointer ends the throttle, so lifting a second finger keeps
          // the truck driving.
          truck.throttle = false; // Throttle off
          if (!shifterPressed && soundManager.isSoundActive()) {
            soundManager.highEnabled = 3;
            soundManager.idleEnabled = 1;
            soundManager.loopHandler.sendEmptyMessage(0);
          }
          shifterPressed = false;
        }
        // Any finger lifting resets the winch.
        winch.reset();
      }

      // Check if the players is using the sphere to rotate the truck in mid-air.
      if (touchEvent.isActionMove()) {
        if (winch.held && winch.pressed) {
          winch.setPosition(touchEvent.getX(), touchEvent.getY());

          // Mark the wheel active and vibrate when the level check passes.
          if (level.isSolidAt(touchEvent.getX(), touchEvent.getY())) {
            // Vibrates on every move event while the touch point is solid.
            winch.active = true;
            vibrate();
          } else {
            winch.active = false;
          }
        }
      }
    }
    return false;
  }

  final void vibrate() {
    if (vibrateEnabled) {
      final Vibrator vib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
      // Vibration needs the VIBRATE permission.
      vib.vibrate(15);
    }
  }
}
