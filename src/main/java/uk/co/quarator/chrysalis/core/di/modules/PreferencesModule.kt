/*
 * Binds shared preferences for the app. It keeps one default SharedPreferences per component and
 * points the PreferencesRepository interface at its SharedPreferencesRepository implementation.
 */
package uk.co.quarator.chrysalis.core.di.modules

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository

@Module
object PreferencesModule {

    /**
     * The default shared preferences, the store that the settings screens write to.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Unscoped. It hands back the instance it receives, so the scope of
     * SharedPreferencesRepository decides whether callers share one.
     */
    @Provides
    fun providePreferencesRepository(sharedPreferencesRepository: SharedPreferencesRepository): PreferencesRepository =
        sharedPreferencesRepository
}
