/*
 * The settings screen: some cards open a choice dialog that writes one AppPreference value, two
 * cards toggle switches bound to preferences, and several start share, rate, mail or follow
 * intents; one deletes history and the about card counts taps. showValues refreshes the subtitles
 * and the ad slot after changes. Theme changes apply at once through the night mode, while a new
 * color needs recreate because the style is applied only in onCreate.
 */
package com.seltadex.tech.calculator.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.seltadex.tech.calculator.R
import com.seltadex.tech.calculator.databinding.ActivitySettingsBinding
import com.seltadex.tech.calculator.databinding.PrecisionDialogBinding
import com.seltadex.tech.calculator.ui.settings.viewmodel.SettingsViewModel
import com.seltadex.tech.calculator.util.AppPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class SettingsActivity : Hilt_SettingsActivity() {
    @Inject lateinit var appPreference: AppPreference

    private val viewModel by lazy { ViewModelProvider(this)[SettingsViewModel::class.java] }
    private lateinit var binding: ActivitySettingsBinding
    private var aboutTaps = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before inflating the layout, so the chosen color reaches the views.
        theme.applyStyle(appPreference.colorStyle, true)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        with(binding) {
            themeCard.setOnClickListener {
                choose(R.string.theme, R.array.themes, appPreference.theme) {
                    appPreference.theme = it
                    // setDefaultNightMode applies the new mode to running AppCompat activities
                    // itself, so no recreate is needed here.
                    AppCompatDelegate.setDefaultNightMode(appPreference.nightMode)
                }
            }
            colorCard.setOnClickListener {
                choose(R.string.color, R.array.colors, appPreference.color) {
                    appPreference.color = it
                    recreate()
                }
            }
            precisionCard.setOnClickListener { choosePrecision() }
            numberSeparatorCard.setOnClickListener {
                choose(R.string.number_separator, R.array.number_separators, appPreference.numberSeparator) {
                    appPreference.numberSeparator = it
                }
            }
            // The saved value is set before the listener is attached, so loading it does not write
            // it back.
            smartCalculationSwitch.isChecked = appPreference.smartCalculation
            smartCalculationSwitch.setOnCheckedChangeListener { _, on -> appPreference.smartCalculation = on }
            // Tapping the card toggles the switch, which fires its listener and so saves the
            // value.
            smartCalculationCard.setOnClickListener { smartCalculationSwitch.toggle() }
            deleteHistoryCard.setOnClickListener {
                viewModel.deleteHistory()
                Toast.makeText(this@SettingsActivity, R.string.history_deleted, Toast.LENGTH_SHORT).show()
            }
            disableAdsSwitch.isChecked = appPreference.disableAds
            disableAdsSwitch.setOnCheckedChangeListener { _, on ->
                appPreference.disableAds = on
                // Unlike smart calculation, this value changes something on screen, the ad slot,
                // so showValues runs at once.
                showValues()
            }
            disableAdsCard.setOnClickListener { disableAdsSwitch.toggle() }
            // Built once and shared by the share and rate cards; the package name fills the link
            // resource's placeholder.
            val storeLink = getString(R.string.store_link, packageName)
            shareCard.setOnClickListener {
                val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, storeLink))
                startActivity(Intent.createChooser(share, getString(R.string.share)))
            }
            rateCard.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink))) }
            contactCard.setOnClickListener { startActivity(mail()) }
            bugCard.setOnClickListener { startActivity(mail().putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bug_subject))) }
            followCard.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.follow_link))))
            }
            aboutSubtitle.text = getString(R.string.version, packageManager.getPackageInfo(packageName, 0).versionName)
            // The count is never reset while this activity lives, so the fifth tap and each later
            // one show the hidden settings.
            aboutCard.setOnClickListener { if (++aboutTaps >= ABOUT_TAPS) hiddenSettings.isVisible = true }
        }
        showValues()
    }

    /** Each card's subtitle shows its value; the ad slot shows unless ads are disabled. */
    private fun showValues() = with(binding) {
        // Theme, color and separator are stored as indices into these string arrays, the same
        // indices the choice dialogs return.
        themeSubtitle.text = resources.getStringArray(R.array.themes)[appPreference.theme]
        colorSubtitle.text = resources.getStringArray(R.array.colors)[appPreference.color]
        precisionSubtitle.text = getString(R.string.precision_value, appPreference.precision)
        numberSeparatorSubtitle.text = resources.getStringArray(R.array.number_separators)[appPreference.numberSeparator]
        adViewContainer.isVisible = !appPreference.disableAds
    }

    /**
     * checked preselects the current index; one tap on an item saves it, refreshes the subtitles
     * and closes the dialog, with no confirm button.
     */
    private fun choose(title: Int, items: Int, checked: Int, onChosen: (Int) -> Unit) {
        AlertDialog.Builder(this).setTitle(title).setSingleChoiceItems(items, checked) { dialog, which ->
            onChosen(which)
            showValues()
            dialog.dismiss()
        }.show()
    }

    private fun choosePrecision() {
        val dialog = PrecisionDialogBinding.inflate(layoutInflater)
        dialog.precisionSlider.value = appPreference.precision.toFloat()
        // On OK the slider's float is truncated to Int and saved; cancel saves nothing, so moving
        // the slider alone changes no setting.
        AlertDialog.Builder(this).setTitle(R.string.precision).setView(dialog.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                appPreference.precision = dialog.precisionSlider.value.toInt()
                showValues()
            }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /**
     * ACTION_SENDTO with a mailto URI offers only mail apps; the bug card adds a subject to this
     * same intent.
     */
    private fun mail() = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)))

    companion object {
        /** Taps on the about card that show the hidden settings. */
        private const val ABOUT_TAPS = 5
    }
}
