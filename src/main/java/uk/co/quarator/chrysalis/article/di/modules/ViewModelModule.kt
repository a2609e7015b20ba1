/*
 * Builds a Dagger map, qualified as "Article", from each article-screen ViewModel class to a
 * provider of that ViewModel, and wraps the map in a ViewModelFactory. Each @IntoMap method adds
 * one entry whose key comes from its @ViewModelKey. The factory method receives the whole map. The
 * "Article" qualifier has to match on every entry and on the factory's parameter, or the factory
 * is handed a different map or none at all.
 */
package uk.co.quarator.chrysalis.article.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Provider
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleViewModel
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticleViewModel
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleLoaderViewModel
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerViewModel
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel

@Module
internal object ViewModelModule {
    @Provides
    @Reusable
    @Named("Article")
    fun providesArticleViewModelFactory(
        @Named("Article") viewModelMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory = ViewModelFactory(viewModelMap)

    /**
     * Each binding returns its injected argument unchanged, so Dagger must be able to construct
     * the concrete ViewModel itself; the map entry is a Provider, so a fresh lookup can yield a
     * new instance.
     */
    @Provides
    @IntoMap
    @ViewModelKey(NativeArticleViewModel::class)
    @Named("Article")
    fun providesArticleViewModelMap(viewModel: NativeArticleViewModel): ViewModel = viewModel

    @Provides
    @IntoMap
    @ViewModelKey(AppCoreArticleViewModel::class)
    @Named("Article")
    fun providesAppCoreArticleViewModelMap(viewModel: AppCoreArticleViewModel): ViewModel = viewModel

    @Provides
    @IntoMap
    @ViewModelKey(ArticleLoaderViewModel::class)
    @Named("Article")
    fun providesArticleLoaderViewModelMap(viewModel: ArticleLoaderViewModel): ViewModel = viewModel

    /**
     * WebViewViewModel lives in the web browser package but is registered in the "Article" map
     * too, so the article factory can also create it.
     */
    @Provides
    @IntoMap
    @ViewModelKey(WebViewViewModel::class)
    @Named("Article")
    fun providesWebViewViewModelMap(viewModel: WebViewViewModel): ViewModel = viewModel

    @Provides
    @IntoMap
    @ViewModelKey(ArticlePagerViewModel::class)
    @Named("Article")
    fun providesArticlePagerViewModelMap(viewModel: ArticlePagerViewModel): ViewModel = viewModel
}
