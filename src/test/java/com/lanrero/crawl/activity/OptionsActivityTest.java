/*
 * Exercises OptionsActivity's preference list. Each test saves a profile with $1000, starts the
 * activity, taps rows by preference key and works the dialog that follows, then checks the saved
 * prefs. Delete all data goes through a confirm dialog with yes and no buttons, and cheats go
 * through an AlertDialog whose typed code is applied to the saved profile.
 */
package com.lanrero.crawl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrero.core.ProfileStore;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Options, opened by the menu key on the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {
  /**
   * The same prefs file that ProfileStore saves into; the money saved there is read back under
   * "earnings".
   */
  private final SharedPreferences prefs =
      RuntimeEnvironment.getApplication().getSharedPreferences("CRAWL_v1_0", 0);

  private OptionsActivity start() {
    GameState state = new GameState();
    state.money = 1000;
    new ProfileStore(RuntimeEnvironment.getApplication()).save(prefs, state);
    return Robolectric.buildActivity(OptionsActivity.class).setup().get();
  }

  /** Taps the preference row with this key in the options list. */
  private static void tapPreference(OptionsActivity activity, String key) {
    // Finds the row by its Preference key rather than its position, so reordering the options does
    // not break the tests; a missing key fails with an AssertionError.
    ListView list = activity.getListView();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
        shadowOf(list).performItemClick(i);
        return;
      }
    }
    throw new AssertionError("no preference " + key);
  }

  private GameState saved() {
    return new ProfileStore(RuntimeEnvironment.getApplication()).load(prefs);
  }

  @Test
  public void deleteAllDataAfterConfirmClearsTheProfile() {
    OptionsActivity activity = start();
    tapPreference(activity, "deleteAllData");
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((Button) dialog.findViewById(R.id.purchase_no)).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(1000, prefs.getInt("earnings", 0));

    tapPreference(activity, "deleteAllData");
    dialog = ShadowDialog.getLatestDialog();
    Button delete = dialog.findViewById(R.id.purchase_yes);
    assertEquals("DELETE", delete.getText().toString());
    delete.performClick();

    assertEquals("Deleting data...", ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());
    // Confirming empties the whole prefs file, not only the profile keys.
    assertTrue(prefs.getAll().isEmpty());
  }

  /** Types a code into the cheat dialog and presses OK; returns the toast. */
  private static String cheat(OptionsActivity activity, String code) {
    tapPreference(activity, "cheats");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // The first child of the dialog's custom view is the code field.
    EditText input = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
    input.setText(code);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle(); // the button's click is posted
    assertFalse(dialog.isShowing());
    return ShadowToast.getTextOfLatestToast();
  }

  @Test
  public void cheatCodesChangeTheSavedProfile() {
    OptionsActivity activity = start();
    // The money code adds 100000 to the 1000 saved by start(), giving 101000.
    assertEquals("YOU'VE GOT MONEY", cheat(activity, "tax return"));
    assertEquals(101000, saved().money);

    assertEquals("ALL TRUCKS UNLOCKED", cheat(activity, "CRAWL PIMP"));
    boolean[] owned = saved().trucksOwned;
    for (int i = 0; i < 14; i++) { // trucks 9, 11, 12 need unlocking and stay locked
      assertEquals("truck " + i, i != 9 && i != 11 && i != 12, owned[i]);
    }

    // This code also owns trucks 9, 11 and 12, and the money stays as it was.
    assertEquals("ALL TRUCKS UNLOCKED", cheat(activity, "TESTBED"));
    for (boolean truck : saved().trucksOwned) {
      assertTrue(truck);
    }
    assertEquals(101000, saved().money);

    // An unknown code leaves the profile unchanged.
    assertEquals("NO CHEAT FOUND", cheat(activity, "FREE MONEY"));
    assertEquals(101000, saved().money);
  }
}
