/*
 * Provides WebViewViewModel by plain construction, puts it in a ViewModel map qualified "Web
 * Browser" under its class, and builds a ViewModelFactory over that map with the same qualifier.
 */
package uk.co.quarator.chrysalis.webbrowser.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Provider
import uk.co.quarator.chrysalis.core.cookies.CookieService
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel

/**
 * The view models of the web browser screens and the factory that makes them.
 */
@Module
object ViewModelModule {

    /**
     * This has no scope annotation, so each request builds a new view model.
     */
    @Provides
    fun providesWebViewViewModel(
        cookieService: CookieService,
        resolveLinkUseCase: ResolveLinkUseCase,
        ratingPromptService: RatingPromptService,
        searchTrackingPresenter: SearchTrackingPresenter
    ): WebViewViewModel = WebViewViewModel(cookieService, resolveLinkUseCase, ratingPromptService, searchTrackingPresenter)

    /**
     * The qualifier keeps this map apart from unqualified ViewModel maps. The factory below must
     * ask for it by the same name.
     */
    @Provides
    @IntoMap
    @ViewModelKey(WebViewViewModel::class)
    @Named("Web Browser")
    fun providesViewModelMap(webViewViewModel: WebViewViewModel): ViewModel = webViewViewModel

    @Provides
    @Named("Web Browser")
    fun providesArticleViewModelFactory(
        @Named("Web Browser") viewModelMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory = ViewModelFactory(viewModelMap)
}
