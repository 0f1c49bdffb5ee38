/*
 * Upgrade shop for the selected truck. It loads the saved profile and lists the truck's
 * components. A tap leads to one of five outcomes: a toast for an unowned truck, a sell-back
 * dialog for an installed upgrade, a toast for short money, a paid-version dialog when
 * levelPending is set, or a purchase dialog listing required tools with a tool-screen button. The
 * listener classes change the shared save field, persist it and call reloadList and updateStatBar
 * here. The list position is saved per truck on each tap and restored after each rebuild.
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

import com.lanrero.core.ComponentAdapter;
import com.lanrero.core.ComponentFilter;
import com.lanrero.core.PartListUtil;
import com.lanrero.core.ProfileStore;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;
import com.lanrero.model.TruckConfig;
import com.lanrero.model.UpgradeInfo;

import java.util.ArrayList;

public class UpgradeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Replaced on every reloadList; onItemClick maps the tapped position through it.
	 */
	private ComponentAdapter adapter;
	
	/**
	 * Package-visible so the listener and restorer classes in this package can read preferences,
	 * change the shared save and move the list.
	 */
	SharedPreferences prefs;
	/**
	 * Built from the intent's truck extra and handed to the adapter. The list contents and the
	 * ownership checks use the static TruckConfig.selectedTruck instead.
	 */
	TruckConfig truck;
	GameState save;
	ListView upgradeList;
	private boolean vibrateEnabled;
	private Typeface captureFont, gunplayFont;
	
	/**
	 * Package-visible because OpenToolsListener forwards it; -1, the default, means the screen was
	 * opened from the garage.
	 */
	int levelOrigin;
	
	/**
	 * Shows the in-memory money with a dollar prefix, e.g. 750 shows as $750.
	 */
	final void updateStatBar() {
		TextView view = (TextView) findViewById(R.id.bottom_stat_bar);
		view.setTypeface(gunplayFont);
		view.setText("$" + this.save.money);
	}
	
	/**
	 * Components come from the static selected truck, and a new adapter is built each time, so the
	 * list reflects the current save and truck.
	 */
	final void reloadList() {
		ComponentFilter componentFilter = new ComponentFilter();
		ArrayList<UpgradeInfo> components = ComponentFilter.componentsFor(TruckConfig.selectedTruck);
		this.adapter = new ComponentAdapter(this, components, captureFont, gunplayFont, truck, save);
		this.upgradeList.setAdapter(this.adapter);
		this.upgradeList.setOnItemClickListener(this);
		// Posted so the per-truck saved position is applied after the new adapter is attached.
		this.upgradeList.post(new UpgradeScrollRestorer(this, componentFilter));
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
		// The profile is read only here; onResume reuses this object.
		this.save = new ProfileStore(this).load(this.prefs);
		
		this.captureFont = Typeface.createFromAsset(getAssets(), "fonts/capture_it.ttf");
		this.gunplayFont = Typeface.createFromAsset(getAssets(), "fonts/gunplay.ttf");
		
		this.upgradeList = (ListView)findViewById(R.id.upgrade_list);
		this.vibrateEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("vibrate", true);
		
		reloadList();
		updateStatBar();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ComponentFilter componentFilter = new ComponentFilter();
		SharedPreferences.Editor editor = this.prefs.edit();
		// The key carries the truck number, so each truck keeps its own list position, e.g. truck
		// 2 stores under upgradeListScrollPos2.
		editor.putInt("upgradeListScrollPos" + TruckConfig.selectedTruck, position);
		editor.commit();
		
	    if (this.vibrateEnabled) {
			((Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(15L);
		}
	    
	    // typeIndex of this item indexes the per-truck upgrade flags checked below.
	    final UpgradeInfo upgrade = this.adapter.getComponent(position);
	    // The checks run in this order: the trucksOwned entry for the selected truck, then
	    // selling back an installed upgrade, then funds, then the levelPending gate.
	    if (!this.save.trucksOwned[TruckConfig.selectedTruck]) {
	    	Toast.makeText(this, "You must own the truck first!", Toast.LENGTH_LONG).show();
	    } else if (this.save.truckUpgrades[TruckConfig.selectedTruck][upgrade.typeIndex]) {
	    	Dialog dialog = new Dialog(this);
	    	dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    	dialog.setContentView(R.layout.purchase_menu);
	    	dialog.setTitle("Sell Back Upgrade");
	    	// Not cancelable, so only the two buttons close the dialog.
	    	dialog.setCancelable(false);
	    	
	    	TextView body = (TextView) dialog.findViewById(R.id.purchase_body);
	    	body.setText("ARE YOU SURE YOU WANT TO SELL BACK " + upgrade.purchaseText + "?".toUpperCase());
	    	body.setTypeface(this.gunplayFont);
	    	
	    	TextView requiredTools = (TextView) dialog.findViewById(R.id.required_tools);
	    	// The same layout serves the purchase branch, where this view is filled; here it is
	    	// hidden.
	    	requiredTools.setVisibility(View.GONE);
	    	
	    	ImageView image = (ImageView) dialog.findViewById(R.id.purchase_image);
	    	image.setImageResource(upgrade.iconResId);
	    	
	    	Button yes = (Button) dialog.findViewById(R.id.purchase_yes);
	    	// The int cast drops any fraction, e.g. cost 333 at a multiplier of 0.75 gives 249.75,
	    	// paid as 249.
	    	final int sellPrice = (int) (upgrade.cost * this.save.level.earningsMultiplier);
	    	yes.setText("SELL FOR $" + sellPrice);
	    	yes.setTypeface(this.gunplayFont);
	    	yes.setOnClickListener(new UpgradeRemoveClickListener(this, sellPrice, upgrade, dialog));
	    	
	    	Button no = (Button) dialog.findViewById(R.id.purchase_no);
	    	no.setTypeface(this.gunplayFont);
	    	no.setOnClickListener(new UpgradeCancelClickListener(this, dialog));
	    	
	    	dialog.show();
	    } else if (this.save.money < upgrade.cost) {
	    	Toast.makeText(this, "Insufficient funds.", Toast.LENGTH_LONG).show();
	    } else {
	    	// Reached only with the truck owned, the upgrade not installed and money at least the
	    	// cost. levelPending then replaces the purchase with the paid-version dialog.
	    	if (this.save.levelPending) {
	    		Dialog dialog = new Dialog(this);
	    		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    	dialog.setContentView(R.layout.pro_only_menu);
		    	dialog.setTitle("Paid Version Only");
		    	dialog.setCancelable(false);
		    	
		    	TextView body = (TextView) dialog.findViewById(R.id.purchase_body);
		    	// This body keeps its default typeface; the other dialogs set gunplayFont.
		    	body.setText("Thanks for playing the free version of Crawl 4x4! This upgrade is only available in the paid version. Click below to get it!");
		    	
		    	Button yes = (Button) dialog.findViewById(R.id.purchase_yes);
		    	yes.setText("Crawl 4x4");
		    	yes.setOnClickListener(new BuyProListener(this));
		    	
		    	Button no = (Button) dialog.findViewById(R.id.purchase_no);
		    	// The no button cancels this dialog after refreshing the list and money bar.
		    	no.setOnClickListener(new UpgradeDismissListener(this, dialog));
		    	
		    	dialog.show();
	    	} else {
	    		Dialog dialog = new Dialog(this);
		    	dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    	dialog.setContentView(R.layout.purchase_menu);
		    	dialog.setTitle("Confirm Purchase");
		    	dialog.setCancelable(false);
		    	
		    	TextView body = (TextView) dialog.findViewById(R.id.purchase_body);
		    	body.setText("ARE YOU SURE YOU WANT TO PURCHASE " + upgrade.purchaseText + "?".toUpperCase());
		    	body.setTypeface(this.gunplayFont);
		    	
		    	TextView requiredTools = (TextView) dialog.findViewById(R.id.required_tools);
		    	PartListUtil toolList = new PartListUtil();
		    	// Lists the upgrade's required tool indices described against the save,
		    	// uppercased. Ownership of each one is enforced only when yes is pressed.
		    	requiredTools.setText("REQUIRES TOOLS:\n" + PartListUtil.describeOwned(upgrade.requiredTools, this.save).toUpperCase());
		    	requiredTools.setTypeface(this.gunplayFont);
		    	
		    	ImageView image = (ImageView) dialog.findViewById(R.id.purchase_image);
		    	image.setImageResource(upgrade.iconResId);
		    	
		    	Button yes = (Button) dialog.findViewById(R.id.purchase_yes);
		    	yes.setText("BUY FOR $" + upgrade.cost);
		    	yes.setTypeface(this.gunplayFont);
		    	// The tool check, the money deduction and the install all happen in
		    	// UpgradeBuyListener on confirm.
		    	yes.setOnClickListener(new UpgradeBuyListener(this, toolList, upgrade, dialog));
		    	
		    	Button no = (Button) dialog.findViewById(R.id.purchase_no);
		    	no.setTypeface(this.gunplayFont);
		    	no.setOnClickListener(new UpgradeCancelListener(this, dialog));
		    	
		    	Button tools = (Button) dialog.findViewById(R.id.tool_chest);
		    	// The tool-chest button is made visible only in this branch. It opens ToolActivity
		    	// with this screen's levelOrigin.
		    	tools.setVisibility(View.VISIBLE);
		    	tools.setTypeface(this.gunplayFont);
		    	tools.setOnClickListener(new OpenToolsListener(this));
		    	
		    	dialog.show();
	    	}
	    }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back and home finish this screen and start the game activity. isGarage is true exactly
		// when levelOrigin is -1, and returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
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
		// Rebuilds the list each time the screen comes to the foreground, including right after
		// onCreate; the save object is not reloaded.
		reloadList();
	}
}
