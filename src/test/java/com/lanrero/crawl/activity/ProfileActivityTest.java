/*
 * Tests ProfileActivity, the launcher screen. launch() either saves a profile and marks both
 * first-start dialogs as seen, or with null leaves the prefs empty so the dialogs appear. It then
 * starts the activity from the package's launch intent. Tests click its views, then check stats
 * text, dialogs, toasts, started intents and the result passed back through it.
 */
package com.lanrero.crawl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanrero.core.ProfileStore;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.DriverLevel;
import com.lanrero.model.GameState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final SharedPreferences prefs = context.getSharedPreferences("CRAWL_v1_0", 0);

  /** Saves the profile (if any) past the first-start dialogs and starts the launcher. */
  private ProfileActivity launch(GameState state) {
    // A null state skips both the save and the flags, so the name prompt and the tracking notice
    // appear.
    if (state != null) {
      new ProfileStore(context).save(prefs, state);
      prefs.edit().putBoolean("first_start_profile_v0", true)
          .putBoolean("first_start_profile_v0_TRACK", true).commit();
    }
    // Also checks that the manifest's launcher entry is ProfileActivity.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
  }

  private static GameState named(String name, int truck) {
    GameState state = new GameState();
    state.name = name;
    state.truckType = truck;
    return state;
  }

  /** Clicks a view of the profile and returns the activity it starts (null if none). */
  private static Intent click(ProfileActivity activity, int id) {
    // Clearing the queue first makes the returned intent come from this click only, or null if the
    // click started nothing.
    shadowOf(activity).clearNextStartedActivities();
    activity.findViewById(id).performClick();
    return shadowOf(activity).getNextStartedActivity();
  }

  private static String text(ProfileActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void launcherShowsSavedNameRankAndStats() {
    // The left stats are labels and the right stats their values, line by line. One signed sponsor
    // shows as 1/3, two owned trucks as 2/14 and one won level as 1/57. The rank title comes from
    // DriverLevel(3).
    GameState state = named("ROCKY", 2);
    state.money = 5000;
    state.experience = 9000;
    state.diffCovers = 4;
    state.level = new DriverLevel(3);
    state.sponsorsSigned[0] = true;
    state.trucksOwned[0] = true;
    state.trucksOwned[2] = true;
    state.levelsWon[5] = true;
    ProfileActivity activity = launch(state);

    // With both first-start flags set, no dialog is shown.
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals("ROCKY", text(activity, R.id.name));
    assertEquals("TAIL GUNNER", text(activity, R.id.rank));
    assertEquals("EARNINGS\nEXPERIENCE\nDIFF COVERS\nSPONSORS\nTRUCK COUNT\nCOMPLETED LEVELS\n"
        + "CURRENTLY DRIVING\nSALE RETURN", text(activity, R.id.left_stats));
    assertEquals("$5000\n9000\n4\n1/3\n2/14\n1/57\nHEEP\n%65", text(activity, R.id.right_stats));
  }

  @Test
  public void firstStartAsksNameAndShowsTrackingNotice() {
    ProfileActivity activity = launch(null);
    // Both dialogs are open at once: the latest AlertDialog is the name prompt and the latest
    // plain dialog is the notice.
    AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
    Dialog notice = ShadowDialog.getLatestDialog();
    assertTrue(nameDialog.isShowing());
    assertEquals("Please enter your name", shadowOf(nameDialog).getTitle().toString());
    assertTrue(notice.isShowing());
    assertTrue(((TextView) notice.findViewById(R.id.rate_body)).getText().toString()
        .contains("uncheck the Tracking Service"));
    // Accepting the notice writes both first-start flags.
    notice.findViewById(R.id.rate_yes).performClick();
    assertFalse(notice.isShowing());
    assertTrue(prefs.getBoolean("first_start_profile_v0", false));
    assertTrue(prefs.getBoolean("first_start_profile_v0_TRACK", false));

    // The name field is the first child of the prompt's custom view. The typed name is upper-cased
    // in the toast, the view and the save, and this first save also owns and drives truck 0.
    EditText name = (EditText) ((ViewGroup) shadowOf(nameDialog).getView()).getChildAt(0);
    name.setText("Bob");
    nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertFalse(nameDialog.isShowing());
    assertEquals("WELCOME TO CRAWL BOB", ShadowToast.getTextOfLatestToast());
    assertEquals("BOB", text(activity, R.id.name));
    GameState saved = new ProfileStore(context).load(prefs);
    assertEquals("BOB", saved.name);
    assertTrue(saved.trucksOwned[0]);
    assertEquals(0, saved.truckType);
  }

  @Test
  public void logoShowsOnFreshStartAndClosesAfterItsDelay() {
    // A fresh launch starts LogoActivity, which must still be open after 1500 ms and finishing by
    // 2100 ms.
    Intent logo = shadowOf(launch(named("ROCKY", 0))).getNextStartedActivity();
    assertEquals(LogoActivity.class.getName(), logo.getComponent().getClassName());
    LogoActivity activity = Robolectric.buildActivity(LogoActivity.class, logo).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    assertFalse(activity.isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void menuKeyOpensOptions() {
    ProfileActivity activity = launch(named("ROCKY", 0));
    shadowOf(activity).clearNextStartedActivities();
    // True means the activity handled the menu key itself.
    assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    assertEquals(OptionsActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void playWithoutTruckShowsBuyToast() {
    // A truck type of -1 means no active truck, so play starts nothing and shows a toast instead.
    ProfileActivity activity = launch(named("ROCKY", -1));
    assertNull(click(activity, R.id.play));
    assertEquals("BUY A TRUCK FIRST ROCKY", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void playGarageAndSponsorsOpenTheirScreens() {
    ProfileActivity activity = launch(named("ROCKY", 5));

    Intent play = click(activity, R.id.play);
    assertEquals(PickLevelActivity.class.getName(), play.getComponent().getClassName());
    // Started for a result, since only such a start hands an exit back.
    assertTrue(shadowOf(activity).getNextStartedActivityForResult().requestCode >= 0);
    assertNull(ShadowToast.getTextOfLatestToast());

    Intent garage = click(activity, R.id.garage);
    assertEquals(GameActivity.class.getName(), garage.getComponent().getClassName());
    assertTrue(garage.getBooleanExtra("isGarage", false));
    // The garage opens on the active truck, with level -1 marking it as no level.
    assertEquals(5, garage.getIntExtra("truck", 0));
    assertEquals(-1, garage.getIntExtra("level", 0));

    Intent sponsors = click(activity, R.id.sponsors);
    assertEquals(SponsorActivity.class.getName(), sponsors.getComponent().getClassName());

    // An exit chosen in a game comes back up through the level list and closes the profile too.
    shadowOf(activity).receiveResult(play, R.id.exit, null);
    // The exit code is passed on as this activity's own result before it finishes.
    assertEquals(R.id.exit, shadowOf(activity).getResultCode());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void statsButtonFlipsToStatsAndMenuBack() {
    ProfileActivity activity = launch(named("ROCKY", 0));
    ViewFlipper flipper = activity.findViewById(R.id.viewflipper);
    assertEquals(0, flipper.getDisplayedChild());
    click(activity, R.id.open_stats);
    // The stats page is found as the parent of the name view, so the test does not depend on its
    // index in the flipper.
    View stats = (View) activity.findViewById(R.id.name).getParent();
    assertEquals(flipper.indexOfChild(stats), flipper.getDisplayedChild());
    click(activity, R.id.open_menu);
    assertEquals(0, flipper.getDisplayedChild());
  }
}
