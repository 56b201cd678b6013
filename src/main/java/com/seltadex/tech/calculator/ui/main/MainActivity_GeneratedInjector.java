package com.seltadex.tech.calculator.ui.main;

/**
 * Lets the activity component inject fields into MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Called once per activity, from Hilt_MainActivity.inject.
   */
  void injectMainActivity(MainActivity mainActivity);
}
