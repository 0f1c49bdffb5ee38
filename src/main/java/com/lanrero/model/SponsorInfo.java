/*
 * Builds a sponsor's display data and terms from index 0 to 2: name, site, social link, logo
 * resource and size, description, cash payout and the experience needed to sign.
 * GameState.checkSponsorUnlocks creates one per index and compares experience against
 * requiredExperience before paying the payout.
 */
package com.lanrero.model;

import com.lanrero.crawlbeta.R;

public final class SponsorInfo {
	public String name           = "",
			      description    = "",
				  facebookUrl    = "",
				  website        = "";        
	
	public int logoResId,
	           payout            = 0,
	           logoWidth, logoHeight;
	
	public int index;
	
	/**
	 * Package-private so GameState can read it. An index outside 0 to 2 keeps this at 1, with zero
	 * payout, empty strings and logoResId 0.
	 */
	int requiredExperience = 1;
	
	public SponsorInfo(int index) {
		this.index = index;
		
		switch(index) {
		case 0:
			name           = "Skyhound";
			website        = "SKYHOUND.EXAMPLE";
			facebookUrl    = "http://m.facebook.com/skyhound";
			logoWidth      = 16;
			logoHeight     = 16;
			payout         = 500;
			requiredExperience = 3000;
			
			logoResId = R.drawable.sponsor_0;
			
			description = "Skyhound creates mobile games and is known" +
				" for being awesome. Based in Cedar Hollow, Northland and" +
				" founded in 2010.";
			break;
		case 1:
			name = "Summit Steering Works";
			website = "SUMMITSTEERING.EXAMPLE";
			facebookUrl = "http://m.facebook.com/SummitSteering";
			logoWidth = 32;
			logoHeight = 8;
			payout = 5200;
			requiredExperience = 5000;
			
			logoResId = R.drawable.sponsor_1;
			
			description = "SSW manufactures some of the worlds best steering" +
				" components for daily, off-road, and racing applicaitons.";
			break;
		case 2:
			name = "Ironclad Trail Customs, Inc.";
			website = "IRONCLADTRAIL.EXAMPLE";
			facebookUrl = "http://m.facebook.com/ironcladtrail";
			logoWidth = 32;
			logoHeight = 16;
			payout = 5200;
			requiredExperience = 10000;
			
			logoResId = R.drawable.sponsor_2;
			
			description = "Ironclad Trail Customs, Inc. builds high quality," +
				" easy to install, and professionally crafted off-road" +
				" products.";
			
			break;
			
		}
	}
}
