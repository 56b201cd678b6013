package com.seltadex.tech.calculator.ui.settings;

/**
 * Lets the activity component inject fields into SettingsActivity.
 */
public interface SettingsActivity_GeneratedInjector {
  /**
   * The activity component must implement this for SettingsActivity's injected fields to be set.
   */
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
