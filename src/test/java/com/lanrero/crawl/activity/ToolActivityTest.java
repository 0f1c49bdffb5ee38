/*
 * Tests ToolActivity's buy and sell flow. Each test saves a profile, opens the shop for truck 0
 * from level 3, taps a tool row and reads the confirm dialog's yes button. It then checks the
 * toast, the money in the stat bar and the saved earnings and has_tool_N prefs.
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

/** Tool shop as the tool chest opens it. Rows: tools 0..5 (2 wrench $15, 3 jack stands $75). */
@RunWith(RobolectricTestRunner.class)
public class ToolActivityTest {
  private final SharedPreferences prefs =
      RuntimeEnvironment.getApplication().getSharedPreferences("CRAWL_v1_0", Context.MODE_PRIVATE);

  private ToolActivity start(GameState state) {
    new ProfileStore(RuntimeEnvironment.getApplication()).save(prefs, state);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolActivity.class);
    intent.putExtra("truck", 0);
    intent.putExtra("levelOrigin", 3);
    // The truck and levelOrigin extras are the ones the tool chest passes.
    return Robolectric.buildActivity(ToolActivity.class, intent).setup().get();
  }

  private static Dialog tapRow(ToolActivity activity, int row) {
    ListView list = activity.findViewById(R.id.upgrade_list);
    shadowOf(list).performItemClick(row);
    // Null when the tap showed no dialog, which is how the insufficient funds case is detected.
    return ShadowDialog.getLatestDialog();
  }

  private static Button yes(Dialog dialog) {
    return dialog.findViewById(R.id.purchase_yes);
  }

  private static String statBar(ToolActivity activity) {
    return ((TextView) activity.findViewById(R.id.bottom_stat_bar)).getText().toString();
  }

  @Test
  public void buyingTakesThePriceAndOwnsTheTool() {
    GameState state = new GameState();
    state.money = 100;
    ToolActivity activity = start(state);
    Dialog dialog = tapRow(activity, 2);
    // The wrench costs 15, so 100 - 15 leaves 85 both on screen and in prefs.
    assertEquals("BUY FOR $15", yes(dialog).getText().toString());
    yes(dialog).performClick();

    assertEquals("Tool Equipped", ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());
    assertEquals("$85", statBar(activity));
    assertEquals(85, prefs.getInt("earnings", 0));
    assertTrue(prefs.getBoolean("has_tool_2", false));
  }

  @Test
  public void sellToolBackAtTheRanksShare() {
    GameState state = new GameState();
    state.money = 10;
    state.level.rank = 2; // 0.6 on load
    state.toolsOwned[3] = true;
    ToolActivity activity = start(state);
    Dialog dialog = tapRow(activity, 3);
    // 75 for jack stands times the 0.6 share is 45, and 10 + 45 gives 55; the tool flag is then
    // cleared.
    assertEquals("SELL FOR $45", yes(dialog).getText().toString());
    yes(dialog).performClick();

    assertEquals("Upgrade Removed", ShadowToast.getTextOfLatestToast());
    assertEquals("$55", statBar(activity));
    assertEquals(55, prefs.getInt("earnings", 0));
    assertFalse(prefs.getBoolean("has_tool_3", true));
  }

  @Test
  public void notEnoughMoney() {
    GameState state = new GameState();
    // 74 is one below the jack stands' price of 75, so no dialog opens, a toast shows, and neither
    // money nor tools change.
    state.money = 74;
    ToolActivity activity = start(state);
    assertNull(tapRow(activity, 3));

    assertEquals("Insufficient funds.", ShadowToast.getTextOfLatestToast());
    assertEquals(74, prefs.getInt("earnings", 0));
    assertFalse(prefs.getBoolean("has_tool_3", true));
  }
}
