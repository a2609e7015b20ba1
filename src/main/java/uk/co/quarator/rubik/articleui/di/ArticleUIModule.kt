/*
 * Wires the article screens' Dagger graph. It pulls in the view model, plugin and base plugin
 * modules, and it provides the cell plugin registry, the image loader, the screen request mapper
 * and the embed height cache.
 */
package uk.co.quarator.rubik.articleui.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.cubit.glide.DiffableImageLoader
import uk.co.quarator.rubik.articleui.mapper.ArticleScreenRequestMapper
import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache
import uk.co.quarator.rubik.plugin.di.PluginBaseModule

@Module(
    includes = [
        ArticleUIViewModelModule::class,
        ArticlePluginModule::class,
        PluginBaseModule::class
    ]
)
object ArticleUIModule {

    // A single shared cache, so measured embed heights are kept between article screens.
    private val socialEmbedHeightCache = SocialEmbedHeightCache()

    @Provides
    fun provideArticleCellPlugins(defaultPlugins: Map<Class<out Content>, @JvmSuppressWildcards Provider<CellPlugin>>): ContentCellPlugins {
        return ContentCellPlugins(defaultPlugins)
    }

    @Provides
    fun provideDiffableImageLoader(context: Context): ImageLoader<Diffable> =
        DiffableImageLoader(context, 100)

    @Provides
    fun provideScreenMapper(): ScreenRequestMapper = ArticleScreenRequestMapper()

    /**
     * Returns the module's single property, so every injection gets the same cache object.
     */
    @Provides
    fun providerSocialEmbedHeightCache() = socialEmbedHeightCache
}
