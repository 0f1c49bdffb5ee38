package com.lanrero.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;
import com.lanrero.model.TruckConfig;
import com.lanrero.model.UpgradeInfo;

import java.util.List;

/**
 * Adapter for the list of components.
 */

public final class ComponentAdapter extends BaseAdapter {

	//The list of components from which the list will be populated.
	private List components;
	private Context context;
	private GameState inventory;
	private TruckConfig driver;
	private Typeface titleFont;
	private Typeface specFont;

	/**
	 * The components list must hold only UpgradeInfo objects, because every getter casts to it.
	 */
	public ComponentAdapter(Context context, List components, Typeface titleFont, Typeface specFont, TruckConfig driver, GameState inventory) {
		this.context = context;
		this.inventory = inventory;
		this.driver = driver;
		this.components = components;
		this.titleFont = titleFont;
		this.specFont = specFont;
	}

	/** 
	 * returns the component specified by index position
	 */
	public final UpgradeInfo getComponent(int index) {
		return (UpgradeInfo) components.get(index);
	}

	/**
	 * returns the number of elements in the array list
	 */
	@Override
	public final int getCount() {
		return components.size();
	}

	/**
	 * returns the component specified by index position
	 */
	@Override
	public final Object getItem(int index) {
		return (UpgradeInfo) components.get(index);
	}

	/**
	 * returns the index position of the specified component
	 */
	@Override
	public final long getItemId(int index) {
		// The id is just the position, so it changes if the list is reordered.
		return index;
	}

	/**
	 * Gives a view of the specified component located at a particular index position
	 */
	@Override
	public final View getView(int index, View view, ViewGroup parent) {

		//Get the current component
		UpgradeInfo component = (UpgradeInfo)components.get(index);

		//Inflate
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and the recycled view is ignored. With a null
		// parent, the root's layout params from the XML are not applied.
		View v = inflater.inflate(R.layout.upgrade_row, null);

		//icon preview
		ImageView icon = (ImageView)v.findViewById(R.id.row_image);

		BitmapFactory.Options opt = new BitmapFactory.Options();
		// If decoding the icon runs out of memory, the row is shown without an icon instead of
		// crashing the list.
		try {
			Bitmap componentIcon = BitmapFactory.decodeResource(context.getResources(), component.iconResId, opt);
			icon.setImageBitmap(componentIcon);
		} catch (OutOfMemoryError e) { }
		//Other text fields
		TextView title = (TextView)v.findViewById(R.id.row_title);
		TextView specs = (TextView)v.findViewById(R.id.row_specs);
		TextView cost =  (TextView)v.findViewById(R.id.row_cost);

		title.setText(component.name);
		title.setTypeface(titleFont);
		specs.setText(component.description);
		specs.setTypeface(specFont);
		cost.setText("$"+component.cost);
		cost.setTypeface(titleFont);

		// Ownership is looked up for the static TruckConfig.selectedTruck, not the driver passed
		// to the constructor. typeIndex must be within that truck's row of truckUpgrades. Owned
		// upgrades are grayed with a dark background.
		if(inventory.truckUpgrades[TruckConfig.selectedTruck][component.typeIndex]){
			title.setTextColor(Color.GRAY);
			specs.setTextColor(Color.GRAY);
			cost.setTextColor(Color.GRAY);
			v.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
		} else {
			title.setTextColor(Color.WHITE);
			specs.setTextColor(Color.WHITE);
			cost.setTextColor(Color.rgb(0xf4,0xaf,0x00));
		}


		return v;
	}
}
