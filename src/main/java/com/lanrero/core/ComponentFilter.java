package com.lanrero.core;

import com.lanrero.model.UpgradeInfo;

import java.util.ArrayList;

/**
 * Filter for components that are compatible with a given driver.
 */
@SuppressWarnings("unchecked")
public final class ComponentFilter {

	/**
	 * Returns the subset of all components that are compatible with the given driver.
	 * @param Driver The driver to test each component against.
	 * @return An ArrayList with only those components that are compatible with the Driver.
	 */
	public final static ArrayList componentsFor(int Driver) {
		// Ids 0 to 18 are tested in order, so the result keeps id order. It is empty when nothing
		// is compatible.
		ArrayList list = new ArrayList();
		for(int i = 0; i < 19; i++)
		{
			UpgradeInfo upgrade = new UpgradeInfo(i);
			if(upgrade.isCompatibleWith(Driver)) {
				list.add(upgrade);
			}
		}
		return list;
	}
}
