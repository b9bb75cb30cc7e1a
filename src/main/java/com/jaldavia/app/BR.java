package com.jaldavia.app;

/**
 * Integer ids for the bindable properties named click, dataBinding and userInfo.
 */
public class BR {
  public static final int click = 1;

  public static final int dataBinding = 2;

  public static final int userInfo = 4;
}
