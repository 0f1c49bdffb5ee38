/*
 * Drives the garage mode of GameActivity under Robolectric. Each test seeds a saved profile and
 * opens the garage on one truck. It then taps a HUD label by mapping the label's scene coordinates
 * onto the render surface, and checks which activity the tap starts. The helpers share the prefs
 * file and the controller of the garage shown last, so every new garage must be opened through
 * garage(), which pauses and stops the previous one first. Arrow and drive taps finish the
 * activity and reopen a garage on some truck, while buy and upgrade taps pass the shown truck to
 * another screen.
 */
package com.lanrero.crawl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrero.core.ProfileStore;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;
import com.lanrero.model.TruckConfig;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GarageTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final SharedPreferences prefs = context.getSharedPreferences("CRAWL_v1_0", 0);
  /**
   * Controller of the garage opened last, or null before the first garage() call of a test;
   * stopping it before building the next keeps only one game activity running.
   */
  private ActivityController<GameActivity> shown;

  /** Saves a profile owning the given trucks, driving the first, with the garage tips seen. */
  private void seed(int money, int... owned) {
    // The first owned truck becomes the active one, so at least one truck must be given or
    // owned[0] throws.
    GameState state = new GameState();
    state.money = money;
    state.truckType = owned[0];
    for (int truck : owned) {
      state.trucksOwned[truck] = true;
    }
    new ProfileStore(context).save(prefs, state);
    // Marking the tips as seen keeps the first-time tip overlay out of the tests that tap the
    // scene; commit() is synchronous, so the activity reads it on start.
    prefs.edit().putBoolean("garage_tips", true).commit();
  }

  /** Leaves the shown garage, opens it on a truck as ProfileActivity's GARAGE button does, plays a second. */
  private GameActivity garage(int truck) {
    if (shown != null) {
      shown.pause().stop();
    }
    Intent intent = new Intent(context, GameActivity.class)
        .putExtra("isGarage", true).putExtra("truck", truck).putExtra("level", -1);
    shown = Robolectric.buildActivity(GameActivity.class, intent).setup();
    // A second of main-looper time lets the engine build the scene and the HUD labels before any
    // tap reads or hits them.
    idle(1000);
    return shown.get();
  }

  private static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /**
   * Reads the private garageHud field by reflection; its label fields are null when the scene does
   * not show that label, which the tests use to check that a button is absent.
   */
  private static GarageHud hud(GameActivity activity) throws Exception {
    Field field = GameActivity.class.getDeclaredField("garageHud");
    field.setAccessible(true);
    return (GarageHud) field.get(activity);
  }

  /** Taps the centre of a garage label on the render surface and plays a frame. */
  private static void tap(GameActivity activity, Shape label) {
    View surface = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    Camera camera = activity.mEngine.getCamera();
    // Maps the label centre from camera space to surface pixels: subtract the camera's left edge,
    // then scale by surface width over camera width. For example, a label at x 100 and 40 wide,
    // with camera minX 0 and width 480 on a 960-pixel surface, gives (100 + 20) * 960 / 480 = 240.
    float x = (label.getX() + label.getWidthScaled() / 2 - camera.getMinX())
        * surface.getWidth() / camera.getWidth();
    float y = (label.getY() + label.getHeightScaled() / 2 - camera.getMinY())
        * surface.getHeight() / camera.getHeight();
    // DOWN and UP carry the same time, so the engine sees a plain tap; the 20 ms idle afterwards
    // lets it handle the queued touch on a frame.
    long now = SystemClock.uptimeMillis();
    surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    idle(20);
  }

  /** The garage the activity reopened, or -1 if it stayed open. */
  private static int reopenedOn(GameActivity activity) {
    // No started activity means the tap left this garage open, so it must not be finishing.
    // Otherwise the next intent must be a garage with level -1, and its truck extra is returned,
    // with -2 when that extra is missing.
    Intent next = shadowOf(activity).getNextStartedActivity();
    if (next == null) {
      assertFalse(activity.isFinishing());
      return -1;
    }
    assertTrue(activity.isFinishing());
    assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getBooleanExtra("isGarage", false));
    assertEquals(-1, next.getIntExtra("level", 0));
    return next.getIntExtra("truck", -2);
  }

  private static Intent opened(GameActivity activity, Class<?> screen) {
    Intent next = shadowOf(activity).getNextStartedActivity();
    // A tap that started nothing leaves next null, and the test fails there on getComponent().
    assertEquals(screen.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
    return next;
  }

  @Test
  public void nextAndPreviousSkipLockedTrucksNotOwned() throws Exception {
    // Only truck 0 is owned and there is no money. Next from 8 lands on 10 and previous from 13
    // also lands on 10, so trucks 9, 11 and 12 are skipped when they are not owned.
    seed(0, 0);
    GameActivity activity = garage(8);
    tap(activity, hud(activity).rightArrow);
    assertEquals(10, reopenedOn(activity));

    activity = garage(13);
    tap(activity, hud(activity).leftArrow);
    assertEquals(10, reopenedOn(activity));
  }

  @Test
  public void driveMakesTheShownOwnedTruckActiveAndSavesIt() throws Exception {
    // Trucks 0 and 5 are owned and 0 is driven, so drive on 5 switches trucks, reopens on 5 and
    // saves it as the active truck.
    seed(0, 0, 5);
    GameActivity activity = garage(5);
    tap(activity, hud(activity).driveText);
    assertEquals(5, reopenedOn(activity));
    assertEquals(5, new ProfileStore(context).load(prefs).truckType);
  }

  @Test
  public void buyOpensBuySellForTheShownTruck() throws Exception {
    // 20000 is more than the 12700 that the last test shows is the least money that makes the buy
    // label appear for truck 5.
    seed(20000, 0);
    GameActivity activity = garage(5);
    tap(activity, hud(activity).primaryText);
    assertEquals(5, opened(activity, BuySellActivity.class).getIntExtra("truck", -1));
  }

  @Test
  public void upgradeOpensUpgradesForTheShownTruck() throws Exception {
    seed(0, 0, 5);
    GameActivity activity = garage(5);
    tap(activity, hud(activity).secondaryText);
    assertEquals(5, opened(activity, UpgradeActivity.class).getIntExtra("truck", -1));
  }

  @Test
  public void garageTipsShowOnlyTheFirstTime() {
    seed(0, 0);
    // Removing the flag makes this the first garage visit. Showing the tip sets the flag back to
    // true, and the single garage tip hides its next button.
    prefs.edit().remove("garage_tips").commit();
    GameActivity activity = garage(0);
    TextView tip = activity.findViewById(R.id.instructions);
    assertEquals(context.getString(R.string.instructions_garage).toUpperCase(), tip.getText().toString());
    assertEquals(View.GONE, activity.findViewById(R.id.next_tip).getVisibility());
    assertTrue(prefs.getBoolean("garage_tips", false));
    activity.findViewById(R.id.close).performClick();
    // Close removes the tip view rather than hiding it, and the second garage, opened with the
    // flag now set, never adds it.
    assertNull(activity.findViewById(R.id.instructions));

    assertNull(garage(0).findViewById(R.id.instructions));
  }

  @Test
  public void stepsWrapAroundAndOwnedLockedTrucksAreShown() throws Exception {
    // Owning 9 and 12 puts them back into stepping, even though they are skipped when not owned.
    // Next from 13 wraps to 0 and previous from 0 wraps to 13.
    seed(0, 0, 9, 12);
    GameActivity activity = garage(8);
    tap(activity, hud(activity).rightArrow);
    assertEquals(9, reopenedOn(activity));

    activity = garage(13);
    tap(activity, hud(activity).leftArrow);
    assertEquals(12, reopenedOn(activity));
    activity = garage(13);
    tap(activity, hud(activity).rightArrow);
    assertEquals(0, reopenedOn(activity));
    activity = garage(0);
    tap(activity, hud(activity).leftArrow);
    assertEquals(13, reopenedOn(activity));

    // From the empty selection the previous truck wraps to the last one, as the next wraps to 0.
    new TruckConfig(-1);
    // A default GameState is passed, and the expected 13 is the last truck index in 0..13.
    assertEquals(13, TruckConfig.previousTruck(new GameState()));
  }

  @Test
  public void driveOnlySwitchesToAnOwnedTruckNotInUse() throws Exception {
    // Truck 5 is owned and already driven, with 0 also owned. Drive is still shown, but tapping it
    // leaves the garage open and the saved truck unchanged. The arrows still work afterwards, and
    // truck 3, which is not owned, shows no drive label.
    seed(0, 5, 0);
    GameActivity activity = garage(5);
    GarageHud hud = hud(activity);
    assertNotNull(hud.driveText);
    tap(activity, hud.driveText);
    assertEquals(-1, reopenedOn(activity));
    assertEquals(5, new ProfileStore(context).load(prefs).truckType);
    tap(activity, hud.rightArrow);
    assertEquals(6, reopenedOn(activity));

    assertNull(hud(garage(3)).driveText);
  }

  @Test
  public void buyShowsOnlyWhenTheMoneyCoversTheCostAndOwnedTrucksSell() throws Exception {
    // 12699 hides the buy label for truck 5 and 12700 shows it, so 12700 is the exact threshold.
    // On owned truck 2 the same primary label opens BuySellActivity for selling.
    seed(12699, 0, 2);
    assertNull(hud(garage(5)).primaryText);

    seed(12700, 0, 2);
    GameActivity activity = garage(5);
    tap(activity, hud(activity).primaryText);
    assertEquals(5, opened(activity, BuySellActivity.class).getIntExtra("truck", -1));

    activity = garage(2);
    tap(activity, hud(activity).primaryText);
    assertEquals(2, opened(activity, BuySellActivity.class).getIntExtra("truck", -1));
  }
}
