package bbc.mobile.news.v3.di;

import androidx.lifecycle.ViewModel;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvidePageTrackingGatewayFactory;
import bbc.mobile.news.v3.articleui.ArticleFragment;
import bbc.mobile.news.v3.articleui.ArticleFragment_MembersInjector;
import bbc.mobile.news.v3.articleui.FullScreenGalleryFragment;
import bbc.mobile.news.v3.articleui.FullScreenGalleryFragment_MembersInjector;
import bbc.mobile.news.v3.articleui.MultiItemArticleActivity;
import bbc.mobile.news.v3.articleui.MultiItemArticleActivity_MembersInjector;
import bbc.mobile.news.v3.articleui.SingleItemArticleActivity;
import bbc.mobile.news.v3.articleui.SingleItemArticleActivity_MembersInjector;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindArticleFragment;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindFullScreenGalleryFragment;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindMultiItemArticleActivity;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindSingleItemArticleActivity;
import bbc.mobile.news.v3.articleui.di.ArticleUIModule_ProvideArticleCellPluginsFactory;
import bbc.mobile.news.v3.articleui.di.ArticleUIModule_ProvideImageLoaderFactory;
import bbc.mobile.news.v3.articleui.di.ArticleUIModule_ProvideScreenMapperFactory;
import bbc.mobile.news.v3.articleui.di.ArticleUIModule_ProviderSocialEmbedHeightCacheFactory;
import bbc.mobile.news.v3.articleui.di.BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory;
import bbc.mobile.news.v3.articleui.viewmodel.GalleryViewModel;
import bbc.mobile.news.v3.articleui.viewmodel.GalleryViewModel_Factory;
import bbc.mobile.news.videowall.di.VideoWallBindModule_BindVideoWallActivity;
import bbc.mobile.news.videowall.smp.media.SMPFactory;
import bbc.mobile.news.videowall.ui.VideoWallActivity;
import bbc.mobile.news.videowall.ui.VideoWallViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.SingleCheck;
import java.util.Map;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.rubik.baseui.ContentFragment_MembersInjector;
import uk.co.quarator.rubik.baseui.mapper.ContentItemDataMapper;
import uk.co.quarator.rubik.baseui.mapper.ContentItemDataMapper_Factory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.menu.ArticleMenuPlugins;
import uk.co.quarator.rubik.baseui.plugin.menu.ArticleMenuPlugins_Factory;
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareMenuPlugin;
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareMenuPlugin_Factory;
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel;
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.content.Copyright;
import uk.co.quarator.rubik.content.Headline;
import uk.co.quarator.rubik.content.Image;
import uk.co.quarator.rubik.content.Markup;
import uk.co.quarator.rubik.content.MarkupList;
import uk.co.quarator.rubik.content.Media;
import uk.co.quarator.rubik.content.PostHeading;
import uk.co.quarator.rubik.content.Quote;
import uk.co.quarator.rubik.content.RelatedTopic;
import uk.co.quarator.rubik.content.SectionTitle;
import uk.co.quarator.rubik.content.SocialEmbed;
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
import uk.co.quarator.rubik.heading.legacy.HeadingCellPlugin;
import uk.co.quarator.rubik.heading.legacy.HeadingCellPlugin_Factory;
import uk.co.quarator.rubik.headline.legacy.HeadlineCellPlugin_Factory;
import uk.co.quarator.rubik.image.legacy.ImageCellPlugin_Factory;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.list.legacy.ContentListCellPlugin_Factory;
import uk.co.quarator.rubik.markup.legacy.MarkupCellPlugin_Factory;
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
import uk.co.quarator.rubik.plugin.MenuPlugin;
import uk.co.quarator.rubik.plugin.di.PluginBaseModule_ProvideDimenResolverFactory;
import uk.co.quarator.rubik.plugin.ui.DimensionResolver;
import uk.co.quarator.rubik.postheading.legacy.PostHeadingCellPlugin_Factory;
import uk.co.quarator.rubik.quote.legacy.QuoteCellPlugin;
import uk.co.quarator.rubik.quote.legacy.QuoteCellPlugin_Factory;
import uk.co.quarator.rubik.relatedtopic.legacy.RelatedTopicCellPlugin_Factory;
import uk.co.quarator.rubik.socialembed.legacy.SocialEmbedCellPlugin;
import uk.co.quarator.rubik.socialembed.legacy.SocialEmbedCellPlugin_Factory;

/**
 * Holds the per-screen subcomponents. Each one gets the parent ComponentApplicationInjectorImpl
 * and builds its own providers from that parent's providers, so nothing is shared between two
 * subcomponents except what the parent supplies.
 */
@DaggerGenerated
public final class DaggerComponentApplicationInjector {

  private static final class VideoWallActivitySubcomponentImpl
      implements VideoWallBindModule_BindVideoWallActivity.VideoWallActivitySubcomponent {
    private Provider<RubikMediaSelectorConfigurationProvider> mediaSelectorConfigProvider;

    private Provider<VideoWallViewModel> videoWallViewModelProvider;

    private Provider<SMPFactory> smpFactoryProvider;

    private uk.co.quarator.rubik.di.ViewModelFactory viewModelFactory() {
      return new uk.co.quarator.rubik.di.ViewModelFactory(viewModelMap());
    }

    @Override
    public void inject(VideoWallActivity activity) {
      injectVideoWallActivity(activity);
    }
  }

  /**
   * This activity receives only the TrackingService. Nothing else is wired here.
   */
  private static final class MultiItemArticleActivitySubcomponentImpl
      implements ArticleUIBindModule_BindMultiItemArticleActivity.MultiItemArticleActivitySubcomponent {
    private final MultiItemArticleActivitySubcomponentImpl subcomponent = this;

    private final ComponentApplicationInjectorImpl componentInjector;

    private MultiItemArticleActivitySubcomponentImpl(
        ComponentApplicationInjectorImpl componentInjector, MultiItemArticleActivity multiItemArticleActivity) {
      this.componentInjector = componentInjector;
    }

    /**
     * Returns the instance so calls can be chained. inject() ignores the result, which the
     * annotation allows.
     */
    @CanIgnoreReturnValue
    private MultiItemArticleActivity injectTrackingService(MultiItemArticleActivity instance) {
      // The tracker comes from the parent component's provider. Every activity injected here gets
      // whatever that provider returns, and no separate tracker is made per subcomponent.
      MultiItemArticleActivity_MembersInjector.injectTrackingService(instance, (TrackingService) componentInjector.trackingService.get());
      return instance;
    }

    @Override
    public void inject(MultiItemArticleActivity multiItemArticleActivity) {
      injectTrackingService(multiItemArticleActivity);
    }
  }

  private static final class SingleItemArticleActivitySubcomponentImpl
      implements ArticleUIBindModule_BindSingleItemArticleActivity.SingleItemArticleActivitySubcomponent {
    private final SingleItemArticleActivitySubcomponentImpl subcomponent = this;

    private final ComponentApplicationInjectorImpl componentInjector;

    private SingleItemArticleActivitySubcomponentImpl(
        ComponentApplicationInjectorImpl componentInjector, SingleItemArticleActivity singleItemArticleActivity) {
      this.componentInjector = componentInjector;
    }

    @CanIgnoreReturnValue
    private SingleItemArticleActivity injectTrackingService(SingleItemArticleActivity instance) {
      SingleItemArticleActivity_MembersInjector.injectTrackingService(instance, (TrackingService) componentInjector.trackingService.get());
      return instance;
    }

    @Override
    public void inject(SingleItemArticleActivity singleItemArticleActivity) {
      injectTrackingService(singleItemArticleActivity);
    }
  }

  /**
   * Builds the same provider graph as ArticleFragmentSubcomponentImpl, but without the menu
   * plugins. The two graphs are separate objects, so editing one does not change the other.
   */
  private static final class FullScreenGalleryFragmentSubcomponentImpl
      implements ArticleUIBindModule_BindFullScreenGalleryFragment.FullScreenGalleryFragmentSubcomponent {
    private Provider<FetchContentUseCase> provideArticleBridgeInteractorModuleProvider;

    private Provider<ContentViewModel> contentViewModelProvider;

    private Provider<SMPViewModel> sMPViewModelProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<ContentCardCellPlugin> contentCardCellPluginProvider;

    private Provider<HeadingCellPlugin> headingCellPluginProvider;

    private Provider<DimensionResolver> provideDimenResolverProvider;

    private Provider<QuoteCellPlugin> quoteCellPluginProvider;

    private Provider<SocialEmbedCellPlugin> socialEmbedCellPluginProvider;

    private Provider<RubikMediaSelectorConfigurationProvider> mediaSelectorConfigProvider;

    private Provider<SMPPlayRequestCreator> sMPPlayRequestCreatorProvider;

    private Provider<GalleryViewModel> galleryViewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<uk.co.quarator.rubik.di.ViewModelFactory> viewModelFactoryProvider;

    private Provider<SMPMediaPlayer> sMPMediaPlayerProvider;

    private Provider<MediaCellPlugin> mediaCellPluginProvider;

    private Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> mapOfClassOfAndProviderOfCellPluginProvider;

    private Provider<ContentCellPlugins> provideArticleCellPluginsProvider;

    private Provider<ContentItemDataMapper> contentItemDataMapperProvider;

    private final FullScreenGalleryFragmentSubcomponentImpl subcomponent = this;

    private final ComponentApplicationInjectorImpl componentInjector;

    private FullScreenGalleryFragmentSubcomponentImpl(
        ComponentApplicationInjectorImpl componentInjector, FullScreenGalleryFragment fullScreenGalleryFragment) {
      this.componentInjector = componentInjector;
      // All providers are wired here, before any inject() call can run. A graph built partway
      // would leave fields null, and the gallery delegate unset.
      initialize(fullScreenGalleryFragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FullScreenGalleryFragment fullScreenGalleryFragment) {
      // The same FetchContentUseCase provider feeds both the content and the gallery view models.
      // Replacing it here changes both.
      this.provideArticleBridgeInteractorModuleProvider = BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory.create(componentInjector.provideFetchContentUseCaseProvider);
      this.contentViewModelProvider = ContentViewModel_Factory.create(provideArticleBridgeInteractorModuleProvider);
      this.sMPViewModelProvider = SMPViewModel_Factory.create(componentInjector.contextProvider, componentInjector.PlayersProvider, componentInjector.mediaNotificationProvider, componentInjector.mediaPlayerOptionProvider);
      this.provideImageLoaderProvider = ArticleUIModule_ProvideImageLoaderFactory.create(componentInjector.contextProvider);
      this.contentCardCellPluginProvider = ContentCardCellPlugin_Factory.create(componentInjector.imageTransformerProvider, provideImageLoaderProvider, componentInjector.stringResolverProvider);
      this.headingCellPluginProvider = HeadingCellPlugin_Factory.create(componentInjector.contextProvider);
      // One dimension-resolver provider is passed to both the quote and social-embed plugins.
      this.provideDimenResolverProvider = PluginBaseModule_ProvideDimenResolverFactory.create(componentInjector.contextProvider);
      this.quoteCellPluginProvider = QuoteCellPlugin_Factory.create(provideDimenResolverProvider);
      this.socialEmbedCellPluginProvider = SocialEmbedCellPlugin_Factory.create(componentInjector.contextProvider, ArticleUIModule_ProviderSocialEmbedHeightCacheFactory.create(), provideDimenResolverProvider);
      // SingleCheck caches the first configuration for the life of this subcomponent. Later get()
      // calls, including those made through sMPPlayRequestCreatorProvider, reuse it. A new
      // subcomponent gets a new one.
      this.mediaSelectorConfigProvider = SingleCheck.provider(RubikMediaSelectorConfigurationProvider_Factory.create(MediaPlayerModule_ProvidesInsecureMediaSelectorFactory.create(), MediaPlayerModule_ProvidesSecureMediaSelectorFactory.create(), BaseModule_ProvideSmpAgentConfigFactory.create()));
      this.sMPPlayRequestCreatorProvider = SMPPlayRequestCreator_Factory.create(BaseModule_ProvideSmpAgentConfigFactory.create(), componentInjector.avStatisticsProviderFactoryProvider, componentInjector.mediaPlayerOptionProvider, componentInjector.contextProvider, mediaSelectorConfigProvider, componentInjector.imageTransformerProvider);
      // The gallery view model needs the cell plugins, which in turn need the view model map,
      // so its provider is bound only once the plugin map has been built.
      this.galleryViewModelProvider = new DelegateFactory<>();
      // The view-model keys must be the exact classes that callers look up. The 3 is a size hint
      // for the entries put here. The gallery entry holds the still-empty delegate, which is only
      // valid because nothing calls get() on this map before setDelegate runs.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(ContentViewModel.class, (Provider) contentViewModelProvider).put(SMPViewModel.class, (Provider) sMPViewModelProvider).put(GalleryViewModel.class, (Provider) galleryViewModelProvider).build();
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
      // The media player depends on the view-model factory. This edge closes the cycle back to
      // galleryViewModelProvider.
      this.sMPMediaPlayerProvider = SMPMediaPlayer_Factory.create(sMPPlayRequestCreatorProvider, viewModelFactoryProvider);
      this.mediaCellPluginProvider = MediaCellPlugin_Factory.create(sMPMediaPlayerProvider);
      // Maps each Content class to the plugin that renders it. The seven promo-card types all
      // share contentCardCellPluginProvider. That provider is not wrapped in SingleCheck, so no
      // single instance is cached for them. Content classes that are not keys here get null from
      // Map.get. Keys are exact classes, so a subclass of a listed type is not matched.
      this.mapOfClassOfAndProviderOfCellPluginProvider = MapProviderFactory.<Class<? extends Content>, CellPlugin>builder(18).put(Headline.class, (Provider) HeadlineCellPlugin_Factory.create()).put(SmallVerticalPromoCard.class, (Provider) contentCardCellPluginProvider).put(SmallHorizontalPromoCard.class, (Provider) contentCardCellPluginProvider).put(LargePromoCard.class, (Provider) contentCardCellPluginProvider).put(VideoPackagePromoCard.class, (Provider) contentCardCellPluginProvider).put(ImageLedPromoCard.class, (Provider) contentCardCellPluginProvider).put(TextOnlyPromoCard.class, (Provider) contentCardCellPluginProvider).put(GalleryPromoCard.class, (Provider) contentCardCellPluginProvider).put(Copyright.class, (Provider) CopyrightCellPlugin_Factory.create()).put(Image.class, (Provider) ImageCellPlugin_Factory.create()).put(RelatedTopic.class, (Provider) RelatedTopicCellPlugin_Factory.create()).put(SectionTitle.class, (Provider) headingCellPluginProvider).put(Quote.class, (Provider) quoteCellPluginProvider).put(Markup.class, (Provider) MarkupCellPlugin_Factory.create()).put(SocialEmbed.class, (Provider) socialEmbedCellPluginProvider).put(PostHeading.class, (Provider) PostHeadingCellPlugin_Factory.create()).put(Media.class, (Provider) mediaCellPluginProvider).put(MarkupList.class, (Provider) ContentListCellPlugin_Factory.create()).build();
      this.provideArticleCellPluginsProvider = ArticleUIModule_ProvideArticleCellPluginsFactory.create(mapOfClassOfAndProviderOfCellPluginProvider);
      this.contentItemDataMapperProvider = ContentItemDataMapper_Factory.create(provideArticleCellPluginsProvider);
      // This must be the last step that touches galleryViewModelProvider. Calling get() on a
      // DelegateFactory before its delegate is set throws IllegalStateException, and setting the
      // delegate a second time also throws.
      DelegateFactory.setDelegate(galleryViewModelProvider, GalleryViewModel_Factory.create(provideArticleBridgeInteractorModuleProvider, contentItemDataMapperProvider));
    }

    @CanIgnoreReturnValue
    private FullScreenGalleryFragment injectFullScreenGallery(FullScreenGalleryFragment instance) {
      // A new factory is built on every injection. It wraps the same providers, so view models
      // still come from this subcomponent's graph.
      FullScreenGalleryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Builds a fresh map on each call, separate from mapOfClassOfAndProviderOfViewModelProvider.
     * It holds the same three providers, including the gallery delegate set in initialize().
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(ContentViewModel.class, (Provider) contentViewModelProvider).put(SMPViewModel.class, (Provider) sMPViewModelProvider).put(GalleryViewModel.class, (Provider) galleryViewModelProvider).build();
    }

    private uk.co.quarator.rubik.di.ViewModelFactory viewModelFactory() {
      return new uk.co.quarator.rubik.di.ViewModelFactory(viewModelMap());
    }

    @Override
    public void inject(FullScreenGalleryFragment fullScreenGalleryFragment) {
      injectFullScreenGallery(fullScreenGalleryFragment);
    }
  }

  /**
   * Wires the article screen: the view models, the cell plugins, and the article menu plugins.
   */
  private static final class ArticleFragmentSubcomponentImpl
      implements ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent {
    private Provider<FetchContentUseCase> provideArticleBridgeInteractorModuleProvider;

    private Provider<ContentViewModel> contentViewModelProvider;

    private Provider<SMPViewModel> sMPViewModelProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<ContentCardCellPlugin> contentCardCellPluginProvider;

    private Provider<HeadingCellPlugin> headingCellPluginProvider;

    private Provider<DimensionResolver> provideDimenResolverProvider;

    private Provider<QuoteCellPlugin> quoteCellPluginProvider;

    private Provider<SocialEmbedCellPlugin> socialEmbedCellPluginProvider;

    private Provider<RubikMediaSelectorConfigurationProvider> mediaSelectorConfigProvider;

    private Provider<SMPPlayRequestCreator> sMPPlayRequestCreatorProvider;

    private Provider<GalleryViewModel> galleryViewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<uk.co.quarator.rubik.di.ViewModelFactory> viewModelFactoryProvider;

    private Provider<SMPMediaPlayer> sMPMediaPlayerProvider;

    private Provider<MediaCellPlugin> mediaCellPluginProvider;

    private Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> mapOfClassOfAndProviderOfCellPluginProvider;

    private Provider<ContentCellPlugins> provideArticleCellPluginsProvider;

    private Provider<ContentItemDataMapper> contentItemDataMapperProvider;

    private Provider<ShareMenuPlugin> shareMenuPluginProvider;

    private Provider<Map<Class<? extends MenuPlugin>, Provider<MenuPlugin>>> mapOfClassOfAndProviderOfMenuPluginProvider;

    private Provider<ArticleMenuPlugins> provideArticleMenuPluginsProvider;

    private final ArticleFragmentSubcomponentImpl subcomponent = this;

    private final ComponentApplicationInjectorImpl componentInjector;

    private ArticleFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentInjector,
        ArticleFragment articleFragment) {
      this.componentInjector = componentInjector;
      // Wiring happens once per subcomponent. Repeated inject() calls reuse these providers.
      initialize(articleFragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ArticleFragment articleFragment) {
      this.provideArticleBridgeInteractorModuleProvider = BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory.create(componentInjector.provideFetchContentUseCaseProvider);
      this.contentViewModelProvider = ContentViewModel_Factory.create(provideArticleBridgeInteractorModuleProvider);
      this.sMPViewModelProvider = SMPViewModel_Factory.create(componentInjector.contextProvider, componentInjector.PlayersProvider, componentInjector.mediaNotificationProvider, componentInjector.mediaPlayerOptionProvider);
      this.provideImageLoaderProvider = ArticleUIModule_ProvideImageLoaderFactory.create(componentInjector.contextProvider);
      this.contentCardCellPluginProvider = ContentCardCellPlugin_Factory.create(componentInjector.imageTransformerProvider, provideImageLoaderProvider, componentInjector.stringResolverProvider);
      this.headingCellPluginProvider = HeadingCellPlugin_Factory.create(componentInjector.contextProvider);
      this.provideDimenResolverProvider = PluginBaseModule_ProvideDimenResolverFactory.create(componentInjector.contextProvider);
      this.quoteCellPluginProvider = QuoteCellPlugin_Factory.create(provideDimenResolverProvider);
      this.socialEmbedCellPluginProvider = SocialEmbedCellPlugin_Factory.create(componentInjector.contextProvider, ArticleUIModule_ProviderSocialEmbedHeightCacheFactory.create(), provideDimenResolverProvider);
      // Cached per subcomponent, as in the gallery graph. The article and gallery screens do not
      // share one configuration.
      this.mediaSelectorConfigProvider = SingleCheck.provider(RubikMediaSelectorConfigurationProvider_Factory.create(MediaPlayerModule_ProvidesInsecureMediaSelectorFactory.create(), MediaPlayerModule_ProvidesSecureMediaSelectorFactory.create(), BaseModule_ProvideSmpAgentConfigFactory.create()));
      this.sMPPlayRequestCreatorProvider = SMPPlayRequestCreator_Factory.create(BaseModule_ProvideSmpAgentConfigFactory.create(), componentInjector.avStatisticsProviderFactoryProvider, componentInjector.mediaPlayerOptionProvider, componentInjector.contextProvider, mediaSelectorConfigProvider, componentInjector.imageTransformerProvider);
      // The gallery view model needs the cell plugins, which in turn need the view model map,
      // so its provider is bound only once the plugin map has been built.
      this.galleryViewModelProvider = new DelegateFactory<>();
      // The keys here must match the classes the fragment asks its factory for. The gallery entry
      // is still an empty delegate at this point.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(ContentViewModel.class, (Provider) contentViewModelProvider).put(SMPViewModel.class, (Provider) sMPViewModelProvider).put(GalleryViewModel.class, (Provider) galleryViewModelProvider).build();
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
      this.sMPMediaPlayerProvider = SMPMediaPlayer_Factory.create(sMPPlayRequestCreatorProvider, viewModelFactoryProvider);
      this.mediaCellPluginProvider = MediaCellPlugin_Factory.create(sMPMediaPlayerProvider);
      // This is the same 18-entry plugin map as the gallery graph. Promo cards of all seven kinds
      // go through contentCardCellPluginProvider.
      this.mapOfClassOfAndProviderOfCellPluginProvider = MapProviderFactory.<Class<? extends Content>, CellPlugin>builder(18).put(Headline.class, (Provider) HeadlineCellPlugin_Factory.create()).put(SmallVerticalPromoCard.class, (Provider) contentCardCellPluginProvider).put(SmallHorizontalPromoCard.class, (Provider) contentCardCellPluginProvider).put(LargePromoCard.class, (Provider) contentCardCellPluginProvider).put(VideoPackagePromoCard.class, (Provider) contentCardCellPluginProvider).put(ImageLedPromoCard.class, (Provider) contentCardCellPluginProvider).put(TextOnlyPromoCard.class, (Provider) contentCardCellPluginProvider).put(GalleryPromoCard.class, (Provider) contentCardCellPluginProvider).put(Copyright.class, (Provider) CopyrightCellPlugin_Factory.create()).put(Image.class, (Provider) ImageCellPlugin_Factory.create()).put(RelatedTopic.class, (Provider) RelatedTopicCellPlugin_Factory.create()).put(SectionTitle.class, (Provider) headingCellPluginProvider).put(Quote.class, (Provider) quoteCellPluginProvider).put(Markup.class, (Provider) MarkupCellPlugin_Factory.create()).put(SocialEmbed.class, (Provider) socialEmbedCellPluginProvider).put(PostHeading.class, (Provider) PostHeadingCellPlugin_Factory.create()).put(Media.class, (Provider) mediaCellPluginProvider).put(MarkupList.class, (Provider) ContentListCellPlugin_Factory.create()).build();
      this.provideArticleCellPluginsProvider = ArticleUIModule_ProvideArticleCellPluginsFactory.create(mapOfClassOfAndProviderOfCellPluginProvider);
      this.contentItemDataMapperProvider = ContentItemDataMapper_Factory.create(provideArticleCellPluginsProvider);
      // This binds the delegate only after the plugin map and mapper exist. Moving it earlier
      // would hit providers that are still null. Any get() on the gallery view model before this
      // line throws.
      DelegateFactory.setDelegate(galleryViewModelProvider, GalleryViewModel_Factory.create(provideArticleBridgeInteractorModuleProvider, contentItemDataMapperProvider));
      // The share plugin is cached per subcomponent. Every lookup through the menu map returns the
      // same instance.
      this.shareMenuPluginProvider = SingleCheck.provider(ShareMenuPlugin_Factory.create(componentInjector.provideScreenLauncherProvider));
      // The menu map has a single entry. Any new menu plugin must be added as another put() under
      // its own class key.
      this.mapOfClassOfAndProviderOfMenuPluginProvider = MapProviderFactory.<Class<? extends MenuPlugin>, MenuPlugin>builder(1).put(ShareMenuPlugin.class, (Provider) shareMenuPluginProvider).build();
      // Cached, so every ArticleFragment injected by this subcomponent receives the same
      // ArticleMenuPlugins object.
      this.provideArticleMenuPluginsProvider = SingleCheck.provider(ArticleMenuPlugins_Factory.create(mapOfClassOfAndProviderOfMenuPluginProvider));
    }

    /**
     * Members declared on the base content fragment are set first, then those declared on
     * ArticleFragment itself.
     */
    @CanIgnoreReturnValue
    private ArticleFragment injectArticleFragment(ArticleFragment instance) {
      ContentFragment_MembersInjector.injectLauncher(instance, componentInjector.screenLauncher());
      ContentFragment_MembersInjector.injectViewModelFactory(instance, buildViewModelFactory());
      ContentFragment_MembersInjector.injectScreenRequestMapper(instance, ArticleUIModule_ProvideScreenMapperFactory.provideScreenMapper());
      ContentFragment_MembersInjector.injectStatsReporter(instance, ArticleUiModule_ProvideStatsInterfaceFactory.provideStatsInterface());
      ContentFragment_MembersInjector.injectPlugins(instance, buildCellPlugins());
      // This reads the SingleCheck provider, so repeated injections share one ArticleMenuPlugins
      // and its one ShareMenuPlugin.
      ArticleFragment_MembersInjector.injectArticleMenuPlugins(instance, provideArticleMenuPluginsProvider.get());
      ArticleFragment_MembersInjector.injectPageTrackingGateway(instance, AdvertModule_ProvidePageTrackingGatewayFactory.providePageTrackingGateway());
      return instance;
    }
  }
}
