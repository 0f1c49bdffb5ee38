/*
 * Turns a text stream of comma-separated integer tile codes into nested Stacks, with one inner
 * Stack per non-blank line, in file order. If reading fails, the stack trace is printed and the
 * rows read so far are returned.
 */
package com.lanrero.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Stack;

/**
 * Reads the level grid CSVs.
 */
public final class LevelListAdapter {

	/**
	 * One row a line, comma-separated integer tile codes (e.g. "-1,1,12"). Returns a Stack of the
	 * rows in file order, each a Stack of Integer. Blank lines are skipped.
	 */
	public static Stack parseGrid(InputStream in) {
		Stack rows = new Stack();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0) {
					continue;
				}
				Stack row = new Stack();
				for (String cell : line.split(",")) {
					// Integer.valueOf throws NumberFormatException for a cell that is not an
					// integer after trimming, such as the empty cell in "1,,2". That exception is
					// not caught here, so it leaves the method.
					row.push(Integer.valueOf(cell.trim()));
				}
				rows.push(row);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rows;
	}
}
