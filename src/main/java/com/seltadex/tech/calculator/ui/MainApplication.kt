/*
 * Application entry point that applies the saved night mode app-wide once its fields are injected,
 * before any activity of the app is created.
 */
package com.seltadex.tech.calculator.ui

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.seltadex.tech.calculator.util.AppPreference
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class MainApplication : Hilt_MainApplication() {
    @Inject lateinit var appPreference: AppPreference

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(appPreference.nightMode)
    }
}
