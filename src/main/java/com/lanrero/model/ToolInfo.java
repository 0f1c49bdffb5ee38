/*
 * Describes a buyable tool by index 0 to 5: its name, two-line description, price, image resource,
 * and displayName, which is the name with an article in front.
 */
package com.lanrero.model;

import com.lanrero.crawlbeta.R;

public final class ToolInfo {
	public String name = "", description = "";
	public String displayName;
	public int imageResId, price = 0;
	
	public int index;

	/**
	 * An index outside 0 to 5 leaves name and description empty, price 0, imageResId 0 and
	 * displayName null.
	 */
	public ToolInfo(int index) {
		this.index = index;
		
		switch(index) {
		case 0:
			name = "METRIC SOCKET SET";
			// Both socket sets share one image and one price, so only their name and description
			// tell them apart.
			imageResId = R.drawable.tool_socket;
			price = 40;
			
			description = "ALL STEEL METRIC\n" +
			              "COMES WITH WRENCH AND EXTENSIONS";
			
			displayName = "A " + name;
			break;
		case 1:
			name = "STANDARD SOCKET SET";
			imageResId = R.drawable.tool_socket;
			price = 40;
			
			description = "ALL STEEL STANDARD\n" +
            "COMES WITH WRENCH AND EXTENSIONS";
			
			displayName = "A " + name;
			break;
		case 2:
			name = "CROSS WRENCH";
			imageResId = R.drawable.tool_crosswrench;
			price = 15;
			
			description = "ALL STEEL\n" +
            "USED FOR REMOVING/EQUIPPING TIRES";
			
			displayName = "A " + name;
			break;
		case 3:
			name = "JACK STANDS";
			imageResId = R.drawable.tool_jackstands;
			price = 75;
			
			description = "12 TON\n" +
            "SET OF FOUR";
			
			// Uses "A SET OF" because the name is plural.
			displayName = "A SET OF " + name;
			break;
		case 4:
			name = "FLOOR JACK";
			imageResId = R.drawable.tool_floorjack;
			price = 50;
			
			description = "2 TON\n" +
            "SWIVEL SADDLE";
			
			displayName = "A " + name;
			break;
		case 5:
			name = "TOURQE WRENCH";
			imageResId = R.drawable.tool_tourqewrench;
			price = 30;
			
			description = "ADJUSTABLE HANDLE\n" +
            "BEAM TYPE";
			
			displayName = "A " + name;
			break;
		}
	}
}
