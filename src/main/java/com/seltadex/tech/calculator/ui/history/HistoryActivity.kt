/*
 * Lists saved calculations, highest id first, in a plain list that shows the empty view when there
 * are none. Each emission of the view model's LiveData clears the adapter and refills it with one
 * formatted line per row, so the list follows the table as it changes.
 */
package com.seltadex.tech.calculator.ui.history

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.seltadex.tech.calculator.R
import com.seltadex.tech.calculator.ui.history.viewmodel.HistoryViewModel
import com.seltadex.tech.calculator.util.AppPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class HistoryActivity : Hilt_HistoryActivity() {
    @Inject lateinit var appPreference: AppPreference

    private val viewModel by lazy { ViewModelProvider(this)[HistoryViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView so the inflated views take the chosen color style.
        theme.applyStyle(appPreference.colorStyle, true)
        setContentView(R.layout.activity_history)
        val list = findViewById<ListView>(R.id.list)
        list.emptyView = findViewById(R.id.empty)
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        viewModel.history.observe(this) { history ->
            adapter.clear()
            adapter.addAll(history.map { getString(R.string.history_item, it.expression, it.result) })
        }
    }
}
