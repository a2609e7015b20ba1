/*
 * Builds WebBrowserClient through its constructor as a Dagger Factory, rather than through a
 * module method. Six providers are stored at construction: Context, ResolveLinkUseCase,
 * RxJavaScheduler, WebViewNavigator, BottomNavContext and RatingPromptService. Each one is
 * resolved on every get() call, and the values go straight to newInstance. newInstance passes its
 * arguments in the constructor's order, so a change to the WebBrowserClient constructor requires
 * matching changes to the fields, both parameter lists here and the argument order.
 */
package uk.co.quarator.chrysalis.webbrowser;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebBrowserClient_Factory implements Factory<WebBrowserClient> {
  private final Provider<Context> contextProvider;

  private final Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider;

  private final Provider<RxJavaScheduler> schedulerProviderProvider;

  private final Provider<WebViewNavigator> webViewNavigatorProvider;

  private final Provider<BottomNavContext> bottomNavContextProvider;

  private final Provider<RatingPromptService> ratingPromptServiceProvider;

  // Parameters follow the WebBrowserClient constructor order, which create() and newInstance
  // repeat.
  public WebBrowserClient_Factory(Provider<Context> contextProvider,
      Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider,
      Provider<RxJavaScheduler> schedulerProviderProvider,
      Provider<WebViewNavigator> webViewNavigatorProvider,
      Provider<BottomNavContext> bottomNavContextProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider) {
    this.contextProvider = contextProvider;
    this.resolveLinkUseCaseProvider = resolveLinkUseCaseProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.webViewNavigatorProvider = webViewNavigatorProvider;
    this.bottomNavContextProvider = bottomNavContextProvider;
    this.ratingPromptServiceProvider = ratingPromptServiceProvider;
  }

  @Override
  public WebBrowserClient get() {
    // Every provider is asked on each call, in argument order. Whether two get() calls share
    // dependencies depends on how each provider is scoped, because this factory adds no caching.
    return newInstance(contextProvider.get(), resolveLinkUseCaseProvider.get(), schedulerProviderProvider.get(), webViewNavigatorProvider.get(), bottomNavContextProvider.get(), ratingPromptServiceProvider.get());
  }

  public static WebBrowserClient_Factory create(Provider<Context> contextProvider,
      Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider,
      Provider<RxJavaScheduler> schedulerProviderProvider,
      Provider<WebViewNavigator> webViewNavigatorProvider,
      Provider<BottomNavContext> bottomNavContextProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider) {
    return new WebBrowserClient_Factory(contextProvider, resolveLinkUseCaseProvider, schedulerProviderProvider, webViewNavigatorProvider, bottomNavContextProvider, ratingPromptServiceProvider);
  }

  public static WebBrowserClient newInstance(Context context, ResolveLinkUseCase resolveLinkUseCase,
      RxJavaScheduler schedulerProvider, WebViewNavigator webViewNavigator,
      BottomNavContext bottomNavContext, RatingPromptService ratingPromptService) {
    // No null check is applied here, unlike the module-backed factories, because a constructor
    // call cannot yield null.
    return new WebBrowserClient(context, resolveLinkUseCase, schedulerProvider, webViewNavigator, bottomNavContext, ratingPromptService);
  }
}
