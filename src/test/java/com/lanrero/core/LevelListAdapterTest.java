/*
 * Checks that parseGrid keeps rows and cells in file order. The Stacks compare equal to Lists
 * because Stack uses List element equality.
 */
package com.lanrero.core;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LevelListAdapterTest {
  @Test
  public void parseGridReadsRowsInFileOrder() {
    List rows = LevelListAdapter.parseGrid(
        new ByteArrayInputStream("-1,-1,12\n1,11,26\n".getBytes()));
    assertEquals(Arrays.asList(Arrays.asList(-1, -1, 12), Arrays.asList(1, 11, 26)), rows);
  }
}
