package uk.co.quarator.rubik.plugin.di

import android.content.Context
import dagger.Module
import dagger.Provides
import uk.co.quarator.rubik.plugin.ui.AndroidDimensionResolver
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

/**
 * What every plugin of a screen may ask for: the resolver of the app's dimension resources.
 */
@Module
object PluginBaseModule {
    @Provides
    fun provideDimenResolver(context: Context): DimensionResolver = AndroidDimensionResolver(context.resources)
}
