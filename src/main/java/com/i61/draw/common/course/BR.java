/*
 * Integer ids for data-binding variables, used when resolving binding lookups.
 */
package com.i61.draw.common.course;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int viewModel = 2;
}
