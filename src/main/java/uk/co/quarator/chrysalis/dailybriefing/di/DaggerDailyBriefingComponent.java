/*
 * Builds the daily briefing's dependency graph on top of CoreComponent. The factory checks the
 * core component for null and creates the implementation, whose constructor wires every provider
 * once in initialize. Injecting DailyBriefingActivity gives it an AppFragmentFactory that knows
 * DailyBriefingFragment and WebBrowserFragment by class. Objects the core graph owns are reached
 * through nested providers that ask CoreComponent on each get() and fail on null. Objects this
 * graph builds come from factories chained in initialize, and SingleCheck keeps the two view model
 * factories and the fragment factory once per component.
 */
package uk.co.quarator.chrysalis.dailybriefing.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;
import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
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
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingActivity;
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingActivity_MembersInjector;
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingFragment;
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingFragment_Factory;
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingViewModel;
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingViewModel_Factory;
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesArticleViewModelFactoryFactory;
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesViewModelMapFactory;
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesWebViewViewModelFactory;
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment;
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment_Factory;
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel;

/**
 * Holds no state of its own. The private constructor blocks instances, so factory() is the only
 * way in.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDailyBriefingComponent {
  private DaggerDailyBriefingComponent() {
  }

  // Each create() on the returned Factory makes a separate component with its own cached view
  // model and fragment factories.
  public static DailyBriefingComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements DailyBriefingComponent.Factory {
    @Override
    public DailyBriefingComponent create(CoreComponent coreComponent) {
      // A null core component fails here, before any provider is wired, rather than later on the
      // first get().
      Preconditions.checkNotNull(coreComponent);
      return new DailyBriefingComponentImpl(coreComponent);
    }
  }

  private static final class DailyBriefingComponentImpl implements DailyBriefingComponent {
    private final DailyBriefingComponentImpl dailyBriefingComponentImpl = this;

    private Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

    private Provider<RxJavaScheduler> rxJavaSchedulerProvider;

    private Provider<DailyBriefingViewModel> dailyBriefingViewModelProvider;

    /**
     * A raw map from view model class to provider whose one entry is DailyBriefingViewModel. It
     * feeds viewModelFactoryProvider.
     */
    private Provider mapOfClassOfAndProviderOfProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<TrackingService> trackingServiceProvider;

    private Provider<AppConfigUseCase> appConfigUseCaseProvider;

    private Provider<DailyBriefingFragment> dailyBriefingFragmentProvider;

    private Provider<CookieService> cookieServiceProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<PreferencesRepository> preferencesRepositoryProvider;

    private Provider<DeepLinkResolverUrlProvider> deepLinkResolverUrlProvider;

    private Provider<RemoteRepository> provideRemoteRepositoryProvider;

    private Provider<ResolveLinkUseCase> provideResolveLinkUseCaseProvider;

    private Provider<RatingPromptService> ratingPromptServiceProvider;

    private Provider<SearchTrackingPresenter> provideTrackingPresenterProvider;

    private Provider<WebViewViewModel> providesWebViewViewModelProvider;

    /**
     * The web browser's own map, whose one entry is WebViewViewModel. It is kept apart from the
     * briefing's map, so each screen's factory sees only its own model.
     */
    private Provider mapOfClassOfAndProviderOfProvider3;

    private Provider<ViewModelFactory> providesArticleViewModelFactoryProvider;

    private Provider<WebViewNavigator> webViewNavigatorProvider;

    private Provider<WebBrowserFragment> webBrowserFragmentProvider;

    /**
     * Maps fragment classes to their providers, and is read by AppFragmentFactory.
     */
    private Provider mapOfClassOfAndProviderOfProvider2;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    /**
     * All wiring happens once here, so a component can inject as soon as it is created.
     */
    private DailyBriefingComponentImpl(CoreComponent coreComponentParam) {
      initialize(coreComponentParam);

    }

    /**
     * Only the fragment factory is injected into the activity. Fragments built through it receive
     * their constructor dependencies from the providers in its map. The provider caches, so
     * repeated injections hand out the same AppFragmentFactory.
     */
    private DailyBriefingActivity injectDailyBriefingActivity(DailyBriefingActivity instance) {
      DailyBriefingActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(DailyBriefingActivity activity) {
      injectDailyBriefingActivity(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam) {
      // Each provider is built from fields assigned above it.
      this.fetchRubikContentUseCaseProvider = new FetchRubikContentUseCaseProvider(coreComponentParam);
      this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponentParam);
      // This provider is not cached. Each request for DailyBriefingViewModel builds a new one from
      // the use case and scheduler that the core component returns at that moment.
      this.dailyBriefingViewModelProvider = DailyBriefingViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider);
      // Builder size 1 matches the single entry. The raw Provider cast lets a typed view model
      // provider sit in a map whose values are Provider<ViewModel>.
      this.mapOfClassOfAndProviderOfProvider = MapProviderFactory.builder(1).put(DailyBriefingViewModel.class, (Provider) dailyBriefingViewModelProvider).build();
      // SingleCheck keeps the ViewModelFactory after its first get(), without locking, so later
      // fragments share it. Its map still yields a new view model on every create call. Asking
      // this factory for any class other than DailyBriefingViewModel throws
      // IllegalArgumentException.
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfProvider));
      this.trackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      this.appConfigUseCaseProvider = new AppConfigUseCaseProvider(coreComponentParam);
      // Unscoped: each fragment built here gets the shared view model factory, the core tracking
      // service and the app config use case.
      this.dailyBriefingFragmentProvider = DailyBriefingFragment_Factory.create(viewModelFactoryProvider, trackingServiceProvider, appConfigUseCaseProvider);
      // The web page that a briefing resolving to a link opens, with the web browser's own
      // single-entry view model factory (as the discovery graph builds it).
      this.cookieServiceProvider = new CookieServiceProvider(coreComponentParam);
      this.okHttpClientProvider = new OkHttpClientProvider(coreComponentParam);
      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponentParam);
      this.deepLinkResolverUrlProvider = new DeepLinkResolverUrlProviderProvider(coreComponentParam);
      // The remote repository is assembled from the module's URL builder and a network repository,
      // which pairs the core OkHttp client with the module's response extractor. The preferences
      // repository and the deep link resolver URL provider from the core complete it.
      this.provideRemoteRepositoryProvider = RemoteResolverModule_ProvideRemoteRepositoryFactory.create(RemoteResolverModule_ProvideUrlBuilderFactory.create(), RemoteResolverModule_ProvideNetworkRepositoryFactory.create(okHttpClientProvider, RemoteResolverModule_ProvideResponseExtractorFactory.create()), preferencesRepositoryProvider, deepLinkResolverUrlProvider);
      // Neither this provider nor the repository is wrapped in SingleCheck, so each request goes
      // back through the module's provide methods.
      this.provideResolveLinkUseCaseProvider = RemoteResolverModule_ProvideResolveLinkUseCaseFactory.create(provideRemoteRepositoryProvider);
      this.ratingPromptServiceProvider = new RatingPromptServiceProvider(coreComponentParam);
      // Like the other module factories here, this one is not wrapped in SingleCheck. Nothing in
      // this component therefore keeps one presenter, with its query and sequence id state, across
      // web view models.
      this.provideTrackingPresenterProvider = SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory.create(trackingServiceProvider);
      // WebViewViewModel's four dependencies in order: cookies, link resolving, rating prompts and
      // search tracking.
      this.providesWebViewViewModelProvider = ViewModelModule_ProvidesWebViewViewModelFactory.create(cookieServiceProvider, provideResolveLinkUseCaseProvider, ratingPromptServiceProvider, provideTrackingPresenterProvider);
      // The map entry goes through the module's view model map factory rather than through the web
      // view model provider directly, so the module decides what the entry yields.
      this.mapOfClassOfAndProviderOfProvider3 = MapProviderFactory.builder(1).put(WebViewViewModel.class, (Provider) ViewModelModule_ProvidesViewModelMapFactory.create(providesWebViewViewModelProvider)).build();
      // Cached like viewModelFactoryProvider, but over a separate map. The factory that
      // WebBrowserFragment receives is built from WebViewViewModel's entry alone.
      this.providesArticleViewModelFactoryProvider = SingleCheck.provider(ViewModelModule_ProvidesArticleViewModelFactoryFactory.create(mapOfClassOfAndProviderOfProvider3));
      this.webViewNavigatorProvider = new WebViewNavigatorProvider(coreComponentParam);
      // Each WebBrowserFragment receives the cached article view model factory and the core's web
      // view navigator.
      this.webBrowserFragmentProvider = WebBrowserFragment_Factory.create(providesArticleViewModelFactoryProvider, webViewNavigatorProvider);
      // Size 2 matches the two entries. These are the fragment classes to which this component
      // supplies constructor dependencies.
      this.mapOfClassOfAndProviderOfProvider2 = MapProviderFactory.builder(2).put(DailyBriefingFragment.class, (Provider) dailyBriefingFragmentProvider).put(WebBrowserFragment.class, (Provider) webBrowserFragmentProvider).build();
      // Cached so that every activity injected by this component shares one fragment factory, and
      // a recreated fragment goes through the same map.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(mapOfClassOfAndProviderOfProvider2));
    }

    /**
     * Each nested provider holds the core component and calls it on every get(), so no value is
     * cached at this level. checkNotNullFromComponent throws if the core returns null.
     */
    private static final class FetchRubikContentUseCaseProvider implements Provider<FetchRubikContentUseCase> {
      private final CoreComponent coreComponent;

      FetchRubikContentUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FetchRubikContentUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getFetchRubikContentUseCase());
      }
    }

    private static final class RxJavaSchedulerProvider implements Provider<RxJavaScheduler> {
      private final CoreComponent coreComponent;

      RxJavaSchedulerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RxJavaScheduler get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getRxJavaScheduler());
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

    private static final class AppConfigUseCaseProvider implements Provider<AppConfigUseCase> {
      private final CoreComponent coreComponent;

      AppConfigUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppConfigUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppConfigUseCase());
      }
    }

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
        // Bound to getPreferences, the core's accessor for the preferences repository.
        return Preconditions.checkNotNullFromComponent(coreComponent.getPreferences());
      }
    }

    /**
     * The doubled name joins the bound type DeepLinkResolverUrlProvider with the Provider suffix,
     * so this is a provider of that URL provider.
     */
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

    /**
     * The navigator is read from the core each time a WebBrowserFragment is created.
     */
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
  }
}
