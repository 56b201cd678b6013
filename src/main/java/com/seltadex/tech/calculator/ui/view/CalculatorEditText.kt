package com.seltadex.tech.calculator.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A field that the calculator's keys fill: it shows no soft keyboard of its own. */
class CalculatorEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    init {
        // The cursor still shows and moves; only the system keyboard stays closed when the field
        // gains focus.
        showSoftInputOnFocus = false
    }
}
