/*
 * Declares the Room database, holding only the history table, whose single DAO the cache module
 * hands to HistoryRepository.
 */
package com.seltadex.tech.calculator.cache

import androidx.room.RoomDatabase
import com.seltadex.tech.calculator.cache.dao.HistoryDao
import com.seltadex.tech.calculator.cache.model.HistoryEntity

@androidx.room.Database(entities = [HistoryEntity::class], version = 1, exportSchema = false)
abstract class Database : RoomDatabase() {
    abstract fun historyDao(): HistoryDao
}
