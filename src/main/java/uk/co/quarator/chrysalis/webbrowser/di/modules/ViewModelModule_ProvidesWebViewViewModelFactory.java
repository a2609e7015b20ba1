/*
 * Builds a WebViewViewModel from four services. get pulls a cookie service, a link resolver use
 * case, a rating prompt service and a search tracking presenter from their providers, then hands
 * them to the module's providesWebViewViewModel through the static helper. The helper throws a
 * NullPointerException if the module returns null. Nothing is cached here, so every get call asks
 * all four providers again, and the module decides what instance comes back.
 */
package uk.co.quarator.chrysalis.webbrowser.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.cookies.CookieService;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvidesWebViewViewModelFactory implements Factory<WebViewViewModel> {
  /**
   * Providers are stored rather than instances, so the services are resolved only when get runs,
   * not when this factory is built.
   */
  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider;

  private final Provider<RatingPromptService> ratingPromptServiceProvider;

  private final Provider<SearchTrackingPresenter> searchTrackingPresenterProvider;

  public ViewModelModule_ProvidesWebViewViewModelFactory(
      Provider<CookieService> cookieServiceProvider,
      Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider) {
    this.cookieServiceProvider = cookieServiceProvider;
    this.resolveLinkUseCaseProvider = resolveLinkUseCaseProvider;
    this.ratingPromptServiceProvider = ratingPromptServiceProvider;
    this.searchTrackingPresenterProvider = searchTrackingPresenterProvider;
  }

  @Override
  public WebViewViewModel get() {
    // Providers are read left to right in the module method's parameter order. Each parameter has
    // a distinct type, so a misordered call would not compile.
    return providesWebViewViewModel(cookieServiceProvider.get(), resolveLinkUseCaseProvider.get(), ratingPromptServiceProvider.get(), searchTrackingPresenterProvider.get());
  }

  public static ViewModelModule_ProvidesWebViewViewModelFactory create(
      Provider<CookieService> cookieServiceProvider,
      Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider) {
    return new ViewModelModule_ProvidesWebViewViewModelFactory(cookieServiceProvider, resolveLinkUseCaseProvider, ratingPromptServiceProvider, searchTrackingPresenterProvider);
  }

  /**
   * This static entry point lets a caller that already holds the four services build the view
   * model without going through providers.
   */
  public static WebViewViewModel providesWebViewViewModel(CookieService cookieService,
      ResolveLinkUseCase resolveLinkUseCase, RatingPromptService ratingPromptService,
      SearchTrackingPresenter searchTrackingPresenter) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesWebViewViewModel(cookieService, resolveLinkUseCase, ratingPromptService, searchTrackingPresenter));
  }
}
