/*
 * Supplies AppPreference instances by taking a Context from the injected provider and passing it
 * to AppModule's provideAppPreference. The static create and provide methods let a component
 * either build this factory or call the module directly, and a null result fails fast.
 */
package com.seltadex.tech.calculator.di;

import android.content.Context;

import com.seltadex.tech.calculator.util.AppPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppPreferenceFactory implements Factory<AppPreference> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppPreferenceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreference get() {
    // Each call resolves the Context and runs the module method again, and nothing is cached here.
    return provideAppPreference(contextProvider.get());
  }

  public static AppModule_ProvideAppPreferenceFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAppPreferenceFactory(contextProvider);
  }

  public static AppPreference provideAppPreference(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppPreference(context));
  }
}
