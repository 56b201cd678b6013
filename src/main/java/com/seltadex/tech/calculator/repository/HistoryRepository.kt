/*
 * Wraps HistoryDao: add builds a row from an expression and its result with default id and date,
 * getAll passes the live query through, and deleteAll empties the table.
 */
package com.seltadex.tech.calculator.repository

import androidx.lifecycle.LiveData
import com.seltadex.tech.calculator.cache.dao.HistoryDao
import com.seltadex.tech.calculator.cache.model.HistoryEntity
import javax.inject.Inject

class HistoryRepository @Inject constructor(private val cache: HistoryDao) {
    fun add(expression: String, result: String) {
        cache.insert(HistoryEntity(expression = expression, result = result))
    }

    fun getAll(): LiveData<List<HistoryEntity>> = cache.getAll()

    fun deleteAll() = cache.deleteAll()
}
