/*
 * Lists sponsors and opens the tapped sponsor's page in whatever app the system picks for it. The
 * list is built from three SponsorInfo entries and the profile read in onCreate, and it is rebuilt
 * on every onResume. When stat tracking is on, the screen view and each sponsor tap are sent to
 * analytics, and the tap event names the sponsor.
 */
package com.lanrero.crawl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.lanrero.core.ProfileStore;
import com.lanrero.core.SponsorAdapter;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;
import com.lanrero.model.SponsorInfo;

import java.util.ArrayList;
import java.util.List;

public class SponsorActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private SharedPreferences prefs;
	private Typeface titleFont, bodyFont;
	private ListView sponsorList;
	/**
	 * Loaded once in onCreate; onResume rebuilds the list with this same object without reloading
	 * it.
	 */
	private GameState playerProfile;
	private SponsorAdapter sponsorAdapter;
	private GoogleAnalyticsTracker analytics;
	private boolean vibrateEnabled;
	private boolean trackingEnabled;

	public void onClick(View v) {

	}

	/**
	 * Sets up the sponsor list.
	 */
	private void loadSponsors() {

		// populate the sponsors programatically
		List<SponsorInfo> mSponsorItems = new ArrayList<SponsorInfo>();
		// Sponsors are created from indices 0 to 2, in list order.
		for (int i = 0; i < 3; i++) {
			mSponsorItems.add(new SponsorInfo(i));
		}

		// create overridden sponsor adapter base
		this.sponsorAdapter = new SponsorAdapter(this, mSponsorItems,
				this.titleFont, this.bodyFont, this.playerProfile);
		this.sponsorList.setAdapter(this.sponsorAdapter);
		this.sponsorList.setOnItemClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sponsor_menu);

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);

		trackingEnabled = pref.getBoolean("statTracking", true);

		this.analytics = GoogleAnalyticsTracker.getInstance();

		if (trackingEnabled) {
			this.analytics.start("UA-00000000-0", this);

			// tell the singleton that the sponsor view has been viewed
			this.analytics.trackPageView("CRAWL4X4-ANDROID-SPONSORS_VIEW");
			this.analytics.dispatch();
		}

		prefs = this.getSharedPreferences("CRAWL_v1_0", 0);
		ProfileStore store = new ProfileStore(this);
		this.playerProfile = store.load(prefs);

		titleFont = Typeface.createFromAsset(this.getAssets(), "fonts/"
				+ "capture_it.ttf");
		bodyFont = Typeface.createFromAsset(this.getAssets(), "fonts/"
				+ "gunplay.ttf");

		this.sponsorList = (ListView) findViewById(R.id.sponsor_list);
		this.vibrateEnabled = pref.getBoolean("vibrate", true);

		// Runs after the fonts, the profile and the list view are set, because the adapter is
		// given all of them.
		loadSponsors();
		TextView title = ((TextView) findViewById(R.id.bottom_stat_bar));
		title.setTypeface(this.bodyFont);
	}

	public void onItemClick(AdapterView parent, View target, int position,
			long id) {
		if (vibrateEnabled) {
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(15);
		}

		// Positions refer to the adapter built by the latest loadSponsors call.
		SponsorInfo info = this.sponsorAdapter.getSponsor(position);

		if (trackingEnabled) {
			// The action is "CLICK-" plus the sponsor name in upper case, so each sponsor gets its
			// own action; the name must not be null.
			analytics.trackEvent("SPONSORS", // Category
					"CLICK-" + info.name.toUpperCase(), // Action
					"VISIT", // Label
					1); // Value
			analytics.dispatch();
		}

		// ACTION_VIEW on the parsed facebookUrl lets the system choose an app to show it; if no
		// app can, startActivity throws.
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.facebookUrl));
		startActivity(myIntent); 
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate, so on first display the list is built twice.
		loadSponsors();
	}

}
