/*
 * Backs a list view of tools, where each row shows one ToolInfo's icon, name, description and
 * price in the two fonts passed in. The shared GameState's toolsOwned array, looked up by the
 * tool's own index, decides whether a row is drawn grayed as owned or in white with an
 * accent-colored price. The tools list and the GameState are kept by reference, not copied.
 * Changes to either therefore show whenever the list view next asks getView for rows, but nothing
 * here triggers that redraw.
 */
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
import com.lanrero.model.ToolInfo;

import java.util.List;

/**
 * Adapter for the list of tools.
 */

public final class ToolAdapter extends BaseAdapter {

	//The list of tools from which the list will be populated.
	private List tools;
	/**
	 * Used only to reach the layout inflater service and the resources the icon is decoded from.
	 */
	private Context context;
	/**
	 * Read again on every getView call, so the ownership shading always follows the current state
	 * of this object.
	 */
	private GameState inventory;
	/**
	 * Used for both the title and the price text.
	 */
	private Typeface titleFont;
	/**
	 * Used only for the description text.
	 */
	private Typeface specFont;

	/**
	 * The tools list must hold only ToolInfo objects, because every getter casts to it.
	 * Anything else throws ClassCastException.
	 */
	public ToolAdapter(Context context, List tools, Typeface titleFont, Typeface specFont, GameState inventory) {
		this.context = context;
		this.inventory = inventory;
		this.tools = tools;
		this.titleFont = titleFont;
		this.specFont = specFont;
	}

	/** 
	 * returns the tool specified by index position
	 */
	public final ToolInfo getTool(int index) {
		// This is the same lookup as getItem, but typed. An index outside 0 to size minus 1 throws
		// from List.get.
		return (ToolInfo) tools.get(index);
	}

	/**
	 * returns the number of elements in the array list
	 */
	@Override
	public final int getCount() {
		// An empty tools list gives zero rows.
		return tools.size();
	}

	/**
	 * returns the tool specified by index position
	 */
	@Override
	public final Object getItem(int index) {
		return (ToolInfo) tools.get(index);
	}

	/**
	 * returns the index position in list of the specified tool
	 */
	@Override
	public final long getItemId(int index) {
		// The id is just the position, so it changes if the list is reordered.
		return index;
	}

	/**
	 * Gives a view of the specified tool at a particular index position in the list
	 */
	@Override
	public final View getView(int index, View view, ViewGroup parent) {

		//ToolInfo
		ToolInfo tool = (ToolInfo)tools.get(index);

		//Inflate
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and the recycled view is ignored. With a null
		// parent, the root's layout params from the XML are not applied.
		View v = inflater.inflate(R.layout.upgrade_row, null);

		//icon preview
		ImageView icon = (ImageView)v.findViewById(R.id.row_image);

		// The options have no fields set, so decoding uses the default settings.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// If decoding the icon runs out of memory, the row is shown without an icon instead of
		// crashing the list.
		try {
			// The bitmap is decoded afresh for every row that is drawn, because no icon is cached
			// between calls.
			Bitmap toolIcon = BitmapFactory.decodeResource(context.getResources(), tool.imageResId, opt);
			icon.setImageBitmap(toolIcon);
		} catch (OutOfMemoryError e) { }
		//Other text fields
		TextView title = (TextView)v.findViewById(R.id.row_title);
		TextView specs = (TextView)v.findViewById(R.id.row_specs);
		TextView cost =  (TextView)v.findViewById(R.id.row_cost);

		title.setText(tool.name);
		title.setTypeface(titleFont);
		specs.setText(tool.description);
		specs.setTypeface(specFont);
		// The price is shown with a leading dollar sign and no digit grouping, so a price of 1500
		// reads as $1500.
		cost.setText("$"+tool.price);
		cost.setTypeface(titleFont);

		// tool.index must be within toolsOwned. Owned tools are grayed with a dark background.
		// Unowned rows keep the layout's default background.
		if(inventory.toolsOwned[tool.index]){
			title.setTextColor(Color.GRAY);
			specs.setTextColor(Color.GRAY);
			cost.setTextColor(Color.GRAY);
			v.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
		} else {
			// Colors are set on both branches because each row is freshly inflated and takes only
			// what is set here.
			title.setTextColor(Color.WHITE);
			specs.setTextColor(Color.WHITE);
			// On unowned rows, only the price gets a color other than white.
			cost.setTextColor(Color.rgb(0xf4,0xaf,0x00));
		}

		// The row is returned without a parent; the list view attaches it itself.
		return v;
	}
}
