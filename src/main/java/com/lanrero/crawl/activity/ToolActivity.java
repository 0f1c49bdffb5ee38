/*
 * Tool shop screen. It loads the saved profile from preferences and lists every tool through an
 * adapter. A tap opens a sell-back dialog for an owned tool, shows a toast when money is short, or
 * opens a purchase dialog otherwise. The dialog buttons hand off to listener classes, which change
 * the shared save field, persist it, and call reloadList and updateStatBar back on this activity.
 * The list position is stored on each tap and restored after every rebuild, and the back key
 * leaves for the game screen chosen by levelOrigin.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrero.core.PartListUtil;
import com.lanrero.core.ProfileStore;
import com.lanrero.core.ToolAdapter;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;
import com.lanrero.model.ToolInfo;
import com.lanrero.model.TruckConfig;

import java.util.ArrayList;

public class ToolActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private ToolAdapter adapter;
	
	/**
	 * Package-visible so the listener classes in this package can read these preferences and
	 * change and persist the same save object.
	 */
	SharedPreferences prefs;
	TruckConfig truck;
	GameState save;
	ListView toolList;
	private boolean vibrateEnabled;
	private Typeface captureFont, gunplayFont;
	
	/**
	 * -1 is the default when the intent lacks the extra and marks a visit from the garage rather
	 * than a level; it is passed on when leaving.
	 */
	private int levelOrigin;
	
	/**
	 * Shows the in-memory money with a dollar prefix, e.g. 1500 shows as $1500. The listeners call
	 * this after every purchase, sale or dismissal.
	 */
	final void updateStatBar() {
		TextView view = (TextView) findViewById(R.id.bottom_stat_bar);
		view.setTypeface(gunplayFont);
		view.setText("$" + this.save.money);
	}
	
	/**
	 * Builds a fresh adapter over the full tool list each time, so the ownership shown follows the
	 * current save object. The restorer is posted rather than run at once, so the saved position
	 * is applied after the new adapter is attached.
	 */
	final void reloadList() {
		PartListUtil componentFilter = new PartListUtil();
		ArrayList<ToolInfo> components = PartListUtil.createToolList();
		adapter = new ToolAdapter(this, components, captureFont, gunplayFont, save);
		toolList.setAdapter(adapter);
		toolList.setOnItemClickListener(this);
		toolList.post(new ToolScrollRestorer(this, componentFilter));
	}
	
	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade_menu);
		
		// Extras must be present: getExtras returns null for an intent without them, and the next
		// line would then throw.
		Bundle extras = getIntent().getExtras();
		this.truck = new TruckConfig(extras.getInt("truck", 0));
		this.levelOrigin = extras.getInt("levelOrigin", -1);

		this.prefs = this.getSharedPreferences("CRAWL_v1_0", Context.MODE_PRIVATE);
		// The profile is read only here; later reloads reuse this object rather than reading
		// preferences again.
		this.save = new ProfileStore(this).load(this.prefs);
		
		this.captureFont = Typeface.createFromAsset(getAssets(), "fonts/capture_it.ttf");
		this.gunplayFont = Typeface.createFromAsset(getAssets(), "fonts/gunplay.ttf");
		
		this.toolList = (ListView)findViewById(R.id.upgrade_list);
		// Tap vibration is on when the setting has never been stored.
		this.vibrateEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("vibrate", true);
		
		reloadList();
		updateStatBar();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PartListUtil componentFilter = new PartListUtil();
		// commit writes synchronously, so the tapped position is stored before any dialog opens,
		// and the restorer applies it on the next reloadList.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("toolListScrollPos", position);
		editor.commit();
		
	    if(vibrateEnabled) {
			((Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(15L);
		}
	    
	    // Ownership is checked before funds, so an owned tool offers sell-back even when money is
	    // below its price.
	    final ToolInfo tool = adapter.getTool(position);
	    if (save.toolsOwned[tool.index]) {
	    	Dialog dialog = new Dialog(this);
	    	dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    	dialog.setContentView(R.layout.purchase_menu);
	    	dialog.setTitle("Sell Back Upgrade");
	    	// Not cancelable, so the back key cannot close it; only the two buttons do, and both
	    	// rebuild the list.
	    	dialog.setCancelable(false);
	    	
	    	TextView body = (TextView) dialog.findViewById(R.id.purchase_body);
	    	body.setText("ARE YOU SURE YOU WANT TO SELL BACK " + tool.displayName + "?".toUpperCase());
	    	body.setTypeface(gunplayFont);
	    	
	    	ImageView image = (ImageView) dialog.findViewById(R.id.purchase_image);
	    	image.setImageResource(tool.imageResId);
	    	
	    	Button yes = (Button) dialog.findViewById(R.id.purchase_yes);
	    	// The refund scales the price by the level's earnings multiplier, and the int cast
	    	// drops any fraction, e.g. price 333 at 0.75 gives 249.75, paid as 249.
	    	final int sellPrice = (int) (tool.price * save.level.earningsMultiplier);
	    	yes.setText("SELL FOR $" + sellPrice);
	    	yes.setTypeface(gunplayFont);
	    	yes.setOnClickListener(new ToolSellListener(this, sellPrice, tool, dialog));
	    	
	    	Button no = (Button)dialog.findViewById(R.id.purchase_no);
	    	no.setTypeface(gunplayFont);
	    	no.setOnClickListener(new ToolDismissListener(this, dialog));
	    	
	    	dialog.show();
	    } else if (save.money < tool.price) {
	    	Toast.makeText(this, "Insufficient funds.", Toast.LENGTH_SHORT).show();
	    } else {
			Dialog dialog = new Dialog(this);
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    	dialog.setContentView(R.layout.purchase_menu);
	    	dialog.setTitle("Confirm Purchase");
	    	dialog.setCancelable(false);
	    	
	    	TextView body = (TextView) dialog.findViewById(R.id.purchase_body);
	    	body.setText("ARE YOU SURE YOU WANT TO PURCHASE " + tool.displayName + "?".toUpperCase());
	    	body.setTypeface(gunplayFont);
	    	
	    	ImageView image = (ImageView) dialog.findViewById(R.id.purchase_image);
	    	image.setImageResource(tool.imageResId);
	    	
	    	Button yes = (Button) dialog.findViewById(R.id.purchase_yes);
	    	yes.setText("BUY FOR $" + tool.price);
	    	yes.setTypeface(gunplayFont);
	    	// This branch is reached only with money at least the price; the listener then
	    	// subtracts the price and marks the tool owned.
	    	yes.setOnClickListener(new ToolEquipListener(this, tool, dialog));
	    	
	    	Button no = (Button)dialog.findViewById(R.id.purchase_no);
	    	no.setTypeface(gunplayFont);
	    	no.setOnClickListener(new ToolCancelListener(this, dialog));
	    	
	    	dialog.show();
	    }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back and home both finish this screen and start the game activity. isGarage is true
		// exactly when levelOrigin is -1, and returning true stops default key handling.
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			Intent intent = new Intent(this, GameActivity.class);
			intent.putExtra("isGarage", this.levelOrigin == -1);
			intent.putExtra("level", this.levelOrigin);
			intent.putExtra("truck", TruckConfig.selectedTruck);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, msg);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the list whenever the screen comes to the foreground, including right after
		// onCreate.
		reloadList();
	}
}
