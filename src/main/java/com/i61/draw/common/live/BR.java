package com.i61.draw.common.live;

/**
 * A utility class to provide references to the Binding Resources (BR) for BR.
 */
public class BR {
  /**
   * Id 0 stands for all bindable properties.
   */
  public static final int _all = 0;

  public static final int click = 1;

  public static final int viewModel = 2;
}
