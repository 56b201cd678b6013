/*
 * Keeps the keyed entries and derives the shown expression and result from them. Input and delete
 * rebuild the expression and, with smart calculation on, preview the result; equal sets the
 * result, null on failure, and saves successes to history. Evaluation rewrites display symbols for
 * exp4j and adds factorial and percent, and memory holds a Double taken from the current value.
 */
package com.seltadex.tech.calculator.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seltadex.tech.calculator.repository.HistoryRepository
import com.seltadex.tech.calculator.util.AppPreference
import dagger.hilt.android.lifecycle.HiltViewModel
import net.objecthunter.exp4j.ExpressionBuilder
import net.objecthunter.exp4j.operator.Operator
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlin.math.floor

@HiltViewModel
class MainViewModel @Inject constructor(
    private val repository: HistoryRepository,
    private val preference: AppPreference,
) : ViewModel() {
    /** What the keys typed, one entry a key, as shown. */
    private val entries = mutableListOf<String>()
    private var memory = 0.0

    val expression = MutableLiveData("")

    /** The formatted result; null when the expression is wrong. */
    val result = MutableLiveData<String?>("")

    fun input(entry: String) {
        entries.add(entry)
        update()
    }

    fun delete() {
        entries.removeLastOrNull()
        update()
    }

    fun equal() {
        if (entries.isEmpty()) return
        val value = evaluate()?.let(::format)
        result.value = value
        if (value != null) repository.add(expression.value.orEmpty(), value)
    }

    fun memoryStore() {
        evaluate()?.let { memory = it }
    }

    fun memoryAdd() {
        evaluate()?.let { memory += it }
    }

    fun memorySub() {
        evaluate()?.let { memory -= it }
    }

    fun memoryRestore() {
        val number = BigDecimal.valueOf(memory).stripTrailingZeros().toPlainString()
        // Negatives are bracketed so that recalling -2.5 after "3-" gives 3-(-2.5), not 3--2.5;
        // 5.0 recalls as "5", and 1000.0 as "1000" rather than 1E+3.
        input(if (memory < 0) "($number)" else number)
    }

    private fun update() {
        expression.value = entries.joinToString("")
        if (preference.smartCalculation) result.value = evaluate()?.let(::format) ?: ""
    }

    /** The value of the expression, or null when it is empty, wrong or not a finite number. */
    private fun evaluate(): Double? = try {
        // Entries are looked up whole in EXP4J, so only exact entries are rewritten: "2","×","π"
        // becomes "2*pi", while digits pass unchanged.
        ExpressionBuilder(entries.joinToString("") { EXP4J[it] ?: it })
            .operator(FACTORIAL, PERCENT)
            .build().evaluate().takeIf { it.isFinite() }
    } catch (e: RuntimeException) {
        null
    }

    /** Rounds to the precision setting and groups the digits with the number-separator setting. */
    private fun format(value: Double): String {
        val separator = preference.separator
        val symbols = DecimalFormatSymbols(Locale.US).apply { if (separator.isNotEmpty()) groupingSeparator = separator[0] }
        // With precision 2 and "," as separator, 1234.5678 rounds half up to 1234.57 and prints as
        // 1,234.57; trailing zeros drop, so 2.50 prints as 2.5.
        return DecimalFormat("#,##0.#", symbols).apply {
            maximumFractionDigits = preference.precision
            isGroupingUsed = separator.isNotEmpty()
        }.format(BigDecimal.valueOf(value).setScale(preference.precision, RoundingMode.HALF_UP))
    }

    companion object {
        /** Entries shown otherwise than exp4j reads them; angles are in radians. */
        private val EXP4J = mapOf(
            "×" to "*", "÷" to "/", "π" to "pi", "√(" to "sqrt(", "∛(" to "cbrt(", "log(" to "log10(", "ln(" to "log("
        )

        /**
         * Postfix and ranked above power, so in 2^3! the factorial applies to 3 first.
         */
        private val FACTORIAL = object : Operator("!", 1, true, PRECEDENCE_POWER + 1) {
            override fun apply(vararg args: Double): Double {
                // For 5 it folds 2..5 into 120; 0 and 1 give an empty range and so 1.0; 3.5 or -1
                // fail require, so evaluate returns null.
                val n = args[0]
                require(n >= 0 && n == floor(n)) { "No factorial of $n" }
                // 171! and beyond are infinite as a Double
                return (2..minOf(n, 171.0).toInt()).fold(1.0) { product, i -> product * i }
            }
        }

        /**
         * Percent only divides by 100, so 50% is 0.5 and 200+10% is 200.1, not 220.
         */
        private val PERCENT = object : Operator("%", 1, true, PRECEDENCE_POWER + 1) {
            override fun apply(vararg args: Double) = args[0] / 100
        }
    }
}
