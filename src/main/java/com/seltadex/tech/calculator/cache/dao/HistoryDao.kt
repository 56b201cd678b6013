/*
 * Room access to the history table: insert adds a row and returns its id, getAll gives all rows by
 * falling id as LiveData, and deleteAll empties the table.
 */
package com.seltadex.tech.calculator.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.seltadex.tech.calculator.cache.model.HistoryEntity

@Dao
interface HistoryDao {
    @Insert
    fun insert(history: HistoryEntity): Long

    @Query("SELECT * FROM history ORDER BY id DESC")
    fun getAll(): LiveData<List<HistoryEntity>>

    @Query("DELETE FROM history")
    fun deleteAll()
}
