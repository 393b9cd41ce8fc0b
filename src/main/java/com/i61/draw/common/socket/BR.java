/*
 * Fixed integer ids 0, 1 and 2 for _all, click and viewModel.
 */
package com.i61.draw.common.socket;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int viewModel = 2;
}
