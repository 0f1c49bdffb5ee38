/*
 * Builds the catalogue entry for an upgrade chosen by typeIndex 0 to 18: display text, icon
 * resource, price, the category it occupies, its tier within that category, the tool indexes it
 * needs and the truck indexes it fits. GameState creates one per index to total a truck's value
 * and, in installUpgrade, to find installed parts of the same category to remove and half-refund.
 */
package com.lanrero.model;

import com.lanrero.crawlbeta.R;

/**
 * PURPOSE: Fetch all properties and data for a given
 * Upgrade, selected by its numeric index.
 * REQUIREMENTS: NONE
 */

public final class UpgradeInfo {
	/**
	 * purchaseText puts an article before name: "A SET OF" for tire sets and axles, and "AN"
	 * before the names starting with a vowel.
	 */
	public String name,
				  description,
				  purchaseText;
	/**
	 * category groups parts that replace each other: 0 for tires, 1 for leaf-spring lifts, 7 for
	 * long-arm coil lifts, and one category each for the other parts; -1 means none. tier orders
	 * parts within a category, rising with tire size and lift height.
	 */
	public int typeIndex, iconResId, cost,
	           category, tier;
	
	/**
	 * Tool indexes needed to install the part; the default {1} is replaced in every listed case.
	 */
	public int[] requiredTools;
	/**
	 * Truck indexes this part fits; isCompatibleWith also treats an entry of -1 as fitting any
	 * truck, though no case here uses it.
	 */
	private int[] compatibleTrucks;
	
	/**
	 * Sets defaults first, so an unknown index yields an entry with empty text and category -1,
	 * with cost and iconResId 0 and both compatibleTrucks and purchaseText null.
	 */
	public UpgradeInfo(int typeIndex) {		
		//Defaults
		this.name           =   "";
		this.description    =   "";
		this.typeIndex      =   typeIndex;
		this.category       =   -1;
		this.tier           =   0;
		// Descriptions mix "\n" and '\n'; both concatenate to the same newline.
		this.requiredTools  =   new int[] {1};
		
		switch(typeIndex) {
		case 0:
			this.name         =   "35\" STREET TIRES";
			this.iconResId = R.drawable.upgrade_street_tire;
			// Tires at indexes 0 to 3 and 17 all share category 0, so installing one removes
			// whichever tire set the truck had.
			this.category = 0;
			this.tier = 1;
			this.compatibleTrucks = new int[]{ 0 };
			this.requiredTools = new int[]{ 2,3,4,5 };
			this.cost = 700;
			this.description = "35 INCH TIRES" + "\n" +
					"NOT-AGGRESSIVE" + '\n' +
					"SET OF FOUR";
			this.purchaseText = "A SET OF " + this.name;
			break;
		case 1:
			this.name         =   "35\" MUD TIRES";
			this.iconResId = R.drawable.upgrade_mud_tire;
			this.category = 0;
			this.tier = 2;
			this.compatibleTrucks = new int[]{ 0,1 };
			this.requiredTools = new int[]{ 2,3,4,5 };
			this.cost = 1800;
			this.description = "35 INCH TIRES AND AXLE REGEAR" + "\n" +
					"SEMI-AGGRESSIVE" + '\n' +
					"SET OF FOUR";
			this.purchaseText = "A SET OF " + this.name;
			break;
		case 2:
			this.name         =   "37\" MUD TIRES";
			this.iconResId = R.drawable.upgrade_mud_tire;
			this.category = 0;
			this.tier = 3;
			this.compatibleTrucks = new int[]{ 1,2,5,8,13 };
			this.requiredTools = new int[]{ 2,3,4,5 };
			this.cost = 2600;
			this.description = "37 INCH TIRES AND AXLE REGEAR" + "\n" +
					"SEMI-AGGRESSIVE" + '\n' +
					"SET OF FOUR";
			this.purchaseText = "A SET OF " + this.name;
			break;
		case 3:
			this.name         =   "44\" ROCK TIRES";
			this.iconResId = R.drawable.upgrade_rock_tire;
			this.category = 0;
			this.tier = 4;
			this.compatibleTrucks = new int[]{ 1,2,5,8,10,11,13 };
			this.requiredTools = new int[]{ 2,3,4,5 };
			this.cost = 6200;
			this.description = "44 INCH TIRES, AXLE REGEAR, AND BEADLOCKS" + "\n" +
					"VERY-AGGRESSIVE" + '\n' +
					"SET OF FOUR";
			this.purchaseText = "A SET OF " + this.name;
			break;
		case 4:
			this.name         =   "3\" SUSPENSION LIFT";
			this.iconResId = R.drawable.upgrade_truck_lift;
			// Leaf-spring lifts 4 to 6 use category 1, apart from the long-arm lifts in category
			// 7, so each kind replaces only its own kind.
			this.category = 1;
			this.tier = 1;
			this.compatibleTrucks = new int[]{ 0,1,5,8 };
			this.requiredTools = new int[]{ 0,1,2,3,4,5 };
			this.cost = 1200;
			this.description = "3 INCH LIFT" + "\n" +
					"LEAF SPRINGS" + '\n' +
					"SHOCKS";
			this.purchaseText = "A " + this.name;
			break;
		case 5:
			this.name         =   "5\" SUSPENSION LIFT";
			this.iconResId = R.drawable.upgrade_truck_lift;
			this.category = 1;
			this.tier = 2;
			this.compatibleTrucks = new int[]{ 1,5,8 };
			this.requiredTools = new int[]{ 0,1,2,3,4,5 };
			this.cost = 1800;
			this.description = "5 INCH LIFT" + "\n" +
					"LEAF SPRINGS" + '\n' +
					"SHOCKS";
			this.purchaseText = "A " + this.name;
			break;
		case 6:
			this.name         =   "8\" SUSPENSION LIFT";
			this.iconResId = R.drawable.upgrade_truck_lift;
			this.category = 1;
			this.tier = 3;
			this.compatibleTrucks = new int[]{ 1,5,8 };
			this.requiredTools = new int[]{ 0,1,2,3,4,5 };
			this.cost = 3500;
			this.description = "8 INCH LIFT" + "\n" +
					"LEAF SPRINGS" + '\n' +
					"SHOCKS";
			this.purchaseText = "A " + this.name;
			break;
		case 7:
			this.name         =   "FOUR WHEEL DRIVE";
			this.iconResId = R.drawable.upgrade_tcase;
			this.category = 2;
			// The only entry with tier 0, and alone in category 2.
			this.tier = 0;
			this.compatibleTrucks = new int[]{ 0,9 };
			this.requiredTools = new int[]{ 0,2,4 };
			// At 300, swapping it out through GameState.installUpgrade refunds 150.
			this.cost = 300;
			this.description = "4WD TRANSFER CASE" + "\n" +
					"FULL TIME FOUR WHEEL DRIVE";
			this.purchaseText = "A " + this.name;
			break;
		case 8:
			this.name         =   "DANA 60'S";
			this.iconResId = R.drawable.upgrade_dana60;
			this.category = 3;
			this.tier = 1;
			this.compatibleTrucks = new int[]{ 0,1,2,5,6,8,9,13 };
			this.requiredTools = new int[]{ 0,1,2,3,4,5 };
			this.cost = 4200;
			this.description = "SET OF DANA 60 AXLES" + "\n" +
					"FRONT AND REAR" + '\n' +
					"VERY STRONG";
			this.purchaseText = "A SET OF " + this.name;
			break;
		case 9:
			this.name         =   "AXLE STRETCH";
			this.iconResId = R.drawable.upgrade_axle_stretch;
			this.category = 4;
			this.tier = 1;
			this.compatibleTrucks = new int[]{ 2,5,6,11,13 };
			this.requiredTools = new int[]{ 0,1,2,3,4,5 };
			this.cost = 2100;
			this.description = "LONGER WHEELBASE" + "\n" +
					"AIDS IN LEDGE CLIMBING";
			this.purchaseText = "AN " + this.name;
			break;
		case 10:
			this.name         =   "AFTERMARKET ENGINE";
			this.iconResId = R.drawable.upgrade_engine;
			this.category = 5;
			this.tier = 1;
			this.compatibleTrucks = new int[]{ 1,2,5,8,13 };
			this.requiredTools = new int[]{ 0,1,2,3,4,5 };
			this.cost = 5500;
			this.description = "AFTERMARKET V8" + "\n" +
					"500 HORSEPOWER" + '\n' +
					"INCREASES SPEED";
			this.purchaseText = "AN " + this.name;
			break;
		case 11:
			this.name         =   "3\" LONG ARM SUSPENSION LIFT";
			this.iconResId = R.drawable.upgrade_coil_springs;
			// Moving from the 5" lift (1900) to this 8" one refunds 950 for the removed part.
			this.category = 7;
			this.tier = 1;
			this.compatibleTrucks = new int[]{ 2,3,4,6 };
			this.requiredTools = new int[]{ 0,1,2,3,4,5 };
			this.cost = 1300;
			this.description = "3 INCH SHORT ARM LIFT" + "\n" +
					"COIL SPRINGS" + '\n' +
					"SHOCKS";
			this.purchaseText = "A " + this.name;
			break;
		case 12:
			this.name         =   "5\" LONG ARM SUSPENSION LIFT";
			this.iconResId = R.drawable.upgrade_coil_springs;
			this.category = 7;
			this.tier = 2;
			this.compatibleTrucks = new int[]{ 2,3,4,6,13 };
			this.requiredTools = new int[]{ 0,1,2,3,4,5 };
			this.cost = 1900;
			this.description = "5 INCH LONG ARM LIFT + SLIP YOKE ELIMINATOR" + "\n" +
					"COIL SPRINGS" + '\n' +
					"SHOCKS";
			this.purchaseText = "A " + this.name;
			break;
		case 13:
			this.name         =   "8\" LONG ARM SUSPENSION LIFT";
			this.iconResId = R.drawable.upgrade_coil_springs;
			this.category = 7;
			this.tier = 3;
			this.compatibleTrucks = new int[]{ 2,3,4,6,10,11,13 };
			this.requiredTools = new int[]{ 0,1,2,3,4,5 };
			this.cost = 3600;
			this.description = "8 INCH LONG ARM LIFT + SLIP YOKE ELIMINATOR" + "\n" +
					"COIL SPRINGS" + '\n' +
					"SHOCKS";
			this.purchaseText = "A " + this.name;
			break;
		case 14:
			this.name         =   "12\" LONG ARM SUSPENSION LIFT";
			this.iconResId = R.drawable.upgrade_coil_springs;
			this.category = 7;
			this.tier = 4;
			this.compatibleTrucks = new int[]{ 4,6,10,11,13 };
			this.requiredTools = new int[]{ 0,1,2,3,4,5 };
			this.cost = 6500;
			this.description = "12 INCH LONG ARM LIFT + SLIP YOKE ELIMINATOR" + "\n" +
					"COIL SPRINGS" + '\n' +
					"SHOCKS";
			this.purchaseText = "A " + this.name;
			break;
		case 15:
			this.name         =   "IRONCLAD TRAIL FRONT STINGER";
			this.iconResId = R.drawable.upgrade_stinger;
			this.category = 6;
			this.tier = 1;
			this.compatibleTrucks = new int[]{ 0,1,2,3,4,5,9,13 };
			this.requiredTools = new int[]{ 1 };
			this.cost = 600;
			this.description = "IRONCLAD TRAIL CUSTOMS FRONT STINGER" + "\n" +
					"POWDER COATED BLACK";
			this.purchaseText = "A " + this.name;
			break;
		case 16:
			this.name         =   "12K WINCH";
			this.iconResId = R.drawable.upgrade_winch;
			this.category = 8;
			this.tier = 1;
			// Fits trucks 0 to 9 and 13, so isCompatibleWith(12) returns false here.
			this.compatibleTrucks = new int[]{ 0,1,2,3,4,5,6,7,8,9,13 };
			this.requiredTools = new int[]{ 0 };
			this.cost = 950;
			this.description = "12K WINCH" + "\n" +
					"MOUNTING PLATE";
			this.purchaseText = "A " + this.name;
			break;
		case 17:
			this.name         =   "48\" ROCK TIRES";
			this.iconResId = R.drawable.upgrade_rock_tire;
			this.category = 0;
			// Top tire tier, above the 44" rock tires at tier 4; replacing it refunds 3400.
			this.tier = 5;
			this.compatibleTrucks = new int[]{ 2,3,5,6,8,10,11,13 };
			this.requiredTools = new int[]{ 2,3,4,5 };
			this.cost = 6800;
			this.description = "48 INCH TIRES, AXLE REGEAR, AND BEADLOCKS" + "\n" +
					"VERY-AGGRESSIVE" + '\n' +
					"SET OF FOUR";
			this.purchaseText = "A SET OF " + this.name;
			break;
		case 18:
			this.name         =   "SSW STEERING UPGRADE";
			this.iconResId = R.drawable.upgrade_steering;
			this.category = 9;
			this.tier = 1;
			// Lists 0 to 9, 12 and 13, so among 0 to 13 only trucks 10 and 11 fail
			// isCompatibleWith.
			this.compatibleTrucks = new int[]{ 0,1,2,3,4,5,6,7,8,9,12,13 };
			this.requiredTools = new int[]{ 2,3,4,5 };
			this.cost = 1800;
			this.description = "PUMP AND RESERVOIR CONVERSION KIT, STEERING GEAR, HOSES AND STEERING CYLINDER KIT";
			this.purchaseText = "A " + this.name;
			break;
		// Any other index keeps the defaults set above.
		default:
			break;
		}
	}
	
	/**
	 * Scans in order and stops at the first entry equal to the truck index or to -1. For example,
	 * for the 37" mud tires {1,2,5,8,13}, index 5 matches the third entry, while index 3 checks
	 * all five and returns false.
	 */
	public final boolean isCompatibleWith(int truckConfigIndex) {
		boolean isCompatible = false;
		for(int i = 0; i < this.compatibleTrucks.length; i++) {
			if(compatibleTrucks[i] == truckConfigIndex ||
			   compatibleTrucks[i] == -1) {
				isCompatible = true;
				break;
			}
		}
		return isCompatible;
	}

}
