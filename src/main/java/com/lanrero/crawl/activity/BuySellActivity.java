/*
 * Confirms buying or selling one truck. onCreate loads the saved GameState through ProfileStore
 * from the "CRAWL_v1_0" preferences and loads the font, then showTruckInfo fills the screen for
 * the truck given in the intent. The yes button hands the ownership flag, this same GameState and
 * the TruckConfig to BuySellConfirmListener; the no button gets a TruckSelectListener.
 * showTruckInfo rebuilds every label and both listeners on each call, so it can redraw the screen
 * for another truck or for a changed GameState.
 */
package com.lanrero.crawl.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.lanrero.core.ProfileStore;
import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;
import com.lanrero.model.TruckConfig;

/**
 * Buy or sell one truck, opened from the garage. An owned truck is offered for sale at its
 * computeEarnings price, any other truck for purchase at its cost.
 */
public class BuySellActivity extends Activity {
	GameState save;
	private Typeface gunplayFont;

	/**
	 * Fills the screen for the given truck. Making the TruckConfig also sets
	 * TruckConfig.selectedTruck, which the listeners act on.
	 */
	final void showTruckInfo(int truckNum) {
		TruckConfig truck = new TruckConfig(truckNum);
		// truckNum must lie within trucksOwned, or this line throws
		// ArrayIndexOutOfBoundsException.
		boolean owned = this.save.trucksOwned[truckNum];

		TextView body = (TextView) findViewById(R.id.purchase_body);
		body.setTypeface(this.gunplayFont);
		TextView money = (TextView) findViewById(R.id.required_tools);
		money.setTypeface(this.gunplayFont);
		money.setText("YOUR MONEY: $" + this.save.money);

		Button yes = (Button) findViewById(R.id.purchase_yes);
		yes.setTypeface(this.gunplayFont);
		if (owned) {
			body.setText("ARE YOU SURE YOU WANT TO SELL " + truck.displayName + "?");
			// The sale price comes from GameState.computeEarnings, not from the truck's purchase
			// cost.
			yes.setText("SELL FOR $" + this.save.computeEarnings(truckNum));
		} else {
			body.setText("ARE YOU SURE YOU WANT TO PURCHASE " + truck.displayName + "?");
			yes.setText("BUY FOR $" + truck.cost);
		}
		yes.setOnClickListener(new BuySellConfirmListener(this, owned, this.save, truck));

		Button no = (Button) findViewById(R.id.purchase_no);
		no.setTypeface(this.gunplayFont);
		no.setOnClickListener(new TruckSelectListener(this, truck));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_menu);

		// The save is read once here. The listeners receive this same object, so whatever they
		// change in it is what the next showTruckInfo call displays.
		this.save = new ProfileStore(this).load(this.getSharedPreferences("CRAWL_v1_0", Context.MODE_PRIVATE));
		this.gunplayFont = Typeface.createFromAsset(getAssets(), "fonts/gunplay.ttf");

		// Without a "truck" extra, the screen offers truck 0.
		showTruckInfo(getIntent().getExtras().getInt("truck", 0));
	}
}
