/*
 * Shows the playable levels as a list ordered by difficulty and starts a game for the chosen one.
 * onCreate and onResume both load the player profile from the "CRAWL_v1_0" preferences and rebuild
 * the list, so changes made in a game show up on return. A tap saves the tapped position, then
 * takes the level through an intro gate and a paid-version gate before launching GameActivity for
 * a result. An exit result that comes back is passed on to this screen's own caller, and the
 * screen closes.
 */
package com.lanrero.crawl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrero.core.LevelAdapter;
import com.lanrero.core.LevelListAdapter;
import com.lanrero.core.ProfileStore;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;
import com.lanrero.model.Level;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickLevelActivity extends Activity implements
		AdapterView.OnItemClickListener {
	SharedPreferences prefs;
	private Typeface titleFont, gunplayFont;
	ListView levelList;
	private GameState playerProfile;
	private LevelAdapter levelAdapter;
	/**
	 * Read once in onCreate from the default preferences; a change made in options takes effect
	 * only when the activity is created again.
	 */
	private boolean vibrateEnabled;

	/**
	 * Sets up the level list.
	 */
	private void loadLevels() {

		// get a reference to our scroll state singleton
		LevelListAdapter listScrollSingleton = new LevelListAdapter();

		// populate the levels programatically
		Level[] allLevels = new Level[57];
		// Levels are built from indices 0 to 56; the count 57 also appears in both sort loops and
		// must change with them.
		for (int i = 0; i < 57; i++) {
			allLevels[i] = new Level(i);
		}

		/*
		 * bubble sort that orders the levels by difficulty
		 */
		for (int i = 1; i < 57; i++) {
			// Pass i moves the hardest of the first 58 - i entries to index 57 - i, so after 56
			// passes the array is ascending. A swap happens only on strictly greater difficulty,
			// so levels of equal difficulty keep their index order. For example, difficulties
			// [3,1,2] become [1,3,2] and then [1,2,3] within the first pass.
			for (int j = 0; j < 57 - i; j++) {
				if (allLevels[j].difficulty > allLevels[j + 1].difficulty) {
					Level temp = allLevels[j];
					allLevels[j] = allLevels[j + 1];
					allLevels[j + 1] = temp;
				}
			}
		}

		// create a wrapper for the level list items
		List<Level> asList = Arrays.asList(allLevels);
		// Arrays.asList gives a fixed-size view of the array, so it is copied into a growable
		// ArrayList for the adapter.
		ArrayList<Level> levelItems = new ArrayList<Level>(asList);

		// create overridden level adapter base
		levelAdapter = new LevelAdapter(this, levelItems, titleFont,
				prefs, playerProfile);
		levelList.setAdapter(levelAdapter);
		levelList.setOnItemClickListener(this);

		// make the listadapter scroll back to its previous position
		levelList.post(new ScrollRestoreTask(this, listScrollSingleton));
	}

	private void showPaidLevelDialog() {
		final Dialog menuPrompt = new Dialog(this);
		menuPrompt.setContentView(R.layout.pro_only_menu);
		menuPrompt.setTitle("Paid Version Only");
		menuPrompt.setCancelable(false);

		TextView rateBody = (TextView) menuPrompt
				.findViewById(R.id.purchase_body);
		rateBody.setText("Thanks for trying out Crawl 4x4! "
				+ "This level is only available in the paid version.");
		Button yesButton = (Button) menuPrompt.findViewById(R.id.purchase_yes);
		yesButton.setText("Crawl 4x4 Pro");

		// The buy button goes through MarketLinkListener; the other button only dismisses the
		// dialog.
		yesButton.setOnClickListener(new MarketLinkListener(this));

		Button noButton = (Button) menuPrompt.findViewById(R.id.purchase_no);
		noButton.setOnClickListener(new DialogDismissListener(menuPrompt));

		menuPrompt.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// Only the R.id.exit result is acted on; it is set as this activity's own result before
		// finishing, so an exit travels back through each screen that was started for a result.
		// Other result codes are ignored and the list stays open.
		case R.id.exit: // class var
			setResult(R.id.exit);
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_menu);

		prefs = this.getSharedPreferences("CRAWL_v1_0", 0);
		ProfileStore store = new ProfileStore(this);
		this.playerProfile = store.load(prefs);

		titleFont = Typeface.createFromAsset(this.getAssets(), "fonts/"
				+ "capture_it.ttf");
		gunplayFont = Typeface.createFromAsset(this.getAssets(), "fonts/"
				+ "gunplay.ttf");
		levelList = (ListView) findViewById(R.id.level_list);
		vibrateEnabled = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("vibrate", true);
		loadLevels();
	}

	@Override
	public void onItemClick(AdapterView parent, View target, int position,
			long id) {
		LevelListAdapter listScrollSingleton = new LevelListAdapter();

		// pull up member editor
		SharedPreferences.Editor editor = prefs.edit();
		// The tapped position is committed first, on every tap, whether or not a game then starts.
		editor.putInt("levelListScrollPos", position);
		editor.commit();

		if (vibrateEnabled) {
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(15);
		}

		Level curLevel = this.levelAdapter.getLevel(position);
		
		// Tapping the intro level (number 0) marks it as played before the gate below, so that tap
		// always passes the intro check.
		if (curLevel.levelNumber == 0) {
			SharedPreferences.Editor introEditor = prefs.edit();
			introEditor.putBoolean("hasPlayedIntroLevel", true);
			introEditor.commit();
		}
		
		// The checks run in order: the intro gate first, then a pending level on the profile, then
		// a bonus level. Either of the last two shows the paid-version dialog instead of starting
		// play.
		if( ! prefs.getBoolean("hasPlayedIntroLevel", false) ) {
			Toast.makeText(this,
					"Play \"Intro to Crawl\" to unlock all trails.",
					Toast.LENGTH_SHORT).show();
			
		} else if (this.playerProfile.levelPending) {
			showPaidLevelDialog();
		} else if (curLevel.isBonus) {
			showPaidLevelDialog();
		} else {
			Intent intent = new Intent(PickLevelActivity.this,
					GameActivity.class);
			intent.putExtra("level", curLevel.levelNumber);
			intent.putExtra("truck", playerProfile.truckType);
			intent.putExtra("isGarage", false);
			// Started for a result so that onActivityResult can see an exit code from the game.
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// reload player data as it may have changed
		ProfileStore store = new ProfileStore(this);
		this.playerProfile = store.load(prefs);
		// onResume also runs right after onCreate, so on first display the list is built twice.
		loadLevels();
	}

}
