/*
 * Sits between a finished run and the next screen. onCreate reads truck, level and selection from
 * the intent extras, makes this activity the continue button's listener, and asks
 * AdPageShowHandler to reveal the button 1500 ms later. A click finishes this activity and then,
 * depending on the result-screen button id held in selection, restarts the game, opens the upgrade
 * screen, or returns to the profile. Any other selection only finishes.
 */
package com.lanrero.crawl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanrero.crawlbeta.R;

/**
 * Page shown after a run. Its continue button appears after a short delay and then goes where the
 * "selection" extra (the id of the button clicked on the game screen) says.
 */
public class AdPageActivity extends Activity implements View.OnClickListener {
	/**
	 * The button stays hidden until the delayed message arrives.
	 */
	Button continueButton;
	private int truck, level, selection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_page);

		Bundle extras = getIntent().getExtras();
		// A missing key reads as 0, the default given here.
		this.truck = extras.getInt("truck", 0);
		this.level = extras.getInt("level", 0);
		this.selection = extras.getInt("selection", 0);

		this.continueButton = (Button) findViewById(R.id.continueButton);
		this.continueButton.setOnClickListener(this);
		// AdPageShowHandler shows the button when the message arrives.
		new AdPageShowHandler(this).sendEmptyMessageDelayed(0, 1500);
	}

	@Override
	public void onClick(View v) {
		// R.id.back just finishes, so the level list shows again.
		this.finish();
		// finish() only marks the activity as finishing, so the startActivity calls below still
		// run from it. The selection matches at most one of the three branches.
		if (this.selection == R.id.play_again) {
			Intent intent = new Intent(AdPageActivity.this, GameActivity.class);
			intent.putExtra("truck", this.truck);
			intent.putExtra("level", this.level);
			startActivity(intent);
		}

		if (this.selection == R.id.upgrade) {
			Intent intent = new Intent(AdPageActivity.this, UpgradeActivity.class);
			intent.putExtra("truck", this.truck);
			// The upgrade screen takes the level under the key levelOrigin, not level.
			intent.putExtra("levelOrigin", this.level);
			startActivity(intent);
		}

		// Back to the existing profile, clearing the level list above it.
		if (this.selection == R.id.exit) {
			Intent intent = new Intent(AdPageActivity.this, ProfileActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
	}
}
