/*
 * Main profile screen: shows the player's name, rank and summary stats, and leads on to level
 * selection, the garage, sponsors and options. Every button tap arrives at one onClick, which
 * compares the clicked view with each button; the stats and menu buttons slide a ViewFlipper
 * between its pages in opposite directions. The profile is loaded from the "CRAWL_v1_0"
 * preferences in onCreate and again in each onResume, and refreshStats follows each load, so the
 * shown values follow saved changes. When the stat tracking preference is on, onCreate starts an
 * analytics session, some taps send events, and onDestroy stops the session. First-run flags in
 * the same preferences decide whether the name prompt and the tracking notice appear.
 */
package com.lanrero.crawl.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.lanrero.core.ProfileStore;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;

import org.anddev.andengine.util.Debug;

public class ProfileActivity extends Activity implements
		View.OnClickListener {
	private Button playButton, garageButton, sponsorsButton, menuButton;
	private ImageButton statsButton;
	SharedPreferences prefs;
	private Typeface titleFont, bodyFont;
	/**
	 * Replaced on every onResume; this screen reads its truckType, name, level and trucksOwned.
	 */
	GameState playerProfile;
	private ViewFlipper statsFlipper;
	private GoogleAnalyticsTracker analytics;
	private boolean vibrateEnabled;
	/**
	 * Both flags come from the default preferences in onCreate; onDestroy checks trackingEnabled
	 * again, so stop is called only when start was.
	 */
	private boolean trackingEnabled;

	public void onClick(View v) {
		if (vibrateEnabled) {
			Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v2.vibrate(15);
		}
		
		if (this.playButton.equals(v)) {
			if (trackingEnabled) {
				analytics.trackEvent("PLAY-GAME", // Category
						"CLICK", // Action
						"VISIT", // Label
						1); // Value
				// dispatch sends the queued event now.
				analytics.dispatch();
			}

			// A truckType of -1 marks a profile with no truck; level selection is blocked until
			// the player buys one.
			if (playerProfile.truckType == -1) {
				Toast.makeText(this,
						"BUY A TRUCK FIRST " + this.playerProfile.name,
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(ProfileActivity.this,
						PickLevelActivity.class);
				// Started for a result so an exit can come back to onActivityResult.
				startActivityForResult(intent, 0);
			}
		}

		if (this.garageButton.equals(v)) {
			// The garage reuses GameActivity with isGarage true and level -1, where
			// PickLevelActivity passes isGarage false and a real level number. It is started
			// without asking for a result, so an exit code from it never reaches onActivityResult.
			Intent intent = new Intent(ProfileActivity.this, GameActivity.class);
			intent.putExtra("isGarage", true);
			intent.putExtra("truck", playerProfile.truckType);
			intent.putExtra("level", -1);
			startActivity(intent);
		}

		if (this.sponsorsButton.equals(v)) {
			if (trackingEnabled) {
				analytics.trackEvent("SPONSORS", // Category
						"CLICK", // Action
						"VISIT", // Label
						1); // Value
				analytics.dispatch();
			}
			startActivity(new Intent(ProfileActivity.this, SponsorActivity.class));
		}

		if (this.statsButton.equals(v)) {
			ViewFlipper rollerCoaster = this.statsFlipper;

			// The next page slides in from the bottom (a y offset of 1.0 of the parent down to 0)
			// while the current page leaves upward (0 to -1), both over 500 ms and speeding up.
			TranslateAnimation rollerCoasterUpIn = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
			rollerCoasterUpIn.setDuration(500);
			rollerCoasterUpIn.setInterpolator(new AccelerateInterpolator());
			rollerCoaster.setInAnimation(rollerCoasterUpIn);
			TranslateAnimation rollerCoasterUpOut = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, -1.0f);
			rollerCoasterUpOut.setDuration(500);
			rollerCoasterUpOut.setInterpolator(new AccelerateInterpolator());
			rollerCoaster.setOutAnimation(rollerCoasterUpOut);
			rollerCoaster.showNext();
		}

		if (this.menuButton.equals(v)) {
			ViewFlipper rollerCoaster = this.statsFlipper;

			// Mirror of the stats slide: the page enters from the top (-1 to 0), the current one
			// leaves downward (0 to 1), and showPrevious goes back one page.
			TranslateAnimation rollerCoasterUpIn = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
			rollerCoasterUpIn.setDuration(500);
			rollerCoasterUpIn.setInterpolator(new AccelerateInterpolator());
			rollerCoaster.setInAnimation(rollerCoasterUpIn);
			TranslateAnimation rollerCoasterUpOut = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
			rollerCoasterUpOut.setDuration(500);
			rollerCoasterUpOut.setInterpolator(new AccelerateInterpolator());
			rollerCoaster.setOutAnimation(rollerCoasterUpOut);
			rollerCoaster.showPrevious();
		}
	}

	/**
	 * Fills the four header views from playerProfile, so it must run after setContentView and
	 * after the profile is loaded. getSummaryLines is called once per column and must return at
	 * least two lines.
	 */
	final void refreshStats() {
		TextView textView2 = (TextView) findViewById(R.id.name);
		textView2.setTypeface(this.titleFont);
		textView2.setText(this.playerProfile.name);

		textView2 = (TextView) findViewById(R.id.rank);
		textView2.setTypeface(this.bodyFont);
		textView2.setText(this.playerProfile.level.title);

		textView2 = (TextView) findViewById(R.id.left_stats);
		textView2.setTypeface(this.bodyFont);
		textView2.setText(playerProfile.getSummaryLines()[0]);

		textView2 = (TextView) findViewById(R.id.right_stats);
		textView2.setTypeface(this.bodyFont);
		textView2.setText(playerProfile.getSummaryLines()[1]);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// An exit result from level selection is passed up as this activity's own result, and the
		// screen closes.
		case R.id.exit: // class var
			setResult(R.id.exit);
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		
        SharedPreferences pref = PreferenceManager
		.getDefaultSharedPreferences(this);
        
		vibrateEnabled = pref.getBoolean("vibrate",
		true);
		
        trackingEnabled = pref.getBoolean("statTracking",
        		true);
        
		// The tracker instance is fetched even when tracking is off, but start and dispatch run
		// only when it is on.
		this.analytics = GoogleAnalyticsTracker.getInstance();

		if (trackingEnabled) {
			this.analytics.start("UA-00000000-0", this);

			// tell the singleton that the profile view has been viewed
			this.analytics.trackPageView("CRAWL4X4-ANDROID-PROFILE_VIEW");
			this.analytics.dispatch();
		}
		
		prefs = this.getSharedPreferences("CRAWL_v1_0", 0);
		ProfileStore store = new ProfileStore(this);
		// Loaded before the views are filled, because refreshStats and the button handlers read
		// it.
		this.playerProfile = store.load(prefs);

		titleFont = Typeface.createFromAsset(this.getAssets(), "fonts/"
				+ "capture_it.ttf");
		bodyFont = Typeface.createFromAsset(this.getAssets(), "fonts/"
				+ "gunplay.ttf");

		this.playButton = (Button) findViewById(R.id.play);
		this.playButton.setTypeface(this.titleFont);
		this.playButton.setOnClickListener(this);

		this.garageButton = (Button) findViewById(R.id.garage);
		this.garageButton.setTypeface(this.titleFont);
		this.garageButton.setOnClickListener(this);

		this.sponsorsButton = (Button) findViewById(R.id.sponsors);
		this.sponsorsButton.setTypeface(this.titleFont);
		this.sponsorsButton.setOnClickListener(this);

		this.statsButton = (ImageButton) findViewById(R.id.open_stats);
		this.statsButton.setOnClickListener(this);

		this.menuButton = (Button) findViewById(R.id.open_menu);
		this.menuButton.setTypeface(this.titleFont);
		this.menuButton.setOnClickListener(this);

		this.statsFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

		refreshStats();

		// grab name from user on first start
		FrameLayout nameContainer = new FrameLayout(this);
		EditText nameEdit = new EditText(this);
		nameEdit.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams editParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		nameContainer.addView(nameEdit, editParams);

		// show tracker info to user on first run only
		boolean firstStartProfile_v0 = this.prefs.getBoolean(
				"first_start_profile_v0", false);

		// Both first-run flags are read before they are set to true here, and one commit writes
		// both. Each prompt below therefore appears only on the first onCreate that finds its flag
		// unset, and on a fresh install both appear together.
		SharedPreferences.Editor introExists = prefs.edit();
		introExists.putBoolean("first_start_profile_v0", true);

		boolean firstStartProfileTrack_v0 = this.prefs.getBoolean(
				"first_start_profile_v0" + "_TRACK", false);

		introExists.putBoolean("first_start_profile_v0" + "_TRACK", true);
		
		introExists.commit();

		// The name dialog cannot be cancelled; NameEntryListener gets the EditText built above,
		// from which the entered name is read.
		if (!firstStartProfile_v0) {
			// ask to enter player name
			AlertDialog nameDialog = new AlertDialog.Builder(this).setView(
					nameContainer).setCancelable(false).setTitle(
					"Please enter your name").setPositiveButton("OK",
					new NameEntryListener(this, nameEdit)).create();
			nameDialog.show();
		}

		// The notice's second button is hidden, so Close Dialog is the only way out.
		if (!firstStartProfileTrack_v0) {
			final Dialog menuPrompt = new Dialog(this);
			menuPrompt.setContentView(R.layout.rate_menu);
			menuPrompt.setTitle("Usage Service");
			menuPrompt.setCancelable(false);

			TextView rateBody = (TextView) menuPrompt
					.findViewById(R.id.rate_body);
			rateBody
					.setText("If you wish to opt out of our game usage tracking service, please visit the options menu and uncheck the Tracking Service. We utilize this service to gain statistics on game usage which helps us develop a better product.");
			Button yesButton = (Button) menuPrompt.findViewById(R.id.rate_yes);
			yesButton.setText("Close Dialog");

			yesButton.setOnClickListener(new CancelDialogListener(menuPrompt));

			Button noButton = (Button) menuPrompt.findViewById(R.id.rate_no);
			noButton.setVisibility(View.GONE);
			noButton.setOnClickListener(new CloseDialogListener(menuPrompt));

			menuPrompt.show();
		}

		// On a fresh start the logo splash shows over the profile and closes itself.
		if (savedInstanceState == null) {
			startActivity(new Intent(ProfileActivity.this, LogoActivity.class));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key opens the options screen.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			startActivity(new Intent(ProfileActivity.this, OptionsActivity.class));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();

		ProfileStore store = new ProfileStore(this);
		// Reloaded from preferences on each resume, since other screens may have saved changes.
		this.playerProfile = store.load(prefs);
		
		GameState profile = this.playerProfile;
		Debug.d("PRINT OWNED TRUCKS");
		// Logs only. Assumes trucksOwned has at least 14 entries.
		for (int i = 0; i < 14; i++) {
			if (profile.trucksOwned[i]) {
				Debug.d("HAS TRUCK " + i);
			} else {
				Debug.d("DOES NOT HAVE TRUCK " + i);
			}
		}
		
		// Runs after the reload, so the header shows the fresh profile.
		refreshStats();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the tracker session that onCreate started.
		if (trackingEnabled) {
			this.analytics.stop();
		}
	}
}
