/*
 * Maps a rank from 0 to 10 to a title, an earnings multiplier rising 0.05 per rank from 0.5 to
 * 1.0, and the experience threshold for reaching that rank. GameState reads the threshold of
 * rank+1 to decide promotion and reads the multiplier to value trucks.
 */
package com.lanrero.model;

public final class DriverLevel {
	public String title;
	public int rank;
	public double earningsMultiplier = 0.5;

	/**
	 * Experience needed to hold this rank; case 0 sets no threshold, so a new rank-0 level keeps
	 * the default 0.
	 */
	int threshold = 0;
	
	public DriverLevel(int rank) {
		this.setRank(rank);
	}
	
	/**
	 * A rank outside 0 to 10 matches no case and changes only rank, leaving title, multiplier and
	 * threshold as they were.
	 */
	final void setRank(int rank) {
		this.rank = rank;
		switch(rank) {
		case 0:
			title = "'LIL AXLE SNAPPER";
			earningsMultiplier = 0.5;
			break;
		case 1:
			title = "GEAR GRINDER";
			earningsMultiplier = 0.55;
			threshold = 1000;
			break;
		case 2:
			title = "HEAVY FOOT";
			earningsMultiplier = 0.6;
			threshold = 4000;
			break;
		case 3:
			title = "TAIL GUNNER";
			earningsMultiplier = 0.65;
			threshold = 8000;
			break;
		case 4:
			title = "TRAIL LEADER";
			earningsMultiplier = 0.70;
			threshold = 10000;
			break;
		case 5:
			title = "TRAIL CUTTER";
			earningsMultiplier = 0.75;
			threshold = 15000;
			break;
		case 6:
			title = "CLUB OFFICER";
			earningsMultiplier = 0.80;
			threshold = 25000;
			break;
		case 7:
			title = "CLUB PRESIDENT";
			earningsMultiplier = 0.85;
			threshold = 35000;
			break;
		case 8:
			title = "BLACK SHEEP";
			earningsMultiplier = 0.90;
			threshold = 50000;
			break;
		case 9:
			title = "RIG THRASHER";
			earningsMultiplier = 0.95;
			threshold = 100000;
			break;
		case 10:
			title = "CRAWL 4X4 MASTER";
			earningsMultiplier = 1.0;
			threshold = 1000000;
			break;
		}
	}
}
