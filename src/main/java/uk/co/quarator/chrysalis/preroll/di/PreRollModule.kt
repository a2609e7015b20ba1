/*
 * Provides the PreRollPluginFactoryProvider by casting the application context. If the Application
 * does not implement it, error() throws an IllegalStateException.
 */
package uk.co.quarator.chrysalis.preroll.di

import android.content.Context
import dagger.Module
import dagger.Provides
import uk.co.quarator.chrysalis.preroll.PreRollPluginFactoryProvider

@Module
object PreRollModule {

    @Provides
    fun providesPreRollFactoryProvider(context: Context): PreRollPluginFactoryProvider =
        context.applicationContext as? PreRollPluginFactoryProvider ?: error("Application context must have a PreRollPluginFactoryProvider")
}
