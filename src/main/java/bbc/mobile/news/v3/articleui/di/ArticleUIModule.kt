/*
 * Dagger module for the article screen that includes the view-model, plugin and base plugin
 * modules and provides cell plugins, an image loader, the screen request mapper and a social-embed
 * height cache.
 */
package bbc.mobile.news.v3.articleui.di

import android.content.Context
import bbc.mobile.news.v3.articleui.mapper.ArticleScreenRequestMapper
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.di.PluginBaseModule
import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache

@Module(includes = [ArticleUIViewModelModule::class, ArticlePluginModule::class, PluginBaseModule::class])
object ArticleUIModule {
    /**
     * The object holds this cache itself, so every injection returns this same instance.
     */
    private val socialEmbedHeightCache = SocialEmbedHeightCache()

    @Provides
    fun provideArticleCellPlugins(defaultPlugins: Map<Class<out Content>, @JvmSuppressWildcards Provider<CellPlugin>>) = ContentCellPlugins(defaultPlugins)

    @Provides
    fun provideImageLoader(context: Context): ImageLoader {
        return GlideImageLoader(context)
    }

    @Provides
    fun provideScreenMapper(): ScreenRequestMapper {
        return ArticleScreenRequestMapper()
    }

    @Provides
    fun providerSocialEmbedHeightCache(): SocialEmbedHeightCache {
        return socialEmbedHeightCache
    }
}
