package com.seltadex.tech.calculator.ui.history;

/**
 * Lets the activity component inject fields into HistoryActivity.
 */
public interface HistoryActivity_GeneratedInjector {
  /**
   * Called once per activity, from Hilt_HistoryActivity.inject.
   */
  void injectHistoryActivity(HistoryActivity historyActivity);
}
