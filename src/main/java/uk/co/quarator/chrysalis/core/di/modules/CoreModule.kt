package uk.co.quarator.chrysalis.core.di.modules

import dagger.Module
import dagger.Provides
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository

@Module
object CoreModule {

    /**
     * The repository is handed out under its interface, so callers depend on PreferencesRepository
     * only.
     */
    @Provides
    fun providePreferencesRepository(sharedPreferencesRepository: SharedPreferencesRepository): PreferencesRepository =
        sharedPreferencesRepository
}
