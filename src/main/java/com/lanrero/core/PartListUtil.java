package com.lanrero.core;

import com.lanrero.model.GameState;
import com.lanrero.model.ToolInfo;

import java.util.ArrayList;

/**
 * Utility methods for building tool lists and descriptions.
 */

public final class PartListUtil {

	/**
	 * Creates a <code>ToolInfo</code> object for each tool and returns an ArrayList containing 
	 * each ToolInfo
	 * @return An ArrayList containing all the ToolInfo objects.
	 */
	public final static ArrayList createToolList() {
		// Tool ids 0 to 5 are added in order, so the list position equals the tool id.
		ArrayList tools = new ArrayList();
		for(int i = 0; i < 6; i++) {

			tools.add(new ToolInfo(i));
		}
		return tools;
	}


	/**
	 * Creates the string describing the passed in components
	 * and indicates if the user actually owns them.
	 * 
	 * @param components An Array filled with component codes.
	 * @param inventory used to determine if component is owned.
	 * @return Single String containing name of each component and ownership status.
	 */
	public final static String describeOwned(int[] components, GameState inventory) {
		// Owned components are listed first, then unowned ones, each on its own line. Every code
		// must be a valid index into toolsOwned. An empty array returns "". Example: for {2, 4}
		// with only 4 owned, the result is "- name4\n- (Do Not Own) name2\n".
		String written;
		String ownedComps = "";
		String notOwnedComps = "";
		for(int i=0; i < components.length; i++) {
			ToolInfo component = new ToolInfo(components[i]);
			if(inventory.toolsOwned[components[i]]){
				ownedComps += "- " + component.name +"\n";
			} else {
				notOwnedComps += "- (Do Not Own) " + component.name +"\n";
			}
		}
		written = ownedComps + notOwnedComps;
		return written;
	}

}
