/*
 * Builds a HistoryRepository through its constructor, passing the HistoryDao resolved from the
 * provider on each get() call. Unlike the module-backed factories, no null check runs here, and
 * newInstance lets a component construct the repository directly from an existing DAO.
 */
package com.seltadex.tech.calculator.repository;

import com.seltadex.tech.calculator.cache.dao.HistoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryRepository_Factory implements Factory<HistoryRepository> {
  private final Provider<HistoryDao> cacheProvider;

  public HistoryRepository_Factory(Provider<HistoryDao> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public HistoryRepository get() {
    return newInstance(cacheProvider.get());
  }

  public static HistoryRepository_Factory create(Provider<HistoryDao> cacheProvider) {
    return new HistoryRepository_Factory(cacheProvider);
  }

  public static HistoryRepository newInstance(HistoryDao cache) {
    return new HistoryRepository(cache);
  }
}
