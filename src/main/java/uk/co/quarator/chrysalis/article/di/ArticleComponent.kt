/*
 * Declares the Dagger graph for the article activity and its fragments. The graph depends on
 * CoreComponent, and at creation a BottomNavContext is bound into it, with four modules supplying
 * the rest. The ArticleActivity.inject extension builds the graph with an APP_BASED origin and
 * injects the activity in a single chain.
 */
package uk.co.quarator.chrysalis.article.di

import dagger.BindsInstance
import dagger.Component
import uk.co.quarator.chrysalis.article.di.modules.ArticleModule
import uk.co.quarator.chrysalis.article.ui.ArticleActivity
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleFragment
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticlePageFragment
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleNativeOrWebFragment
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule
import uk.co.quarator.chrysalis.core.di.modules.SearchAuditSharedStatsModule
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule as WebViewModelModule

/**
 * The graph of the article screens (pager, loader, native, app-core and web pages), built on the
 * app's core component.
 */
@Component(
    dependencies = [CoreComponent::class],
    modules = [ArticleModule::class, RemoteResolverModule::class, SearchAuditSharedStatsModule::class, WebViewModelModule::class]
)
interface ArticleComponent {
    fun inject(articleActivity: ArticleActivity)
    fun inject(nativeArticlePageFragment: NativeArticlePageFragment)
    fun inject(articleNativeOrWebFragment: ArticleNativeOrWebFragment)
    fun inject(appCoreArticleFragment: AppCoreArticleFragment)

    /**
     * DaggerArticleComponent.factory() returns an implementation of this interface.
     */
    @Component.Factory
    interface Factory {
        // coreComponent supplies whatever CoreComponent exposes. bottomNavContext is bound as the
        // same instance, so every injection in this graph receives the very object passed here.
        fun create(coreComponent: CoreComponent, @BindsInstance bottomNavContext: BottomNavContext): ArticleComponent
    }
}

/** The article activity is a screen of its own, without the bottom navigation. */
internal fun ArticleActivity.inject() =
    DaggerArticleComponent.factory()
        .create(provideCoreComponent(), BottomNavContext(BottomNavContext.Origin.APP_BASED, false))
        .inject(this)
