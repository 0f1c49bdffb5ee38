/*
 * Robolectric tests of the upgrade shop screen for truck 0. Each test builds a GameState, writes
 * it with ProfileStore into the preferences file the tests read back, launches UpgradeActivity
 * with a truck extra and an optional levelOrigin extra, and drives it by clicking list rows and
 * dialog buttons. Results are checked three ways: the latest toast and dialog from Robolectric's
 * shadows, the bottom stat bar text, and the raw "earnings" and "upgrade_0_N" preference keys
 * after a purchase. Activities started by the screen are read from the shadow's queue of started
 * intents.
 */
package com.lanrero.crawl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrero.core.ProfileStore;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Upgrade shop for truck 0. Rows: 0 street tires $700 and 1 mud tires $1800 (one category). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
  /**
   * Every test writes its profile here and reads results back from here. Robolectric gives each
   * test a fresh application, so nothing carries over from one test to the next.
   */
  private final SharedPreferences prefs =
      RuntimeEnvironment.getApplication().getSharedPreferences("CRAWL_v1_0", Context.MODE_PRIVATE);

  /** Saves a profile that owns truck 0 with the given money, tools and upgrades of truck 0. */
  private GameState profile(int money, boolean tools, int... upgrades) {
    // This only builds the state in memory; start() is what writes it to preferences.
    GameState state = new GameState();
    state.money = money;
    state.trucksOwned[0] = true;
    // All six tool flags are set together, so a profile has every tool or none. The tools check in
    // the third test relies on having none.
    for (int i = 0; i < 6; i++) {
      state.toolsOwned[i] = tools;
    }
    // Each vararg is an upgrade row index marked installed on truck 0. With none given, the truck
    // starts with no upgrades.
    for (int u : upgrades) {
      state.truckUpgrades[0][u] = true;
    }
    return state;
  }

  /**
   * The save has to come before setup(), which runs create, start and resume at once, so the
   * activity sees this profile on its first build. A null levelOrigin leaves the extra out
   * entirely, which the back test uses to stand for a garage visit.
   */
  private UpgradeActivity start(GameState state, Integer levelOrigin) {
    new ProfileStore(RuntimeEnvironment.getApplication()).save(prefs, state);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class);
    intent.putExtra("truck", 0);
    if (levelOrigin != null) {
      intent.putExtra("levelOrigin", levelOrigin);
    }
    return Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
  }

  /**
   * This returns the newest dialog Robolectric has recorded, or null if none has opened, which is
   * how tests prove a tap showed only a toast. A later tap that opens nothing would still return
   * an earlier dialog.
   */
  private static Dialog tapRow(UpgradeActivity activity, int row) {
    ListView list = activity.findViewById(R.id.upgrade_list);
    shadowOf(list).performItemClick(row);
    return ShadowDialog.getLatestDialog();
  }

  private static Button button(Dialog dialog, int id) {
    return dialog.findViewById(id);
  }

  private static String statBar(UpgradeActivity activity) {
    return ((TextView) activity.findViewById(R.id.bottom_stat_bar)).getText().toString();
  }

  @Test
  public void buyingReplacesSameCategoryWithHalfItsPriceBack() {
    // The profile already owns row 0 (street tires, $700) and every tool, then row 1 from the same
    // category is bought.
    UpgradeActivity activity = start(profile(5000, true, 0), -1);
    Dialog dialog = tapRow(activity, 1);
    assertEquals("BUY FOR $1800", button(dialog, R.id.purchase_yes).getText().toString());
    button(dialog, R.id.purchase_yes).performClick();

    assertEquals("Upgrade Equipped", ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());
    assertEquals("$3550", statBar(activity)); // 5000 - 1800 + 700 / 2
    assertEquals(3550, prefs.getInt("earnings", 0));
    // The default of false makes a missing key fail, so the new flag must really have been written
    // as true.
    assertTrue(prefs.getBoolean("upgrade_0_1", false));
    // The default of true means this passes only if the old tire flag was stored as false. That
    // proves one upgrade per category and not merely an absent key.
    assertFalse(prefs.getBoolean("upgrade_0_0", true));
  }

  @Test
  public void sellingBackPaysTheRanksShare() {
    GameState state = profile(100, true, 0);
    state.level.rank = 5; // saved as "rank"; 0.75 on load
    UpgradeActivity activity = start(state, -1);
    Dialog dialog = tapRow(activity, 0);
    // 525 is 700 * 0.75, the share for rank 5, rather than the flat half given back when trading
    // in.
    assertEquals("SELL FOR $525", button(dialog, R.id.purchase_yes).getText().toString());
    button(dialog, R.id.purchase_yes).performClick();

    assertEquals("Upgrade Removed", ShadowToast.getTextOfLatestToast());
    // 100 + 525 = 625.
    assertEquals("$625", statBar(activity));
    assertEquals(625, prefs.getInt("earnings", 0));
    assertFalse(prefs.getBoolean("upgrade_0_0", true));
  }

  @Test
  public void buyingNeedsAnOwnedTruckTheMoneyAndTheTools() {
    GameState notOwned = profile(5000, true);
    notOwned.trucksOwned[0] = false;
    UpgradeActivity activity = start(notOwned, -1);
    // A truck that is not owned stops the tap before any dialog appears.
    assertNull(tapRow(activity, 0));
    assertEquals("You must own the truck first!", ShadowToast.getTextOfLatestToast());

    // 1000 covers row 0 ($700) but not row 1 ($1800), and this profile owns no tools.
    activity = start(profile(1000, false), -1);
    assertNull(tapRow(activity, 1));
    assertEquals("Insufficient funds.", ShadowToast.getTextOfLatestToast());

    // Row 0 is affordable, so its dialog opens and the tools check only happens on confirm. Money
    // and upgrade flags must stay as saved.
    Dialog dialog = tapRow(activity, 0);
    button(dialog, R.id.purchase_yes).performClick();
    assertEquals("You need all the required tools to install this upgrade.",
        ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());
    assertEquals("$1000", statBar(activity));
    assertEquals(1000, prefs.getInt("earnings", 0));
    assertFalse(prefs.getBoolean("upgrade_0_0", true));
  }

  @Test
  public void paidOnlyGateShowsThePaidPromptInsteadOfBuying() {
    GameState state = profile(5000, true);
    state.levelPending = true; // saved as "has_won"
    UpgradeActivity activity = start(state, -1);
    // With the flag set, the tap opens a paid-version prompt in place of the offer, reusing the
    // dialog's yes and no buttons.
    Dialog dialog = tapRow(activity, 0);
    TextView body = dialog.findViewById(R.id.purchase_body);
    assertTrue(body.getText().toString().contains("only available in the paid version"));
    assertEquals("Crawl 4x4", button(dialog, R.id.purchase_yes).getText().toString());

    button(dialog, R.id.purchase_yes).performClick();
    Intent market = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, market.getAction());
    assertEquals("http://market.android.com/details?id=com.lanrero.crawlpro",
        market.getDataString());
    // Dismissing the prompt must leave money and upgrades exactly as they were saved.
    button(dialog, R.id.purchase_no).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(5000, prefs.getInt("earnings", 0));
    assertFalse(prefs.getBoolean("upgrade_0_0", true));
  }

  @Test
  public void toolChestOpensTheToolShop() {
    // Origin 7 checks that levelOrigin is passed on to ToolActivity unchanged; the -9 defaults
    // make a missing extra fail.
    UpgradeActivity activity = start(profile(5000, false), 7);
    Dialog dialog = tapRow(activity, 0);
    Button tools = button(dialog, R.id.tool_chest);
    assertEquals(View.VISIBLE, tools.getVisibility());
    tools.performClick();

    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ToolActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(0, next.getIntExtra("truck", -9));
    assertEquals(7, next.getIntExtra("levelOrigin", -9));
  }

  @Test
  public void backReturnsToTheGarageOrTheLevel() {
    // null leaves out levelOrigin (a garage visit); 12 is a level number the shop was opened from.
    for (Integer origin : new Integer[] {null, 12}) {
      UpgradeActivity activity = start(profile(0, false), origin);
      activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

      assertTrue(activity.isFinishing());
      Intent next = shadowOf(activity).getNextStartedActivity();
      assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(origin == null, next.getBooleanExtra("isGarage", false));
      // A garage return carries level -1, and a level return carries that level.
      assertEquals(origin == null ? -1 : 12, next.getIntExtra("level", -9));
      assertEquals(0, next.getIntExtra("truck", -9));
    }
  }
}
