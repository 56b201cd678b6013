/*
 * Hilt module in the app-wide component that opens one Room database file, calculator.db, and
 * serves its history DAO to HistoryRepository.
 */
package com.seltadex.tech.calculator.di

import android.content.Context
import androidx.room.Room
import com.seltadex.tech.calculator.cache.Database
import com.seltadex.tech.calculator.cache.dao.HistoryDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CacheModule {
    /**
     * Main-thread queries are allowed because the equal key's click handler inserts history
     * directly, and Room would otherwise reject that call.
     */
    @Provides
    @Singleton
    fun provideRoomDatabase(@ApplicationContext context: Context): Database =
        Room.databaseBuilder(context, Database::class.java, "calculator.db").allowMainThreadQueries().build()

    @Provides
    fun provideUserDao(database: Database): HistoryDao = database.historyDao()
}
