/*
 * A stored calculation: an id of zero lets Room assign the key on insert, and date defaults to the
 * creation time in milliseconds.
 */
package com.seltadex.tech.calculator.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history")
data class HistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val expression: String,
    val result: String,
    val date: Long = System.currentTimeMillis(),
) : HistoryEntityMarker()
