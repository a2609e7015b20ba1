package bbc.mobile.news.v3.di;

import androidx.lifecycle.ViewModel;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.ItemActivity_MembersInjector;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity_MembersInjector;
import bbc.mobile.news.v3.app.SubMenuSettingsActivity;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.ui.ViewModelFactory;
import bbc.mobile.news.v3.ui.collection.CollectionPagerActivity;
import bbc.mobile.news.v3.ui.collection.CollectionPagerActivity_MembersInjector;
import bbc.mobile.news.v3.ui.collection.CollectionPagerViewModel;
import bbc.mobile.news.v3.ui.collection.CollectionPagerViewModel_Factory;
import bbc.mobile.news.v3.ui.index.NewsIndexMenuDelegate;
import bbc.mobile.news.v3.ui.index.NewsIndexMenuDelegate_Factory;
import bbc.mobile.news.v3.ui.index.NewsIndexViewModel;
import bbc.mobile.news.v3.ui.index.NewsIndexViewModel_Factory;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity_MembersInjector;
import bbc.mobile.news.v3.ui.search.EmptyStatePresenterDelegate;
import bbc.mobile.news.v3.ui.search.EmptyStatePresenterDelegate_Factory;
import bbc.mobile.news.v3.ui.search.SearchActivity;
import bbc.mobile.news.v3.ui.search.SearchActivity_MembersInjector;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvideAblResolverRemoteRepositoryFactory;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvideImageLoaderFactory;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvideIndexConfigUseCaseFactory;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvideResolverDeserialiserFactory;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvideResolverNetworkRepository$app_ukChrysalisGooglePlayReleaseFactory;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvideScreenRequestMapperFactory;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvideSearchDeserialiserFactory;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvideSearchInteractorFactory;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvideSearchNetworkRepositoryFactory;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvideSearchRepositoryFactory;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvideSearchView$app_ukChrysalisGooglePlayReleaseFactory;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvideUriEncoderFactory;
import bbc.mobile.news.v3.ui.search.SearchModule_ProvidesIsTabletFactory;
import bbc.mobile.news.v3.ui.search.SearchPresenter;
import bbc.mobile.news.v3.ui.search.SearchPresenter_Factory;
import bbc.mobile.news.v3.ui.search.SearchStatePresenterDelegate;
import bbc.mobile.news.v3.ui.search.SearchStatePresenterDelegate_Factory;
import bbc.mobile.news.v3.ui.splash.SplashActivity;
import bbc.mobile.news.v3.ui.splash.SplashActivity_MembersInjector;
import bbc.mobile.news.v3.ui.splash.SplashViewModel;
import bbc.mobile.news.v3.ui.splash.SplashViewModel_Factory;
import bbc.mobile.news.v3.ui.web.WebViewActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.MapBuilder;
import dagger.internal.SingleCheck;
import java.util.Map;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.remoteresolver.data.ResolveLinkResponse;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.search.di.SearchModule;
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchRepository;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.news.GetMoreTopics;
import uk.co.quarator.news.GetSearchResults;
import uk.co.quarator.news.di.SearchUsecaseModule_ProvideFetchOptionsFactory;
import uk.co.quarator.news.model.mapper.MoreTopicsMapper;
import uk.co.quarator.news.model.mapper.SearchResultsMapper;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.imageloader.ImageLoader;

/**
 * Holds one injector class per activity. Each takes shared bindings from
 * ComponentApplicationInjectorImpl through componentImpl and adds its own per-activity wiring.
 */
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerComponentApplicationInjector {
  // Injector for SplashActivity. It keeps its own view-model providers and shares only
  // componentImpl with the other subcomponents.
  private static final class SplashActivitySubcomponentImpl implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent {
    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;

    private final ComponentApplicationInjectorImpl componentImpl;

    private Provider<NewsIndexMenuDelegate> newsIndexMenuDelegateProvider;

    private Provider<NewsIndexViewModel> newsIndexViewModelProvider;

    private Provider<CollectionPagerViewModel> collectionPagerViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private SplashActivitySubcomponentImpl(ComponentApplicationInjectorImpl componentImpl,
        SplashActivity splashActivityParam) {
      this.componentImpl = componentImpl;
      // componentImpl must be assigned before initialize() runs, because initialize() reads its
      // providers.
      initialize(splashActivityParam);

    }

    private void initialize(final SplashActivity splashActivityParam) {
      this.newsIndexMenuDelegateProvider = NewsIndexMenuDelegate_Factory.create(componentImpl.policyDefaultContentProvider);
      // This must follow the assignment of newsIndexMenuDelegateProvider. create() receives that
      // field's current value, so swapping the two lines would pass null.
      this.newsIndexViewModelProvider = NewsIndexViewModel_Factory.create(componentImpl.dataSourceFollowManager, componentImpl.promptManager, newsIndexMenuDelegateProvider);
      this.collectionPagerViewModelProvider = CollectionPagerViewModel_Factory.create(componentImpl.dataSourceFollowManager);
      this.splashViewModelProvider = SplashViewModel_Factory.create(componentImpl.policyFetcher, BaseModule_ProvideRxJavaSchedulerFactory.create(), componentImpl.signInProvider, componentImpl.stringResolver, componentImpl.appConfigUseCase);
    }

    @Override
    public void inject(SplashActivity arg0) {
      // Delegates to the private helper. The returned instance is ignored, which
      // @CanIgnoreReturnValue allows without a warning.
      injectSplashActivity(arg0);
    }

    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Each member is set in the listed order from componentImpl. Only viewModelFactory() comes
      // from this subcomponent.
      SplashActivity_MembersInjector.injectModeSwitch(instance, componentImpl.modeSwitch.get());
      SplashActivity_MembersInjector.injectTrackingService(instance, componentImpl.trackingService.get());
      SplashActivity_MembersInjector.injectSignInProvider(instance, componentImpl.signInProvider.get());
      SplashActivity_MembersInjector.injectReferralDelegate(instance, componentImpl.createReferralDelegate());
      // Each injection gets a fresh ViewModelFactory and map. Only the classes put in
      // viewModelMap() can be supplied through it.
      SplashActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      SplashActivity_MembersInjector.injectOptimizelyFeatureFlagService(instance, componentImpl.optimizelyFeatureFlagService.get());
      SplashActivity_MembersInjector.injectForcedMigrationTracker(instance, componentImpl.createSharedPrefsModeSwitch());
      SplashActivity_MembersInjector.injectSharedPreferencesRepository(instance, componentImpl.createPreferencesRepository());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // The map is built anew on each call, and the capacity of 3 matches its three entries. The
      // raw Provider casts are needed because a Provider of a subtype is not a Provider<ViewModel>
      // under Java generics. The class-level suppression covers the resulting warnings. These
      // providers are unscoped factories, so each get() builds a new view model.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(NewsIndexViewModel.class, (Provider) newsIndexViewModelProvider).put(CollectionPagerViewModel.class, (Provider) collectionPagerViewModelProvider).put(SplashViewModel.class, (Provider) splashViewModelProvider).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  private static final class WebViewActivitySubcomponentImpl implements ActivityBuilder_BindWebViewActivity.WebViewActivitySubcomponent {
    private final WebViewActivitySubcomponentImpl webViewActivitySubcomponentImpl = this;

    private final ComponentApplicationInjectorImpl componentImpl;

    private WebViewActivitySubcomponentImpl(ComponentApplicationInjectorImpl componentImpl,
        WebViewActivity webViewActivityParam) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void inject(WebViewActivity arg0) {
      injectWebViewActivity(arg0);
    }

    @CanIgnoreReturnValue
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      // The policy change notifier is the only member set. The activity must stay assignable to
      // BaseActivity for this injector call to compile.
      BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
      return instance;
    }
  }

  private static final class SubMenuSettingsActivitySubcomponentImpl implements ActivityBuilder_BindSubMenuSettingsActivity.SubMenuSettingsActivitySubcomponent {
    private final SubMenuSettingsActivitySubcomponentImpl subMenuSettingsActivitySubcomponentImpl = this;

    private final ComponentApplicationInjectorImpl componentImpl;

    private SubMenuSettingsActivitySubcomponentImpl(ComponentApplicationInjectorImpl componentImpl,
        SubMenuSettingsActivity subMenuSettingsActivityParam) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void inject(SubMenuSettingsActivity arg0) {
      injectSubMenuSettingsActivity(arg0);
    }

    @CanIgnoreReturnValue
    private SubMenuSettingsActivity injectSubMenuSettingsActivity(SubMenuSettingsActivity instance) {
      BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
      return instance;
    }
  }

  private static final class PictureGalleryGridActivitySubcomponentImpl implements ActivityBuilder_BindPictureGalleryGridActivity.PictureGalleryGridActivitySubcomponent {
    private final PictureGalleryGridActivitySubcomponentImpl pictureGalleryGridActivitySubcomponentImpl = this;

    private final ComponentApplicationInjectorImpl componentImpl;

    private PictureGalleryGridActivitySubcomponentImpl(ComponentApplicationInjectorImpl componentImpl,
        PictureGalleryGridActivity pictureGalleryGridActivityParam) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void inject(PictureGalleryGridActivity arg0) {
      injectPictureGalleryGridActivity(arg0);
    }

    @CanIgnoreReturnValue
    private PictureGalleryGridActivity injectPictureGalleryGridActivity(
        PictureGalleryGridActivity instance) {
      BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
      // screenLauncher() is called on componentImpl for each injection.
      PictureGalleryGridActivity_MembersInjector.injectLauncher(instance, componentImpl.screenLauncher());
      return instance;
    }
  }

  private static final class EditMyNewsActivitySubcomponentImpl implements ActivityBuilder_BindEditMyNewsActivity.EditMyNewsActivitySubcomponent {
    private final EditMyNewsActivitySubcomponentImpl editMyNewsActivitySubcomponentImpl = this;

    private final ComponentApplicationInjectorImpl componentImpl;

    private EditMyNewsActivitySubcomponentImpl(ComponentApplicationInjectorImpl componentImpl,
        EditMyNewsActivity editMyNewsActivityParam) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void inject(EditMyNewsActivity arg0) {
      injectEditMyNewsActivity(arg0);
    }

    @CanIgnoreReturnValue
    private EditMyNewsActivity injectEditMyNewsActivity(EditMyNewsActivity instance) {
      BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
      return instance;
    }
  }

  // Injector for SearchActivity. Unlike the other subcomponents it keeps the activity, because the
  // search view is provided from it.
  private static final class SearchActivitySubcomponentImpl implements ActivityBuilder_BindSearchActivity.SearchActivitySubcomponent {
    private final SearchActivitySubcomponentImpl searchActivitySubcomponentImpl = this;

    private final ComponentApplicationInjectorImpl componentImpl;

    private final SearchActivity searchActivity;

    private Provider<SearchConfigUseCase> searchConfigUseCaseProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private SearchActivitySubcomponentImpl(ComponentApplicationInjectorImpl componentImpl,
        SearchActivity searchActivityParam) {
      this.componentImpl = componentImpl;
      // Kept for searchView(). The presenter and both delegates each call it, so it runs three
      // times per injection.
      this.searchActivity = searchActivityParam;
      initialize(searchActivityParam);

    }

    /**
     * This is evaluated from componentImpl.context on every call and never cached.
     */
    private SearchModule.SearchIsTablet searchIsTablet() {
      return SearchModule_ProvidesIsTabletFactory.providesIsTablet(componentImpl.context);
    }

    private Repository<String, FetchOptions, ResolveLinkResponse> resolverNetworkRepository() {
      // Each call builds a new repository, taking a client from okHttpClientFactory.get() at that
      // moment.
      return SearchModule_ProvideResolverNetworkRepository$app_ukChrysalisGooglePlayReleaseFactory.provideResolverNetworkRepository$app_ukChrysalisGooglePlayRelease(componentImpl.okHttpClientFactory.get(), SearchModule_ProvideResolverDeserialiserFactory.provideResolverDeserialiser());
    }

    private RemoteRepository remoteRepository() {
      return SearchModule_ProvideAblResolverRemoteRepositoryFactory.provideAblResolverRemoteRepository(resolverNetworkRepository());
    }

    private Repository<String, FetchOptions, RawSearchResponse> searchNetworkRepository() {
      // Also built per call. It reads remoteConfigInteractor once, at construction.
      return SearchModule_ProvideSearchNetworkRepositoryFactory.provideSearchNetworkRepository(componentImpl.okHttpClientFactory.get(), SearchModule_ProvideSearchDeserialiserFactory.provideSearchDeserialiser(), componentImpl.remoteConfigInteractor.get());
    }

    private Object searchView() {
      return SearchModule_ProvideSearchView$app_ukChrysalisGooglePlayReleaseFactory.provideSearchView$app_ukChrysalisGooglePlayRelease(searchActivity);
    }

    private SearchRepository searchRepository() {
      // This is the search-domain repository that articleSearchUseCase() uses. It is built fresh
      // from two new network repositories each time.
      return SearchModule_ProvideSearchRepositoryFactory.provideSearchRepository(searchNetworkRepository(), remoteRepository(), searchIsTablet());
    }

    private ArticleSearchUseCase articleSearchUseCase() {
      // The config use case comes from the memoized provider. The repository and URI encoder are
      // new on each call.
      return SearchModule_ProvideSearchInteractorFactory.provideSearchInteractor(searchConfigUseCaseProvider.get(), searchRepository(), SearchModule_ProvideUriEncoderFactory.provideUriEncoder());
    }

    private GetSearchResults getSearchResults() {
      // This uses the component-wide componentImpl.searchRepository(), not this subcomponent's
      // searchRepository() behind articleSearchUseCase().
      return new GetSearchResults(componentImpl.searchRepository(), new SearchResultsMapper(), SearchUsecaseModule_ProvideFetchOptionsFactory.provideFetchOptions(), componentImpl.searchEndpointProvider.get());
    }

    private ContentCardCellPlugin contentCardCellPlugin() {
      return new ContentCardCellPlugin(componentImpl.createImageTransformer(), imageLoaderProvider.get(), componentImpl.createStringResolver());
    }

    private SearchStatePresenterDelegate searchStatePresenterDelegate() {
      // The arguments are evaluated left to right. searchView() and the search graph are built
      // before the card plugin.
      return SearchStatePresenterDelegate_Factory.newInstance(searchView(), getSearchResults(), componentImpl.policyEndpointProvider.get(), articleSearchUseCase(), contentCardCellPlugin());
    }

    private GetMoreTopics getMoreTopics() {
      // Like getSearchResults(), this reads componentImpl.searchRepository() and
      // searchEndpointProvider. Only the mapper differs.
      return new GetMoreTopics(componentImpl.searchRepository(), new MoreTopicsMapper(), SearchUsecaseModule_ProvideFetchOptionsFactory.provideFetchOptions(), componentImpl.searchEndpointProvider.get());
    }

    private EmptyStatePresenterDelegate emptyStatePresenterDelegate() {
      // The repository reaches this delegate only through getMoreTopics(). Every other argument
      // comes from componentImpl.
      return EmptyStatePresenterDelegate_Factory.newInstance(searchView(), componentImpl.itemFetcherWithCache(), componentImpl.policyDefaultContentProvider.get(), componentImpl.policyConfigurationProvider.get(), componentImpl.dataSourceFollowManager.get(), componentImpl.metricsManager.get(), getMoreTopics());
    }

    private SearchPresenter searchPresenter() {
      // searchView() is called here and again inside each delegate, giving three calls in total.
      return SearchPresenter_Factory.newInstance(searchView(), searchStatePresenterDelegate(), emptyStatePresenterDelegate());
    }

    @Override
    public void inject(SearchActivity arg0) {
      injectSearchActivity(arg0);
    }

    private void initialize(final SearchActivity searchActivityParam) {
      // SingleCheck memoizes the first value without locking. For the life of this subcomponent
      // instance, every call shares one SearchConfigUseCase and one ImageLoader. That includes
      // both ContentCardCellPlugin instances built during a single injection.
      this.searchConfigUseCaseProvider = SingleCheck.provider(SearchModule_ProvideIndexConfigUseCaseFactory.create(componentImpl.policyConfigInteractor));
      this.imageLoaderProvider = SingleCheck.provider(SearchModule_ProvideImageLoaderFactory.create(componentImpl.applicationContext));
    }

    @CanIgnoreReturnValue
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
      SearchActivity_MembersInjector.injectMImageManager(instance, componentImpl.imageManager.get());
      // Building the presenter constructs the whole search graph now, at inject time. That graph
      // includes two network repositories, each calling okHttpClientFactory.get() once.
      SearchActivity_MembersInjector.injectMSearchPresenter(instance, searchPresenter());
      SearchActivity_MembersInjector.injectScreenLauncher(instance, componentImpl.screenLauncher());
      // contentCardCellPlugin() builds a second plugin here, separate from the one inside the
      // presenter. Both share the memoized image loader.
      SearchActivity_MembersInjector.injectStoryCellPlugin(instance, contentCardCellPlugin());
      SearchActivity_MembersInjector.injectScreenRequestMapper(instance, SearchModule_ProvideScreenRequestMapperFactory.provideScreenRequestMapper());
      return instance;
    }
  }

  private static final class NewstreamActivitySubcomponentImpl implements ActivityBuilder_BindNewstreamActivity.NewstreamActivitySubcomponent {
    private final NewstreamActivitySubcomponentImpl newstreamActivitySubcomponentImpl = this;

    private final ComponentApplicationInjectorImpl componentImpl;

    private NewstreamActivitySubcomponentImpl(ComponentApplicationInjectorImpl componentImpl,
        NewstreamActivity newstreamActivityParam) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void inject(NewstreamActivity arg0) {
      injectNewstreamActivity(arg0);
    }

    @CanIgnoreReturnValue
    private NewstreamActivity injectNewstreamActivity(NewstreamActivity instance) {
      // Only the feature configuration provider is injected. Unlike most activities here, no
      // policy change notifier is set.
      NewstreamActivity_MembersInjector.injectMFeatureConfigurationProvider(instance, componentImpl.policyFeatureConfigurationProvider.get());
      return instance;
    }
  }

  private static final class ItemActivitySubcomponentImpl implements ActivityBuilder_BindItemActivity.ItemActivitySubcomponent {
    private final ItemActivitySubcomponentImpl itemActivitySubcomponentImpl = this;

    private final ComponentApplicationInjectorImpl componentImpl;

    private ItemActivitySubcomponentImpl(ComponentApplicationInjectorImpl componentImpl,
        ItemActivity itemActivityParam) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void inject(ItemActivity arg0) {
      injectItemActivity(arg0);
    }

    @CanIgnoreReturnValue
    private ItemActivity injectItemActivity(ItemActivity instance) {
      BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
      // The launcher is set after the base member, following the same pattern as
      // PictureGalleryGridActivity.
      ItemActivity_MembersInjector.injectLauncher(instance, componentImpl.screenLauncher());
      return instance;
    }
  }

  private static final class BaseActivitySubcomponentImpl implements ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent {
    private final BaseActivitySubcomponentImpl baseActivitySubcomponentImpl = this;

    private final ComponentApplicationInjectorImpl componentImpl;

    private BaseActivitySubcomponentImpl(ComponentApplicationInjectorImpl componentImpl,
        BaseActivity baseActivityParam) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void inject(BaseActivity arg0) {
      injectBaseActivity(arg0);
    }

    @CanIgnoreReturnValue
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
      return instance;
    }
  }

  private static final class CollectionPagerActivitySubcomponentImpl implements ActivityBuilder_BindCollectionKtActivity.CollectionPagerActivitySubcomponent {
    private final CollectionPagerActivitySubcomponentImpl collectionPagerActivitySubcomponentImpl = this;

    private final ComponentApplicationInjectorImpl componentImpl;

    private Provider<NewsIndexMenuDelegate> newsIndexMenuDelegateProvider;

    private Provider<NewsIndexViewModel> newsIndexViewModelProvider;

    private Provider<CollectionPagerViewModel> collectionPagerViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private CollectionPagerActivitySubcomponentImpl(ComponentApplicationInjectorImpl componentImpl,
        CollectionPagerActivity collectionPagerActivityParam) {
      this.componentImpl = componentImpl;
      initialize(collectionPagerActivityParam);

    }

    /**
     * The wiring and its order are the same as in SplashActivitySubcomponentImpl. Change both
     * together if a view model's dependencies change, or the two activities will build it
     * differently.
     */
    private void initialize(final CollectionPagerActivity collectionPagerActivityParam) {
      this.newsIndexMenuDelegateProvider = NewsIndexMenuDelegate_Factory.create(componentImpl.policyDefaultContentProvider);
      this.newsIndexViewModelProvider = NewsIndexViewModel_Factory.create(componentImpl.dataSourceFollowManager, componentImpl.promptManager, newsIndexMenuDelegateProvider);
      this.collectionPagerViewModelProvider = CollectionPagerViewModel_Factory.create(componentImpl.dataSourceFollowManager);
      this.splashViewModelProvider = SplashViewModel_Factory.create(componentImpl.policyFetcher, BaseModule_ProvideRxJavaSchedulerFactory.create(), componentImpl.signInProvider, componentImpl.stringResolver, componentImpl.appConfigUseCase);
    }

    @Override
    public void inject(CollectionPagerActivity arg0) {
      injectCollectionPagerActivity(arg0);
    }

    @CanIgnoreReturnValue
    private CollectionPagerActivity injectCollectionPagerActivity(CollectionPagerActivity instance) {
      BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
      // The notifier is set first, then a fresh ViewModelFactory for this injection, then
      // tracking.
      CollectionPagerActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      CollectionPagerActivity_MembersInjector.injectTrackingService(instance, componentImpl.trackingService.get());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // This duplicates the Splash map. Both hold the same three keys, but the providers belong to
      // this subcomponent.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(NewsIndexViewModel.class, (Provider) newsIndexViewModelProvider).put(CollectionPagerViewModel.class, (Provider) collectionPagerViewModelProvider).put(SplashViewModel.class, (Provider) splashViewModelProvider).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }
}
