/*
 * Holds a player's progress (money, experience, rank and owned items as boolean arrays) and
 * changes it in place. installUpgrade swaps parts within a category with a half refund,
 * tryAdvanceLevel promotes the shared DriverLevel one rank, and checkSponsorUnlocks pays newly
 * reached sponsors. computeEarnings and getSummaryLines only read the state.
 */
package com.lanrero.model;

import java.text.DecimalFormat;

public final class GameState {
	public String name                      =    "",
			      facebookId                =    "";
	
	public int money                        =    0,
		   truckType                        =    0;
	/**
	 * The array sizes (14 trucks, 6 tools, 19 upgrades per truck, 57 levels, 3 sponsors) must match
	 * the hard-coded loop bounds below.
	 */
	public boolean[]  trucksOwned           =    new boolean[14],
			          toolsOwned            =    new boolean[6];
	/**
	 * Indexed [truck][upgrade typeIndex], the same numbers passed to TruckConfig and UpgradeInfo.
	 */
	public boolean[][] truckUpgrades        =    new boolean[14][19];
	public boolean[] levelsWon              =    new boolean[57],
					 sponsorsSigned         =    new boolean[3];

	//-------------------------------------------------------
	public DriverLevel level				=    new DriverLevel(0);
	public int experience					=	 0;
	public boolean levelPending             =    false;
	public int diffCovers                   =    0;

	public GameState() {
		 for(int i = 0; i < 57; i++) {
			 levelsWon[i] = false;
		 }
		 for(int i = 0; i < 14; i++) {
			 trucksOwned[i] = false;
			 for(int j = 0; j < 19; j++) {
				 truckUpgrades[i][j] = false;
			 }
		 }
		 for(int i = 0; i < 6; i++) {
			 toolsOwned[i] = false;
		 }
		 for(int i = 0; i < 3; i++) {
			 sponsorsSigned[i] = false;
		 }
		 
		 money = 2800;
	}
	
	private int countLevelsWon() {
		int count = 0;
		for(int i = 0; i < 57; i++) {
			if(levelsWon[i]) {
				count++;
			}
		}
		return count;
	}
	
	private int countTrucksOwned() {
		int count = 0;
		for(int i = 0; i < 14; i++) {
			if(trucksOwned[i]) {
				count++;
			}
		}
		return count;
	}
	
	private int countSponsors() {
		int count = 0;
		for(int i = 0; i < 3; i++) {
			if(sponsorsSigned[i]) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Adds the truck's cost to the cost of each installed upgrade, scales the total by the rank
	 * multiplier and truncates; e.g. a total of 3000 at rank 1 gives (int)(3000*0.55) = 1650.
	 */
	public final int computeEarnings(int truckIndex) {
		int sum = new TruckConfig(truckIndex).cost;
		
		for(int i = 0; i < 19; i++) {
			if(truckUpgrades[truckIndex][i]) {
				sum += new UpgradeInfo(i).cost;
			}
		}
		
		return (int)(sum * level.earningsMultiplier);
	}
	
	/**
	 * Clears every installed part in the new part's category, adding half of each one's cost to
	 * money, then marks the new part; e.g. replacing 35" mud tires (1800) with 37" ones refunds
	 * 900. Reinstalling a part already owned refunds it too.
	 */
	public final void installUpgrade(int truckIndex, int upgradeIndex) {
		int category = new UpgradeInfo(upgradeIndex).category;
		UpgradeInfo info;
		if(category != -1) {
			// Replacing a part of the same category refunds half its cost
			for(int i = 0; i < 19; i++) {
				info = new UpgradeInfo(i);
				if (info.category == category && truckUpgrades[truckIndex][i]) {
					money += info.cost * 0.5;
					truckUpgrades[truckIndex][i] = false;
				}
			}
		}
		truckUpgrades[truckIndex][upgradeIndex] = true;
	}
	
	/**
	 * Promotes at most one rank per call by mutating the shared DriverLevel; e.g. rank 1 at 4500
	 * experience reaches rank 2 (threshold 4000), and the next call stops because rank 3 needs
	 * 8000.
	 */
	public final boolean tryAdvanceLevel() {
		boolean levelChanged = false;
		DriverLevel currentLevel = level;
		int currentExperience = experience;
		
		if (currentLevel.rank != 10) {
			DriverLevel nextLevel = new DriverLevel(currentLevel.rank + 1);
			if (nextLevel.threshold <= currentExperience) {
				currentLevel.setRank(currentLevel.rank + 1);
				levelChanged = true;
			}
		}
		return levelChanged;
	}
	
	/**
	 * Returns labels in [0] and values in [1] as eight newline-separated rows in matching order;
	 * the "#" pattern prints the multiplier as a whole percent after the sign, e.g. %55.
	 */
	public final String[] getSummaryLines() {
		String[] summary = new String[2];
		DecimalFormat format = new DecimalFormat("#");
		
		summary[0] = "EARNINGS\n" +
		             "EXPERIENCE\n" +
		             "DIFF COVERS\n" +
		             "SPONSORS\n" +
		             "TRUCK COUNT\n" +
		             "COMPLETED LEVELS\n" +
		             "CURRENTLY DRIVING\n" +
		             "SALE RETURN";
		summary[1] = "$"+money + "\n" +
		              experience + "\n" +
		              diffCovers + "\n" +
		              countSponsors() + "/3" + "\n" +
		              countTrucksOwned() + "/14" + "\n" +
		              countLevelsWon() + "/57" + "\n" +
		              new TruckConfig(truckType).displayName + "\n" +
		              "%" + format.format(level.earningsMultiplier*100);
		              
		return summary;
	}
	
	/**
	 * Signs each unsigned sponsor whose requirement is met and adds its payout once; e.g. 6000
	 * experience signs sponsors 0 and 1 for 5700 and returns true.
	 */
	public final boolean checkSponsorUnlocks() {
		boolean result = false;
		
		for (int i = 0; i < 3; i++) {
			SponsorInfo sponsor = new SponsorInfo(i);
			if (experience >= sponsor.requiredExperience &&
			   !sponsorsSigned[i]) {
				sponsorsSigned[i] = true;
				money += sponsor.payout;
				result = true;
			}
		}
		
		return result;
	}
}
