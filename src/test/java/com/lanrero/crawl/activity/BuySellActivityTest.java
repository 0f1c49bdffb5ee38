/*
 * Tests BuySellActivity with Robolectric. start saves the given GameState to the "CRAWL_v1_0"
 * preferences through ProfileStore before launching, so the activity loads that state in onCreate.
 * saved reads the state back after a click to check what the confirm listener stored. The yes
 * button's label is read after each click, to check that the screen was redrawn for the new
 * ownership.
 */
package com.lanrero.crawl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.lanrero.core.ProfileStore;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;
import com.lanrero.model.TruckConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuySellActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Mode 0 is Context.MODE_PRIVATE, and the file name matches the one the activity uses, so both
   * read one store.
   */
  private final SharedPreferences prefs = context.getSharedPreferences("CRAWL_v1_0", 0);

  private BuySellActivity start(GameState state, int truck) {
    new ProfileStore(context).save(prefs, state);
    Intent intent = new Intent(context, BuySellActivity.class).putExtra("truck", truck);
    return Robolectric.buildActivity(BuySellActivity.class, intent).setup().get();
  }

  private static String yesText(BuySellActivity activity) {
    return ((TextView) activity.findViewById(R.id.purchase_yes)).getText().toString();
  }

  private GameState saved() {
    return new ProfileStore(context).load(prefs);
  }

  @Test
  public void buyingTakesCostAndOwnsTruck() {
    GameState state = new GameState();
    state.money = 20000;
    state.trucksOwned[0] = true;
    BuySellActivity activity = start(state, 2);
    assertEquals("BUY FOR $" + new TruckConfig(2).cost, yesText(activity));

    activity.findViewById(R.id.purchase_yes).performClick();
    GameState after = saved();
    // Money must fall by 16500, which the test expects to equal the TruckConfig(2).cost shown on
    // the label above.
    assertEquals(20000 - 16500, after.money);
    assertTrue(after.trucksOwned[2]);
    assertEquals("SELL FOR $" + after.computeEarnings(2), yesText(activity));
  }

  @Test
  public void sellingPaysPriceClearsUpgradesAndSwitchesActiveTruck() {
    GameState state = new GameState();
    state.money = 1000;
    state.trucksOwned[1] = true;
    state.trucksOwned[3] = true;
    state.trucksOwned[5] = true;
    state.truckUpgrades[3][8] = true;
    state.truckUpgrades[5][4] = true;
    state.truckType = 3;
    // Both prices are taken from the state before any sale, and each sale is expected to pay
    // exactly that amount.
    int price5 = state.computeEarnings(5), price3 = state.computeEarnings(3);
    BuySellActivity activity = start(state, 5);
    assertEquals("SELL FOR $" + price5, yesText(activity));

    activity.findViewById(R.id.purchase_yes).performClick();
    GameState after = saved();
    assertEquals(1000 + price5, after.money);
    assertFalse(after.trucksOwned[5]);
    assertFalse(after.truckUpgrades[5][4]);
    // Selling truck 5 leaves truck 3 active, and the screen then offers truck 3. Selling that too
    // moves the active truck to truck 1, the only one still owned.
    assertEquals(3, after.truckType);
    assertEquals("SELL FOR $" + price3, yesText(activity));

    activity.findViewById(R.id.purchase_yes).performClick();
    after = saved();
    assertEquals(1000 + price5 + price3, after.money);
    assertFalse(after.truckUpgrades[3][8]);
    assertEquals(1, after.truckType);
  }

  @Test
  public void sellingLastTruckIsRefused() {
    GameState state = new GameState();
    state.trucksOwned[2] = true;
    state.truckType = 2;
    BuySellActivity activity = start(state, 2);
    activity.findViewById(R.id.purchase_yes).performClick();

    assertEquals("You need to own at least one other truck to sell.",
        ShadowToast.getTextOfLatestToast());
    GameState after = saved();
    assertTrue(after.trucksOwned[2]);
    // Money stays at 2800, the amount a fresh GameState holds in these tests, because the refused
    // sale pays nothing.
    assertEquals(2800, after.money);
  }
}
