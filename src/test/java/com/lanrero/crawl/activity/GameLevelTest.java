/*
 * Runs GameActivity end to end on real levels under Robolectric. Each test saves a GameState
 * through ProfileStore, starts the game with level, truck and isGarage extras, and advances the
 * paused main looper in fixed steps so that physics and handlers run. hold puts down the throttle
 * finger, playUntil polls a condition every 250 ms up to a limit, and driveToFinish combines the
 * two until gameState reaches 2. Some checks read private fields by reflection, so renaming
 * physicsWorld, the motor joints or the andengine connector fields breaks these tests.
 */
package com.lanrero.crawl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.utils.Array;
import com.lanrero.core.ProfileStore;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;
import com.lanrero.model.Level;
import com.lanrero.model.TireInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameLevelTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private SharedPreferences prefs() {
    // The file name and private mode (0) match what the activities read, so seeded state is what
    // GameActivity loads.
    return context.getSharedPreferences("CRAWL_v1_0", 0);
  }

  private void seed(GameState state) {
    new ProfileStore(context).save(prefs(), state);
  }

  /** Starts the game screen as PickLevelActivity does. */
  private GameActivity start(int level, int truck) {
    // Level -2 is the value the sdlevel button passes, and the downloads-file test below uses it.
    Intent intent = new Intent(context, GameActivity.class).putExtra("level", level)
        .putExtra("truck", truck).putExtra("isGarage", false);
    return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
  }

  private static void play(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private static void playUntil(BooleanSupplier done, int maxSeconds) {
    // maxSeconds * 4 steps of 250 ms bound the wait. For example, 30 allows at most 120 steps,
    // which is 30 s of looper time. The final assert fails if the condition never held.
    for (int i = 0; i < maxSeconds * 4 && !done.getAsBoolean(); i++) {
      play(250);
    }
    assertTrue(done.getAsBoolean());
  }

  /** Puts the first finger down on the render surface: the throttle. */
  private static void hold(GameActivity a) {
    long now = SystemClock.uptimeMillis();
    View surface = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    // Only ACTION_DOWN is sent and never an UP, so the throttle stays held for the rest of the
    // test.
    surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
    play(20);
  }

  private static Object field(Object owner, Class<?> type, String name) throws Exception {
    // getDeclaredField looks only in the given class, so type must be the class that declares the
    // field.
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private GameActivity driveToFinish(int level, int truck) {
    GameActivity a = start(level, truck);
    // Level 0 opens the tips overlay first, and it must be closed before driving.
    if (level == 0) {
      a.findViewById(R.id.close).performClick();
    }
    hold(a);
    playUntil(() -> a.gameState == 2, 30);
    // The extra 100 ms lets the end-of-run screen and the saves finish after gameState turns 2.
    play(100);
    return a;
  }

  @Test
  public void levelZeroShowsTipsDrivesRightAndPaysAtTheFinish() {
    seed(new GameState());
    GameActivity a = start(0, 0);
    String[] tips = { context.getString(R.string.instructions_0), context.getString(R.string.instructions_1),
        context.getString(R.string.instructions_2), context.getString(R.string.instructions_3),
        context.getString(R.string.instructions_4) };
    View window = a.findViewById(android.R.id.content);
    // Tips are shown upper-cased. next_tip steps through all five and is gone on the last.
    assertEquals(tips[0].toUpperCase(), text(window, R.id.instructions));
    for (int i = 1; i < 5; i++) {
      a.findViewById(R.id.next_tip).performClick();
      assertEquals(tips[i].toUpperCase(), text(window, R.id.instructions));
    }
    assertEquals(View.GONE, a.findViewById(R.id.next_tip).getVisibility());
    a.findViewById(R.id.close).performClick();
    // Closing removes the tips view from the hierarchy rather than hiding it.
    assertNull(a.findViewById(R.id.instructions));

    play(1000);
    float startX = a.truckX;
    hold(a);
    play(2000);
    // Two seconds of throttle must move the truck more than 40 units to the right.
    assertTrue(a.truckX > startX + 40);

    playUntil(() -> a.gameState == 2, 30);
    play(100);
    // The diff cover on the way paid the level's points once already, the finish pays them again.
    int points = new Level(0).pointValue;
    assertEquals(1, a.saveData.diffCovers);
    assertEquals("TRAIL COMPLETE", text(window, R.id.game_over_title));
    // The earnings are the fresh 2800 plus twice pointValue. For example, with 100 points the line
    // begins "EARNINGS $3000\nXP: 100".
    assertTrue(text(window, R.id.game_over_earnings).startsWith("EARNINGS $" + (2800 + 2 * points) + "\nXP: " + points));
    GameState saved = new ProfileStore(context).load(prefs());
    assertEquals(2800 + 2 * points, saved.money);
    assertEquals(points, saved.experience);
    assertTrue(saved.levelsWon[0]);
    // The win is recorded both in the saved GameState and as a separate level_won_0 preference.
    assertTrue(prefs().getBoolean("level_won_0", false));
    // No dialog is open, so no rate prompt follows this level 0 finish on a fresh save.
    assertNull(ShadowDialog.getLatestDialog());

    // After the run every button leads through the ad page.
    a.findViewById(R.id.play_again).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AdPageActivity.class.getName(), next.getComponent().getClassName());
    // The ad page receives the level and, as selection, the id of the clicked button.
    assertEquals(0, next.getIntExtra("level", -1));
    assertEquals(R.id.play_again, next.getIntExtra("selection", 0));
  }

  @Test
  public void diffCoverPaysTheRewardAndAFifthAfterLongWinching() {
    seed(new GameState());
    GameActivity a = start(0, 0);
    a.findViewById(R.id.close).performClick();
    hold(a);
    // The first diff cover pays without a winch: money rises by pointValue and experience by half
    // of it, using integer division.
    playUntil(() -> a.saveData.diffCovers == 1, 15);
    play(50);
    int points = new Level(0).pointValue;
    assertEquals(2800 + points, a.saveData.money);
    assertEquals(points / 2, a.saveData.experience);
    // The earnings banner starts with the paid amount followed by a space.
    assertTrue(text(a.findViewById(android.R.id.content), R.id.earnings).startsWith("+$" + points + " "));

    // A truck with the winch (upgrade 16): second finger on the hook at the top left.
    GameState state = new GameState();
    state.trucksOwned[0] = true;
    state.truckUpgrades[0][16] = true;
    seed(state);
    GameActivity w = start(0, 0);
    w.findViewById(R.id.close).performClick();
    hold(w);
    long now = SystemClock.uptimeMillis();
    // Pointer 0 keeps the throttle at 200,200 while pointer 1 goes down at 160,37. The action
    // carries pointer index 1 in its upper bits.
    MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
    ids[1].id = 1;
    MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
    at[0].x = 200;
    at[0].y = 200;
    at[1].x = 160;
    at[1].y = 37;
    View surface = ((ViewGroup) w.findViewById(android.R.id.content)).getChildAt(0);
    surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN
        | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    play(20);
    // The second pointer alone must set winch.held.
    assertTrue(w.winch.held);
    playUntil(() -> w.saveData.diffCovers == 1, 20);
    play(50);
    // A timestamp over 100 counts as long winching, and the payout then drops to a fifth. For
    // example, 100 points gives $20 and 10 XP, from 100 / 2 / 5.
    assertTrue(w.winch.timestamp > 100);
    assertEquals(2800 + points / 5, w.saveData.money);
    assertEquals(points / 2 / 5, w.saveData.experience);
  }

  @Test
  public void breakdownEndsTheRunWithItsMessageAndSavesNothing() {
    seed(new GameState());
    GameActivity a = start(0, 0);
    a.findViewById(R.id.close).performClick();
    hold(a);
    play(1000);
    // What onUpdate's breakdown roll does on a failed roll for a truck without big wheels.
    a.truck.axleBroken = true;
    // The message is posted to a new GameMenuHandler for this activity and is handled on the next
    // looper step.
    new GameMenuHandler(a).obtainMessage(1, 8, 1).sendToTarget();
    play(100);
    View window = a.findViewById(android.R.id.content);
    assertEquals(2, a.gameState);
    assertEquals("YOU BROKE AN AXLE", text(window, R.id.game_over_slug));
    assertFalse("TRAIL COMPLETE".equals(text(window, R.id.game_over_title)));
    float x = a.truckX;
    play(3000);
    // The truck must not move after the breakdown, even with the throttle still held.
    assertEquals(x, a.truckX, 0f);
    assertEquals(2800, prefs().getInt("earnings", 0));
    // With a default of true, this passes only if level_won_0 is stored as false, so the seeding
    // save must have written that key.
    assertFalse(prefs().getBoolean("level_won_0", true));
  }

  @Test
  public void pauseMenuResumesAndOpensTheOtherScreens() {
    seed(new GameState());
    GameActivity a = start(1, 0);
    hold(a);
    play(500);
    // The menu key pauses the game: the paused overlay appears and the truck holds still.
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
    assertNotNull(a.findViewById(R.id.paused));
    float x = a.truckX;
    play(1000);
    assertEquals(x, a.truckX, 0f);
    a.findViewById(R.id.resume).performClick();
    assertNull(a.findViewById(R.id.paused));
    play(1000);
    assertTrue(a.truckX > x + 10);

    // menu_opener also stops the truck and shows the play_again, upgrade, tools and sdlevel
    // buttons checked below.
    a.findViewById(R.id.menu_opener).performClick();
    x = a.truckX;
    play(1000);
    assertEquals(x, a.truckX, 0f);
    int[] buttons = { R.id.play_again, R.id.upgrade, R.id.tools, R.id.sdlevel };
    Class<?>[] screens = { GameActivity.class, UpgradeActivity.class, ToolActivity.class, GameActivity.class };
    String[] levelKeys = { "level", "levelOrigin", "levelOrigin", "level" };
    // During a run each button starts its screen directly with truck 0 and the level under its own
    // key. sdlevel always passes -2 instead of the current level 1.
    int[] levels = { 1, 1, 1, -2 };
    for (int i = 0; i < buttons.length; i++) {
      a.findViewById(buttons[i]).performClick();
      Intent next = shadowOf(a).getNextStartedActivity();
      assertEquals(screens[i].getName(), next.getComponent().getClassName());
      assertEquals(0, next.getIntExtra("truck", -1));
      assertEquals(levels[i], next.getIntExtra(levelKeys[i], 99));
    }
    a.findViewById(R.id.exit).performClick();
    // exit finishes the activity with its own button id as the result code.
    assertEquals(R.id.exit, shadowOf(a).getResultCode());
    assertTrue(a.isFinishing());
  }

  @Test
  public void eachTireSpriteRidesOnItsOwnWheel() throws Exception {
    seed(new GameState());
    GameActivity a = start(1, 0);
    hold(a);
    play(1000);
    // Reads the andengine PhysicsWorld and its connector list to find which sprite each wheel body
    // moves.
    Object world = field(a, GameActivity.class, "physicsWorld");
    Shape[] tires = new Shape[2];
    String[] motors = { "motorJoint", "rearMotorJoint" };
    for (int i = 0; i < 2; i++) {
      Body wheel = ((RevoluteJoint) field(a, GameActivity.class, motors[i])).getBodyB();
      for (Object connector : (List<?>) field(world, PhysicsWorld.class, "physicsConnectors")) {
        if (field(connector, PhysicsConnector.class, "body") == wheel) {
          tires[i] = (Shape) field(connector, PhysicsConnector.class, "shape");
        }
      }
      // Box2D positions are in meters, and 32 is andengine's default pixels-per-meter ratio, so
      // each sprite's center must sit within half a pixel of its wheel. For example, a wheel at x
      // 5.0 puts the center at 160.
      assertEquals(wheel.getPosition().x * 32, tires[i].getX() + tires[i].getWidth() / 2, 0.5f);
      assertEquals(wheel.getPosition().y * 32, tires[i].getY() + tires[i].getHeight() / 2, 0.5f);
    }
    // The two shapes must differ, so the rear wheel does not share the front tire sprite.
    assertTrue(tires[0] != tires[1]);
  }

  @Test
  public void fallingBlockLeavesTheTilesAfterItWithTheWallFriction() throws Exception {
    seed(new GameState());
    // External storage is reported as mounted so that the game can read a level file from the
    // public downloads folder.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    downloads.mkdirs();
    // A one-row grid in the format parseGrid reads, written under the file name the test expects
    // level -2 to load.
    Files.write(new File(downloads, "crawl4x4_test_level.csv").toPath(), "1,30,1,1\n".getBytes());
    GameActivity a = start(-2, 0);
    World world = (World) field(field(a, GameActivity.class, "physicsWorld"), PhysicsWorld.class, "world");
    Array<Body> bodies = new Array<Body>();
    world.getBodies(bodies);
    int tiles = 0;
    for (Body body : bodies) {
      if (body.getType() == BodyDef.BodyType.StaticBody) {
        for (Fixture fixture : body.getFixtureList()) {
          // Every fixture on a static body must have friction 0.5, and at least six such fixtures
          // are expected from this one row.
          assertEquals(0.5f, fixture.getFriction(), 0f);
          tiles++;
        }
      }
    }
    assertTrue(tiles >= 6);
  }

  @Test
  public void boughtTireUpgradeGivesTheTruckThatTire() {
    GameState state = new GameState();
    state.trucksOwned[0] = true;
    state.truckUpgrades[0][1] = true; // 35" mud tires, tier 2
    seed(state);
    GameActivity a = start(1, 0);
    // Upgrade slot 1 must give tire index 2, and the truck must use that TireInfo's radius.
    assertEquals(2, a.truck.tire.tireIndex);
    assertEquals(new TireInfo(2).radius, a.truck.tire.radius, 0f);
    // gameState is 1 right after setup, before the run ends at 2.
    assertEquals(1, a.gameState);
    play(1000);
    float x = a.truckX;
    hold(a);
    play(2000);
    assertTrue(a.truckX > x + 40);
  }

  @Test
  public void finishingUnlocksTrucksOnceAndAsksForARatingOnce() {
    GameState state = new GameState();
    // 700 experience plus level 4's points must unlock trucks 11 and 12 but not 9, which gives
    // exactly two toasts.
    state.experience = 700;
    seed(state);
    int points = new Level(4).pointValue;
    GameActivity a = driveToFinish(4, 0);
    assertEquals(700 + points, a.saveData.experience);
    assertEquals(2, ShadowToast.shownToastCount());
    assertTrue(ShadowToast.showedToast("YOU JUST UNLOCKED PAPA SMURF! A JEEP YJ CUSTOM BUILT BY ACME RIG WORKS."));
    assertTrue(ShadowToast.showedToast("YOU JUST UNLOCKED AN ATV!"));
    GameState saved = new ProfileStore(context).load(prefs());
    assertTrue(saved.trucksOwned[11] && saved.trucksOwned[12]);
    assertFalse(saved.trucksOwned[9]);
    // The first finish also shows the rate dialog, and rate_no closes it without starting any
    // activity.
    Dialog rate = ShadowDialog.getLatestDialog();
    assertTrue(rate.isShowing());
    rate.findViewById(R.id.rate_no).performClick();
    assertFalse(rate.isShowing());
    assertNull(shadowOf(a).getNextStartedActivity());

    // At 2700 experience, the next finish unlocks truck 9 with one toast, and the rate dialog does
    // not appear again.
    saved.experience = 2700;
    seed(saved);
    ShadowToast.reset();
    // The toast and dialog records are cleared so the second run's counts stand alone.
    ShadowDialog.reset();
    driveToFinish(4, 0);
    assertEquals(1, ShadowToast.shownToastCount());
    assertTrue(ShadowToast.showedToast("YOU JUST UNLOCKED CANDY MAN! CREEP IN STYLE!"));
    assertTrue(new ProfileStore(context).load(prefs()).trucksOwned[9]);
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void rateYesOpensTheStorePage() {
    seed(new GameState());
    GameActivity a = driveToFinish(4, 0);
    Dialog rate = ShadowDialog.getLatestDialog();
    rate.findViewById(R.id.rate_yes).performClick();
    Intent store = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The store intent uses ACTION_VIEW, with this package name appended to the store link.
    assertEquals("http://market.android.com/details?id=" + context.getPackageName(), store.getDataString());
    assertFalse(rate.isShowing());
  }
}
