/*
 * Gives the history screen Room's live query, built once when Hilt creates the view model; since
 * the view model outlives configuration changes, a rotation reuses that same query.
 */
package com.seltadex.tech.calculator.ui.history.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.seltadex.tech.calculator.cache.model.HistoryEntity
import com.seltadex.tech.calculator.repository.HistoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HistoryViewModel @Inject constructor(repository: HistoryRepository) : ViewModel() {
    /** Newest first; Room updates it as the table changes. */
    val history: LiveData<List<HistoryEntity>> = repository.getAll()
}
