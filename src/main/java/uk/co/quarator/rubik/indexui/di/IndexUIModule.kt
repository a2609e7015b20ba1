/*
 * Dagger module that supplies index-screen UI dependencies: an image loader, cell plugins, an
 * image switcher loader and the screen request mapper. It also pulls in the plugin, view-model and
 * base plugin modules it includes.
 */
package uk.co.quarator.rubik.indexui.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.cubit.glide.DiffableImageLoader
import uk.co.quarator.cubit.glide.GlideImageSwitcherLoader
import uk.co.quarator.cubit.view.videoPackage.helper.ImageSwitcherLoader
import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.indexui.mapper.IndexScreenRequestMapper
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.di.PluginBaseModule

@Module(includes = [IndexPluginModule::class, IndexUIViewModelModule::class, PluginBaseModule::class])
object IndexUIModule {

    @Provides
    fun provideDiffableImageLoader(context: Context): ImageLoader<Diffable> = DiffableImageLoader(context, 100)

    @Provides
    fun provideIndexCellPlugins(defaultPlugins: @JvmSuppressWildcards Map<Class<out Content>, Provider<CellPlugin>>): ContentCellPlugins {
        return ContentCellPlugins(defaultPlugins)
    }

    @Provides
    fun provideImageSwitcherLoader(): ImageSwitcherLoader = GlideImageSwitcherLoader()

    /**
     * The binding is unscoped, so each injection gets a new IndexScreenRequestMapper.
     */
    @Provides
    fun provideScreenMapper(): ScreenRequestMapper = IndexScreenRequestMapper()
}
