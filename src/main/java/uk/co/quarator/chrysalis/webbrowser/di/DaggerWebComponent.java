/*
 * Builds the web browser's dependency graph on top of a CoreComponent and injects the browser
 * activity. factory().create checks both arguments and builds a WebComponentImpl, whose
 * constructor wires every provider once in initialize. Services owned by the core component are
 * reached through small provider classes that call its getter on each get(); module factories
 * combine them into a link resolver, a tracking presenter and a WebViewViewModel, which end up in
 * one-entry class-keyed maps feeding a cached ViewModelFactory and a cached AppFragmentFactory.
 * inject(WebBrowserActivity) then hands the activity that fragment factory and a WebViewNavigator.
 */
package uk.co.quarator.chrysalis.webbrowser.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.cookies.CookieService;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideNetworkRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideRemoteRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResolveLinkUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResponseExtractorFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideUrlBuilderFactory;
import uk.co.quarator.chrysalis.core.di.modules.SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesArticleViewModelFactoryFactory;
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesViewModelMapFactory;
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesWebViewViewModelFactory;
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserActivity;
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserActivity_MembersInjector;
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment;
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment_Factory;
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;

@DaggerGenerated
public final class DaggerWebComponent {
  private DaggerWebComponent() {
  }

  /**
   * Each call returns a new stateless Factory; all state lives in the components it creates.
   */
  public static WebComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements WebComponent.Factory {
    @Override
    public WebComponent create(CoreComponent coreComponent,
        BottomNavContext bottomNavContext) {
      // Both arguments are checked here, so a null fails at creation rather than later when a
      // provider is first used.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(bottomNavContext);
      return new WebComponentImpl(coreComponent, bottomNavContext);
    }
  }

  /**
   * Adapts coreComponent.getCookieService() to a Provider; nothing is cached, so each get() asks
   * the core component again, and a null result throws from checkNotNullFromComponent. The other
   * provider classes below follow the same pattern for their own getter.
   */
  private static final class CookieServiceProvider implements Provider<CookieService> {
    private final CoreComponent coreComponent;

    CookieServiceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public CookieService get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getCookieService());
    }
  }

  private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final CoreComponent coreComponent;

    OkHttpClientProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getOkHttpClient());
    }
  }

  private static final class PreferencesRepositoryProvider implements Provider<PreferencesRepository> {
    private final CoreComponent coreComponent;

    PreferencesRepositoryProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public PreferencesRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getPreferences());
    }
  }

  private static final class DeepLinkResolverUrlProviderProvider implements Provider<DeepLinkResolverUrlProvider> {
    private final CoreComponent coreComponent;

    DeepLinkResolverUrlProviderProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public DeepLinkResolverUrlProvider get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getDeepLinkResolverUrlProvider());
    }
  }

  private static final class RatingPromptServiceProvider implements Provider<RatingPromptService> {
    private final CoreComponent coreComponent;

    RatingPromptServiceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public RatingPromptService get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getRatingPromptService());
    }
  }

  private static final class TrackingServiceProvider implements Provider<TrackingService> {
    private final CoreComponent coreComponent;

    TrackingServiceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public TrackingService get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getTrackingService());
    }
  }

  private static final class WebViewNavigatorProvider implements Provider<WebViewNavigator> {
    private final CoreComponent coreComponent;

    WebViewNavigatorProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public WebViewNavigator get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getWebViewNavigator());
    }
  }

  /**
   * Holds one instance of the graph; the provider fields are assigned once in initialize and only
   * read afterwards by inject.
   */
  private static final class WebComponentImpl implements WebComponent {
    private final CoreComponent coreComponent;

    private final WebComponentImpl webComponentImpl = this;

    private Provider<CookieService> cookieServiceProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Repository<String, FetchOptions, BaseResponse>> provideNetworkRepositoryProvider;

    private Provider<PreferencesRepository> preferencesProvider;

    private Provider<DeepLinkResolverUrlProvider> getDeepLinkResolverUrlProvider;

    private Provider<RemoteRepository> provideRemoteRepositoryProvider;

    private Provider<ResolveLinkUseCase> provideResolveLinkUseCaseProvider;

    private Provider<RatingPromptService> getRatingPromptServiceProvider;

    private Provider<TrackingService> getTrackingServiceProvider;

    private Provider<SearchTrackingPresenter> provideTrackingPresenterProvider;

    private Provider<WebViewViewModel> providesWebViewViewModelProvider;

    private Provider<ViewModel> providesViewModelMapProvider;

    private Provider viewModelProvidersMapProvider;

    private Provider<ViewModelFactory> providesArticleViewModelFactoryProvider;

    private Provider<WebViewNavigator> getWebViewNavigatorProvider;

    private Provider<WebBrowserFragment> webBrowserFragmentProvider;

    private Provider fragmentProvidersMapProvider;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    /**
     * The constructor stores coreComponent before calling initialize, because initialize reads the
     * field, not its parameter, when building the core-backed providers.
     */
    private WebComponentImpl(CoreComponent coreComponentParam,
        BottomNavContext bottomNavContextParam) {
      this.coreComponent = coreComponentParam;
      initialize(coreComponentParam, bottomNavContextParam);

    }

    private void initialize(final CoreComponent coreComponentParam,
        BottomNavContext bottomNavContextParam) {
      // Providers are created in dependency order: each factory keeps the provider objects passed
      // to it, so a field must be assigned before it is passed on, or the factory would hold null.
      this.cookieServiceProvider = new CookieServiceProvider(coreComponent);
      this.okHttpClientProvider = new OkHttpClientProvider(coreComponent);
      // The network repository is built from the core component's OkHttpClient and a response
      // extractor; the remote repository and link resolver use case are stacked on it in the next
      // lines.
      this.provideNetworkRepositoryProvider = RemoteResolverModule_ProvideNetworkRepositoryFactory.create(okHttpClientProvider, RemoteResolverModule_ProvideResponseExtractorFactory.create());
      this.preferencesProvider = new PreferencesRepositoryProvider(coreComponent);
      this.getDeepLinkResolverUrlProvider = new DeepLinkResolverUrlProviderProvider(coreComponent);
      this.provideRemoteRepositoryProvider = RemoteResolverModule_ProvideRemoteRepositoryFactory.create(RemoteResolverModule_ProvideUrlBuilderFactory.create(), provideNetworkRepositoryProvider, preferencesProvider, getDeepLinkResolverUrlProvider);
      // The link-resolving use case wraps only the remote repository provider.
      this.provideResolveLinkUseCaseProvider = RemoteResolverModule_ProvideResolveLinkUseCaseFactory.create(provideRemoteRepositoryProvider);
      this.getRatingPromptServiceProvider = new RatingPromptServiceProvider(coreComponent);
      this.getTrackingServiceProvider = new TrackingServiceProvider(coreComponent);
      // The search tracking presenter is built from the core component's TrackingService.
      this.provideTrackingPresenterProvider = SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory.create(getTrackingServiceProvider);
      // The WebViewViewModel provider needs the cookie service, the link resolver, the rating
      // prompt service and the search tracking presenter, so all four providers above must already
      // be set.
      this.providesWebViewViewModelProvider = ViewModelModule_ProvidesWebViewViewModelFactory.create(cookieServiceProvider, provideResolveLinkUseCaseProvider, getRatingPromptServiceProvider, provideTrackingPresenterProvider);
      this.providesViewModelMapProvider = ViewModelModule_ProvidesViewModelMapFactory.create(providesWebViewViewModelProvider);
      // A one-entry map from WebViewViewModel.class to its provider; builder(1) sizes it for that
      // single key.
      this.viewModelProvidersMapProvider = MapProviderFactory.<Class<?>, ViewModel>builder(1).put(WebViewViewModel.class, providesViewModelMapProvider).build();
      // SingleCheck caches the first ViewModelFactory it returns, so every later get() on this
      // component yields that same factory and the underlying factory is asked only once.
      this.providesArticleViewModelFactoryProvider = SingleCheck.provider(ViewModelModule_ProvidesArticleViewModelFactoryFactory.create(viewModelProvidersMapProvider));
      // Fragment construction needs the navigator, so this provider is set before
      // webBrowserFragmentProvider.
      this.getWebViewNavigatorProvider = new WebViewNavigatorProvider(coreComponent);
      this.webBrowserFragmentProvider = WebBrowserFragment_Factory.create(providesArticleViewModelFactoryProvider, getWebViewNavigatorProvider);
      // Maps WebBrowserFragment.class to a provider that builds the fragment from the cached
      // ViewModelFactory and the core component's WebViewNavigator.
      this.fragmentProvidersMapProvider = MapProviderFactory.<Class<?>, WebBrowserFragment>builder(1).put(WebBrowserFragment.class, webBrowserFragmentProvider).build();
      // Also wrapped in SingleCheck, so every activity injected by this component gets the same
      // AppFragmentFactory instance.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(fragmentProvidersMapProvider));
    }

    /**
     * Delegates to injectWebBrowserActivity, which sets the activity's two fields in place.
     */
    @Override
    public void inject(WebBrowserActivity activity) {
      injectWebBrowserActivity(activity);
    }

    @Override
    public void inject(WebBrowserFragment fragment) {
    }

    private WebBrowserActivity injectWebBrowserActivity(WebBrowserActivity instance) {
      // appFragmentFactoryProvider.get() returns the cached factory; the navigator is read
      // straight from coreComponent rather than through getWebViewNavigatorProvider, with the same
      // null check.
      WebBrowserActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      WebBrowserActivity_MembersInjector.injectWebViewNavigator(instance, Preconditions.checkNotNullFromComponent(coreComponent.getWebViewNavigator()));
      // Returns the same instance it was given; inject ignores the result.
      return instance;
    }
  }
}
