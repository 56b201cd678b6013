/*
 * Declares one method that injects dependencies into a given MainApplication.
 */
package com.seltadex.tech.calculator.ui;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
