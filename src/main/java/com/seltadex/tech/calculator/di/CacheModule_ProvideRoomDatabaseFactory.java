/*
 * Supplies the cache Database by fetching a Context from its provider and passing it to
 * CacheModule's provideRoomDatabase. Dagger's Preconditions check throws if the module returns
 * null, so consumers never receive a null Database from this path.
 */
package com.seltadex.tech.calculator.di;

import android.content.Context;

import com.seltadex.tech.calculator.cache.Database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideRoomDatabaseFactory implements Factory<Database> {
  private final Provider<Context> contextProvider;

  public CacheModule_ProvideRoomDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Database get() {
    // Every call asks the module again, so whether one Database is shared depends on how the
    // component scopes this binding.
    return provideRoomDatabase(contextProvider.get());
  }

  public static CacheModule_ProvideRoomDatabaseFactory create(Provider<Context> contextProvider) {
    return new CacheModule_ProvideRoomDatabaseFactory(contextProvider);
  }

  public static Database provideRoomDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.provideRoomDatabase(context));
  }
}
