/*
 * Gives the settings screen one action, deleteHistory, which hands straight to the repository's
 * deleteAll and returns whatever that returns.
 */
package com.seltadex.tech.calculator.ui.settings.viewmodel

import androidx.lifecycle.ViewModel
import com.seltadex.tech.calculator.repository.HistoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(private val repository: HistoryRepository) : ViewModel() {
    fun deleteHistory() = repository.deleteAll()
}
