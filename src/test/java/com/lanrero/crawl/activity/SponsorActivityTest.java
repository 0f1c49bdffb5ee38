/*
 * Tests SponsorActivity's list with only sponsor 1 signed. Each row's cost text shows the payout
 * for a partnered sponsor or the worth for an unpartnered one, and tapping a row opens that
 * sponsor's page through an ACTION_VIEW intent.
 */
package com.lanrero.crawl.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class SponsorActivityTest {

  /** Starts the sponsor list as ProfileActivity does, with sponsor 1 signed. */
  private SponsorActivity start() {
    GameState state = new GameState();
    state.sponsorsSigned[1] = true;
    new ProfileStore(RuntimeEnvironment.getApplication()).save(
        RuntimeEnvironment.getApplication().getSharedPreferences("CRAWL_v1_0", 0), state);
    // No extras are passed, just as when the profile screen opens the list.
    return Robolectric.buildActivity(SponsorActivity.class).setup().get();
  }

  @Test
  public void rowsShowPartneredOrNotWithPayout() {
    ListView list = start().findViewById(R.id.sponsor_list);
    String[] expected = {
      "NOT PARTNERED [WORTH $500]", "PARTNERED +$5200", "NOT PARTNERED [WORTH $5200]"
    };
    // getChildCount counts only laid-out rows, so all three must fit on screen after setup.
    assertEquals(3, list.getChildCount());
    for (int i = 0; i < 3; i++) {
      TextView cost = list.getChildAt(i).findViewById(R.id.row_cost);
      assertEquals(expected[i], cost.getText().toString());
    }
  }

  @Test
  public void tapOpensTheSponsorsPage() {
    SponsorActivity activity = start();
    // An unpartnered row opens its page too.
    shadowOf((ListView) activity.findViewById(R.id.sponsor_list)).performItemClick(2);

    Intent page = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertEquals("http://m.facebook.com/ironcladtrail", page.getDataString());
  }
}
