/*
 * Supplies a HistoryDao by taking the Database from its provider and handing it to CacheModule's
 * provideUserDao. The Database is resolved only when get() runs, and a null DAO from the module
 * raises an exception instead of being injected.
 */
package com.seltadex.tech.calculator.di;

import com.seltadex.tech.calculator.cache.Database;
import com.seltadex.tech.calculator.cache.dao.HistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideUserDaoFactory implements Factory<HistoryDao> {
  private final Provider<Database> databaseProvider;

  public CacheModule_ProvideUserDaoFactory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HistoryDao get() {
    return provideUserDao(databaseProvider.get());
  }

  public static CacheModule_ProvideUserDaoFactory create(Provider<Database> databaseProvider) {
    return new CacheModule_ProvideUserDaoFactory(databaseProvider);
  }

  public static HistoryDao provideUserDao(Database database) {
    return Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.provideUserDao(database));
  }
}
