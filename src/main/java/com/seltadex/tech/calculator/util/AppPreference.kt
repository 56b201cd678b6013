/*
 * Keeps the calculator's settings in the private SharedPreferences file "app_preference". Each
 * property reads its key on every get, falling back to a default when the key is absent. Each set
 * is written with apply(), which updates memory at once and saves to disk in the background. The
 * three derived values turn stored indexes into platform or resource values through the companion
 * arrays.
 */
package com.seltadex.tech.calculator.util

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.seltadex.tech.calculator.R

class AppPreference(context: Context) {
    private val prefs = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE)

    /** Index into R.array.themes: light, dark, follow system. */
    var theme: Int
        get() = prefs.getInt("theme", 2)
        set(value) = prefs.edit().putInt("theme", value).apply()

    /** Index into R.array.colors and COLOR_STYLES. */
    var color: Int
        get() = prefs.getInt("color", 0)
        set(value) = prefs.edit().putInt("color", value).apply()

    /** Decimal places that results are rounded to. */
    var precision: Int
        get() = prefs.getInt("precision", 6)
        set(value) = prefs.edit().putInt("precision", value).apply()

    /** Index into R.array.number_separators and SEPARATORS. */
    var numberSeparator: Int
        get() = prefs.getInt("number_separator", 0)
        set(value) = prefs.edit().putInt("number_separator", value).apply()

    var smartCalculation: Boolean
        get() = prefs.getBoolean("smart_calculation", true)
        set(value) = prefs.edit().putBoolean("smart_calculation", value).apply()

    var disableAds: Boolean
        get() = prefs.getBoolean("disable_ads", false)
        set(value) = prefs.edit().putBoolean("disable_ads", value).apply()

    /**
     * Each getter indexes its array with the stored value, so a stored index outside 0 to 2 for
     * theme or separator, or 0 to 3 for color, throws ArrayIndexOutOfBoundsException; the default
     * theme 2 gives MODE_NIGHT_FOLLOW_SYSTEM.
     */
    val nightMode get() = NIGHT_MODES[theme]
    val colorStyle get() = COLOR_STYLES[color]
    val separator get() = SEPARATORS[numberSeparator]

    companion object {
        val NIGHT_MODES = intArrayOf(
            AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        )
        val COLOR_STYLES = intArrayOf(
            R.style.ThemeOverlay_Calculator_Purple, R.style.ThemeOverlay_Calculator_Blue,
            R.style.ThemeOverlay_Calculator_Green, R.style.ThemeOverlay_Calculator_Orange
        )
        val SEPARATORS = arrayOf("", ",", " ")
    }
}
