/*
 * Tests PickLevelActivity's level list. Each test saves a profile, builds the activity, and finds
 * rows through LevelAdapter by level number rather than by position, because the adapter orders
 * levels by difficulty. Row views are built straight from the adapter to read their stars and baja
 * labels. Taps go through performItemClick, so the activity's item listener applies its gates,
 * either showing a toast or dialog or starting GameActivity with the level.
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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrero.core.LevelAdapter;
import com.lanrero.core.ProfileStore;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;
import com.lanrero.model.Level;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickLevelActivityTest {
  /**
   * Star slot view ids, indexed by star number 0 to 5.
   */
  private static final int[] STARS = {R.id.star_0, R.id.star_1, R.id.star_2, R.id.star_3,
      R.id.star_4, R.id.star_5};

  private ActivityController<PickLevelActivity> start(GameState state) {
    Context context = RuntimeEnvironment.getApplication();
    new ProfileStore(context).save(context.getSharedPreferences("CRAWL_v1_0", 0), state);
    return Robolectric.buildActivity(PickLevelActivity.class, new Intent()).setup();
  }

  /**
   * Linear search over the adapter; a level with no row fails with an AssertionError.
   */
  private static int positionOf(ListView list, int levelNumber) {
    LevelAdapter adapter = (LevelAdapter) list.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      if (adapter.getLevel(i).levelNumber == levelNumber) {
        return i;
      }
    }
    throw new AssertionError("no row for level " + levelNumber);
  }

  private static View row(ListView list, int levelNumber) {
    // A null convertView makes the adapter inflate a fresh row, independent of which rows are on
    // screen.
    return list.getAdapter().getView(positionOf(list, levelNumber), null, list);
  }

  private static void tap(ListView list, int levelNumber) {
    int position = positionOf(list, levelNumber);
    list.performItemClick(row(list, levelNumber), position, position);
  }

  /**
   * Asserts that the star is visible, then returns the drawable resource its bitmap was decoded
   * from, so stars are compared by resource id.
   */
  private static int starRes(View row, int i) {
    ImageView star = (ImageView) row.findViewById(STARS[i]);
    assertEquals(View.VISIBLE, star.getVisibility());
    return shadowOf(((BitmapDrawable) star.getDrawable()).getBitmap()).getCreatedFromResId();
  }

  @Test
  public void listsLevelsByDifficultyWithStarsAndBaja() {
    GameState state = new GameState();
    state.levelsWon[4] = true;
    state.levelsWon[41] = true;
    ListView list = start(state).get().levelList;

    LevelAdapter adapter = (LevelAdapter) list.getAdapter();
    // 57 levels. Level 0 comes first, and the rest follow in rising difficulty, with ties ordered
    // by level number.
    assertEquals(57, adapter.getCount());
    assertEquals(0, adapter.getLevel(0).levelNumber);
    for (int i = 1; i < 57; i++) {
      Level a = adapter.getLevel(i - 1), b = adapter.getLevel(i);
      assertTrue(a.difficulty < b.difficulty
          || a.difficulty == b.difficulty && a.levelNumber < b.levelNumber);
    }

    // Won level 4 fills its four star slots green and hides the fifth. Unwon level 3 shows blank
    // stars in two slots only.
    View won = row(list, 4);
    assertEquals("BLOCK ROCKER", ((TextView) won.findViewById(R.id.level_title)).getText());
    for (int i = 0; i < 4; i++) {
      assertEquals(R.drawable.green_diamond, starRes(won, i));
    }
    assertEquals(View.GONE, won.findViewById(R.id.star_4).getVisibility());
    View open = row(list, 3);
    assertEquals(R.drawable.blank_diamond, starRes(open, 1));
    assertEquals(View.GONE, open.findViewById(R.id.star_2).getVisibility());

    // A won baja level shows a green label and an unwon one a gray label, and level 42 shows no
    // stars at all.
    TextView wonBaja = (TextView) row(list, 41).findViewById(R.id.baja);
    assertEquals("BAJA 3X", wonBaja.getText().toString());
    assertEquals(Color.GREEN, wonBaja.getCurrentTextColor());
    View hard = row(list, 42);
    assertEquals(Color.GRAY, ((TextView) hard.findViewById(R.id.baja)).getCurrentTextColor());
    assertEquals(View.GONE, hard.findViewById(R.id.star_0).getVisibility());
  }

  @Test
  public void onlyIntroLevelPlaysUntilItIsTapped() {
    PickLevelActivity activity = start(new GameState()).get();
    // On a fresh profile every level except 0 is blocked with a toast. Once level 0 has been
    // tapped and started, level 7 starts too.
    tap(activity.levelList, 7);
    assertEquals("Play \"Intro to Crawl\" to unlock all trails.",
        ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(activity).getNextStartedActivity());

    tap(activity.levelList, 0);
    assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("level", -9));
    tap(activity.levelList, 7);
    assertEquals(7, shadowOf(activity).getNextStartedActivity().getIntExtra("level", -9));
  }

  @Test
  public void tapStartsGameWithLevelAndActiveTruck() {
    GameState state = new GameState();
    state.truckType = 5;
    PickLevelActivity activity = start(state).get();
    // Setting this flag up front skips the intro gate the previous test walks through.
    activity.prefs.edit().putBoolean("hasPlayedIntroLevel", true).commit();
    tap(activity.levelList, 22);

    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(22, intent.getIntExtra("level", -9));
    assertEquals(5, intent.getIntExtra("truck", -9));
    // The default is true, so reading false proves the extra is present and set to false.
    assertFalse(intent.getBooleanExtra("isGarage", true));
  }

  @Test
  public void paidOnlyGateShowsPaidDialog() {
    GameState state = new GameState();
    // A pending level blocks even level 0 with the paid-version dialog, and nothing starts.
    state.levelPending = true;
    PickLevelActivity activity = start(state).get();
    tap(activity.levelList, 0);

    assertNull(shadowOf(activity).getNextStartedActivity());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Paid Version Only", shadowOf(dialog).getTitle());
    dialog.findViewById(R.id.purchase_no).performClick();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void listReturnsToSavedRow() {
    ActivityController<PickLevelActivity> controller = start(new GameState());
    ListView list = controller.get().levelList;
    int position = positionOf(list, 30);
    tap(list, 30);

    // A full stop and restart of the activity, followed by 100 ms of idling for any posted scroll,
    // must bring the tapped row back as the first visible row.
    controller.pause().stop().restart().start().resume();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertEquals(position, list.getFirstVisiblePosition());
  }
}
