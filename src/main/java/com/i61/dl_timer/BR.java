package com.i61.dl_timer;

/**
 * CAUTION: This class is a generated class and should not be manually edited!
 * It was generated using the Data Binding annotation processor to bridge between the framework
 * and the app when control of the generation of this class was taken away from Data Binding.
 */
public class BR {
  /**
   * Data binding field IDs; 0 is the reserved ID that means every bindable property.
   */
  public static final int _all = 0;

  public static final int click = 1;

  public static final int viewModel = 2;
}
