/*
 * Hilt module in the app-wide component that gives one shared AppPreference, built on the
 * application context, to every class that injects it.
 */
package com.seltadex.tech.calculator.di

import android.content.Context
import com.seltadex.tech.calculator.util.AppPreference
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideAppPreference(@ApplicationContext context: Context): AppPreference = AppPreference(context)
}
