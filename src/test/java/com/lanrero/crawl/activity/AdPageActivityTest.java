/*
 * Tests AdPageActivity with Robolectric. start launches it with truck 3, level 12 and a chosen
 * selection. continueFrom waits past the reveal delay, clicks continue, checks that the activity
 * is finishing, and returns the next started intent, which is null when nothing was started.
 */
package com.lanrero.crawl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanrero.crawlbeta.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPageActivityTest {
  private AdPageActivity start(int selection) {
    Intent intent = new Intent().putExtra("truck", 3).putExtra("level", 12)
        .putExtra("selection", selection);
    return Robolectric.buildActivity(AdPageActivity.class, intent).setup().get();
  }

  private Intent continueFrom(int selection) {
    AdPageActivity activity = start(selection);
    // Two seconds on the paused main looper covers the 1500 ms reveal delay.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    activity.findViewById(R.id.continueButton).performClick();
    assertTrue(activity.isFinishing());
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void continueButtonShowsAfterDelay() {
    View button = start(R.id.back).findViewById(R.id.continueButton);
    assertTrue(button.getVisibility() != View.VISIBLE);
    // After 1000 ms the 1500 ms message is still pending. The next 600 ms reach 1600 ms, by which
    // point the message has run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertTrue(button.getVisibility() != View.VISIBLE);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    assertEquals(View.VISIBLE, button.getVisibility());
  }

  @Test
  public void continueGoesWhereSelected() {
    Intent play = continueFrom(R.id.play_again);
    assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
    assertEquals(3, play.getIntExtra("truck", -9));
    assertEquals(12, play.getIntExtra("level", -9));

    Intent upgrade = continueFrom(R.id.upgrade);
    assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
    assertEquals(3, upgrade.getIntExtra("truck", -9));
    assertEquals(12, upgrade.getIntExtra("levelOrigin", -9));

    // R.id.back starts nothing, so getNextStartedActivity is null.
    assertNull(continueFrom(R.id.back));

    Intent exit = continueFrom(R.id.exit);
    assertEquals(ProfileActivity.class.getName(), exit.getComponent().getClassName());
    // Only CLEAR_TOP is checked here, although the activity also sets SINGLE_TOP.
    assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
  }
}
