/*
 * Assembles the index screen's UI dependencies: Glide-backed image loaders, a cell plugin registry
 * and the screen request mapper, while the included modules supply the plugin and view model
 * bindings.
 */
package bbc.mobile.news.v3.indexui.di

import android.content.Context
import bbc.mobile.news.v3.indexui.mapper.IndexScreenRequestMapper
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.cubit.glide.GlideImageSwitcherLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.imageloader.ImageSwitcherLoader
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.di.PluginBaseModule

@Module(
    includes = [
        IndexPluginModule::class,
        IndexUIViewModelModule::class,
        PluginBaseModule::class
    ]
)
object IndexUIModule {
    @Provides
    fun provideImageLoader(context: Context): ImageLoader = GlideImageLoader(context)

    @Provides
    fun provideImageSwitcherLoader(): ImageSwitcherLoader = GlideImageSwitcherLoader()

    @Provides
    fun provideIndexCellPlugins(
        defaultPlugins: Map<Class<out Content>, @JvmSuppressWildcards Provider<CellPlugin>>
    ): ContentCellPlugins {
        return ContentCellPlugins(defaultPlugins)
    }

    @Provides
    fun provideScreenMapper(): ScreenRequestMapper = IndexScreenRequestMapper()
}
