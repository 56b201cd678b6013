/*
 * The calculator screen: three pads stacked vertically, whose keys send display entries or
 * commands to MainViewModel, while two observers write the expression and result back. The options
 * menu opens settings or history.
 */
package com.seltadex.tech.calculator.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.seltadex.tech.calculator.R
import com.seltadex.tech.calculator.databinding.NumPadBinding
import com.seltadex.tech.calculator.databinding.ResultPadBinding
import com.seltadex.tech.calculator.databinding.ScientificPadBinding
import com.seltadex.tech.calculator.ui.history.HistoryActivity
import com.seltadex.tech.calculator.ui.main.viewmodel.MainViewModel
import com.seltadex.tech.calculator.ui.settings.SettingsActivity
import com.seltadex.tech.calculator.util.AppPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject lateinit var appPreference: AppPreference

    private val viewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    private lateinit var resultPad: ResultPadBinding
    private lateinit var scientificPad: ScientificPadBinding
    private lateinit var numPad: NumPadBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        theme.applyStyle(appPreference.colorStyle, true)
        // Built in code: each pad inflates with attachToRoot true, so it is added to root in call
        // order, with the result pad on top and the number pad at the bottom.
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        resultPad = ResultPadBinding.inflate(layoutInflater, root, true)
        scientificPad = ScientificPadBinding.inflate(layoutInflater, root, true)
        numPad = NumPadBinding.inflate(layoutInflater, root, true)
        setContentView(root)

        with(numPad) {
            // forEachIndexed gives each key its position, so the list must stay in digit order;
            // the key at index 7, seven, inputs "7".
            listOf(zero, one, two, three, four, five, six, seven, eight, nine).forEachIndexed { digit, key ->
                key.setOnClickListener { viewModel.input(digit.toString()) }
            }
            // These are the symbols as displayed; MainViewModel rewrites the ones exp4j reads
            // differently, such as × and ÷, only when evaluating.
            mapOf(
                decimal to ".", plus to "+", minus to "-", multiply to "×", divide to "÷",
                openBracket to "(", closeBracket to ")", percent to "%",
            ).forEach { (key, entry) -> key.setOnClickListener { viewModel.input(entry) } }
            delete.setOnClickListener { viewModel.delete() }
            equal.setOnClickListener { viewModel.equal() }
        }
        with(scientificPad) {
            // Function keys enter the name with its opening bracket as one entry, so "sin("
            // appears with one press and goes away with one delete.
            mapOf(
                sin to "sin(", cos to "cos(", tan to "tan(", asin to "asin(", acos to "acos(", atan to "atan(",
                log to "log(", naturalLog to "ln(", squareRoot to "√(", cubeRoot to "∛(", exponential to "exp(",
                factorial to "!", pi to "π", power to "^",
            ).forEach { (key, entry) -> key.setOnClickListener { viewModel.input(entry) } }
            memoryStore.setOnClickListener { viewModel.memoryStore() }
            memoryAdd.setOnClickListener { viewModel.memoryAdd() }
            memorySub.setOnClickListener { viewModel.memorySub() }
            memoryRestore.setOnClickListener { viewModel.memoryRestore() }
            arrowFrame.setOnClickListener {
                // The second row decides for all of them: if it is hidden, every row in the list
                // is shown and the arrow turns to 180 degrees; the next press hides them and turns
                // it back to 0.
                val expand = !secondRow.isVisible
                listOfNotNull(secondRow, thirdRow, fourthRow, fifthRow).forEach { it.isVisible = expand }
                arrow.rotation = if (expand) 180f else 0f
            }
        }
        viewModel.expression.observe(this) { resultPad.expression.setText(it) }
        // Null arrives only from the equal key after a failed evaluation and shows the error text;
        // while typing, a failure comes as an empty string and just blanks the line.
        viewModel.result.observe(this) { resultPad.result.setText(it ?: getString(R.string.error)) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.history -> startActivity(Intent(this, HistoryActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
