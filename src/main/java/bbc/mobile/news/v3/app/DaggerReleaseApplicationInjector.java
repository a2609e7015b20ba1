/*
 * Builds and holds the application's dependency graph. A Builder collects the modules, the
 * constructor wires one javax.inject Provider per dependency, and the public methods either hand
 * out a dependency or fill the injectable members of an activity, fragment, service, view or
 * widget. Wiring runs once, first in initialize and then in initialize2, and only passes Provider
 * references around. A DoubleCheck-wrapped provider builds its object on the first get() and
 * returns that same object to every later caller of this component. Gson and the body sources feed
 * the extractors and fetchers, the policy fetcher feeds the EndpointProvider, and that provider
 * feeds the handrail, follow-topics, layout, search and item fetchers. A nested injector reuses
 * these providers for Newstream banners, together with a module the caller supplies.
 */
package bbc.mobile.news.v3.app;

import android.app.Application;
import android.content.Context;

import bbc.mobile.news.v3.ads.common.AdvertModule;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdDataHelperFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdUnitProviderFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdvertConfigurationFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdvertManagerFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdvertStatusProviderFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideFragmentAdvertHelperFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideNewstreamAdProviderFactory;
import bbc.mobile.news.v3.appwidget.GridViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.GridViewWidgetProvider_MembersInjector;
import bbc.mobile.news.v3.appwidget.GridWidgetService;
import bbc.mobile.news.v3.appwidget.GridWidgetService_MembersInjector;
import bbc.mobile.news.v3.appwidget.HeadlineViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.HeadlineViewWidgetProvider_MembersInjector;
import bbc.mobile.news.v3.appwidget.StackWidgetService;
import bbc.mobile.news.v3.appwidget.StackWidgetService_MembersInjector;
import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule_ProvideHandrailFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideAssetFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemFetcherWithCacheFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemResolverFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideNetworkFetcherWithCacheFactory;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvideAssetFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvidePolicyFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.SearchFetcherModule;
import bbc.mobile.news.v3.common.fetchers.SearchFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.SearchFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.SearchFetcherModule_ProvideSearchFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.ExtractorModule;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.ExtractorModule_ProvideGsonFactory;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySourceModule;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySourceModule_ProvideAssetSourceFactory;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySourceModule_ProvideReaderNetworkSourceFactory;
import bbc.mobile.news.v3.common.images.AssetImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageTransformerModule;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideAssetImageIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImageIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImagesIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideMoiraIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImagesImageChefIdTransformer;
import bbc.mobile.news.v3.common.location.LocationManagerModule;
import bbc.mobile.news.v3.common.location.LocationManagerModule_ProvideLocationManagerProviderFactory;
import bbc.mobile.news.v3.common.location.LocationManagerProvider;
import bbc.mobile.news.v3.common.managers.AdvertManagerInterface;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.managers.FollowedItemManagerModule;
import bbc.mobile.news.v3.common.managers.FollowedItemManagerModule_ProvideFollowedItemManagerFactory;
import bbc.mobile.news.v3.common.managers.FollowedItemManagerModule_ProvideItemCollectionManagerFactory;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.common.net.DownloadManagerModule;
import bbc.mobile.news.v3.common.net.DownloadManagerModule_ProvideOkHttpClientFactoryFactory;
import bbc.mobile.news.v3.common.net.DownloadManagerModule_ProvideOkHttpDownloadManagerFactory;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageManagerModule;
import bbc.mobile.news.v3.common.net.ImageManagerModule_ProvideImageManagerFactory;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.TopicOverrideProvider;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule_ImageConfigurationProviderFactory;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule_ProvideAppConfigurationProviderFactory;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule_ProvideDefaultContentProviderFactory;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule_ProvideEndpointProviderFactory;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule_ProvideFeatureConfigurationProviderFactory;
import bbc.mobile.news.v3.common.search.SearchService;
import bbc.mobile.news.v3.common.search.SearchServiceModule;
import bbc.mobile.news.v3.common.search.SearchServiceModule_ProvideSearchServiceFactory;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingModule;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingModule_ProvideVariantTestingManagerFactory;
import bbc.mobile.news.v3.fragments.CollectionFragment;
import bbc.mobile.news.v3.fragments.CollectionFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.GenericItemPager_MembersInjector;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.fragments.ItemFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.MostPopularReadFragment;
import bbc.mobile.news.v3.fragments.MostPopularReadFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.NavDrawerFragment;
import bbc.mobile.news.v3.fragments.NavDrawerFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.PictureGalleryFullScreenFragment;
import bbc.mobile.news.v3.fragments.PictureGalleryFullScreenFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsMyTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsMyTopicsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.mynews.BaseMyNewsByTopicFragment;
import bbc.mobile.news.v3.fragments.mynews.BaseMyNewsByTopicFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener_MembersInjector;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment_MembersInjector;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvideFetcherFactory;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvideLayoutModelProviderFactory;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvidePageableProviderFactory;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.managers.SyncManager_MembersInjector;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemModule;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemModule_ProvideNavigationItemManagerFactory;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemModule_ProvideNavigationUnitFactoryFactory;
import bbc.mobile.news.v3.media.MediaService;
import bbc.mobile.news.v3.media.MediaService_MembersInjector;
import bbc.mobile.news.v3.model.app.HandrailModel;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.modules.item.ItemBodyModule;
import bbc.mobile.news.v3.modules.item.ItemBodyModule_MembersInjector;
import bbc.mobile.news.v3.modules.item.lep.ItemCommentaryModule;
import bbc.mobile.news.v3.modules.item.lep.ItemCommentaryModule_MembersInjector;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.provider.SyncEventService_MembersInjector;
import bbc.mobile.news.v3.provider.SyncService;
import bbc.mobile.news.v3.provider.SyncService_MembersInjector;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingFragment;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingFragment_MembersInjector;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingPresenter;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingPresenter_MembersInjector;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.ads.AdFragment;
import bbc.mobile.news.v3.ui.newstream.items.ads.AdFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney.OnwardJourneyFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney.OnwardJourneyFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment_MembersInjector;
import bbc.mobile.news.v3.ui.preference.SettingsActivity;
import bbc.mobile.news.v3.ui.preference.SettingsActivity_MembersInjector;
import bbc.mobile.news.v3.ui.preference.SettingsActivity_SettingsFragment_MembersInjector;
import bbc.mobile.news.v3.ui.survey.SurveyHelper;
import bbc.mobile.news.v3.ui.survey.SurveyHelper_MembersInjector;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView_MembersInjector;
import bbc.mobile.news.v3.ui.visualjournalism.VisualJournalismFragment;
import bbc.mobile.news.v3.ui.visualjournalism.VisualJournalismFragment_MembersInjector;
import bbc.mobile.news.v3.view.PhotoView;
import bbc.mobile.news.v3.view.PhotoView_MembersInjector;
import bbc.mobile.news.v3.widget.DefaultNewstreamBanner;
import bbc.mobile.news.v3.widget.DefaultNewstreamBanner_MembersInjector;
import bbc.mobile.news.v3.widget.NewstreamBannerInjector;
import bbc.mobile.news.v3.widget.NewstreamBannerModule;
import bbc.mobile.news.v3.widget.NewstreamBannerModule_ProvideNewstreamBannerPresenterFactory;
import bbc.mobile.news.v3.widget.StoriesBanner;
import bbc.mobile.news.v3.widget.StoriesBanner_MembersInjector;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

/**
 * Implements ReleaseApplicationInjector, and the only way to get an instance is
 * newBuilder().build(), because the constructor is private. Every provider and injector field is
 * null until construction fills it, so no public method may be reached before the constructor
 * returns. Nothing in this class reassigns the fields after that.
 */
public final class DaggerReleaseApplicationInjector implements ReleaseApplicationInjector {
  /**
   * Not wrapped in DoubleCheck, so this field adds no caching of its own. It is read by the policy
   * fetcher, the endpoint provider and getBaseEndpointsConfiguration.
   */
  private Provider<BaseEndpointsConfiguration> baseEndpointConfigurationProvider;

  /**
   * Network fetcher behind the cached item fetcher. It is DoubleCheck-wrapped, so every get() on
   * it returns one shared instance for this component.
   */
  @SuppressWarnings("rawtypes")
  private Provider<Fetcher<ItemContent>> itemNetworkFetcherWithCacheProvider;

  /**
   * Item fetcher that reads through the asset body source instead of the network. The plain,
   * cached and resolver item fetchers all share it.
   */
  @SuppressWarnings("rawtypes")
  private Provider<Fetcher<ItemContent>> itemAssetFetcherProvider;

  /**
   * Cached item fetcher. It goes to the followed-item chain, the collection and most-popular
   * fragments, the add-topics fragment and the Newstream banner presenter, and it is not
   * DoubleCheck-wrapped itself.
   */
  @SuppressWarnings("rawtypes")
  private Provider<ItemFetcher<ItemContent>> itemFetcherWithCacheProvider;

  /**
   * Sits between the cached item fetcher and followedItemManagerProvider; nothing else in this
   * class reads it.
   */
  @SuppressWarnings("rawtypes")
  private Provider<ItemCollectionManager> itemCollectionManagerProvider;

  /**
   * Given to the grid and stack widget services, the headline widget provider and
   * MyNewsByTimeFragment. It is not DoubleCheck-wrapped.
   */
  private Provider<FollowedItemManager> followedItemManagerProvider;

  /**
   * Each MembersInjector field fills the injectable members of one target type from the providers
   * it was created with. The matching inject method only delegates to it.
   */
  private MembersInjector<GridWidgetService> gridWidgetServiceInjector;

  private MembersInjector<StackWidgetService> stackWidgetServiceInjector;

  private MembersInjector<HeadlineViewWidgetProvider> headlineViewWidgetProviderInjector;

  private MembersInjector<GridViewWidgetProvider> gridViewWidgetProviderInjector;

  /**
   * Context binding from the base module. It is read by the asset body source, the network
   * utility, the OkHttp client factory, the layout fetcher, the asset image transformer, the image
   * manager, the navigation units and the banner presenter.
   */
  private Provider<Context> contextProvider;

  /**
   * Advert helper passed to the collection, most-popular, by-topic and by-time fragments.
   */
  private Provider<FragmentAdvertHelperInterface> fragmentAdvertHelperProvider;

  private MembersInjector<CollectionFragment> collectionFragmentInjector;

  private MembersInjector<MostPopularReadFragment> mostPopularReadFragmentInjector;

  /**
   * Plain item network fetcher. Unlike itemNetworkFetcherWithCacheProvider it is not
   * DoubleCheck-wrapped, and it feeds itemFetcherProvider and itemResolverProvider.
   */
  @SuppressWarnings("rawtypes")
  private Provider<Fetcher<ItemContent>> itemNetworkFetcherProvider;

  /**
   * Item fetcher built on the plain network fetcher and the shared asset fetcher. It is used by
   * ItemFragment and NewstreamStoryFragment.
   */
  @SuppressWarnings("rawtypes")
  private Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  /**
   * Built from the same three inputs as itemFetcherProvider but through the resolver factory.
   * DeepLinkingPresenter is the only target that receives it.
   */
  @SuppressWarnings("rawtypes")
  private Provider<ItemFetcher<ItemContent>> itemResolverProvider;

  private MembersInjector<ItemFragment> itemFragmentInjector;

  private MembersInjector<EditMyNewsAddTopicsFragment> editMyNewsAddTopicsFragmentInjector;

  private MembersInjector<TopLevelPagerFragment> topLevelPagerFragmentInjector;

  private MembersInjector<MediaService> mediaServiceInjector;

  private MembersInjector<SyncEventService> syncEventServiceInjector;

  private MembersInjector<SettingsActivity.SettingsFragment> settingsFragmentInjector;

  private MembersInjector<TopLevelLogoGestureListener> topLevelLogoGestureListenerInjector;

  private MembersInjector<ItemCommentaryModule> itemCommentaryModuleInjector;

  private MembersInjector<BaseMyNewsByTopicFragment> baseMyNewsByTopicFragmentInjector;

  private MembersInjector<PhotoView> photoViewInjector;

  private MembersInjector<BBCNewsImageView> bbcNewsImageViewInjector;

  private MembersInjector<ItemBodyModule> itemBodyModuleInjector;

  private MembersInjector<NavDrawerFragment> navDrawerFragmentInjector;

  private MembersInjector<SyncManager> syncManagerInjector;

  private MembersInjector<SurveyHelper> surveyHelperInjector;

  private MembersInjector<EditMyNewsMyTopicsFragment> editMyNewsMyTopicsFragmentInjector;

  private MembersInjector<VisualJournalismFragment> visualJournalismFragmentInjector;

  private MembersInjector<SyncService> syncServiceInjector;

  private MembersInjector<DeepLinkingFragment> deepLinkingFragmentInjector;

  private MembersInjector<DeepLinkingPresenter> deepLinkingPresenterInjector;

  private MembersInjector<EditMyNewsTabFragment> editMyNewsTabFragmentInjector;

  private MembersInjector<MyNewsFragment> myNewsFragmentInjector;

  private MembersInjector<SettingsActivity> settingsActivityInjector;

  private MembersInjector<SignOutDialogFragment> signOutDialogFragmentInjector;

  private MembersInjector<CollectionActivity> collectionActivityInjector;

  private MembersInjector<BaseActivity> baseActivityInjector;

  private MembersInjector<ItemActivity> itemActivityInjector;

  private MembersInjector<EditMyNewsActivity> editMyNewsActivityInjector;

  private MembersInjector<PictureGalleryFullScreenFragment> pictureGalleryFullScreenFragmentInjector;

  private MembersInjector<CompleteFragment> completeFragmentInjector;

  private MembersInjector<TeaserFragment> teaserFragmentInjector;

  private MembersInjector<WelcomeFragment> welcomeFragmentInjector;

  /**
   * Derived from layoutModelProvider, which in turn sits on the single layout fetcher.
   * getPageableProvider hands it out, and several fragments and the sync service receive it.
   */
  private Provider<PageableProvider> pageableProvider;

  private Provider<AdvertStatusProvider> advertStatusProvider;

  private Provider<AdvertConfigurationProvider> advertConfigurationProvider;

  private MembersInjector<MyNewsByTimeFragment> myNewsByTimeFragmentInjector;

  private MembersInjector<NewstreamActivity> newstreamActivityInjector;

  private MembersInjector<OnwardJourneyFragment> onwardJourneyFragmentInjector;

  /**
   * Single policy fetcher for this component. The endpoint, app, feature, image and
   * default-content providers and the policy change notifier all draw from it.
   */
  private Provider<PolicyFetcher> policyFetcherProvider;

  /**
   * Single variant-testing manager, built from the application and the feature configuration
   * provider. It is injected into the top-level, collection, item and Newstream activities.
   */
  private Provider<VariantTestingManager> variantTestingManagerProvider;

  private Provider<AppConfigurationProvider> appConfigurationProvider;

  private MembersInjector<TopLevelActivity> topLevelActivityInjector;

  private Provider<CommonNetworkUtil> commonNetworkUtilProvider;

  private MembersInjector<WidgetConfigureActivity> widgetConfigureActivityInjector;

  /**
   * Only the variant-testing manager factory reads this binding.
   */
  private Provider<Application> applicationProvider;

  private Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  private Provider<DefaultContentProvider> defaultContentProvider;

  private Provider<EndpointProvider> endpointProvider;

  @SuppressWarnings("rawtypes")
  private Provider<Fetcher<FollowingJsonModel>> followTopicsNetworkFetcherProvider;

  /**
   * Single follow-topics fetcher, read by topicOverrideProvider and EditMyNewsAddTopicsFragment.
   */
  private Provider<ModelFetcher<FollowingJsonModel>> followTopicsFetcherProvider;

  private Provider<TopicOverrideProvider> topicOverrideProvider;

  @SuppressWarnings("rawtypes")
  private Provider<Fetcher<LayoutMap>> layoutNetworkFetcherProvider;

  /**
   * Single layout fetcher. Unlike the other model fetchers, its factory also takes the context.
   */
  private Provider<ModelFetcher<LayoutMap>> layoutFetcherProvider;

  private Provider<LayoutModelProvider> layoutModelProvider;

  private Provider<NavigationItemManager> navigationItemManagerProvider;

  @SuppressWarnings("rawtypes")
  private Provider<Extractor<SearchableTopicResults>> searchExtractorProvider;

  @SuppressWarnings("rawtypes")
  private Provider<Fetcher<SearchableTopicResults>> searchNetworkFetcherProvider;

  private Provider<ModelFetcher<SearchableTopicResults>> searchFetcherProvider;

  /**
   * Single image manager. Every injector and banner that takes it shares it, and getImageManager
   * returns it.
   */
  private Provider<ImageManager> imageManagerProvider;

  private MembersInjector<NewstreamFragment> newstreamFragmentInjector;

  /**
   * Newstream ad binding from the advert module, not DoubleCheck-wrapped. It is read by
   * getNewstreamAdProvider, NewstreamFragment and AdFragment.
   */
  private Provider<NewstreamAdProvider> newstreamAdProvider;

  @SuppressWarnings("rawtypes")
  private Provider<Extractor<ItemContent>> itemExtractorProvider;

  /**
   * Single download manager built on the shared OkHttp client factory. It also feeds the location
   * manager provider and the sync services.
   */
  private Provider<OkHttpDownloadManager> okHttpDownloadManagerProvider;

  private MembersInjector<NewstreamStoryFragment> newstreamStoryFragmentInjector;

  private MembersInjector<AdFragment> adFragmentInjector;

  private MembersInjector<GenericItemPager> genericItemPagerInjector;

  /**
   * Asset-backed String body source; it feeds the policy and item asset fetchers.
   */
  @SuppressWarnings("rawtypes")
  private Provider<BodySource<String>> assetBodySourceProvider;

  /**
   * Single Gson shared by the policy, handrail, follow-topics, search and item extractors and by
   * MediaService.
   */
  private Provider<Gson> gsonProvider;

  @SuppressWarnings("rawtypes")
  private Provider<Extractor<PolicyModel>> policyExtractorProvider;

  @SuppressWarnings("rawtypes")
  private Provider<Fetcher<PolicyModel>> policyAssetFetcherProvider;

  @SuppressWarnings("rawtypes")
  private Provider<Fetcher<PolicyModel>> policyNetworkFetcherProvider;

  /**
   * Single OkHttp client factory. The reader network source, image manager, download manager,
   * MediaService and ItemCommentaryModule all take it.
   */
  private Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  /**
   * Reader-valued network body source. Every network fetcher here takes it: policy, handrail,
   * follow-topics, layout, search and both item variants.
   */
  @SuppressWarnings("rawtypes")
  private Provider<BodySource<Reader>> readerNetworkSourceProvider;

  private Provider<Extractor<HandrailModel>> handrailExtractorProvider;

  private Provider<Fetcher<HandrailModel>> handrailNetworkFetcherProvider;

  /**
   * Single handrail fetcher; only the navigation unit factory reads it.
   */
  private Provider<ModelFetcher<HandrailModel>> handrailFetcherProvider;

  private Provider<AdUnitProvider> adUnitProvider;

  private Provider<SearchService> searchServiceProvider;

  /**
   * Single location manager provider, built from the download manager and the endpoint provider.
   * It feeds the navigation units and the top-level, add-topics, nav-drawer and edit-my-news
   * targets.
   */
  private Provider<LocationManagerProvider> locationManagerProvider;

  /**
   * Builds every binding from the builder's modules. initialize must run before initialize2,
   * because initialize2 passes fields such as pageableProvider, imageManagerProvider and
   * itemFetcherProvider that only initialize assigns. Swapping the two calls would hand null
   * providers to those injector factories.
   */
  private DaggerReleaseApplicationInjector(Builder builder) {
    // Java checks this assert only when assertions are enabled. With them off, a null builder
    // fails instead when initialize first reads builder.baseModule.
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Starting point for callers: returns an empty Builder whose only required input is the base
   * module.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Assigns each binding in dependency order, because a create() call receives the current value
   * of each field passed to it. For example, gsonProvider is set before the policy, handrail,
   * follow-topics, search and item extractors that take it; moving it below them would pass null.
   * DoubleCheck-wrapped bindings build their object only on their first get().
   */
  @SuppressWarnings("rawtypes")
  private void initialize(final Builder builder) {
    // The base-module bindings read builder.baseModule, which build() guarantees is non-null.
    this.baseEndpointConfigurationProvider = BaseModule_ProvideBaseEndpointConfigurationFactory.create(builder.baseModule);
    this.contextProvider = BaseModule_ProvideContextFactory.create(builder.baseModule);
    // The asset source needs the context, so contextProvider must already be set on the line
    // above.
    this.assetBodySourceProvider = BodySourceModule_ProvideAssetSourceFactory.create(builder.bodySourceModule, contextProvider);
    // DoubleCheck.provider makes this the one Gson for the component. The first get() calls the
    // wrapped factory, and later calls return the stored instance.
    this.gsonProvider = DoubleCheck.provider(ExtractorModule_ProvideGsonFactory.create(builder.extractorModule));
    this.policyExtractorProvider = PolicyFetcherModule_ProvideExtractorFactory.create(builder.policyFetcherModule, gsonProvider);
    // Policy path, asset side: the asset body source and the policy extractor combine into a
    // fetcher that reads policy through that source.
    this.policyAssetFetcherProvider = PolicyFetcherModule_ProvideAssetFetcherFactory.create(builder.policyFetcherModule, assetBodySourceProvider, policyExtractorProvider);
    // The network utility and the OkHttp client factory are single instances. The client factory
    // depends on both the context and this utility, so both must be assigned before it.
    this.commonNetworkUtilProvider = DoubleCheck.provider(BaseModule_ProvideCommonNetworkUtilFactory.create(builder.baseModule, contextProvider));
    this.okHttpClientFactoryProvider = DoubleCheck.provider(DownloadManagerModule_ProvideOkHttpClientFactoryFactory.create(builder.downloadManagerModule, contextProvider, commonNetworkUtilProvider));
    // The reader network source shares the one OkHttp client factory, so every network fetcher
    // built from it uses the same factory instance.
    this.readerNetworkSourceProvider = BodySourceModule_ProvideReaderNetworkSourceFactory.create(builder.bodySourceModule, okHttpClientFactoryProvider);
    // Policy path, network side: it reuses the same policy extractor as the asset side, so both
    // sources are parsed the same way.
    this.policyNetworkFetcherProvider = PolicyFetcherModule_ProvideNetworkFetcherFactory.create(builder.policyFetcherModule, readerNetworkSourceProvider, policyExtractorProvider);
    // The policy path joins here: the asset fetcher, the network fetcher and the base endpoint
    // configuration form the single policy fetcher. The endpoint provider on the next line needs
    // it.
    this.policyFetcherProvider = DoubleCheck.provider(PolicyFetcherModule_ProvidePolicyFetcherFactory.create(builder.policyFetcherModule, policyAssetFetcherProvider, policyNetworkFetcherProvider, baseEndpointConfigurationProvider));
    // EndpointProvider combines the base endpoint configuration with the policy fetcher. The
    // handrail, follow-topics, layout, search and item fetchers below all take it, so it must be
    // assigned before them.
    this.endpointProvider = DoubleCheck.provider(PolicyProviderModule_ProvideEndpointProviderFactory.create(builder.policyProviderModule, baseEndpointConfigurationProvider, policyFetcherProvider));
    // Each fetcher family takes three steps. First comes an extractor, then a network fetcher
    // built from the endpoint provider, the reader source and that extractor. Last is a
    // DoubleCheck-wrapped model fetcher built from the endpoint provider and that network fetcher.
    this.handrailExtractorProvider = HandrailFetcherModule_ProvideExtractorFactory.create(builder.handrailFetcherModule, gsonProvider);
    this.handrailNetworkFetcherProvider = HandrailFetcherModule_ProvideNetworkFetcherFactory.create(builder.handrailFetcherModule, endpointProvider, readerNetworkSourceProvider, handrailExtractorProvider);
    this.handrailFetcherProvider = DoubleCheck.provider(HandrailFetcherModule_ProvideHandrailFetcherFactory.create(builder.handrailFetcherModule, endpointProvider, handrailNetworkFetcherProvider));
    // The app, feature and image configuration providers each wrap the same policy fetcher, and
    // each is cached on its own.
    this.appConfigurationProvider = DoubleCheck.provider(PolicyProviderModule_ProvideAppConfigurationProviderFactory.create(builder.policyProviderModule, policyFetcherProvider));
    this.featureConfigurationProvider = DoubleCheck.provider(PolicyProviderModule_ProvideFeatureConfigurationProviderFactory.create(builder.policyProviderModule, policyFetcherProvider));
    this.imageConfigurationProvider = DoubleCheck.provider(PolicyProviderModule_ImageConfigurationProviderFactory.create(builder.policyProviderModule, policyFetcherProvider));
    // Three image id transformers are built and then combined. Only the first depends on the
    // endpoint and image configuration providers, and only the third on the context.
    this.moiraIdTransformerProvider = ImageTransformerModule_ProvideMoiraIdTransformerFactory.create(builder.imageTransformerModule, endpointProvider, imageConfigurationProvider);
    this.imagesIdTransformerProvider = ImageTransformerModule_ProvideImagesIdTransformerFactory.create(builder.imageTransformerModule);
    this.assetImageIdTransformerProvider = ImageTransformerModule_ProvideAssetImageIdTransformerFactory.create(builder.imageTransformerModule, contextProvider);
    // Composite transformer over the three above. It is not DoubleCheck-wrapped, so
    // getImageIdTransformer and every injector that takes it go through this factory rather than a
    // cached instance.
    this.imageIdTransformerProvider = ImageTransformerModule_ProvideImageIdTransformerFactory.create(builder.imageTransformerModule, moiraIdTransformerProvider, imagesIdTransformerProvider, assetImageIdTransformerProvider);
    this.followTopicsExtractorProvider = FollowTopicsFetcherModule_ProvideExtractorFactory.create(builder.followTopicsFetcherModule, gsonProvider);
    this.followTopicsNetworkFetcherProvider = FollowTopicsFetcherModule_ProvideNetworkFetcherFactory.create(builder.followTopicsFetcherModule, endpointProvider, readerNetworkSourceProvider, followTopicsExtractorProvider);
    this.followTopicsFetcherProvider = DoubleCheck.provider(FollowTopicsFetcherModule_ProvideFetcherFactory.create(builder.followTopicsFetcherModule, endpointProvider, followTopicsNetworkFetcherProvider));
    // Topic overrides depend on the follow-topics fetcher, so that fetcher's three lines must come
    // before this one.
    this.topicOverrideProvider = DoubleCheck.provider(BaseModule_ProvideTopicOverrideUtilsFactory.create(builder.baseModule, followTopicsFetcherProvider));
    this.defaultContentProvider = DoubleCheck.provider(PolicyProviderModule_ProvideDefaultContentProviderFactory.create(builder.policyProviderModule, policyFetcherProvider));
    // The layout extractor takes no Gson, unlike the other extractors in this method.
    this.layoutExtractorProvider = LayoutFetcherModule_ProvideExtractorFactory.create(builder.layoutFetcherModule);
    this.layoutNetworkFetcherProvider = LayoutFetcherModule_ProvideNetworkFetcherFactory.create(builder.layoutFetcherModule, endpointProvider, readerNetworkSourceProvider, layoutExtractorProvider);
    // The layout model fetcher adds the context to the usual endpoint provider and network fetcher
    // inputs.
    this.layoutFetcherProvider = DoubleCheck.provider(LayoutFetcherModule_ProvideFetcherFactory.create(builder.layoutFetcherModule, contextProvider, endpointProvider, layoutNetworkFetcherProvider));
    // The layout model and pageable providers are left unwrapped, but both sit on top of the
    // single layout fetcher assigned just above.
    this.layoutModelProvider = LayoutFetcherModule_ProvideLayoutModelProviderFactory.create(builder.layoutFetcherModule, layoutFetcherProvider);
    this.pageableProvider = LayoutFetcherModule_ProvidePageableProviderFactory.create(builder.layoutFetcherModule, layoutModelProvider);
    // The advert status, configuration, Newstream ad, advert manager, fragment helper and ad unit
    // bindings take only the advert module, so they only need to come before the lines that read
    // them. adDataHelperProvider is the advert binding that also depends on other bindings.
    this.advertStatusProvider = AdvertModule_ProvideAdvertStatusProviderFactory.create(builder.advertModule);
    this.advertConfigurationProvider = AdvertModule_ProvideAdvertConfigurationFactory.create(builder.advertModule);
    this.searchExtractorProvider = SearchFetcherModule_ProvideExtractorFactory.create(builder.searchFetcherModule, gsonProvider);
    this.searchNetworkFetcherProvider = SearchFetcherModule_ProvideNetworkFetcherFactory.create(builder.searchFetcherModule, endpointProvider, readerNetworkSourceProvider, searchExtractorProvider);
    // The search model fetcher is cached like the others. The search service on the next line adds
    // the default-content provider, which is why that provider is assigned earlier.
    this.searchFetcherProvider = DoubleCheck.provider(SearchFetcherModule_ProvideSearchFetcherFactory.create(builder.searchFetcherModule, endpointProvider, searchNetworkFetcherProvider));
    this.searchServiceProvider = SearchServiceModule_ProvideSearchServiceFactory.create(builder.searchServiceModule, searchFetcherProvider, defaultContentProvider);
    // The image manager ties together the context, the shared OkHttp client factory and the
    // composite image id transformer, all assigned above.
    this.imageManagerProvider = DoubleCheck.provider(ImageManagerModule_ProvideImageManagerFactory.create(builder.imageManagerModule, contextProvider, okHttpClientFactoryProvider, imageIdTransformerProvider));
    this.newstreamAdProvider = AdvertModule_ProvideNewstreamAdProviderFactory.create(builder.advertModule);
    // The policy change notifier wraps the policy fetcher. It goes to the top-level, settings,
    // collection, base, item and edit-my-news activities.
    this.policyChangeNotifierProvider = DoubleCheck.provider(BaseModule_ProvidePolicyChangeNotifierFactory.create(builder.baseModule, policyFetcherProvider));
    this.advertManagerProvider = AdvertModule_ProvideAdvertManagerFactory.create(builder.advertModule);
    // The variant-testing manager needs the application and the feature configuration, so
    // applicationProvider is assigned just before it.
    this.applicationProvider = BaseModule_ProvideApplicationFactory.create(builder.baseModule);
    this.variantTestingManagerProvider = DoubleCheck.provider(VariantTestingModule_ProvideVariantTestingManagerFactory.create(builder.variantTestingModule, applicationProvider, featureConfigurationProvider));
    this.okHttpDownloadManagerProvider = DoubleCheck.provider(DownloadManagerModule_ProvideOkHttpDownloadManagerFactory.create(builder.downloadManagerModule, okHttpClientFactoryProvider));
    // The location manager depends on the download manager on the line above and on the endpoint
    // provider.
    this.locationManagerProvider = DoubleCheck.provider(LocationManagerModule_ProvideLocationManagerProviderFactory.create(builder.locationManagerModule, okHttpDownloadManagerProvider, endpointProvider));
    // Navigation units combine the context, the handrail fetcher, the endpoint provider and the
    // location manager. The single navigation item manager on the next line builds on them and on
    // the default-content provider.
    this.navigationUnitProvider = NavigationItemModule_ProvideNavigationUnitFactoryFactory.create(builder.navigationItemModule, contextProvider, handrailFetcherProvider, endpointProvider, locationManagerProvider);
    this.navigationItemManagerProvider = DoubleCheck.provider(NavigationItemModule_ProvideNavigationItemManagerFactory.create(builder.navigationItemModule, defaultContentProvider, navigationUnitProvider));
    // From here on the lines mostly create MembersInjector objects, each fed with provider fields
    // assigned above. Any target that draws from a DoubleCheck-wrapped provider gets the same
    // instance as every other target.
    this.topLevelActivityInjector = TopLevelActivity_MembersInjector.create(policyChangeNotifierProvider, advertManagerProvider, policyFetcherProvider, variantTestingManagerProvider, appConfigurationProvider, featureConfigurationProvider, navigationItemManagerProvider, locationManagerProvider);
    this.widgetConfigureActivityInjector = WidgetConfigureActivity_MembersInjector.create(defaultContentProvider, endpointProvider, navigationItemManagerProvider);
    // Item bindings: the Gson-based extractor feeds a cached network fetcher and an asset fetcher,
    // and these two, with the endpoint provider, form the cached item fetcher.
    this.itemExtractorProvider = ItemFetcherModule_ProvideExtractorFactory.create(builder.itemFetcherModule, gsonProvider);
    // Wrapped in DoubleCheck, so the cached item fetcher and any other reader of this field share
    // one network fetcher. The plain variant built later is a separate binding.
    this.itemNetworkFetcherWithCacheProvider = DoubleCheck.provider(ItemFetcherModule_ProvideNetworkFetcherWithCacheFactory.create(builder.itemFetcherModule, endpointProvider, readerNetworkSourceProvider, itemExtractorProvider));
    this.itemAssetFetcherProvider = ItemFetcherModule_ProvideAssetFetcherFactory.create(builder.itemFetcherModule, assetBodySourceProvider, itemExtractorProvider);
    this.itemFetcherWithCacheProvider = ItemFetcherModule_ProvideItemFetcherWithCacheFactory.create(builder.itemFetcherModule, endpointProvider, itemNetworkFetcherWithCacheProvider, itemAssetFetcherProvider);
    // Followed-item chain: the cached item fetcher feeds the item collection manager, which feeds
    // the followed item manager. None of the three is DoubleCheck-wrapped here.
    this.itemCollectionManagerProvider = FollowedItemManagerModule_ProvideItemCollectionManagerFactory.create(builder.followedItemManagerModule, itemFetcherWithCacheProvider);
    this.followedItemManagerProvider = FollowedItemManagerModule_ProvideFollowedItemManagerFactory.create(builder.followedItemManagerModule, itemCollectionManagerProvider);
    // Both widget services receive the same four bindings.
    this.gridWidgetServiceInjector = GridWidgetService_MembersInjector.create(commonNetworkUtilProvider, imageIdTransformerProvider, imageManagerProvider, followedItemManagerProvider);
    this.stackWidgetServiceInjector = StackWidgetService_MembersInjector.create(commonNetworkUtilProvider, imageIdTransformerProvider, imageManagerProvider, followedItemManagerProvider);
    this.headlineViewWidgetProviderInjector = HeadlineViewWidgetProvider_MembersInjector.create(appConfigurationProvider, defaultContentProvider, followedItemManagerProvider);
    this.gridViewWidgetProviderInjector = GridViewWidgetProvider_MembersInjector.create(defaultContentProvider);
    this.fragmentAdvertHelperProvider = AdvertModule_ProvideFragmentAdvertHelperFactory.create(builder.advertModule);
    // The collection and most-popular fragments differ only in their second input: default content
    // for one, app configuration for the other.
    this.collectionFragmentInjector = CollectionFragment_MembersInjector.create(itemFetcherWithCacheProvider, defaultContentProvider, layoutModelProvider, pageableProvider, fragmentAdvertHelperProvider, imageManagerProvider);
    this.mostPopularReadFragmentInjector = MostPopularReadFragment_MembersInjector.create(itemFetcherWithCacheProvider, appConfigurationProvider, layoutModelProvider, pageableProvider, fragmentAdvertHelperProvider, imageManagerProvider);
    this.adUnitProvider = AdvertModule_ProvideAdUnitProviderFactory.create(builder.advertModule);
    // Second item variant. The plain network fetcher reuses the endpoint provider, reader source
    // and item extractor but is not cached, and itemFetcherProvider joins it with the shared asset
    // fetcher.
    this.itemNetworkFetcherProvider = ItemFetcherModule_ProvideNetworkFetcherFactory.create(builder.itemFetcherModule, endpointProvider, readerNetworkSourceProvider, itemExtractorProvider);
    this.itemFetcherProvider = ItemFetcherModule_ProvideItemFetcherFactory.create(builder.itemFetcherModule, endpointProvider, itemNetworkFetcherProvider, itemAssetFetcherProvider);
    // ItemFragment takes the plain itemFetcherProvider, not the cached one the collection
    // fragments use.
    this.itemFragmentInjector = ItemFragment_MembersInjector.create(commonNetworkUtilProvider, appConfigurationProvider, defaultContentProvider, pageableProvider, advertStatusProvider, adUnitProvider, advertManagerProvider, itemFetcherProvider, imageManagerProvider);
    this.editMyNewsAddTopicsFragmentInjector = EditMyNewsAddTopicsFragment_MembersInjector.create(appConfigurationProvider, defaultContentProvider, followTopicsFetcherProvider, locationManagerProvider, itemFetcherWithCacheProvider);
    this.topLevelPagerFragmentInjector = TopLevelPagerFragment_MembersInjector.create(appConfigurationProvider, navigationItemManagerProvider, endpointProvider, imageManagerProvider, defaultContentProvider);
    // MediaService takes the shared Gson and OkHttp client factory directly, besides the
    // configuration, endpoint, network and advert bindings.
    this.mediaServiceInjector = MediaService_MembersInjector.create(appConfigurationProvider, endpointProvider, commonNetworkUtilProvider, advertStatusProvider, advertConfigurationProvider, okHttpClientFactoryProvider, imageManagerProvider, gsonProvider);
    this.syncEventServiceInjector = SyncEventService_MembersInjector.create(appConfigurationProvider, imageIdTransformerProvider, endpointProvider, okHttpDownloadManagerProvider, imageManagerProvider);
    this.settingsFragmentInjector = SettingsActivity_SettingsFragment_MembersInjector.create(appConfigurationProvider, defaultContentProvider, policyFetcherProvider, featureConfigurationProvider);
    this.topLevelLogoGestureListenerInjector = TopLevelLogoGestureListener_MembersInjector.create(appConfigurationProvider, navigationItemManagerProvider);
    this.itemCommentaryModuleInjector = ItemCommentaryModule_MembersInjector.create(endpointProvider, commonNetworkUtilProvider, adUnitProvider, okHttpClientFactoryProvider);
    // The by-topic fragment takes the download manager and the pageable provider, but no item
    // fetcher.
    this.baseMyNewsByTopicFragmentInjector = BaseMyNewsByTopicFragment_MembersInjector.create(endpointProvider, advertStatusProvider, advertConfigurationProvider, fragmentAdvertHelperProvider, pageableProvider, okHttpDownloadManagerProvider, imageManagerProvider);
    this.photoViewInjector = PhotoView_MembersInjector.create(imageManagerProvider);
    this.bbcNewsImageViewInjector = BBCNewsImageView_MembersInjector.create(commonNetworkUtilProvider, endpointProvider, imageIdTransformerProvider, imageManagerProvider, assetImageIdTransformerProvider);
    // adDataHelperProvider depends on adUnitProvider and advertConfigurationProvider, so it must
    // come after both assignments above.
    this.adDataHelperProvider = AdvertModule_ProvideAdDataHelperFactory.create(builder.advertModule, adUnitProvider, advertConfigurationProvider);
    this.itemBodyModuleInjector = ItemBodyModule_MembersInjector.create(commonNetworkUtilProvider, endpointProvider, adUnitProvider, adDataHelperProvider);
    this.navDrawerFragmentInjector = NavDrawerFragment_MembersInjector.create(defaultContentProvider, navigationItemManagerProvider, locationManagerProvider);
    this.syncManagerInjector = SyncManager_MembersInjector.create(commonNetworkUtilProvider, appConfigurationProvider, defaultContentProvider);
    this.surveyHelperInjector = SurveyHelper_MembersInjector.create(featureConfigurationProvider);
    this.editMyNewsMyTopicsFragmentInjector = EditMyNewsMyTopicsFragment_MembersInjector.create(appConfigurationProvider);
    this.visualJournalismFragmentInjector = VisualJournalismFragment_MembersInjector.create(featureConfigurationProvider);
    // The sync service shares the image transformer, endpoints, download manager and image manager
    // with the sync event service. It adds the network utility and the pageable provider in place
    // of app configuration.
    this.syncServiceInjector = SyncService_MembersInjector.create(commonNetworkUtilProvider, imageIdTransformerProvider, endpointProvider, pageableProvider, okHttpDownloadManagerProvider, imageManagerProvider);
    this.deepLinkingFragmentInjector = DeepLinkingFragment_MembersInjector.create(defaultContentProvider);
    // The resolver reuses the plain item network fetcher and the asset fetcher. It is assigned
    // right before the deep-linking presenter, the only target that reads it.
    this.itemResolverProvider = ItemFetcherModule_ProvideItemResolverFactory.create(builder.itemFetcherModule, endpointProvider, itemNetworkFetcherProvider, itemAssetFetcherProvider);
    this.deepLinkingPresenterInjector = DeepLinkingPresenter_MembersInjector.create(endpointProvider, itemResolverProvider);
    this.editMyNewsTabFragmentInjector = EditMyNewsTabFragment_MembersInjector.create(searchServiceProvider);
    this.myNewsFragmentInjector = MyNewsFragment_MembersInjector.create(defaultContentProvider);
    this.settingsActivityInjector = SettingsActivity_MembersInjector.create(policyChangeNotifierProvider, advertManagerProvider);
    this.signOutDialogFragmentInjector = SignOutDialogFragment_MembersInjector.create(featureConfigurationProvider);
    // The activity injectors share the notifier and advert manager pair. The collection, item,
    // top-level and edit-my-news ones add further bindings.
    this.collectionActivityInjector = CollectionActivity_MembersInjector.create(policyChangeNotifierProvider, advertManagerProvider, variantTestingManagerProvider);
    this.baseActivityInjector = BaseActivity_MembersInjector.create(policyChangeNotifierProvider, advertManagerProvider);
    this.itemActivityInjector = ItemActivity_MembersInjector.create(policyChangeNotifierProvider, advertManagerProvider, variantTestingManagerProvider, policyFetcherProvider);
    this.editMyNewsActivityInjector = EditMyNewsActivity_MembersInjector.create(policyChangeNotifierProvider, advertManagerProvider, locationManagerProvider);
    this.pictureGalleryFullScreenFragmentInjector = PictureGalleryFullScreenFragment_MembersInjector.create(endpointProvider, imageIdTransformerProvider);
    // The complete, teaser and welcome fragments each take only the image manager.
    this.completeFragmentInjector = CompleteFragment_MembersInjector.create(imageManagerProvider);
    this.teaserFragmentInjector = TeaserFragment_MembersInjector.create(imageManagerProvider);
    this.welcomeFragmentInjector = WelcomeFragment_MembersInjector.create(imageManagerProvider);
  }

  /**
   * Second half of the wiring. It reads only fields that initialize has already set.
   */
  private void initialize2(final Builder builder) {
    // MyNewsByTimeFragment takes the followed item manager in addition to the pageable and advert
    // bindings.
    this.myNewsByTimeFragmentInjector = MyNewsByTimeFragment_MembersInjector.create(pageableProvider, advertStatusProvider, advertConfigurationProvider, fragmentAdvertHelperProvider, imageManagerProvider, followedItemManagerProvider);
    this.newstreamActivityInjector = NewstreamActivity_MembersInjector.create(variantTestingManagerProvider, featureConfigurationProvider);
    this.onwardJourneyFragmentInjector = OnwardJourneyFragment_MembersInjector.create(imageIdTransformerProvider, imageManagerProvider);
    this.newstreamFragmentInjector = NewstreamFragment_MembersInjector.create(newstreamAdProvider, advertConfigurationProvider, featureConfigurationProvider, advertStatusProvider);
    // Newstream stories use the plain item fetcher, as ItemFragment does.
    this.newstreamStoryFragmentInjector = NewstreamStoryFragment_MembersInjector.create(itemFetcherProvider);
    this.adFragmentInjector = AdFragment_MembersInjector.create(newstreamAdProvider);
    this.genericItemPagerInjector = GenericItemPager_MembersInjector.create(imageManagerProvider);
  }

  /**
   * Each getter returns its provider's get(). For the DoubleCheck-wrapped fields (app and feature
   * configuration, endpoints, OkHttp client factory and image manager) repeated calls return one
   * instance. For the other fields, what get() returns depends on their factory.
   */
  @Override
  public BaseEndpointsConfiguration getBaseEndpointsConfiguration() {
    return baseEndpointConfigurationProvider.get();
  }

  /**
   * Cached binding: every call returns the same instance, and the injectors that take it share it
   * too.
   */
  @Override
  public AppConfigurationProvider getAppConfigurationProvider() {
    return appConfigurationProvider.get();
  }

  @Override
  public FeatureConfigurationProvider getFeatureConfigurationProvider() {
    return featureConfigurationProvider.get();
  }

  @Override
  public EndpointProvider getEndpointProvider() {
    return endpointProvider.get();
  }

  /**
   * Unwrapped composite, so each call goes through the transformer factory chain.
   */
  @Override
  public ImageIdTransformer getImageIdTransformer() {
    return imageIdTransformerProvider.get();
  }

  /**
   * Pageable provider built over the single layout fetcher; the provider itself is not cached.
   */
  @Override
  public PageableProvider getPageableProvider() {
    return pageableProvider.get();
  }

  @Override
  public AdvertStatusProvider getAdvertStatusProvider() {
    return advertStatusProvider.get();
  }

  @Override
  public AdvertConfigurationProvider getAdvertConfigurationProvider() {
    return advertConfigurationProvider.get();
  }

  @Override
  public SearchService getSearchService() {
    return searchServiceProvider.get();
  }

  /**
   * Returns the single client factory that the network body source and the image and download
   * managers also use.
   */
  @Override
  public OkHttpClientFactory getOkHttpClientFactory() {
    return okHttpClientFactoryProvider.get();
  }

  /**
   * Returns the single image manager shared with every injected view, fragment and service.
   */
  @Override
  public ImageManager getImageManager() {
    return imageManagerProvider.get();
  }

  /**
   * Newstream ad binding with no DoubleCheck wrapping.
   */
  @Override
  public NewstreamAdProvider getNewstreamAdProvider() {
    return newstreamAdProvider.get();
  }

  /**
   * Each inject method passes its target to the matching MembersInjector, which sets the target's
   * injectable members from the providers chosen in initialize or initialize2.
   */
  @Override
  public void injectTopLevelActivity(TopLevelActivity topLevelActivity) {
    topLevelActivityInjector.injectMembers(topLevelActivity);
  }

  @Override
  public void injectWidgetConfigureActivity(WidgetConfigureActivity widgetConfigureActivity) {
    widgetConfigureActivityInjector.injectMembers(widgetConfigureActivity);
  }

  /**
   * Grid widget service; it gets the same bindings as the stack widget service.
   */
  @Override
  public void injectGridWidgetService(GridWidgetService gridWidgetService) {
    gridWidgetServiceInjector.injectMembers(gridWidgetService);
  }

  @Override
  public void injectStackWidgetService(StackWidgetService stackWidgetService) {
    stackWidgetServiceInjector.injectMembers(stackWidgetService);
  }

  @Override
  public void injectHeadlineViewWidgetProvider(
      HeadlineViewWidgetProvider headlineViewWidgetProvider) {
    headlineViewWidgetProviderInjector.injectMembers(headlineViewWidgetProvider);
  }

  @Override
  public void injectGridViewWidgetProvider(GridViewWidgetProvider gridViewWidgetProvider) {
    gridViewWidgetProviderInjector.injectMembers(gridViewWidgetProvider);
  }

  /**
   * Injects the cached item fetcher and layout bindings chosen for collection screens.
   */
  @Override
  public void injectCollectionFragment(CollectionFragment collectionFragment) {
    collectionFragmentInjector.injectMembers(collectionFragment);
  }

  @Override
  public void injectMostPopularReadFragment(MostPopularReadFragment mostPopularReadFragment) {
    mostPopularReadFragmentInjector.injectMembers(mostPopularReadFragment);
  }

  /**
   * Fills the item screen with the plain item fetcher and the advert bindings.
   */
  @Override
  public void injectItemFragment(ItemFragment itemFragment) {
    itemFragmentInjector.injectMembers(itemFragment);
  }

  @Override
  public void injectEditMyNewsAddTopicsFragment(
      EditMyNewsAddTopicsFragment editMyNewsAddTopicsFragment) {
    editMyNewsAddTopicsFragmentInjector.injectMembers(editMyNewsAddTopicsFragment);
  }

  @Override
  public void injectTopLevelPagerFragment(TopLevelPagerFragment topLevelPagerFragment) {
    topLevelPagerFragmentInjector.injectMembers(topLevelPagerFragment);
  }

  @Override
  public void injectMediaService(MediaService mediaService) {
    mediaServiceInjector.injectMembers(mediaService);
  }

  @Override
  public void injectSyncEventService(SyncEventService syncEventService) {
    syncEventServiceInjector.injectMembers(syncEventService);
  }

  @Override
  public void injectSettingsFragment(SettingsActivity.SettingsFragment settingsFragment) {
    settingsFragmentInjector.injectMembers(settingsFragment);
  }

  @Override
  public void injectTopLevelLogoGestureListener(
      TopLevelLogoGestureListener topLevelLogoGestureListener) {
    topLevelLogoGestureListenerInjector.injectMembers(topLevelLogoGestureListener);
  }

  @Override
  public void injectItemCommentaryModule(ItemCommentaryModule itemCommentaryModule) {
    itemCommentaryModuleInjector.injectMembers(itemCommentaryModule);
  }

  @Override
  public void injectBaseMyNewsByTopicFragment(
      BaseMyNewsByTopicFragment baseMyNewsByTopicFragment) {
    baseMyNewsByTopicFragmentInjector.injectMembers(baseMyNewsByTopicFragment);
  }

  @Override
  public void injectPhotoView(PhotoView photoView) {
    photoViewInjector.injectMembers(photoView);
  }

  @Override
  public void injectBBCNewsImageView(BBCNewsImageView bbcNewsImageView) {
    bbcNewsImageViewInjector.injectMembers(bbcNewsImageView);
  }

  @Override
  public void injectItemBodyModule(ItemBodyModule itemBodyModule) {
    itemBodyModuleInjector.injectMembers(itemBodyModule);
  }

  @Override
  public void injectNavDrawerFragment(NavDrawerFragment navDrawerFragment) {
    navDrawerFragmentInjector.injectMembers(navDrawerFragment);
  }

  @Override
  public void injectSyncManager(SyncManager syncManager) {
    syncManagerInjector.injectMembers(syncManager);
  }

  @Override
  public void injectSurveyHelper(SurveyHelper surveyHelper) {
    surveyHelperInjector.injectMembers(surveyHelper);
  }

  @Override
  public void injectEditMyNewsMyTopicsFragment(
      EditMyNewsMyTopicsFragment editMyNewsMyTopicsFragment) {
    editMyNewsMyTopicsFragmentInjector.injectMembers(editMyNewsMyTopicsFragment);
  }

  @Override
  public void injectVisualJournalismFragment(VisualJournalismFragment visualJournalismFragment) {
    visualJournalismFragmentInjector.injectMembers(visualJournalismFragment);
  }

  @Override
  public void injectSyncService(SyncService syncService) {
    syncServiceInjector.injectMembers(syncService);
  }

  @Override
  public void injectDeepLinkingFragment(DeepLinkingFragment deepLinkingFragment) {
    deepLinkingFragmentInjector.injectMembers(deepLinkingFragment);
  }

  /**
   * The presenter receives the item resolver rather than either item fetcher.
   */
  @Override
  public void injectDeepLinkingPresenter(DeepLinkingPresenter deepLinkingPresenter) {
    deepLinkingPresenterInjector.injectMembers(deepLinkingPresenter);
  }

  @Override
  public void injectEditMyNewsTabFragment(EditMyNewsTabFragment editMyNewsTabFragment) {
    editMyNewsTabFragmentInjector.injectMembers(editMyNewsTabFragment);
  }

  @Override
  public void injectMyNewsFragment(MyNewsFragment myNewsFragment) {
    myNewsFragmentInjector.injectMembers(myNewsFragment);
  }

  @Override
  public void injectSettingsActivity(SettingsActivity settingsActivity) {
    settingsActivityInjector.injectMembers(settingsActivity);
  }

  @Override
  public void injectSignOutDialogFragment(SignOutDialogFragment signOutDialogFragment) {
    signOutDialogFragmentInjector.injectMembers(signOutDialogFragment);
  }

  @Override
  public void injectCollectionActivity(CollectionActivity collectionActivity) {
    collectionActivityInjector.injectMembers(collectionActivity);
  }

  @Override
  public void injectBaseActivity(BaseActivity baseActivity) {
    baseActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void injectItemActivity(ItemActivity itemActivity) {
    itemActivityInjector.injectMembers(itemActivity);
  }

  @Override
  public void injectEditMyNewsActivity(EditMyNewsActivity editMyNewsActivity) {
    editMyNewsActivityInjector.injectMembers(editMyNewsActivity);
  }

  @Override
  public void injectPictureGalleryFullScreenFragment(
      PictureGalleryFullScreenFragment pictureGalleryFullScreenFragment) {
    pictureGalleryFullScreenFragmentInjector.injectMembers(pictureGalleryFullScreenFragment);
  }

  @Override
  public void injectCompleteFragment(CompleteFragment completeFragment) {
    completeFragmentInjector.injectMembers(completeFragment);
  }

  @Override
  public void injectTeaserFragment(TeaserFragment teaserFragment) {
    teaserFragmentInjector.injectMembers(teaserFragment);
  }

  @Override
  public void injectWelcomeFragment(WelcomeFragment welcomeFragment) {
    welcomeFragmentInjector.injectMembers(welcomeFragment);
  }

  /**
   * This injector is assigned in initialize2, so it relies on the constructor having run both
   * wiring steps.
   */
  @Override
  public void injectMyNewsByTimeFragment(MyNewsByTimeFragment myNewsByTimeFragment) {
      myNewsByTimeFragmentInjector.injectMembers(myNewsByTimeFragment);
  }

  @Override
  public void injectNewstreamActivity(NewstreamActivity newstreamActivity) {
    this.newstreamActivityInjector.injectMembers(newstreamActivity);
  }

  @Override
  public void injectOnwardJourneyFragment(OnwardJourneyFragment onwardJourneyFragment) {
    this.onwardJourneyFragmentInjector.injectMembers(onwardJourneyFragment);
  }

  @Override
  public void injectNewstreamFragment(NewstreamFragment newstreamFragment) {
    this.newstreamFragmentInjector.injectMembers(newstreamFragment);
  }

  /**
   * Uses the plain item fetcher injector set in initialize2.
   */
  @Override
  public void injectNewstreamStoryFragment(NewstreamStoryFragment newstreamStoryFragment) {
    this.newstreamStoryFragmentInjector.injectMembers(newstreamStoryFragment);
  }

  @Override
  public void injectAdFragment(AdFragment adFragment) {
    this.adFragmentInjector.injectMembers(adFragment);
  }

  /**
   * Last injector assigned in initialize2; it takes only the image manager.
   */
  @Override
  public void injectGenericItemPager(GenericItemPager genericItemPager) {
    this.genericItemPagerInjector.injectMembers(genericItemPager);
  }

  /**
   * Returns a new banner injector on each call. Each one has its own module and presenter binding,
   * but all share this component's image manager, context, feature configuration and cached item
   * fetcher providers.
   */
  @Override
  public NewstreamBannerInjector createNewstreamBannerInjector(NewstreamBannerModule module) {
    // The inner class is non-static, so each instance keeps a reference to this component and
    // reads its fields directly.
    return new NewstreamBannerInjectorImpl(module);
  }

  /**
   * Declared after the methods but still set during initialize; Java instance fields can be used
   * by methods regardless of where they are declared.
   */
  private Provider<ImageIdTransformer> imageIdTransformerProvider;

  private Provider<ImageConfigurationProvider> imageConfigurationProvider;

  /**
   * Raw Provider that is only passed to the composite image transformer factory and never read
   * through get() in this class.
   */
  private Provider moiraIdTransformerProvider;

  private Provider<ImagesImageChefIdTransformer> imagesIdTransformerProvider;

  private Provider<AssetImageIdTransformer> assetImageIdTransformerProvider;

  @SuppressWarnings("rawtypes")
  private Provider<Extractor<FollowingJsonModel>> followTopicsExtractorProvider;

  /**
   * Single notifier over the policy fetcher.
   */
  private Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private Provider<AdvertManagerInterface> advertManagerProvider;

  private Provider<AdDataHelper> adDataHelperProvider;

  /**
   * Raw Provider that is passed only to the navigation item manager factory.
   */
  private Provider navigationUnitProvider;

  /**
   * Filled by the Gson-free layout extractor factory and read by the layout network fetcher.
   */
  @SuppressWarnings("rawtypes")
  private Provider<Extractor<LayoutMap>> layoutExtractorProvider;

  /**
   * Banner injector that adds a presenter binding from its own module on top of the enclosing
   * component's providers.
   */
  private final class NewstreamBannerInjectorImpl implements NewstreamBannerInjector {
    /**
     * Module held for this injector's lifetime; only initializeNewstreamBannerBindings reads it.
     */
    private final NewstreamBannerModule bannerModule;

    private MembersInjector<DefaultNewstreamBanner> defaultNewstreamBannerInjector;

    private MembersInjector<StoriesBanner> storiesBannerInjector;

    /**
     * Raw Provider, not DoubleCheck-wrapped, shared by both banner injectors.
     */
    private Provider bannerPresenterProvider;

    private NewstreamBannerInjectorImpl(NewstreamBannerModule module) {
      // checkNotNull throws NullPointerException for a null module before any binding is built.
      bannerModule = Preconditions.checkNotNull(module);

      // Runs in the constructor so that both inject methods find their injectors already set.
      initializeNewstreamBannerBindings();
    }

    @SuppressWarnings("rawtypes")
    private void initializeNewstreamBannerBindings() {
      // The presenter binding combines this module with the outer context, feature configuration
      // and cached item fetcher providers.
      bannerPresenterProvider = NewstreamBannerModule_ProvideNewstreamBannerPresenterFactory.create(
        bannerModule,
        contextProvider,
        featureConfigurationProvider,
        itemFetcherWithCacheProvider
      );

      // Both banner types take the same image manager and presenter providers.
      defaultNewstreamBannerInjector = DefaultNewstreamBanner_MembersInjector.create(
        imageManagerProvider,
        bannerPresenterProvider
      );

      storiesBannerInjector = StoriesBanner_MembersInjector.create(
        imageManagerProvider,
        bannerPresenterProvider
      );
    }

    /**
     * Delegates to the injector built in the constructor.
     */
    @Override
    public void injectDefaultNewstreamBanner(DefaultNewstreamBanner banner) {
      defaultNewstreamBannerInjector.injectMembers(banner);
    }

    @Override
    public void injectStoriesBanner(StoriesBanner banner) {
      storiesBannerInjector.injectMembers(banner);
    }
  }

  /**
   * Collects modules for build(). Only the base module can be supplied from outside, through
   * setBaseModule, so every other module is default-constructed.
   */
  public static final class Builder {
    /**
     * Required: build() rejects a builder without it.
     */
    private BaseModule baseModule;

    /**
     * build() fills this and the other module fields below when they are still null.
     */
    private BodySourceModule bodySourceModule;

    private ExtractorModule extractorModule;

    private PolicyFetcherModule policyFetcherModule;

    private DownloadManagerModule downloadManagerModule;

    private PolicyProviderModule policyProviderModule;

    private HandrailFetcherModule handrailFetcherModule;

    private ImageTransformerModule imageTransformerModule;

    private FollowTopicsFetcherModule followTopicsFetcherModule;

    private LayoutFetcherModule layoutFetcherModule;

    private AdvertModule advertModule;

    private SearchFetcherModule searchFetcherModule;

    private SearchServiceModule searchServiceModule;

    private ImageManagerModule imageManagerModule;

    private VariantTestingModule variantTestingModule;

    private LocationManagerModule locationManagerModule;

    private NavigationItemModule navigationItemModule;

    private ItemFetcherModule itemFetcherModule;

    private FollowedItemManagerModule followedItemManagerModule;

    /**
     * Private, so builders come only from newBuilder().
     */
    private Builder() {
    }

    /**
     * Fills any missing module, then constructs the component. For example, after
     * newBuilder().setBaseModule(m).build() the other eighteen modules are fresh defaults. Those
     * defaults are stored back into this builder, so a second build() call gives a new component
     * that shares the same module objects but has its own DoubleCheck-cached instances.
     */
    public ReleaseApplicationInjector build() {
      // Throws IllegalStateException naming BaseModule's canonical class name, because several
      // bindings read this module and it has no default.
      if (baseModule == null) {
        throw new IllegalStateException(BaseModule.class.getCanonicalName() + " must be set");
      }
      if (bodySourceModule == null) {
        this.bodySourceModule = new BodySourceModule();
      }
      if (extractorModule == null) {
        this.extractorModule = new ExtractorModule();
      }
      if (policyFetcherModule == null) {
        this.policyFetcherModule = new PolicyFetcherModule();
      }
      if (downloadManagerModule == null) {
        this.downloadManagerModule = new DownloadManagerModule();
      }
      if (policyProviderModule == null) {
        this.policyProviderModule = new PolicyProviderModule();
      }
      if (handrailFetcherModule == null) {
        this.handrailFetcherModule = new HandrailFetcherModule();
      }
      if (imageTransformerModule == null) {
        this.imageTransformerModule = new ImageTransformerModule();
      }
      if (followTopicsFetcherModule == null) {
        this.followTopicsFetcherModule = new FollowTopicsFetcherModule();
      }
      if (layoutFetcherModule == null) {
        this.layoutFetcherModule = new LayoutFetcherModule();
      }
      if (advertModule == null) {
        this.advertModule = new AdvertModule();
      }
      if (searchFetcherModule == null) {
        this.searchFetcherModule = new SearchFetcherModule();
      }
      if (searchServiceModule == null) {
        this.searchServiceModule = new SearchServiceModule();
      }
      if (imageManagerModule == null) {
        this.imageManagerModule = new ImageManagerModule();
      }
      if (variantTestingModule == null) {
        this.variantTestingModule = new VariantTestingModule();
      }
      if (locationManagerModule == null) {
        this.locationManagerModule = new LocationManagerModule();
      }
      if (navigationItemModule == null) {
        this.navigationItemModule = new NavigationItemModule();
      }
      if (itemFetcherModule == null) {
        this.itemFetcherModule = new ItemFetcherModule();
      }
      if (followedItemManagerModule == null) {
        this.followedItemManagerModule = new FollowedItemManagerModule();
      }
      // Passes this builder to the private constructor, which reads every module field during
      // wiring.
      return new DaggerReleaseApplicationInjector(this);
    }

    /**
     * checkNotNull rejects null with NullPointerException, so this setter never stores null. It
     * returns this for chaining.
     */
    public Builder setBaseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }
  }
}
