package bbc.mobile.news.v3.di;

import androidx.lifecycle.ViewModel;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvidePageTrackingGatewayFactory;
import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.app.TopLevelActivity_MembersInjector;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.indexui.IndexFragment;
import bbc.mobile.news.v3.indexui.IndexFragment_MembersInjector;
import bbc.mobile.news.v3.indexui.di.BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory;
import bbc.mobile.news.v3.indexui.di.IndexUIBindModule_BindIndexFragment;
import bbc.mobile.news.v3.indexui.di.IndexUIModule_ProvideImageLoaderFactory;
import bbc.mobile.news.v3.indexui.di.IndexUIModule_ProvideImageSwitcherLoaderFactory;
import bbc.mobile.news.v3.indexui.di.IndexUIModule_ProvideIndexCellPluginsFactory;
import bbc.mobile.news.v3.indexui.di.IndexUIModule_ProvideScreenMapperFactory;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.ui.ViewModelFactory;
import bbc.mobile.news.v3.ui.collection.CollectionPagerViewModel;
import bbc.mobile.news.v3.ui.collection.CollectionPagerViewModel_Factory;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity_MembersInjector;
import bbc.mobile.news.v3.ui.index.NewsIndexActivity;
import bbc.mobile.news.v3.ui.index.NewsIndexActivity_MembersInjector;
import bbc.mobile.news.v3.ui.index.NewsIndexMenuDelegate;
import bbc.mobile.news.v3.ui.index.NewsIndexMenuDelegate_Factory;
import bbc.mobile.news.v3.ui.index.NewsIndexViewModel;
import bbc.mobile.news.v3.ui.index.NewsIndexViewModel_Factory;
import bbc.mobile.news.v3.ui.splash.SplashViewModel;
import bbc.mobile.news.v3.ui.splash.SplashViewModel_Factory;
import bbc.mobile.news.videowall.di.SMPModule_ProvideSMPPlayRequestCreatorFactory;
import bbc.mobile.news.videowall.di.VideoWallBindModule_BindVideoWallActivity;
import bbc.mobile.news.videowall.model.VideoWallModelMapper_Factory;
import bbc.mobile.news.videowall.smp.media.SMPFactory;
import bbc.mobile.news.videowall.smp.media.SMPFactory_Factory;
import bbc.mobile.news.videowall.smp.upstream.NewsUiConfigOptions_Factory;
import bbc.mobile.news.videowall.smp.workaround.GlideArtworkFetcher;
import bbc.mobile.news.videowall.smp.workaround.GlideArtworkFetcher_Factory;
import bbc.mobile.news.videowall.ui.VideoWallActivity;
import bbc.mobile.news.videowall.ui.VideoWallActivity_MembersInjector;
import bbc.mobile.news.videowall.ui.VideoWallSMPViewModel;
import bbc.mobile.news.videowall.ui.VideoWallSMPViewModel_Factory;
import bbc.mobile.news.videowall.ui.VideoWallViewModel;
import bbc.mobile.news.videowall.ui.VideoWallViewModel_Factory;
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel;
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel_Factory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.SingleCheck;
import java.util.Map;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.rubik.baseui.ContentFragment_MembersInjector;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel;
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel_Factory;
import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin;
import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.content.Copyright;
import uk.co.quarator.rubik.content.Media;
import uk.co.quarator.rubik.content.SectionHeader;
import uk.co.quarator.rubik.content.VideoPackage;
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel;
import uk.co.quarator.rubik.content.promo.GalleryPromoCard;
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard;
import uk.co.quarator.rubik.content.promo.LargePromoCard;
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard;
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard;
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard;
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard;
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin_Factory;
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin_Factory;
import uk.co.quarator.rubik.di.ViewModelFactory_Factory;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin_Factory;
import uk.co.quarator.rubik.media.legacy.MediaCellPlugin;
import uk.co.quarator.rubik.media.legacy.MediaCellPlugin_Factory;
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider;
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider_Factory;
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer;
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer_Factory;
import uk.co.quarator.rubik.mediaplayer.SMPPlayRequestCreator;
import uk.co.quarator.rubik.mediaplayer.SMPPlayRequestCreator_Factory;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel_Factory;
import uk.co.quarator.rubik.mediaplayer.di.MediaPlayerModule_ProvidesInsecureMediaSelectorFactory;
import uk.co.quarator.rubik.mediaplayer.di.MediaPlayerModule_ProvidesSecureMediaSelectorFactory;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.videopackage.legacy.VideoPackageCellPlugin;
import uk.co.quarator.rubik.videopackage.legacy.VideoPackageCellPlugin_Factory;
import uk.co.quarator.signin.SignInProvider;

@DaggerGenerated
public final class DaggerComponentApplicationInjector {
  /**
   * This is the subcomponent for one NewsIndexActivity. Its view model providers are built once in
   * the constructor, and each inject() hands the activity a new ViewModelFactory over them.
   */
  private static final class NewsIndexActivitySubcomponentImpl implements ActivityBuilder_BindNewsIndexActivity.NewsIndexActivitySubcomponent {
    private final NewsIndexActivitySubcomponentImpl self = this;

    private final ComponentApplicationInjectorImpl parent;

    private Provider<NewsIndexMenuDelegate> menuDelegate;

    private Provider<NewsIndexViewModel> newsIndexViewModel;

    private Provider<CollectionPagerViewModel> collectionPagerViewModel;

    private Provider<SplashViewModel> splashViewModel;

    private NewsIndexActivitySubcomponentImpl(ComponentApplicationInjectorImpl parent,
        NewsIndexActivity newsIndexActivityParam) {
      this.parent = parent;

      initProviders(newsIndexActivityParam);
    }

    @SuppressWarnings("unchecked")
    private void initProviders(final NewsIndexActivity newsIndexActivityParam) {
      // Factories keep the providers handed to them at create time, so menuDelegate must be
      // assigned before newsIndexViewModel uses it. Swapping these two lines would pass null into
      // NewsIndexViewModel_Factory.
      this.menuDelegate = NewsIndexMenuDelegate_Factory.create(parent.policyDefaultContentProvider);

      this.newsIndexViewModel = NewsIndexViewModel_Factory.create(parent.dataSourceFollowManager, parent.promptManager, menuDelegate);

      this.collectionPagerViewModel = CollectionPagerViewModel_Factory.create(parent.dataSourceFollowManager);

      // Only providers are wired here. No view model exists until the ViewModelFactory asks for
      // one.
      this.splashViewModel = SplashViewModel_Factory.create(parent.policyFetcher, BaseModule_ProvideRxJavaSchedulerFactory.create(), parent.signInProvider, parent.stringResolver, parent.appConfigUseCase);
    }

    @Override
    public void inject(NewsIndexActivity newsIndexActivityParam) {
      injectNewsIndexActivity(newsIndexActivityParam);
    }

    @CanIgnoreReturnValue
    private NewsIndexActivity injectNewsIndexActivity(NewsIndexActivity instance) {
      NewsIndexActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // The raw (Provider) casts are needed because Java generics do not treat
      // Provider<NewsIndexViewModel> as a Provider<ViewModel>. The map and the ViewModelFactory
      // around it are rebuilt on each injection. The providers inside it are the ones set once in
      // initProviders, and being unscoped they build a new view model on every get().
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(NewsIndexViewModel.class, (Provider) newsIndexViewModel).put(CollectionPagerViewModel.class, (Provider) collectionPagerViewModel).put(SplashViewModel.class, (Provider) splashViewModel).build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }
  }

  private static final class DeepLinkingActivitySubcomponentImpl implements ActivityBuilder_BindDeepLinkingActivity.DeepLinkingActivitySubcomponent {
    private final DeepLinkingActivitySubcomponentImpl self = this;

    private final ComponentApplicationInjectorImpl parent;

    /**
     * No providers are set up here. Every binding this activity needs is read from the parent
     * during each injection, and the activity parameter is not kept.
     */
    private DeepLinkingActivitySubcomponentImpl(ComponentApplicationInjectorImpl parent,
        DeepLinkingActivity deepLinkingActivityParam) {
      this.parent = parent;

    }

    @Override
    public void inject(DeepLinkingActivity deepLinkingActivityParam) {
      injectDeepLinkingActivity(deepLinkingActivityParam);
    }

    @CanIgnoreReturnValue
    private DeepLinkingActivity injectDeepLinkingActivity(DeepLinkingActivity instance) {
      // Supertype members are injected before the activity's own members, following the
      // javax.inject member injection order.
      BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, (PolicyChangeNotifier) parent.policyChangeNotifier.get());
      DeepLinkingActivity_MembersInjector.injectMPushService(instance, parent.createPushService());
      DeepLinkingActivity_MembersInjector.injectMDefaultContentProvider(instance, (DefaultContentProvider) parent.policyDefaultContentProvider.get());
      DeepLinkingActivity_MembersInjector.injectMFeatureSetProvider(instance, (FeatureSetProvider) parent.policyFeatureSetProvider.get());
      DeepLinkingActivity_MembersInjector.injectMAppConfigurationProvider(instance, (AppConfigurationProvider) parent.policyConfigurationProvider.get());
      DeepLinkingActivity_MembersInjector.injectMScreenLauncher(instance, parent.screenLauncher());
      DeepLinkingActivity_MembersInjector.injectMSignInProvider(instance, (SignInProvider) parent.signInProvider.get());
      DeepLinkingActivity_MembersInjector.injectChrysalisModeSwitch(instance, (ChrysalisModeSwitch) parent.modeSwitch.get());
      DeepLinkingActivity_MembersInjector.injectTrackingService(instance, (TrackingService) parent.trackingService.get());
      DeepLinkingActivity_MembersInjector.injectForcedMigrationTracker(instance, parent.createSharedPrefsModeSwitch());
      return instance;
    }
  }

  private static final class TopLevelActivitySubcomponentImpl implements ActivityBuilder_BindTopLevelActivity.TopLevelActivitySubcomponent {
    private final TopLevelActivitySubcomponentImpl self = this;

    private final ComponentApplicationInjectorImpl parent;

    private TopLevelActivitySubcomponentImpl(ComponentApplicationInjectorImpl parent,
        TopLevelActivity topLevelActivityParam) {
      this.parent = parent;

    }

    @Override
    public void inject(TopLevelActivity topLevelActivityParam) {
      injectTopLevelActivity(topLevelActivityParam);
    }

    @CanIgnoreReturnValue
    private TopLevelActivity injectTopLevelActivity(TopLevelActivity instance) {
      // As in the deep linking activity, the BaseActivity member goes first, then
      // TopLevelActivity's own members.
      BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, (PolicyChangeNotifier) parent.policyChangeNotifier.get());
      TopLevelActivity_MembersInjector.injectMAppConfigurationProvider(instance, (AppConfigurationProvider) parent.policyConfigurationProvider.get());
      TopLevelActivity_MembersInjector.injectMAnalyticsConfigurationProvider(instance, parent.analyticsConfigurationProvider());
      TopLevelActivity_MembersInjector.injectMFeatureConfiguration(instance, (FeatureConfigurationProvider) parent.policyFeatureConfigurationProvider.get());
      TopLevelActivity_MembersInjector.injectMDefaultContentProvider(instance, (DefaultContentProvider) parent.policyDefaultContentProvider.get());
      TopLevelActivity_MembersInjector.injectMNavigationItemManager(instance, (NavigationItemManager) parent.navigationItemManager.get());
      TopLevelActivity_MembersInjector.injectSignInProvider(instance, (SignInProvider) parent.signInProvider.get());
      TopLevelActivity_MembersInjector.injectMPushService(instance, parent.createPushService());
      TopLevelActivity_MembersInjector.injectMFeatureSetProvider(instance, (FeatureSetProvider) parent.policyFeatureSetProvider.get());
      TopLevelActivity_MembersInjector.injectTrackingService(instance, (TrackingService) parent.trackingService.get());
      TopLevelActivity_MembersInjector.injectMFollowManager(instance, (FollowManager) parent.dataSourceFollowManager.get());
      TopLevelActivity_MembersInjector.injectMPromptManager(instance, (PromptManager) parent.promptManager.get());
      return instance;
    }
  }

  /**
   * This is the subcomponent for an IndexFragment. It builds the cell plugin and view model
   * providers once, then gives each injected fragment a launcher, a view model factory, a screen
   * mapper, a stats reporter, cell plugins and a page tracking gateway.
   */
  private static final class IndexFragmentSubcomponentImpl implements IndexUIBindModule_BindIndexFragment.IndexFragmentSubcomponent {
    private final IndexFragmentSubcomponentImpl self = this;

    private final ComponentApplicationInjectorImpl parent;

    private Provider<FetchContentUseCase> fetchContentUseCase;

    private Provider<ContentViewModel> contentViewModel;

    private Provider<SMPViewModel> sMPViewModel;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<ContentCardCellPlugin> contentCardCellPluginProvider;

    private Provider<CarouselCellPlugin> carouselCellPluginProvider;

    private Provider<VideoPackageCellPlugin> videoPackageCellPluginProvider;

    private Provider<RubikMediaSelectorConfigurationProvider> rubikMediaSelectorConfigurationProvider;

    private Provider<SMPPlayRequestCreator> sMPPlayRequestCreatorProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<uk.co.quarator.rubik.di.ViewModelFactory> viewModelFactoryProvider;

    private Provider<SMPMediaPlayer> sMPMediaPlayerProvider;

    private Provider<MediaCellPlugin> mediaCellPluginProvider;

    private IndexFragmentSubcomponentImpl(ComponentApplicationInjectorImpl parent,
        IndexFragment indexFragmentParam) {
      this.parent = parent;

      initProviders(indexFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initProviders(final IndexFragment indexFragmentParam) {
      this.fetchContentUseCase = BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory.create(parent.fetchContentUseCase);

      this.contentViewModel = ContentViewModel_Factory.create(fetchContentUseCase);

      // These view models are built from the parent's providers, so smp, mediaNotification and
      // mediaPlayerOption carry whatever scoping the parent gives them. Only the view models
      // themselves are made anew on each get().
      this.sMPViewModel = SMPViewModel_Factory.create(parent.applicationContext, parent.smp, parent.mediaNotification, parent.mediaPlayerOption);

      this.provideImageLoaderProvider = IndexUIModule_ProvideImageLoaderFactory.create(parent.applicationContext);

      this.contentCardCellPluginProvider = ContentCardCellPlugin_Factory.create(parent.imageTransformer, provideImageLoaderProvider, parent.stringResolver);

      this.carouselCellPluginProvider = CarouselCellPlugin_Factory.create(provideImageLoaderProvider, parent.imageTransformer);

      // The image switcher loader needs no inputs. The other image loader,
      // provideImageLoaderProvider, depends on the application context and is shared by the
      // content card and carousel plugins.
      this.videoPackageCellPluginProvider = VideoPackageCellPlugin_Factory.create(IndexUIModule_ProvideImageSwitcherLoaderFactory.create());

      // SingleCheck keeps the first value, so every get() in this subcomponent returns the same
      // configuration provider, and all play request creators built here share it. The cache
      // belongs to this subcomponent only. The video wall subcomponent builds its own, so the two
      // screens never share an instance. If two threads make the first call at once, the wrapped
      // factory may run more than once.
      this.rubikMediaSelectorConfigurationProvider = SingleCheck.provider(RubikMediaSelectorConfigurationProvider_Factory.create(MediaPlayerModule_ProvidesInsecureMediaSelectorFactory.create(), MediaPlayerModule_ProvidesSecureMediaSelectorFactory.create(), BaseModule_ProvideSmpAgentConfigFactory.create()));

      this.sMPPlayRequestCreatorProvider = SMPPlayRequestCreator_Factory.create(BaseModule_ProvideSmpAgentConfigFactory.create(), parent.avStatisticsProviderFactory, parent.mediaPlayerOption, parent.applicationContext, rubikMediaSelectorConfigurationProvider, parent.imageTransformer);

      // Each create call here takes in the provider fields as they stand at that moment, so a
      // provider must be assigned before it is passed on. The chain runs from this map to
      // viewModelFactoryProvider, then sMPMediaPlayerProvider, then mediaCellPluginProvider.
      // Moving any of these lines above its input would pass null.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(ContentViewModel.class, (Provider) contentViewModel).put(SMPViewModel.class, (Provider) sMPViewModel).build();

      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);

      this.sMPMediaPlayerProvider = SMPMediaPlayer_Factory.create(sMPPlayRequestCreatorProvider, viewModelFactoryProvider);

      this.mediaCellPluginProvider = MediaCellPlugin_Factory.create(sMPMediaPlayerProvider);
    }

    @Override
    public void inject(IndexFragment indexFragmentParam) {
      injectIndexFragment(indexFragmentParam);
    }

    @CanIgnoreReturnValue
    private IndexFragment injectIndexFragment(IndexFragment instance) {
      ContentFragment_MembersInjector.injectLauncher(instance, parent.screenLauncher());
      // A new factory is built from viewModelMap() on every injection. It is a different object
      // from the viewModelFactoryProvider given to the media player, but both map the same two
      // classes to the same providers, so view models are created the same way through either.
      ContentFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      ContentFragment_MembersInjector.injectScreenRequestMapper(instance, IndexUIModule_ProvideScreenMapperFactory.provideScreenMapper());
      ContentFragment_MembersInjector.injectStatsReporter(instance, ArticleUiModule_ProvideStatsInterfaceFactory.provideStatsInterface());
      ContentFragment_MembersInjector.injectPlugins(instance, indexCellPlugins());
      IndexFragment_MembersInjector.injectPageTrackingGateway(instance, AdvertModule_ProvidePageTrackingGatewayFactory.providePageTrackingGateway());
      return instance;
    }

    private ContentCellPlugins indexCellPlugins() {
      return IndexUIModule_ProvideIndexCellPluginsFactory.provideIndexCellPlugins(cellPluginMap());
    }

    private Map<Class<? extends Content>, Provider<CellPlugin>> cellPluginMap() {
      return MapBuilder.<Class<? extends Content>, Provider<CellPlugin>>newMapBuilder(12).put(SectionHeader.class, (Provider) IndexSectionHeaderPlugin_Factory.create()).put(SmallVerticalPromoCard.class, (Provider) contentCardCellPluginProvider).put(SmallHorizontalPromoCard.class, (Provider) contentCardCellPluginProvider).put(LargePromoCard.class, (Provider) contentCardCellPluginProvider).put(VideoPackagePromoCard.class, (Provider) contentCardCellPluginProvider).put(ImageLedPromoCard.class, (Provider) contentCardCellPluginProvider).put(TextOnlyPromoCard.class, (Provider) contentCardCellPluginProvider).put(GalleryPromoCard.class, (Provider) contentCardCellPluginProvider).put(Copyright.class, (Provider) CopyrightCellPlugin_Factory.create()).put(NoPaddingCarousel.class, (Provider) carouselCellPluginProvider).put(VideoPackage.class, (Provider) videoPackageCellPluginProvider).put(Media.class, (Provider) mediaCellPluginProvider).build();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(ContentViewModel.class, (Provider) contentViewModel).put(SMPViewModel.class, (Provider) sMPViewModel).build();
    }

    /**
     * This is fully qualified to keep it apart from the imported
     * bbc.mobile.news.v3.ui.ViewModelFactory used by the news index activity. The two are distinct
     * classes with the same simple name.
     */
    private uk.co.quarator.rubik.di.ViewModelFactory viewModelFactory() {
      return new uk.co.quarator.rubik.di.ViewModelFactory(viewModelMap());
    }
  }

  /**
   * This is the subcomponent for a VideoWallActivity. The video wall, SMP and state view models
   * are wired once, and every injection reads from them.
   */
  private static final class VideoWallActivitySubcomponentImpl implements VideoWallBindModule_BindVideoWallActivity.VideoWallActivitySubcomponent {
    private final VideoWallActivitySubcomponentImpl self = this;

    private final ComponentApplicationInjectorImpl parent;

    private Provider<RubikMediaSelectorConfigurationProvider> mediaSelectorConfigProvider;

    private Provider<VideoWallViewModel> videoWallViewModel;

    private Provider<GlideArtworkFetcher> glideArtworkFetcher;

    private Provider<SMPFactory> sMPFactory;

    private Provider<VideoWallSMPViewModel> videoWallSMPViewModel;

    private Provider<StateManagingViewModel> stateManagingViewModel;

    private VideoWallActivitySubcomponentImpl(ComponentApplicationInjectorImpl parent,
        VideoWallActivity videoWallActivityParam) {
      this.parent = parent;

      initProviders(videoWallActivityParam);
    }

    @SuppressWarnings("unchecked")
    private void initProviders(final VideoWallActivity videoWallActivityParam) {
      // This repeats the index fragment's selector configuration but is cached separately. There
      // is one instance per video wall subcomponent, and every playRequestCreator() call on it
      // reuses that instance.
      this.mediaSelectorConfigProvider = SingleCheck.provider(RubikMediaSelectorConfigurationProvider_Factory.create(MediaPlayerModule_ProvidesInsecureMediaSelectorFactory.create(), MediaPlayerModule_ProvidesSecureMediaSelectorFactory.create(), BaseModule_ProvideSmpAgentConfigFactory.create()));

      this.videoWallViewModel = VideoWallViewModel_Factory.create(parent.videoWallUseCase, VideoWallModelMapper_Factory.create());

      this.glideArtworkFetcher = GlideArtworkFetcher_Factory.create(parent.applicationContext);

      // The raw casts let the concretely typed providers be passed where SMPFactory_Factory.create
      // declares a different provider type.
      this.sMPFactory = SMPFactory_Factory.create(parent.applicationContext, BaseModule_ProvideUserInteractionStatisticsProviderFactory.create(), (Provider) NewsUiConfigOptions_Factory.create(), (Provider) glideArtworkFetcher, BaseModule_ProvideSmpAgentConfigFactory.create());

      this.videoWallSMPViewModel = VideoWallSMPViewModel_Factory.create(sMPFactory);

      this.stateManagingViewModel = StateManagingViewModel_Factory.create(parent.mediaPlayerOption);
    }

    @Override
    public void inject(VideoWallActivity videoWallActivityParam) {
      injectVideoWallActivity(videoWallActivityParam);
    }

    @CanIgnoreReturnValue
    private VideoWallActivity injectVideoWallActivity(VideoWallActivity instance) {
      VideoWallActivity_MembersInjector.injectPlayRequestCreator(instance, playRequestCreator());
      VideoWallActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      VideoWallActivity_MembersInjector.injectScreenLauncher(instance, parent.screenLauncher());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(VideoWallViewModel.class, (Provider) videoWallViewModel).put(VideoWallSMPViewModel.class, (Provider) videoWallSMPViewModel).put(StateManagingViewModel.class, (Provider) stateManagingViewModel).build();
    }

    /**
     * This return type is fully qualified because it shares its simple name with the imported
     * mediaplayer SMPPlayRequestCreator used by the index fragment. The selector configuration
     * comes from the cached provider, while the image transformer and statistics factory come from
     * the parent's create methods on every call.
     */
    private bbc.mobile.news.videowall.smp.media.SMPPlayRequestCreator playRequestCreator() {
      return SMPModule_ProvideSMPPlayRequestCreatorFactory.provideSMPPlayRequestCreator(parent.createImageTransformer(), mediaSelectorConfigProvider.get(), parent.createAvStatisticsProviderFactory());
    }
  }
}
