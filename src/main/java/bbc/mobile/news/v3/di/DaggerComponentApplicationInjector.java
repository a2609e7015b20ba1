/*
 * Builds and holds the application-wide object graph of the news app with Dagger, then injects
 * fields into the application, its activities, fragments, services and a few views. Factory.create
 * checks its four bound instances and constructs ComponentApplicationInjectorImpl, whose
 * constructor stores some modules and the application Context, then runs initialize followed by
 * initializeProviders; the second reads provider fields that the first assigns, so that order is
 * fixed. Long-lived objects sit behind DoubleCheck or SingleCheck providers, so each component
 * keeps one of them, while the many create and helper methods build a new object on every call.
 * Each activity, fragment or service class keyed in fragmentInjectorFactoryMap gets a small
 * subcomponent per target instance, which reads the parent's fields and methods and writes the
 * target's fields through the matching MembersInjector. A handful of other classes are injected
 * through explicit inject overloads on the component itself.
 */
package bbc.mobile.news.v3.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Location;
import androidx.lifecycle.ViewModel;
import bbc.mobile.news.trevorarticleinteractor.ArticleConfigUseCase;
import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse;
import bbc.mobile.news.trevorindexinteractor.IndexConfigUseCase;
import bbc.mobile.news.trevorindexinteractor.layoutfile.LayoutInteractor;
import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse;
import bbc.mobile.news.trevorindexinteractor.model.TrevorIndexResponse;
import bbc.mobile.news.trevorvideowallinteractor.GetVideoWall;
import bbc.mobile.news.trevorvideowallinteractor.GetVideoWall_Factory;
import bbc.mobile.news.trevorvideowallinteractor.VideoWallConfigUseCase;
import bbc.mobile.news.trevorvideowallinteractor.model.VideoWallResponse;
import bbc.mobile.news.trevorvideowallinteractor.model.mapper.VideoWallResponseMapper_Factory;
import bbc.mobile.news.trevorvideowallinteractor.util.SchedulerProvider_Factory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdvertConfigurationFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdvertStatusProviderFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideNewstreamAdProviderFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvidePageTrackingGatewayFactory;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.BBCNewsApp_MembersInjector;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.ItemActivity_MembersInjector;
import bbc.mobile.news.v3.app.PictureGalleryFullScreenActivity;
import bbc.mobile.news.v3.app.PictureGalleryFullScreenActivity_MembersInjector;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity_MembersInjector;
import bbc.mobile.news.v3.app.SubMenuSettingsActivity;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.app.TopLevelActivity_MembersInjector;
import bbc.mobile.news.v3.app.WidgetConfigureActivity;
import bbc.mobile.news.v3.app.WidgetConfigureActivity_MembersInjector;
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
import bbc.mobile.news.v3.attribution.ConversionListenerAdapter;
import bbc.mobile.news.v3.attribution.InstallReferralReceiver;
import bbc.mobile.news.v3.attribution.MultiReferralReceiver;
import bbc.mobile.news.v3.attribution.ReferralDelegate;
import bbc.mobile.news.v3.attribution.UpdateReferralReceiver;
import bbc.mobile.news.v3.chrysalis.SharedPrefsModeSwitch;
import bbc.mobile.news.v3.common.database.room.AppDatabase;
import bbc.mobile.news.v3.common.database.room.RoomModule;
import bbc.mobile.news.v3.common.database.room.RoomModule_ProvideAppDatabaseFactory;
import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.Fetcher;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideNetworkRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule_ProvideHandrailFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule_ProvideNetworkRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideAssetRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideEndpointFlagpoleModifierFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemFetcherWithCacheFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemResolverFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideNetworkRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideNetworkRepositoryWithCacheFactory;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule_ProvideLocatorFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule_ProvideLocatorRegionFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule_ProvideNetworkRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvideAssetRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvideNetworkRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvidePolicyFetcherFactory;
import bbc.mobile.news.v3.common.images.AssetImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideAssetImageIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImageIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImageResolverFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImagesIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideMoiraIdTransformerFactory;
import bbc.mobile.news.v3.common.local.LocalNewsModule_ProvideLocalNewsCacheFactory;
import bbc.mobile.news.v3.common.local.LocalNewsModule_ProvideLocalNewsCachedRepositoryFactory;
import bbc.mobile.news.v3.common.local.LocalNewsModule_ProvideLocalNewsRegionBrokerFactory;
import bbc.mobile.news.v3.common.local.LocalNewsModule_ProvideLocalNewsStateFactory;
import bbc.mobile.news.v3.common.local.LocalNewsState;
import bbc.mobile.news.v3.common.local.location.LocationRepositoryModule_ProvideCachedLocationRepositoryFactory;
import bbc.mobile.news.v3.common.local.location.LocationRepositoryModule_ProvideLocationCacheFactory;
import bbc.mobile.news.v3.common.local.location.LocationRepositoryModule_ProvideLocationProcesssorFactory;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.managers.FollowManagerItemManager;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.managers.ItemCollectionAggregator;
import bbc.mobile.news.v3.common.managers.followmanager.DataSource;
import bbc.mobile.news.v3.common.managers.followmanager.DataSourceFollowManager;
import bbc.mobile.news.v3.common.managers.followmanager.FollowManagerModule_ProvideDataSourceFactory;
import bbc.mobile.news.v3.common.managers.followmanager.FollowManagerModule_ProvideFollowManagerFactory;
import bbc.mobile.news.v3.common.net.DownloadManagerModule_ProvideOkHttpClientFactoryFactory;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageManagerModule_ProvideImageManagerFactory;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.prompt.PromptModule_ProvidePromptPresenterFactory;
import bbc.mobile.news.v3.common.prompt.PromptModule_ProvidePromptRepositoryFactory;
import bbc.mobile.news.v3.common.prompt.PromptRepository;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.provider.MenuActionProvider;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyABLFeatureProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyABLFeatureProvider_Factory;
import bbc.mobile.news.v3.common.provider.policy.PolicyConfigurationProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyConfigurationProvider_Factory;
import bbc.mobile.news.v3.common.provider.policy.PolicyDefaultContentProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyDefaultContentProvider_Factory;
import bbc.mobile.news.v3.common.provider.policy.PolicyEndpointProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyEndpointProvider_Factory;
import bbc.mobile.news.v3.common.provider.policy.PolicyFeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyFeatureConfigurationProvider_Factory;
import bbc.mobile.news.v3.common.provider.policy.PolicyFeatureSetProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyFeatureSetProvider_Factory;
import bbc.mobile.news.v3.common.provider.policy.PolicyImageConfigurationProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyImageConfigurationProvider_Factory;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule_ProvideMenuStateProviderFactory;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.GsonModule_ProvideGsonFactory;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughModule_ProvideWalkThroughManagerFactory;
import bbc.mobile.news.v3.experiment.OptimizelyFeatureFlagService;
import bbc.mobile.news.v3.firebase.remoteconfig.AppConfigUseCase;
import bbc.mobile.news.v3.ads.common.ads.FragmentAdvertHelper;
import bbc.mobile.news.v3.fragments.CollectionFragment;
import bbc.mobile.news.v3.fragments.CollectionFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.GenericCollectionPager;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvideDeserialiserFactory;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvideFetcherFactory;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvideNetworkRepositoryFactory;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.GenericItemPager_MembersInjector;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.fragments.ItemFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.MostPopularReadFragment;
import bbc.mobile.news.v3.fragments.MostPopularReadFragment_MembersInjector;
import bbc.mobile.news.v3.modules.item.ItemBodyModule;
import bbc.mobile.news.v3.modules.item.ItemBodyModule_MembersInjector;
import bbc.mobile.news.v3.modules.item.lep.ItemCommentaryModule;
import bbc.mobile.news.v3.modules.item.lep.ItemCommentaryModule_MembersInjector;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdDataHelperFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdUnitProviderFactory;
import bbc.mobile.news.v3.ads.common.managers.AdvertManager;
import bbc.mobile.news.v3.fragments.NavDrawerFragment;
import bbc.mobile.news.v3.fragments.NavDrawerFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.PictureGridFragment;
import bbc.mobile.news.v3.fragments.PictureGridFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.SubmenuSettingsFragment;
import bbc.mobile.news.v3.fragments.SubmenuSettingsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsModule_ProvideSuggestedFollowGroupModelsFactory;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsModule_ProvideTrendingFollowGroupModelsFactory;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsModule_ProvideTrevorFollowGroupModelsFactory;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTopicsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.sources.SuggestedFollowGroupModels;
import bbc.mobile.news.v3.fragments.managetopics.sources.TrendingFollowGroupModels;
import bbc.mobile.news.v3.fragments.managetopics.sources.TrevorFollowGroupModels;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.mynews.MyNewsItemsFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsItemsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsModule_ProvideCopyrightFactory;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsModule_ProvideImageLoaderFactory;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener_MembersInjector;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.toplevel.analytics.AnalyticsServiceNotifier;
import bbc.mobile.news.v3.fragments.toplevel.analytics.TopLevelAnalyticsPageSelectedListener;
import bbc.mobile.news.v3.indexui.IndexFragment;
import bbc.mobile.news.v3.indexui.IndexFragment_MembersInjector;
import bbc.mobile.news.v3.indexui.di.IndexUIBindModule_BindIndexFragment;
import bbc.mobile.news.v3.indexui.di.IndexUIModule_ProvideImageLoaderFactory;
import bbc.mobile.news.v3.indexui.di.IndexUIModule_ProvideImageSwitcherLoaderFactory;
import bbc.mobile.news.v3.indexui.di.IndexUIModule_ProvideIndexCellPluginsFactory;
import bbc.mobile.news.v3.indexui.di.IndexUIModule_ProvideScreenMapperFactory;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.managers.MetricsModule_ProvideMetricsManagerFactory;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.managers.SyncManager_MembersInjector;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemModule_ProvideNavigationItemManagerFactory;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemModule_ProvideNavigationUnitFactoryFactory;
import bbc.mobile.news.v3.model.app.HandrailModel;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.LocationResults;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.provider.SyncEventService_MembersInjector;
import bbc.mobile.news.v3.provider.SyncService;
import bbc.mobile.news.v3.provider.SyncService_MembersInjector;
import bbc.mobile.news.v3.push.PendingIntentFactory;
import bbc.mobile.news.v3.push.SharedPreferencesConfigurationStore;
import bbc.mobile.news.v3.push.SharedPreferencesConfigurationStore_Factory;
import bbc.mobile.news.v3.push.airship.AirshipCredentialsFactory;
import bbc.mobile.news.v3.push.airship.AirshipCredentialsFactory_Factory;
import bbc.mobile.news.v3.push.analytics.NoOpPushAdapter;
import bbc.mobile.news.v3.push.channel.ChannelProvider;
import bbc.mobile.news.v3.push.channel.ChannelProvider_Factory;
import bbc.mobile.news.v3.push.ui.OptInMessageCallback;
import bbc.mobile.news.v3.push.ui.UIConfig;
import bbc.mobile.news.v3.ui.ViewModelFactory;
import bbc.mobile.news.v3.ui.collection.CollectionPagerActivity;
import bbc.mobile.news.v3.ui.collection.CollectionPagerActivity_MembersInjector;
import bbc.mobile.news.v3.ui.collection.CollectionPagerViewModel;
import bbc.mobile.news.v3.ui.collection.CollectionPagerViewModel_Factory;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity_MembersInjector;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingPresenter;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingPresenter_MembersInjector;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment_MembersInjector;
import bbc.mobile.news.v3.ui.index.IndexLauncher;
import bbc.mobile.news.v3.ui.index.IndexLauncher_MembersInjector;
import bbc.mobile.news.v3.ui.index.NewsIndexActivity;
import bbc.mobile.news.v3.ui.index.NewsIndexActivity_MembersInjector;
import bbc.mobile.news.v3.ui.index.NewsIndexMenuDelegate;
import bbc.mobile.news.v3.ui.index.NewsIndexMenuDelegate_Factory;
import bbc.mobile.news.v3.ui.index.NewsIndexViewModel;
import bbc.mobile.news.v3.ui.index.NewsIndexViewModel_Factory;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.ads.AdFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.ads.ImageAdFragment;
import bbc.mobile.news.v3.ui.newstream.items.ads.VideoAdFragment;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.NewstreamSMPVideoView;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.NewstreamSMPVideoView_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment_MembersInjector;
import bbc.mobile.news.v3.ui.preference.ChrysalisSettingsFragment;
import bbc.mobile.news.v3.ui.preference.ChrysalisSettingsFragment_MembersInjector;
import bbc.mobile.news.v3.ui.preference.SettingsFragment;
import bbc.mobile.news.v3.ui.preference.SettingsFragment_MembersInjector;
import bbc.mobile.news.v3.ui.preference.SignInViewBinder;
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
import bbc.mobile.news.v3.ui.splash.msi.MSIFragment;
import bbc.mobile.news.v3.ui.splash.msi.MSIFragment_MembersInjector;
import bbc.mobile.news.v3.ui.survey.SurveyHelper;
import bbc.mobile.news.v3.ui.survey.SurveyHelper_MembersInjector;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView_MembersInjector;
import bbc.mobile.news.v3.ui.web.WebViewActivity;
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor;
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor_Factory;
import bbc.mobile.news.v3.util.policy.mappers.PolicyAblConfigMapper;
import bbc.mobile.news.v3.util.policy.mappers.PolicyAblConfigMapper_Factory;
import bbc.mobile.news.v3.util.policy.mappers.PolicyArticleConfigMapper_Factory;
import bbc.mobile.news.v3.util.policy.mappers.PolicyIndexConfigMapper;
import bbc.mobile.news.v3.util.policy.mappers.PolicyIndexConfigMapper_Factory;
import bbc.mobile.news.v3.util.policy.mappers.PolicySearchConfigMapper;
import bbc.mobile.news.v3.util.policy.mappers.PolicySearchConfigMapper_Factory;
import bbc.mobile.news.v3.util.policy.mappers.PolicyVideoWallMapper_Factory;
import bbc.mobile.news.v3.util.schedulers.CurrentTimeProvider_Factory;
import bbc.mobile.news.videowall.di.SMPModule_ProvideSMPPlayRequestCreatorFactory;
import bbc.mobile.news.videowall.di.VideoWallBindModule_BindVideoWallActivity;
import bbc.mobile.news.videowall.model.VideoWallModelMapper_Factory;
import bbc.mobile.news.videowall.smp.media.SMPFactory;
import bbc.mobile.news.videowall.smp.media.SMPFactory_Factory;
import bbc.mobile.news.videowall.smp.upstream.NewsUiConfigOptions_Factory;
import uk.co.quarator.rubik.videowall.smp.workaround.GlideArtworkFetcher;
import bbc.mobile.news.videowall.smp.workaround.GlideArtworkFetcher_Factory;
import bbc.mobile.news.videowall.ui.VideoWallActivity;
import bbc.mobile.news.videowall.ui.VideoWallActivity_MembersInjector;
import bbc.mobile.news.videowall.ui.VideoWallSMPViewModel;
import bbc.mobile.news.videowall.ui.VideoWallSMPViewModel_Factory;
import bbc.mobile.news.videowall.ui.VideoWallViewModel;
import bbc.mobile.news.videowall.ui.VideoWallViewModel_Factory;
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel;
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel_Factory;
import bbc.mobile.news.videowallinteractor.usecase.VideoWallUseCase;
import com.android.installreferrer.api.InstallReferrerClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.quarator.news.remoteconfiguration.RemoteConfigInteractor;
import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration;
import com.quarator.news.remoteconfiguration.model.Policy;
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.attribution.AttributionProvider;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase;
import uk.co.quarator.chrysalis.ablinteractor.ABLFeatureProvider;
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor;
import uk.co.quarator.chrysalis.core.di.modules.PreferencesModule_ProvidePreferencesRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.PreferencesModule_ProvideSharedPreferencesFactory;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.chrysalis.core.remoteresolver.data.ResolveLinkResponse;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper;
import uk.co.quarator.chrysalis.search.di.SearchModule;
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchRepository;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;
import uk.co.quarator.colca.Broker;
import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.news.GetMoreTopics;
import uk.co.quarator.news.GetSearchResults;
import uk.co.quarator.news.di.SearchUsecaseModule_ProvideExtractorFactory;
import uk.co.quarator.news.di.SearchUsecaseModule_ProvideFetchOptionsFactory;
import uk.co.quarator.news.di.SearchUsecaseModule_ProvideRepositoryFactory;
import uk.co.quarator.news.echo.EchoCreator;
import uk.co.quarator.news.endpoint.SearchEndpointProvider;
import uk.co.quarator.news.model.data.SearchTopicsResponse;
import uk.co.quarator.news.model.mapper.MoreTopicsMapper;
import uk.co.quarator.news.model.mapper.SearchResultsMapper;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.news.pushui.LegacyNotificationSettingsFragment;
import uk.co.quarator.news.pushui.optin.OptInMessage;
import uk.co.quarator.rubik.articleinteractor.usecase.ArticleUseCase;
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
import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin;
import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin_Factory;
import uk.co.quarator.rubik.common.CommonNetworkUtil;
import uk.co.quarator.rubik.common.CommonNetworkUtil_Factory;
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
import uk.co.quarator.rubik.content.SectionHeader;
import uk.co.quarator.rubik.content.SectionTitle;
import uk.co.quarator.rubik.content.SocialEmbed;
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
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin;
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin_Factory;
import uk.co.quarator.rubik.di.ViewModelFactory_Factory;
import uk.co.quarator.rubik.heading.legacy.HeadingCellPlugin;
import uk.co.quarator.rubik.heading.legacy.HeadingCellPlugin_Factory;
import uk.co.quarator.rubik.headline.legacy.HeadlineCellPlugin_Factory;
import uk.co.quarator.rubik.image.legacy.ImageCellPlugin_Factory;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin_Factory;
import uk.co.quarator.rubik.indexinteractor.usecase.IndexUseCase;
import uk.co.quarator.rubik.indexinteractor.usecase.VideoPackageUseCase;
import uk.co.quarator.rubik.legacybridgeinteractor.IndexBridgeUseCase;
import uk.co.quarator.rubik.legacybridgeinteractor.IndexBridgeUseCase_Factory;
import uk.co.quarator.rubik.list.legacy.ContentListCellPlugin_Factory;
import uk.co.quarator.rubik.markup.legacy.MarkupCellPlugin_Factory;
import uk.co.quarator.rubik.media.legacy.MediaCellPlugin;
import uk.co.quarator.rubik.media.legacy.MediaCellPlugin_Factory;
import uk.co.quarator.rubik.medianotification.MediaNotification;
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder;
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder_Factory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBinderFactory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBroadcastFactory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBroadcastObserverFactory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideInteractionObserverFactory;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController_Factory;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceLauncher;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceLauncher_Factory;
import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver;
import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver_Factory;
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;
import uk.co.quarator.rubik.mediaplayer.MediaPlayerOption;
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider;
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider_Factory;
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer;
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer_Factory;
import uk.co.quarator.rubik.mediaplayer.SMPPlayRequestCreator;
import uk.co.quarator.rubik.mediaplayer.SMPPlayRequestCreator_Factory;
import uk.co.quarator.rubik.mediaplayer.SMPPluginModule_AddExitFullScreenPluginFactory;
import uk.co.quarator.rubik.mediaplayer.SMPPluginModule_AddResumeAtLastPositionPluginFactory;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel_Factory;
import uk.co.quarator.rubik.mediaplayer.di.MediaPlayerModule_ProvidesInsecureMediaSelectorFactory;
import uk.co.quarator.rubik.mediaplayer.di.MediaPlayerModule_ProvidesSMPFactory;
import uk.co.quarator.rubik.mediaplayer.di.MediaPlayerModule_ProvidesSecureMediaSelectorFactory;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.plugin.MenuPlugin;
import uk.co.quarator.rubik.plugin.di.PluginBaseModule_ProvideDimenResolverFactory;
import uk.co.quarator.rubik.plugin.ui.DimensionResolver;
import uk.co.quarator.rubik.plugin.ui.StringResolver;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;
import uk.co.quarator.rubik.plugin.util.ImageTransformer_Factory;
import uk.co.quarator.rubik.postheading.legacy.PostHeadingCellPlugin_Factory;
import uk.co.quarator.rubik.quote.legacy.QuoteCellPlugin;
import uk.co.quarator.rubik.quote.legacy.QuoteCellPlugin_Factory;
import uk.co.quarator.rubik.relatedtopic.legacy.RelatedTopicCellPlugin_Factory;
import uk.co.quarator.rubik.socialembed.legacy.SocialEmbedCellPlugin;
import uk.co.quarator.rubik.socialembed.legacy.SocialEmbedCellPlugin_Factory;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;
import uk.co.quarator.rubik.videopackage.legacy.VideoPackageCellPlugin;
import uk.co.quarator.rubik.videopackage.legacy.VideoPackageCellPlugin_Factory;
import uk.co.quarator.signin.SignInProvider;
import uk.co.quarator.signin.authtoolkit.AuthToolkitEchoProvider;
import uk.co.quarator.smpan.SMP;
import bbc.mobile.news.v3.media.SMPMediaPlayerContainer;
import bbc.mobile.news.v3.media.SMPMediaPlayerContainer_MembersInjector;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * Holds no state of its own: the only way in is factory(), and the private constructor keeps the
 * outer class from being instantiated. The class-wide unchecked and rawtypes suppression covers
 * the many raw (Provider) casts below, which let a provider of a concrete policy class be passed
 * where a module factory declares a provider of another type; such casts compile, so a wrong
 * pairing would only show up as a ClassCastException when the value is used.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerComponentApplicationInjector {
    private DaggerComponentApplicationInjector() {
    }

    // Every call returns a new Factory, and every create on it builds a separate component, so two
    // components never share their DoubleCheck or SingleCheck instances.
    public static ComponentApplicationInjector.Factory factory() {
        return new Factory();
    }

    // Holds the component-wide providers as fields. They are filled by initialize and
    // initializeProviders during construction and not reassigned afterwards, except
    // layoutModelFetcher, which layoutModelProvider fills on first use. Values come out three
    // ways: scoped providers (DoubleCheck, SingleCheck) return one shared object, unscoped
    // factories and the create or helper methods make a new object per request, and
    // InstanceFactory returns a bound instance unchanged.
    private static final class ComponentApplicationInjectorImpl implements ComponentApplicationInjector {
        /**
         * Like each of the 47 fields here whose names end in SubcomponentFactoryProvider, this
         * holds an anonymous Provider assigned in initialize whose get() builds a new factory on
         * every call; fragmentInjectorFactoryMap stores these providers, so a factory is only
         * built when an instance of its target class is injected.
         */
        private Provider<FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent.Factory> msiFragmentSubcomponentFactoryProvider;
        /**
         * DoubleCheck over PolicyConfigurationProvider_Factory fed by policyFetcherProvider, so
         * one instance per component; injectors cast its value to AppConfigurationProvider, and
         * the follow manager and local news cache take it through raw casts.
         */
        private Provider<PolicyConfigurationProvider> policyConfigurationProvider;
        private Provider<FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;
        /**
         * One instance per component read from the policy fetcher; the nav drawer, settings,
         * widget, deep-link, search and top-level screens all receive this same object.
         */
        private Provider<PolicyDefaultContentProvider> policyDefaultContentProvider;
        private Provider<FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent.Factory> chrysalisSettingsFragmentSubcomponentFactoryProvider;
        /**
         * Unscoped Gson deserialiser provider; the scoped handrail network repository reads it
         * once and keeps the result.
         */
        private Provider<Repository.Deserialiser<HandrailModel>> handrailExtractorProvider;
        private Provider<FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent.Factory> myNewsFragmentSubcomponentFactoryProvider;
        /**
         * Scoped, so every handrail fetcher made by handrailFetcherProvider reads through one
         * repository; it is built from the OkHttp client factory, the endpoint provider and the
         * extractor above.
         */
        private Provider<Repository<String, FetchOptions, HandrailModel>> handrailNetworkRepositoryProvider;
        private Provider<FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent.Factory> signOutDialogFragmentSubcomponentFactoryProvider;
        /**
         * Unscoped: each get() asks the module for a fresh handrail fetcher over the shared
         * repository; navigationUnitFactoryProvider is its only reader here.
         */
        private Provider<ModelFetcher<HandrailModel>> handrailFetcherProvider;
        private Provider<FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent.Factory> completeFragmentSubcomponentFactoryProvider;
        /**
         * Unscoped data source built from the application context; read once by the scoped follow
         * manager, which keeps it.
         */
        private Provider<DataSource> dataSourceProvider;
        private Provider<FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent.Factory> teaserFragmentSubcomponentFactoryProvider;
        /**
         * Gson-backed deserialiser for the followed-topics JSON model, read once by the scoped
         * repository below.
         */
        private Provider<Repository.Deserialiser<FollowingJsonModel>> followTopicsExtractorProvider;
        private Provider<FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory> welcomeFragmentSubcomponentFactoryProvider;
        /**
         * Scoped repository for followed topics; both followTopicsFetcherProvider and the
         * followTopicsFetcher() method wrap this one instance.
         */
        private Provider<Repository<String, FetchOptions, FollowingJsonModel>> followTopicsNetworkRepositoryProvider;
        private Provider<FragmentBuilder_BindMyNewsByTimeFragment.MyNewsByTimeFragmentSubcomponent.Factory> myNewsByTimeFragmentSubcomponentFactoryProvider;
        /**
         * Unscoped fetcher provider; the follow manager keeps the fetcher from its single get,
         * while add-topics screens get new fetchers from followTopicsFetcher().
         */
        private Provider<ModelFetcher<FollowingJsonModel>> followTopicsFetcherProvider;
        private Provider<FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent.Factory> newstreamFragmentSubcomponentFactoryProvider;
        /**
         * One DataSourceFollowManager per component; the My News, edit-topics, top-level, search
         * and sync injectors all hand out this same instance, so follow state changed on one
         * screen is seen by every other.
         */
        private Provider<DataSourceFollowManager> followManagerProvider;
        private Provider<FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent.Factory> newstreamStoryFragmentSubcomponentFactoryProvider;
        /**
         * Raw Provider, so the compiler does not check what it yields; it is built from the
         * context, the handrail fetcher and the follow manager, and the navigation item manager
         * reads it.
         */
        private Provider navigationUnitFactoryProvider;
        private Provider<FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent.Factory> imageAdFragmentSubcomponentFactoryProvider;
        /**
         * One instance per component read from the policy fetcher; the navigation item manager,
         * prompt repository, screen launcher and several fragments all use it.
         */
        private Provider<PolicyFeatureSetProvider> policyFeatureSetProvider;
        private Provider<FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent.Factory> videoAdFragmentSubcomponentFactoryProvider;
        /**
         * Scoped, built from default content, navigation units, the follow manager and the feature
         * set; the top-level activity, pager fragment, nav drawer, widget screen and logo gesture
         * listener share it.
         */
        private Provider<NavigationItemManager> navigationItemManagerProvider;
        private Provider<FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent.Factory> submenuSettingsFragmentSubcomponentFactoryProvider;
        /**
         * This and the next two fields are unscoped factories that only feed pushServiceProvider;
         * createPushService builds the same three inputs directly with new instead.
         */
        private Provider<ChannelProvider> channelProvider;
        private Provider<FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent.Factory> editMyNewsTabFragmentSubcomponentFactoryProvider;
        private Provider<AirshipCredentialsFactory> airshipCredentialsFactoryProvider;
        private Provider<FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent.Factory> editMyNewsAddTopicsFragmentSubcomponentFactoryProvider;
        private Provider<SharedPreferencesConfigurationStore> sharedPreferencesConfigurationStoreProvider;
        private Provider<FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent.Factory> myNewsByTopicFragmentSubcomponentFactoryProvider;
        /**
         * Unscoped; read by promptRepositoryProvider and the screenLauncher provider, each keeping
         * what it got from one get(). Injection sites call createPushService instead of this
         * field.
         */
        private Provider<PushService> pushServiceProvider;
        private Provider<FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent.Factory> navDrawerFragmentSubcomponentFactoryProvider;
        /**
         * Scoped; holds the push service from one get of pushServiceProvider together with the
         * follow manager and feature set.
         */
        private Provider<PromptRepository> promptRepositoryProvider;
        private Provider<FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent.Factory> pictureGridFragmentSubcomponentFactoryProvider;
        /**
         * Scoped prompt manager over the one prompt repository; shared by pagers, the top-level
         * screens, the news index view model and the opt-in callback.
         */
        private Provider<PromptManager> promptManagerProvider;
        private Provider<FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent.Factory> myNewsItemsFragmentSubcomponentFactoryProvider;
        /**
         * Policy deserialiser supplied by the stored RemoteConfigModule instance, so both
         * remote-config repositories below parse with the same module's settings.
         */
        private Provider<Repository.Deserialiser<Policy>> remoteConfigPolicyExtractorProvider;
        private Provider<FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent.Factory> editMyNewsTopicsFragmentSubcomponentFactoryProvider;
        /**
         * Asset-backed repository of the remote Policy model; NoOptions means reads take no fetch
         * options.
         */
        private Provider<Repository<String, NoOptions, Policy>> remoteConfigAssetRepositoryProvider;
        private Provider<FragmentBuilder_BindGenericItemPager.GenericItemPagerSubcomponent.Factory> genericItemPagerSubcomponentFactoryProvider;
        /**
         * Network repository of the remote Policy model, using the shared OkHttp client factory.
         */
        private Provider<Repository<String, FetchOptions, Policy>> remoteConfigNetworkRepositoryProvider;
        private Provider<FragmentBuilder_BindLegacyNotificationSettingsFragment.LegacyNotificationSettingsFragmentSubcomponent.Factory> legacyNotificationSettingsFragmentSubcomponentFactoryProvider;
        /**
         * The remote-config BaseEndpointsConfiguration; not to be confused with
         * baseEndpointConfigurationProvider below, which is a different type from the
         * common.endpoints package and feeds the policy fetcher.
         */
        private Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider;
        private Provider<FragmentBuilder_BindGenericCollectionPager.GenericCollectionPagerSubcomponent.Factory> genericCollectionPagerSubcomponentFactoryProvider;
        /**
         * Unscoped RemoteConfigUseCases provider; policyConfigInteractor and the article network
         * repository each call get() on it separately, so each reads whatever the module method
         * returns on that call.
         */
        private Provider<RemoteConfigUseCases> endPointInteractorProvider;
        private Provider<ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent.Factory> syncEventServiceSubcomponentFactoryProvider;
        /**
         * Unscoped article network repository that takes the response extractor and the endpoint
         * interactor; read by the article use case.
         */
        private Provider<Repository<String, FetchOptions, TrevorArticleResponse>> articleNetworkRepositoryProvider;
        private Provider<ServiceBuilder_BindSyncService.SyncServiceSubcomponent.Factory> syncServiceSubcomponentFactoryProvider;
        /**
         * Asset-backed article repository with its own extractor instance from a second create
         * call.
         */
        private Provider<Repository<String, NoOptions, TrevorArticleResponse>> articleAssetRepositoryProvider;
        /**
         * Held in a SingleCheck, so after the first get every reader sees one CommonNetworkUtil.
         */
        private Provider<CommonNetworkUtil> commonNetworkUtilProvider;
        /**
         * Assigned inside the articleConfigUseCase expression in initializeProviders; the later
         * config use cases for video wall, index, ABL and search all read this field, so it must
         * be set before them.
         */
        private Provider<PolicyConfigInteractor> policyConfigInteractor;
        /**
         * Assigned inside the articleFetchContentUseCase expression; unscoped, built from the two
         * article repositories and the article config use case.
         */
        private Provider<ArticleUseCase> articleUseCase;
        /**
         * One per component, built from the base endpoint configuration and the policy fetcher;
         * handed raw-cast to many module factories, and endpointProvider() returns its value.
         */
        private Provider<PolicyEndpointProvider> policyEndpointProvider;
        /**
         * Raw unscoped provider; part of imageIdTransformerProvider, while moiraIdTransformer()
         * calls the module method directly instead.
         */
        private Provider moiraIdTransformerProvider;
        /**
         * Scoped image manager over the context, OkHttp client factory and image id transformer;
         * the app, pagers and most fragments share it.
         */
        private Provider<ImageManager> imageManagerProvider;
        /**
         * Unscoped Echo taken from the scoped auth toolkit Echo provider; read by the analytics
         * services and the AV statistics factory.
         */
        private Provider<Echo> echoProvider;
        /**
         * Scoped TrackingService built from echoProvider and an echo producer; every injector that
         * writes a tracking service gets this one.
         */
        private Provider<TrackingService> analyticsServicesProvider;
        /**
         * Scoped feature configuration built from the context and the policy fetcher; sign-in, the
         * screen launcher and many screens read it.
         */
        private Provider<PolicyFeatureConfigurationProvider> policyFeatureConfigurationProvider;
        private Provider<ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent.Factory> articleFragmentSubcomponentFactoryProvider;
        private Provider<ArticleUIBindModule_BindFullScreenGalleryFragment.FullScreenGalleryFragmentSubcomponent.Factory> fullScreenGalleryFragmentSubcomponentFactoryProvider;
        private Provider<ArticleUIBindModule_BindSingleItemArticleActivity.SingleItemArticleActivitySubcomponent.Factory> singleItemArticleActivitySubcomponentFactoryProvider;
        private Provider<ArticleUIBindModule_BindMultiItemArticleActivity.MultiItemArticleActivitySubcomponent.Factory> multiItemArticleActivitySubcomponentFactoryProvider;
        private Provider<VideoWallBindModule_BindVideoWallActivity.VideoWallActivitySubcomponent.Factory> videoWallActivitySubcomponentFactoryProvider;
        private Provider<IndexUIBindModule_BindIndexFragment.IndexFragmentSubcomponent.Factory> indexFragmentSubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindTopLevelActivity.TopLevelActivitySubcomponent.Factory> topLevelActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindDeepLinkingActivity.DeepLinkingActivitySubcomponent.Factory> deepLinkingActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindNewsIndexActivity.NewsIndexActivitySubcomponent.Factory> newsIndexActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindCollectionKtActivity.CollectionPagerActivitySubcomponent.Factory> collectionPagerActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindItemActivity.ItemActivitySubcomponent.Factory> itemActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindNewstreamActivity.NewstreamActivitySubcomponent.Factory> newstreamActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindSearchActivity.SearchActivitySubcomponent.Factory> searchActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindEditMyNewsActivity.EditMyNewsActivitySubcomponent.Factory> editMyNewsActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindPictureGalleryGridActivity.PictureGalleryGridActivitySubcomponent.Factory> pictureGalleryGridActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindSubMenuSettingsActivity.SubMenuSettingsActivitySubcomponent.Factory> subMenuSettingsActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindWebViewActivity.WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindWidgetConfigureActivity.WidgetConfigureActivitySubcomponent.Factory> widgetConfigureActivitySubcomponentFactoryProvider;
        private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;
        private Provider<FragmentBuilder_BindTopLevelPagerFragment.TopLevelPagerFragmentSubcomponent.Factory> topLevelPagerFragmentSubcomponentFactoryProvider;
        /**
         * The common.endpoints BaseEndpointsConfiguration, named almost like
         * baseEndpointsConfigurationProvider; unscoped, but each of its readers is scoped and
         * keeps one value.
         */
        private Provider<bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration> baseEndpointConfigurationProvider;
        /**
         * Gson policy deserialiser shared by the policy asset and network repositories below.
         */
        private Provider<Repository.Deserialiser<PolicyModel>> policyExtractorProvider;
        private Provider<Repository<String, NoOptions, PolicyModel>> policyAssetRepositoryProvider;
        private Provider<Repository<String, FetchOptions, PolicyModel>> policyNetworkRepositoryProvider;
        /**
         * Auto-play option derived from preferencesProvider; shared by every SMP view model, play
         * request creator and the video wall state view model.
         */
        private Provider<MediaPlayerOption> mediaPlayerOption;
        /**
         * Provider form of the string resolver for factory wiring; injection sites use
         * createStringResolver(), which calls the module directly.
         */
        private Provider<StringResolver> stringResolver;
        /**
         * Provider form used by play request creators; video wall uses
         * createAvStatisticsProviderFactory() instead.
         */
        private Provider<AVStatisticsProviderFactory> avStatisticsProviderFactory;
        /**
         * Provider form of the screen launcher, read only to build share menu plugins; injectors
         * call the screenLauncher() method, which calls the module directly with current
         * instances.
         */
        private Provider<ScreenLauncherContract.Launcher> screenLauncher;
        /**
         * Alias of this passed to each subcomponent factory built in initialize, where a plain
         * this would mean the anonymous Provider.
         */
        private final ComponentApplicationInjectorImpl self = this;

        /**
         * Video wall network repository, built with the scoped remoteConfigInteractor rather than
         * endPointInteractorProvider.
         */
        private Provider<Repository<String, FetchOptions, VideoWallResponse>> videoWallNetworkRepository;
        /**
         * SingleCheck, so the video wall config use case keeps the one PolicyConfigInteractor it
         * got on first get.
         */
        private Provider<VideoWallConfigUseCase> videoWallConfigUseCase;
        /**
         * Assigned inside the videoWallUseCase expression; combines the network repository, config
         * use case, response mapper and scheduler provider.
         */
        private Provider<GetVideoWall> getVideoWall;
        /**
         * Unscoped video wall use case over getVideoWall; video wall view models each get a fresh
         * one.
         */
        private Provider<VideoWallUseCase> videoWallUseCase;
        /**
         * Index network repository that uses the scoped remoteConfigInteractor;
         * indexNetworkRepository() builds an equivalent one directly.
         */
        private Provider<Repository<String, FetchOptions, TrevorIndexResponse>> trevorIndexNetworkRepository;
        private Provider<Repository<String, NoOptions, TrevorIndexResponse>> trevorIndexAssetRepository;
        /**
         * Layout deserialiser from the stored LayoutInteractorModule; assigned inside the
         * layoutNetworkRepository expression and reused by the asset repository.
         */
        private Provider<Repository.Deserialiser<LayoutResponse>> layoutExtractor;
        private Provider<Repository<String, NoOptions, LayoutResponse>> layoutAssetRepository;
        private Provider<Repository<String, FetchOptions, LayoutResponse>> layoutNetworkRepository;
        /**
         * Layout interactor over the asset and network layout repositories; layoutInteractor()
         * builds the same shape directly for the video package use case.
         */
        private Provider<LayoutInteractor> layoutInteractor;
        /**
         * SingleCheck config use case, assigned inside the indexBridgeUseCase expression;
         * videoPackageUseCase reads it too, so both share one instance.
         */
        private Provider<IndexConfigUseCase> indexConfigUseCase;
        private Provider<IndexUseCase> indexUseCase;
        /**
         * Bridge over the index use case; indexFetchContentUseCase is the only reader.
         */
        private Provider<IndexBridgeUseCase> indexBridgeUseCase;
        /**
         * The fetch-content use case that the index fragment's bridge module wraps.
         */
        private Provider<FetchContentUseCase> indexFetchContentUseCase;
        /**
         * Scoped policy change notifier over the policy fetcher; every BaseActivity-style injector
         * writes this one instance.
         */
        private Provider<PolicyChangeNotifier> policyChangeNotifier;
        /**
         * Scoped feature-flag service built from the context and preferencesProvider, so
         * preferencesProvider must be assigned first.
         */
        private Provider<OptimizelyFeatureFlagService> optimizelyFeatureFlagService;
        /**
         * Scoped search endpoint provider over the remote config interactor; all GetSearchResults
         * and GetMoreTopics objects share it.
         */
        private Provider<SearchEndpointProvider> searchEndpointProvider;
        /**
         * Gson item deserialiser shared by the item repositories built in initializeProviders.
         */
        private Provider<Repository.Deserialiser<ItemContent>> itemExtractor;
        /**
         * Assigned inside the itemNetworkRepositoryWithCache expression and read again by
         * itemNetworkRepository, which must therefore come later.
         */
        private Provider<Repository.OptionModifier<FetchOptions>> endpointFlagpoleModifier;
        /**
         * Scoped, so every fetcher made by itemFetcherWithCache() reads through one cached network
         * repository.
         */
        private Provider<Repository<String, FetchOptions, ItemContent>> itemNetworkRepositoryWithCache;
        /**
         * Unscoped Room database provider assigned inside the metricsManager expression; the
         * scoped metrics manager reads it once.
         */
        private Provider<AppDatabase> appDatabase;
        /**
         * Scoped metrics manager; suggested topics and the search empty state both use it.
         */
        private Provider<MetricsManager> metricsManager;
        /**
         * Scoped conversion listener shared by the attribution provider and the update referral
         * receiver.
         */
        private Provider<ConversionListenerAdapter> conversionListenerAdapter;
        /**
         * Scoped attribution provider; the settings fragment and the referral receiver share it.
         */
        private Provider<AttributionProvider> attributionProvider;
        /**
         * Assigned inside the updateReferralReceiver expression; analyticsConfigurationProvider()
         * calls the module directly instead of reading this field.
         */
        private Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider;
        /**
         * Scoped update referral receiver; multiReferralReceiver combines it with a new install
         * referral receiver per call.
         */
        private Provider<UpdateReferralReceiver> updateReferralReceiver;
        /**
         * InstanceFactory around applicationContextParam: get returns that same Context, and most
         * providers below take it.
         */
        private Provider<Context> applicationContextProvider;
        /**
         * This and isFormFactorTablet share the type Provider<Boolean> and differ only by
         * name. Passing one where the other is meant still compiles.
         */
        private Provider<Boolean> isTabletProvider;
        /**
         * Scoped SharedPreferences built from the context; read by
         * createSharedPreferencesRepository on each call.
         */
        private Provider<SharedPreferences> sharedPreferences;
        /**
         * Index config mapper fed by isTabletProvider; assigned last in initialize and read by
         * policyConfigInteractor.
         */
        private Provider<PolicyIndexConfigMapper> policyIndexConfigMapperProvider;
        /**
         * Scoped walk-through manager; the opt-in callback and top-level pager share it.
         */
        private Provider<WalkThroughManager> walkThroughManager;
        /**
         * Scoped OkHttp client factory; every network repository here is built on it.
         */
        private Provider<OkHttpClientFactory> okHttpClientFactoryProvider;
        /**
         * Assigned inside the policySearchConfigMapper expression; the search config mapper is its
         * only reader.
         */
        private Provider<Boolean> isFormFactorTablet;
        /**
         * Scoped menu action provider injected into the top-level pager.
         */
        private Provider<MenuActionProvider> menuActionProvider;
        /**
         * Search config mapper taking the form-factor flag; read by policyConfigInteractor.
         */
        private Provider<PolicySearchConfigMapper> policySearchConfigMapper;
        /**
         * Scoped cache for the last device Location, keyed by Empty, so there is one slot.
         */
        private Provider<Repository.Cache<Empty, Location>> locationCache;
        /**
         * One Gson per component, shared by every extractor and deserialiser built here.
         */
        private Provider<Gson> gsonProvider;
        /**
         * ABL config mapper taking isTabletProvider; read by policyConfigInteractor.
         */
        private Provider<PolicyAblConfigMapper> policyAblConfigMapper;
        /**
         * Scoped broker that produces a Location from the context; cachedLocationRepository puts
         * the cache in front of it.
         */
        private Provider<Broker<Empty, FetchOptions, Location>> locationProcessor;
        /**
         * Scoped repository that answers from locationCache or falls to the processor, as its
         * module decides.
         */
        private Provider<Repository<Empty, FetchOptions, Location>> cachedLocationRepository;
        /**
         * SingleCheck over the article config use case; the article use case keeps the value from
         * one get.
         */
        private Provider<ArticleConfigUseCase> articleConfigUseCase;
        /**
         * Scoped cache mapping a Location to its local news list, built with the context and the
         * policy configuration.
         */
        private Provider<Repository.Cache<Location, List<LocalNewsModel>>> localNewsCache;
        /**
         * Scoped Gson deserialiser for locator results.
         */
        private Provider<Repository.Deserialiser<LocationResults>> locatorExtractor;
        /**
         * Scoped policy fetcher over asset and network repositories and the base endpoint
         * configuration; most policy-derived providers read from it.
         */
        private Provider<PolicyFetcher> policyFetcherProvider;
        /**
         * Fetch-content use case over the article use case; the article and gallery subcomponents
         * wrap it.
         */
        private Provider<FetchContentUseCase> articleFetchContentUseCase;
        /**
         * Scoped locator network repository shared by both locator fetchers.
         */
        private Provider<Repository<String, FetchOptions, LocationResults>> locatorNetworkRepository;
        /**
         * Set of two playout-window plugin factories; built by SetFactory on each get, but the
         * scoped SMP reads it once.
         */
        private Provider<Set<PlayoutWindow.PluginFactory>> pluginFactories;
        /**
         * Scoped fetcher from a Location to locator results.
         */
        private Provider<Fetcher<Location, LocationResults>> locatorFetcher;
        /**
         * One SMP per component; the media notification binder, interaction observer, SMP view
         * models and media player container all share it.
         */
        private Provider<SMP> smp;
        /**
         * Scoped fetcher from a region string to locator results.
         */
        private Provider<Fetcher<String, LocationResults>> locatorRegionFetcher;
        /**
         * Unscoped service launcher for the media notification controller.
         */
        private Provider<MediaNotificationServiceLauncher> mediaNotificationServiceLauncher;
        /**
         * Scoped broker combining both locator fetchers to turn a Location into local news models.
         */
        private Provider<Broker<Location, FetchOptions, List<LocalNewsModel>>> localNewsRegionBroker;
        /**
         * Broadcast interface for the notification system, built from the context.
         */
        private Provider<NotificationSystemImpl.BroadcastInterface> broadcastInterface;
        /**
         * Scoped repository putting localNewsCache in front of the region broker.
         */
        private Provider<Repository<Location, FetchOptions, List<LocalNewsModel>>> localNewsCachedRepository;
        /**
         * Assigned inside the broadcastObserver expression; built from the shared SMP.
         */
        private Provider<NotificationObserver> notificationObserver;
        /**
         * Unscoped item network repository using the endpoint flagpole modifier; read by the
         * itemFetcher field's factory.
         */
        private Provider<Repository<String, FetchOptions, ItemContent>> itemNetworkRepository;
        /**
         * Broadcast observer built from notificationObserver; read by the service controller.
         */
        private Provider<NotificationSystemImpl.BroadcastInterface.BroadcastObserver> broadcastObserver;
        /**
         * Unscoped asset-backed item repository; read by the itemFetcher field's factory.
         */
        private Provider<Repository<String, NoOptions, ItemContent>> itemAssetRepository;
        /**
         * Scoped async initialiser of the shared-preferences accessor; preference, analytics
         * config and push config stores read from it.
         */
        private Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider;
        /**
         * Unscoped controller tying the service launcher, broadcast interface and observer
         * together; read by smpStateObserver.
         */
        private Provider<MediaNotificationServiceController> mediaNotificationServiceController;
        /**
         * Built with ItemFetcherModule_ProvideItemResolverFactory despite its name; read only by
         * localNewsStateFetcher, and distinct from the private itemFetcher() method, which calls a
         * different module method.
         */
        private Provider<ItemFetcher<ItemContent>> itemFetcher;

        /**
         * Plain field, not a Provider: null until layoutModelProvider first runs, then reused, so
         * every LayoutModelProvider built afterwards wraps the same fetcher.
         */
        private ModelFetcher<LayoutMap> layoutModelFetcher;
        /**
         * Unscoped image transformer factory from the context; cell plugins and play request
         * creators take it, while injectors use createImageTransformer().
         */
        private Provider<ImageTransformer> imageTransformer;
        /**
         * Scoped local news state fetcher over location, local news and item sources; the nav
         * drawer and add-topics screens share it.
         */
        private Provider<Fetcher<Empty, LocalNewsState>> localNewsStateFetcher;
        /**
         * SMP state observer over the service controller and image transformer; read once by the
         * scoped binder.
         */
        private Provider<SMPStateObserver> smpStateObserver;
        /**
         * SingleCheck ABL config use case, assigned last in initializeProviders; ablInteractor()
         * reads it on each call.
         */
        private Provider<ABLConfigUseCase> ablConfigUseCase;
        /**
         * Scoped binder tying the SMP to its state observer; assigned inside the mediaNotification
         * expression.
         */
        private Provider<MediaNotificationBinder> mediaNotificationBinder;
        /**
         * Unscoped MediaNotification from the scoped binder; SMP view models and the media player
         * container read it.
         */
        private Provider<MediaNotification> mediaNotification;
        /**
         * Assigned inside the mediaPlayerOption expression; also read by the feature-flag service,
         * which must therefore be built later.
         */
        private Provider<PreferencesProvider> preferencesProvider;

        /**
         * InstanceFactory around applicationParam; only the Echo creator reads it.
         */
        private Provider<Application> applicationProvider;

        /**
         * Scoped auth toolkit Echo provider; echoProvider, createEcho() and the app's own field
         * all go through this one.
         */
        private Provider<AuthToolkitEchoProvider> authToolkitEchoProvider;

        /**
         * Scoped mode switch; the app, splash, deep-link, settings and referral delegate share it.
         */
        private Provider<ChrysalisModeSwitch> modeSwitchProvider;

        /**
         * Scoped sign-in provider built from the context, feature configuration and a current-time
         * provider.
         */
        private Provider<SignInProvider> signInProvider;

        /**
         * Scoped Firebase remote config from ChrysalisModule; appConfigUseCaseProvider and the app
         * read it.
         */
        private Provider<FirebaseRemoteConfig> remoteConfigProvider;

        /**
         * Scoped app config use case over remote config; the app and every SplashViewModel factory
         * take it.
         */
        private Provider<AppConfigUseCase> appConfigUseCaseProvider;

        /**
         * Holds applicationContextParam from the constructor, not applicationParam.
         * Set once at construction and passed straight into many of the factory methods below.
         * Every object built here that needs a Context gets this same one.
         */
        private final Context context;

        /**
         * Kept so screenLauncher() can call the module directly on each call.
         */
        private final ScreenLauncherModule screenLauncherModule;

        /**
         * Kept for createSharedPreferencesRepository, the only reader here.
         */
        private final AppInfo appInfo;

        /**
         * Kept for the direct-call remote config repository and endpoint methods.
         */
        private final RemoteConfigModule remoteConfigModule;

        /**
         * Kept for layoutInteractor() and the two layout repository methods.
         */
        private final LayoutInteractorModule layoutInteractorModule;

        /**
         * Scoped image configuration from the policy fetcher; the moira transformer reads it.
         */
        private Provider<PolicyImageConfigurationProvider> policyImageConfigurationProvider;

        /**
         * Unscoped asset image id transformer factory; part of imageIdTransformerProvider.
         */
        private Provider<AssetImageIdTransformer> assetImageIdTransformerProvider;

        /**
         * Unscoped composite transformer; imageIdTransformer() and the full-screen gallery builder
         * call get on it, while other injectors use createImageIdTransformer().
         */
        private Provider<ImageIdTransformer> imageIdTransformerProvider;

        /**
         * Unscoped Echo creator built from the application, the context and an echo producer.
         */
        private Provider<EchoCreator> echoCreatorProvider;

        /**
         * Scoped remote config interactor; the video wall, index, layout, search and ABL network
         * repositories all use this one instance.
         */
        private Provider<RemoteConfigInteractor> remoteConfigInteractor;

        /**
         * Shares the network util, endpoint provider and image manager, but builds a new asset
         * transformer and a new image resolver for this one view; the resolver call asks the asset
         * transformer module method twice more.
         */
        @CanIgnoreReturnValue
        private BBCNewsImageView injectBBCNewsImageView(BBCNewsImageView instance) {
            BBCNewsImageView_MembersInjector.injectMNetworkUtil(instance, commonNetworkUtilProvider.get());
            BBCNewsImageView_MembersInjector.injectMEndpointProvider(instance, policyEndpointProvider.get());
            BBCNewsImageView_MembersInjector.injectMImageManager(instance, imageManagerProvider.get());
            BBCNewsImageView_MembersInjector.injectMAssetImageIdTransformer(instance, createAssetImageIdTransformer());
            BBCNewsImageView_MembersInjector.injectMImageResolver(instance, createImageResolver());
            return instance;
        }

        /**
         * Used by the inject(GenericItemPager) overload; GenericItemPagerSubcomponentImpl writes
         * the same three fields when a pager is injected through the injector map.
         */
        @CanIgnoreReturnValue
        private GenericItemPager injectGenericItemPager(GenericItemPager instance) {
            GenericItemPager_MembersInjector.injectMImageManager(instance, imageManagerProvider.get());
            GenericItemPager_MembersInjector.injectMPromptManager(instance, promptManagerProvider.get());
            GenericItemPager_MembersInjector.injectTrackingService(instance, analyticsServicesProvider.get());
            return instance;
        }

        /**
         * The image id transformer is built fresh for each view by createImageIdTransformer.
         */
        @CanIgnoreReturnValue
        private NewstreamSMPVideoView injectNewstreamSMPVideoView(NewstreamSMPVideoView instance) {
            NewstreamSMPVideoView_MembersInjector.injectMEndpointProvider(instance, policyEndpointProvider.get());
            NewstreamSMPVideoView_MembersInjector.injectMImageIdTransformer(instance, createImageIdTransformer());
            return instance;
        }

        /**
         * The container puts its notification text into the shared media notification, the one
         * that follows the shared SMP.
         */
        @CanIgnoreReturnValue
        private SMPMediaPlayerContainer injectSMPMediaPlayerContainer(SMPMediaPlayerContainer instance) {
            SMPMediaPlayerContainer_MembersInjector.injectSmp(instance, smp.get());
            SMPMediaPlayerContainer_MembersInjector.injectImageIdTransformer(instance, createImageIdTransformer());
            // The method reference evaluates mediaNotification.get() once on this line, so the
            // container keeps a callback bound to that one MediaNotification, which wraps the
            // scoped binder.
            SMPMediaPlayerContainer_MembersInjector.injectNotificationMetadataController(instance, mediaNotification.get()::put);
            SMPMediaPlayerContainer_MembersInjector.injectEndpointProvider(instance, policyEndpointProvider.get());
            return instance;
        }

        /**
         * The push service comes from createPushService, so a new one is asked for on each
         * injection.
         */
        @CanIgnoreReturnValue
        private SurveyHelper injectSurveyHelper(SurveyHelper instance) {
            SurveyHelper_MembersInjector.injectMFeatureConfigurationProvider(instance, policyFeatureConfigurationProvider.get());
            SurveyHelper_MembersInjector.injectMPushService(instance, createPushService());
            return instance;
        }

        /**
         * The menu state provider is built per call by createMenuStateProvider over the shared
         * accessor and network util.
         */
        @CanIgnoreReturnValue
        private SyncManager injectSyncManager(SyncManager instance) {
            SyncManager_MembersInjector.injectMNetworkUtil(instance, commonNetworkUtilProvider.get());
            SyncManager_MembersInjector.injectMAppConfigurationProvider(instance, policyConfigurationProvider.get());
            SyncManager_MembersInjector.injectMDefaultContentProvider(instance, policyDefaultContentProvider.get());
            SyncManager_MembersInjector.injectMMenuStateProvider(instance, createMenuStateProvider());
            return instance;
        }

        /**
         * Both values are scoped, so every listener shares the same configuration and navigation
         * manager.
         */
        @CanIgnoreReturnValue
        private TopLevelLogoGestureListener injectTopLevelLogoGestureListener(TopLevelLogoGestureListener instance) {
            TopLevelLogoGestureListener_MembersInjector.injectMAppConfigurationProvider(instance, policyConfigurationProvider.get());
            TopLevelLogoGestureListener_MembersInjector.injectMNavigationItemManager(instance, navigationItemManagerProvider.get());
            return instance;
        }

        /**
         * Assigns the subcomponent factory providers and then the core network, policy, image,
         * analytics, follow, navigation, push and remote-config providers. Each create call copies
         * the provider fields passed to it at that moment, so a field must be assigned above any
         * line that reads it or the factory keeps null and fails on first get.
         */
        private void initialize(final RoomModule roomModuleParam, final RemoteConfigModule remoteConfigModuleParam,
                final ScreenLauncherModule screenLauncherModuleParam,
                final LayoutInteractorModule layoutInteractorModuleParam, final Application applicationParam,
                final Context applicationContextParam, final Configuration configurationParam,
                final AppInfo appInfoParam) {
            // Leads to ArticleFragmentSubcomponentImpl, which builds view model, cell plugin and
            // menu plugin maps for each article fragment.
            this.articleFragmentSubcomponentFactoryProvider = new Provider<ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent.Factory>() {
                @Override
                public ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent.Factory get() {
                    // ComponentApplicationInjectorImpl.this.self is this component; inside the
                    // anonymous class a bare this would be the Provider.
                    return new ArticleFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to FullScreenGalleryFragmentSubcomponentImpl, which builds the same cell
            // plugin graph as the article fragment but injects only a view model factory.
            this.fullScreenGalleryFragmentSubcomponentFactoryProvider = new Provider<ArticleUIBindModule_BindFullScreenGalleryFragment.FullScreenGalleryFragmentSubcomponent.Factory>() {
                @Override
                public ArticleUIBindModule_BindFullScreenGalleryFragment.FullScreenGalleryFragmentSubcomponent.Factory get() {
                    return new FullScreenGalleryFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent that writes only the tracking service.
            this.singleItemArticleActivitySubcomponentFactoryProvider = new Provider<ArticleUIBindModule_BindSingleItemArticleActivity.SingleItemArticleActivitySubcomponent.Factory>() {
                @Override
                public ArticleUIBindModule_BindSingleItemArticleActivity.SingleItemArticleActivitySubcomponent.Factory get() {
                    return new SingleItemArticleActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Same shape as the single-item one above: only the tracking service is written.
            this.multiItemArticleActivitySubcomponentFactoryProvider = new Provider<ArticleUIBindModule_BindMultiItemArticleActivity.MultiItemArticleActivitySubcomponent.Factory>() {
                @Override
                public ArticleUIBindModule_BindMultiItemArticleActivity.MultiItemArticleActivitySubcomponent.Factory get() {
                    return new MultiItemArticleActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to VideoWallActivitySubcomponentImpl with its three view models and a play
            // request creator.
            this.videoWallActivitySubcomponentFactoryProvider = new Provider<VideoWallBindModule_BindVideoWallActivity.VideoWallActivitySubcomponent.Factory>() {
                @Override
                public VideoWallBindModule_BindVideoWallActivity.VideoWallActivitySubcomponent.Factory get() {
                    return new VideoWallActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to IndexFragmentSubcomponentImpl with its 12-entry cell plugin map.
            this.indexFragmentSubcomponentFactoryProvider = new Provider<IndexUIBindModule_BindIndexFragment.IndexFragmentSubcomponent.Factory>() {
                @Override
                public IndexUIBindModule_BindIndexFragment.IndexFragmentSubcomponent.Factory get() {
                    return new IndexFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing twelve fields, from the policy change notifier to
            // the prompt manager.
            this.topLevelActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindTopLevelActivity.TopLevelActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindTopLevelActivity.TopLevelActivitySubcomponent.Factory get() {
                    return new TopLevelActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent that also builds a SharedPrefsModeSwitch per injection.
            this.deepLinkingActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindDeepLinkingActivity.DeepLinkingActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindDeepLinkingActivity.DeepLinkingActivitySubcomponent.Factory get() {
                    return new DeepLinkingActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent that writes only a view model factory.
            this.newsIndexActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindNewsIndexActivity.NewsIndexActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindNewsIndexActivity.NewsIndexActivitySubcomponent.Factory get() {
                    return new NewsIndexActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Keyed by the ui.collection CollectionPagerActivity; the v3.app class of the same
            // simple name goes through AppCollectionPagerActivitySubcomponentBuilder instead.
            this.collectionPagerActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindCollectionKtActivity.CollectionPagerActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindCollectionKtActivity.CollectionPagerActivitySubcomponent.Factory get() {
                    return new CollectionPagerActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent that writes only the policy change notifier.
            this.baseActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.Factory get() {
                    return new BaseActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing the notifier and a launcher.
            this.itemActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindItemActivity.ItemActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindItemActivity.ItemActivitySubcomponent.Factory get() {
                    return new ItemActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing only the feature configuration; no policy change
            // notifier is written for this activity.
            this.newstreamActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindNewstreamActivity.NewstreamActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindNewstreamActivity.NewstreamActivitySubcomponent.Factory get() {
                    return new NewstreamActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to SearchActivitySubcomponentImpl, which keeps its activity to build the
            // search view.
            this.searchActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSearchActivity.SearchActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindSearchActivity.SearchActivitySubcomponent.Factory get() {
                    return new SearchActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing only the policy change notifier.
            this.editMyNewsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindEditMyNewsActivity.EditMyNewsActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindEditMyNewsActivity.EditMyNewsActivitySubcomponent.Factory get() {
                    return new EditMyNewsActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing the notifier and a screen launcher.
            this.pictureGalleryGridActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPictureGalleryGridActivity.PictureGalleryGridActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindPictureGalleryGridActivity.PictureGalleryGridActivitySubcomponent.Factory get() {
                    return new PictureGalleryGridActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing only the policy change notifier.
            this.subMenuSettingsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSubMenuSettingsActivity.SubMenuSettingsActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindSubMenuSettingsActivity.SubMenuSettingsActivitySubcomponent.Factory get() {
                    return new SubMenuSettingsActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Same notifier-only subcomponent shape for the web view screen.
            this.webViewActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindWebViewActivity.WebViewActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindWebViewActivity.WebViewActivitySubcomponent.Factory get() {
                    return new WebViewActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing default content, endpoint provider and navigation
            // manager, with no policy change notifier.
            this.widgetConfigureActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindWidgetConfigureActivity.WidgetConfigureActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindWidgetConfigureActivity.WidgetConfigureActivitySubcomponent.Factory get() {
                    return new WidgetConfigureActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to SplashActivitySubcomponentImpl, which adds a referral delegate and
            // preference repository.
            this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory get() {
                    return new SplashActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to the subcomponent that writes sixteen fields into the top-level pager.
            this.topLevelPagerFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindTopLevelPagerFragment.TopLevelPagerFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindTopLevelPagerFragment.TopLevelPagerFragmentSubcomponent.Factory get() {
                    return new TopLevelPagerFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing sign-in, tracking and analytics configuration.
            this.msiFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent.Factory get() {
                    return new MSIFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to the settings subcomponent, which writes thirteen fields.
            this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
                    return new SettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing the mode switch, tracking, app configuration and
            // launcher.
            this.chrysalisSettingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent.Factory get() {
                    return new ChrysalisSettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing the follow manager and feature set.
            this.myNewsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent.Factory get() {
                    return new MyNewsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing only the sign-in provider.
            this.signOutDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent.Factory get() {
                    return new SignOutDialogFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing only the image manager.
            this.completeFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent.Factory get() {
                    return new CompleteFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Same image-manager-only shape for teaser fragments.
            this.teaserFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent.Factory get() {
                    return new TeaserFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Same image-manager-only shape for welcome fragments.
            this.welcomeFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory get() {
                    return new WelcomeFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.myNewsByTimeFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindMyNewsByTimeFragment.MyNewsByTimeFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindMyNewsByTimeFragment.MyNewsByTimeFragmentSubcomponent.Factory get() {
                    return new MyNewsByTimeFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing ad providers, feature configuration and a video
            // package use case.
            this.newstreamFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent.Factory get() {
                    return new NewstreamFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing an item fetcher and an Echo.
            this.newstreamStoryFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent.Factory get() {
                    return new NewstreamStoryFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing only the newstream ad provider.
            this.imageAdFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent.Factory get() {
                    return new ImageAdFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Same ad-provider-only shape for video ad fragments.
            this.videoAdFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent.Factory get() {
                    return new VideoAdFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing app and analytics configuration plus a launcher.
            this.submenuSettingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent.Factory get() {
                    return new SubmenuSettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent that builds a GetSearchResults per injection.
            this.editMyNewsTabFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent.Factory get() {
                    return new EditMyNewsTabFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent that builds three follow group model sources per injection.
            this.editMyNewsAddTopicsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent.Factory get() {
                    return new EditMyNewsAddTopicsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to MyNewsByTopicFragmentSubcomponentImpl, which writes twelve fields including
            // its own cell plugins.
            this.myNewsByTopicFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent.Factory get() {
                    return new MyNewsByTopicFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing default content, navigation manager and the local
            // news fetcher.
            this.navDrawerFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent.Factory get() {
                    return new NavDrawerFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to PictureGridFragmentSubcomponentImpl with its share menu plugin.
            this.pictureGridFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent.Factory get() {
                    return new PictureGridFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing the follow manager and feature set.
            this.myNewsItemsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent.Factory get() {
                    return new MyNewsItemsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to a subcomponent writing only the follow manager.
            this.editMyNewsTopicsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent.Factory get() {
                    return new EditMyNewsTopicsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to GenericItemPagerSubcomponentImpl.
            this.genericItemPagerSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindGenericItemPager.GenericItemPagerSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindGenericItemPager.GenericItemPagerSubcomponent.Factory get() {
                    return new GenericItemPagerSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.legacyNotificationSettingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindLegacyNotificationSettingsFragment.LegacyNotificationSettingsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindLegacyNotificationSettingsFragment.LegacyNotificationSettingsFragmentSubcomponent.Factory get() {
                    return new LegacyNotificationSettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.genericCollectionPagerSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindGenericCollectionPager.GenericCollectionPagerSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindGenericCollectionPager.GenericCollectionPagerSubcomponent.Factory get() {
                    return new GenericCollectionPagerSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to SyncEventServiceSubcomponentImpl for the sync event service.
            this.syncEventServiceSubcomponentFactoryProvider = new Provider<ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent.Factory>() {
                @Override
                public ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent.Factory get() {
                    return new SyncEventServiceSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Leads to SyncServiceSubcomponentImpl, the only subcomponent here with ABL providers.
            this.syncServiceSubcomponentFactoryProvider = new Provider<ServiceBuilder_BindSyncService.SyncServiceSubcomponent.Factory>() {
                @Override
                public ServiceBuilder_BindSyncService.SyncServiceSubcomponent.Factory get() {
                    return new SyncServiceSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // Set first among the graph providers because nearly every line below passes it on.
            this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
            // SingleCheck caches the first value without the locking DoubleCheck uses; the OkHttp
            // client factory on the next line needs it, so it must come first.
            this.commonNetworkUtilProvider = SingleCheck.provider(CommonNetworkUtil_Factory.create(applicationContextProvider));
            // DoubleCheck, so all network repositories share one client factory built from the
            // context and network util.
            this.okHttpClientFactoryProvider = DoubleCheck.provider(DownloadManagerModule_ProvideOkHttpClientFactoryFactory.create(applicationContextProvider, commonNetworkUtilProvider));
            // Unscoped; both readers, the policy fetcher and the endpoint provider, are scoped and
            // keep one value each.
            this.baseEndpointConfigurationProvider = BaseModule_ProvideBaseEndpointConfigurationFactory.create(applicationContextProvider);
            // One Gson for the whole component; every extractor below is built on it, so it
            // precedes them.
            this.gsonProvider = DoubleCheck.provider(GsonModule_ProvideGsonFactory.create());
            // Policy extractor shared by the asset and network policy repositories on the next two
            // lines.
            this.policyExtractorProvider = PolicyFetcherModule_ProvideExtractorFactory.create(gsonProvider);
            // Asset repository reading PolicyModel from the app's bundled files through the
            // extractor.
            this.policyAssetRepositoryProvider = PolicyFetcherModule_ProvideAssetRepositoryFactory.create(applicationContextProvider, policyExtractorProvider);
            // Network repository reading PolicyModel through the shared client factory.
            this.policyNetworkRepositoryProvider = PolicyFetcherModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactoryProvider, policyExtractorProvider);
            // Scoped policy fetcher over both repositories and the base endpoint configuration;
            // the policy-derived providers below all read it, so it must come before them.
            this.policyFetcherProvider = DoubleCheck.provider(PolicyFetcherModule_ProvidePolicyFetcherFactory.create(policyAssetRepositoryProvider, policyNetworkRepositoryProvider, baseEndpointConfigurationProvider));
            // The raw cast passes the PolicyFetcher provider where the endpoint provider factory
            // declares another provider type.
            this.policyEndpointProvider = DoubleCheck.provider(PolicyEndpointProvider_Factory.create(baseEndpointConfigurationProvider, (Provider) policyFetcherProvider));
            // Needed by the moira transformer on the next line.
            this.policyImageConfigurationProvider = DoubleCheck.provider(PolicyImageConfigurationProvider_Factory.create((Provider) policyFetcherProvider));
            // Unscoped; combines the endpoint provider and image configuration, both assigned just
            // above.
            this.moiraIdTransformerProvider = ImageTransformerModule_ProvideMoiraIdTransformerFactory.create((Provider) policyEndpointProvider, (Provider) policyImageConfigurationProvider);
            // Asset image id transformer from the context.
            this.assetImageIdTransformerProvider = ImageTransformerModule_ProvideAssetImageIdTransformerFactory.create(applicationContextProvider);
            // Composite transformer of moira, images and asset transformers; an unscoped value
            // that the scoped image manager keeps from one get.
            this.imageIdTransformerProvider = ImageTransformerModule_ProvideImageIdTransformerFactory.create(moiraIdTransformerProvider,
                    ImageTransformerModule_ProvideImagesIdTransformerFactory.create(), assetImageIdTransformerProvider);
            // Scoped image manager, which needs the client factory and the transformer assigned
            // above.
            this.imageManagerProvider = DoubleCheck.provider(ImageManagerModule_ProvideImageManagerFactory.create(applicationContextProvider, okHttpClientFactoryProvider, imageIdTransformerProvider));
            // Scoped accessor of shared preferences; preference providers, push config and
            // analytics config read it.
            this.sharedPreferencesAccessorProvider = DoubleCheck.provider(PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory.create(applicationContextProvider));
            // Bound application instance, needed only by the Echo creator.
            this.applicationProvider = InstanceFactory.create(applicationParam);
            // Unscoped Echo creator; the scoped auth toolkit provider below keeps the one it gets.
            this.echoCreatorProvider = EchoModule_ProvideEchoCreatorFactory.create(applicationProvider, applicationContextProvider, EchoModule_ProvideEchoProducerFactory.create());
            // Scoped, so echoProvider and createEcho() both unwrap the same auth toolkit object.
            this.authToolkitEchoProvider = DoubleCheck.provider(AuthToolkitStatsProviderModule_ProvideAuthToolkitEchoFactory.create(echoCreatorProvider));
            // Unscoped Echo from the auth toolkit provider; read by the analytics services and AV
            // statistics factory.
            this.echoProvider = AuthToolkitStatsProviderModule_ProvideEchoFactory.create(authToolkitEchoProvider);
            // Scoped tracking service; its echo producer is a separate provider object from the
            // one given to the Echo creator.
            this.analyticsServicesProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsServicesFactory.create(echoProvider,
                    EchoModule_ProvideEchoProducerFactory.create()));
            // Scoped mode switch with no inputs.
            this.modeSwitchProvider = DoubleCheck.provider(ChrysalisModule_ProvideModeSwitchFactory.create());
            // Scoped feature configuration from the context and policy fetcher; the sign-in
            // provider on the next line needs it.
            this.policyFeatureConfigurationProvider = DoubleCheck.provider(PolicyFeatureConfigurationProvider_Factory.create(applicationContextProvider, policyFetcherProvider));
            // Scoped sign-in provider; the raw cast passes the feature configuration provider
            // under another declared type.
            this.signInProvider = DoubleCheck.provider(AuthToolkitStatsProviderModule_ProvideSignInProviderFactory.create(applicationContextProvider, (Provider) policyFeatureConfigurationProvider,
                    CurrentTimeProvider_Factory.create()));
            // Scoped remote config, read by the app config use case on the next line.
            this.remoteConfigProvider = DoubleCheck.provider(ChrysalisModule_ProvideRemoteConfigFactory.create());
            // Scoped app config use case over remote config.
            this.appConfigUseCaseProvider = DoubleCheck.provider(ChrysalisModule_BindAppConfigUseCaseFactory.create(remoteConfigProvider));
            // Scoped configuration from the policy fetcher; the follow manager below reads it.
            this.policyConfigurationProvider = DoubleCheck.provider(PolicyConfigurationProvider_Factory.create(policyFetcherProvider));
            // Scoped default content from the policy fetcher; the navigation item manager reads
            // it.
            this.policyDefaultContentProvider = DoubleCheck.provider(PolicyDefaultContentProvider_Factory.create(policyFetcherProvider));
            // Handrail extractor on the shared Gson.
            this.handrailExtractorProvider = HandrailFetcherModule_ProvideExtractorFactory.create(gsonProvider);
            // Scoped handrail repository taking the endpoint provider and extractor.
            this.handrailNetworkRepositoryProvider = DoubleCheck.provider(HandrailFetcherModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactoryProvider, (Provider) policyEndpointProvider, handrailExtractorProvider));
            // Unscoped handrail fetcher over the endpoint provider and the shared repository.
            this.handrailFetcherProvider = HandrailFetcherModule_ProvideHandrailFetcherFactory.create((Provider) policyEndpointProvider, handrailNetworkRepositoryProvider);
            // Follow manager data source from the context.
            this.dataSourceProvider = FollowManagerModule_ProvideDataSourceFactory.create(applicationContextProvider);
            // Follow topics extractor on the shared Gson.
            this.followTopicsExtractorProvider = FollowTopicsFetcherModule_ProvideExtractorFactory.create(gsonProvider);
            // Scoped follow topics repository, shared by the fetcher provider and
            // followTopicsFetcher().
            this.followTopicsNetworkRepositoryProvider = DoubleCheck.provider(FollowTopicsFetcherModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactoryProvider, (Provider) policyEndpointProvider, followTopicsExtractorProvider));
            // Unscoped fetcher over the shared follow topics repository.
            this.followTopicsFetcherProvider = FollowTopicsFetcherModule_ProvideFetcherFactory.create((Provider) policyEndpointProvider, followTopicsNetworkRepositoryProvider);
            // Scoped follow manager over the data source, configuration and follow topics fetcher;
            // the navigation unit factory on the next line needs it.
            this.followManagerProvider = DoubleCheck.provider(FollowManagerModule_ProvideFollowManagerFactory.create(dataSourceProvider, (Provider) policyConfigurationProvider, followTopicsFetcherProvider));
            // Navigation unit factory over the context, handrail fetcher and follow manager.
            this.navigationUnitFactoryProvider = NavigationItemModule_ProvideNavigationUnitFactoryFactory.create(applicationContextProvider, handrailFetcherProvider, (Provider) followManagerProvider);
            // Scoped feature set from the policy fetcher; the navigation item manager and prompt
            // repository below read it.
            this.policyFeatureSetProvider = DoubleCheck.provider(PolicyFeatureSetProvider_Factory.create(policyFetcherProvider));
            // Scoped navigation item manager combining default content, navigation units, follow
            // manager and feature set.
            this.navigationItemManagerProvider = DoubleCheck.provider(NavigationItemModule_ProvideNavigationItemManagerFactory.create((Provider) policyDefaultContentProvider, navigationUnitFactoryProvider, (Provider) followManagerProvider, (Provider) policyFeatureSetProvider));
            // Channel provider factory from the context, read by the push service factory below.
            this.channelProvider = ChannelProvider_Factory.create(applicationContextProvider);
            // Push credentials factory from the context, read by the push service factory below.
            this.airshipCredentialsFactoryProvider = AirshipCredentialsFactory_Factory.create(applicationContextProvider);
            // Push configuration store over the shared preferences accessor.
            this.sharedPreferencesConfigurationStoreProvider = SharedPreferencesConfigurationStore_Factory.create(sharedPreferencesAccessorProvider);
            // Unscoped push service from the three inputs above, all of which must be set first.
            this.pushServiceProvider = PushServiceModule_ProvidePushServiceFactory.create(applicationContextProvider, (Provider) channelProvider, (Provider) airshipCredentialsFactoryProvider, (Provider) sharedPreferencesConfigurationStoreProvider);
            // Scoped prompt repository over the context, follow manager, push service and feature
            // set.
            this.promptRepositoryProvider = DoubleCheck.provider(PromptModule_ProvidePromptRepositoryFactory.create(applicationContextProvider, (Provider) followManagerProvider, pushServiceProvider, (Provider) policyFeatureSetProvider));
            // Scoped prompt manager over the one prompt repository.
            this.promptManagerProvider = DoubleCheck.provider(PromptModule_ProvidePromptPresenterFactory.create(promptRepositoryProvider));
            // Policy extractor supplied by the RemoteConfigModule passed to this constructor.
            this.remoteConfigPolicyExtractorProvider = RemoteConfigModule_ProvidePolicyExtractorFactory.create(remoteConfigModuleParam);
            // Remote-config asset repository from the same module instance and the extractor.
            this.remoteConfigAssetRepositoryProvider = RemoteConfigModule_ProvideAssetRepositoryFactory.create(remoteConfigModuleParam, applicationContextProvider, remoteConfigPolicyExtractorProvider);
            // Remote-config network repository on the shared client factory.
            this.remoteConfigNetworkRepositoryProvider = RemoteConfigModule_ProvideNetworkRepositoryFactory.create(remoteConfigModuleParam, okHttpClientFactoryProvider, remoteConfigPolicyExtractorProvider);
            // Remote-config base endpoints from the module and the context.
            this.baseEndpointsConfigurationProvider = RemoteConfigModule_ProvideBaseEndpointsConfigurationFactory.create(remoteConfigModuleParam, applicationContextProvider);
            // Unscoped endpoint interactor over the remote-config repositories and base endpoints,
            // all set on the lines above.
            this.endPointInteractorProvider = TrevorVideoWallInteractorModule_ProvideEndPointInteractorFactory.create(remoteConfigAssetRepositoryProvider, remoteConfigNetworkRepositoryProvider, baseEndpointsConfigurationProvider);
            // Article network repository; the response extractor is created inline, so it is a
            // separate provider object from the asset repository's.
            this.articleNetworkRepositoryProvider = TrevorArticleInteractorModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactoryProvider,
                    TrevorArticleInteractorModule_ProvideResponseExtractorFactory.create(), endPointInteractorProvider);
            // Asset-backed article repository with its own extractor provider.
            this.articleAssetRepositoryProvider = TrevorArticleInteractorModule_ProvideAssetRepositoryFactory.create(applicationContextProvider,
                    TrevorArticleInteractorModule_ProvideResponseExtractorFactory.create());
            // Tablet flag from the layout interactor module and context; the index and ABL mappers
            // read it.
            this.isTabletProvider = LayoutInteractorModule_ProvideIsTabletFactory.create(layoutInteractorModuleParam, applicationContextProvider);
            // Last step of initialize, and initializeProviders reads it when building
            // policyConfigInteractor.
            this.policyIndexConfigMapperProvider = PolicyIndexConfigMapper_Factory.create(isTabletProvider);
        }

        /**
         * Fields read in initializeProviders without being assigned there must already hold their
         * providers when it runs. These include applicationContextProvider, gsonProvider,
         * okHttpClientFactoryProvider, policyEndpointProvider, endPointInteractorProvider,
         * baseEndpointsConfigurationProvider, sharedPreferencesAccessorProvider, echoProvider and
         * analyticsServicesProvider.
         */
        // Builds the policy, article, media, index, attribution and local news provider graph.
        private void initializeProviders(
                final RoomModule roomModuleParam,
                final RemoteConfigModule remoteConfigModuleParam,
                final ScreenLauncherModule screenLauncherModuleParam,
                final LayoutInteractorModule layoutInteractorModuleParam,
                final Application applicationParam,
                final Context applicationContextParam,
                final Configuration configurationParam,
                final AppInfo appInfoParam) {
            // The inner assignment stores isFormFactorTablet as a side effect while passing it to
            // the search mapper.
            this.policySearchConfigMapper =
                    PolicySearchConfigMapper_Factory.create(
                            this.isFormFactorTablet =
                                    LayoutInteractorModule_ProvideIsFormFactorTabletFactory.create(
                                            layoutInteractorModuleParam, applicationContextProvider));
            // Uses isTabletProvider from initialize rather than the form-factor flag stored on the
            // line above.
            this.policyAblConfigMapper =
                    PolicyAblConfigMapper_Factory.create(isTabletProvider);
            // Assigns policyConfigInteractor inside the call; it combines the endpoint interactor,
            // local config use cases, five mappers and base endpoints, and the later config use
            // cases depend on this field being set here.
            this.articleConfigUseCase =
                    SingleCheck.provider(
                            TrevorArticleInteractorModule_ProvideArticleConfigUseCaseFactory.create(
                                    this.policyConfigInteractor =
                                            PolicyConfigInteractor_Factory.create(
                                                    endPointInteractorProvider,
                                                    TrevorIndexInteractorModule_ProvideLocalConfigUseCasesFactory
                                                            .create(),
                                                    PolicyVideoWallMapper_Factory.create(),
                                                    policyIndexConfigMapperProvider,
                                                    PolicyArticleConfigMapper_Factory.create(),
                                                    policySearchConfigMapper,
                                                    policyAblConfigMapper,
                                                    baseEndpointsConfigurationProvider)));
            // Assigns articleUseCase inside the call, then wraps it as the article fetch-content
            // use case.
            this.articleFetchContentUseCase =
                    ArticleUseCaseModule_ProvideIndexFetchContentUseCaseFactory.create(
                            this.articleUseCase =
                                    ArticleUseCaseModule_ProvideArticleUseCaseFactory.create(
                                            articleNetworkRepositoryProvider, articleAssetRepositoryProvider, this.articleConfigUseCase));
            // builder(2, 0) declares two single providers and no collection providers, matching
            // the two addProvider calls; adding a plugin means raising the first number too.
            this.pluginFactories =
                    SetFactory.<PlayoutWindow.PluginFactory>builder(2, 0)
                            .addProvider(SMPPluginModule_AddExitFullScreenPluginFactory.create())
                            .addProvider(SMPPluginModule_AddResumeAtLastPositionPluginFactory.create())
                            .build();
            // Scoped, so the first get makes the one SMP with agent config, interaction statistics
            // and the plugin set, and later reads reuse it.
            this.smp =
                    DoubleCheck.provider(
                            MediaPlayerModule_ProvidesSMPFactory.create(
                                    applicationContextProvider,
                                    BaseModule_ProvideSmpAgentConfigFactory.create(),
                                    BaseModule_ProvideUserInteractionStatisticsProviderFactory.create(),
                                    this.pluginFactories));
            // Service launcher from the context for the notification controller.
            this.mediaNotificationServiceLauncher = MediaNotificationServiceLauncher_Factory.create(applicationContextProvider);
            // Notification broadcast interface from the context.
            this.broadcastInterface = MediaNotificationModule_ProvideBroadcastFactory.create(applicationContextProvider);
            // Assigns notificationObserver inside the call, an interaction observer over the
            // shared SMP, and wraps it as the broadcast observer.
            this.broadcastObserver =
                    MediaNotificationModule_ProvideBroadcastObserverFactory.create(
                            this.notificationObserver = MediaNotificationModule_ProvideInteractionObserverFactory.create(this.smp));
            // Needs the launcher, broadcast interface and observer from the lines just above.
            this.mediaNotificationServiceController =
                    MediaNotificationServiceController_Factory.create(this.mediaNotificationServiceLauncher, this.broadcastInterface, this.broadcastObserver);
            // Image transformer factory used by smpStateObserver and by cell plugins in
            // subcomponents.
            this.imageTransformer = ImageTransformer_Factory.create(applicationContextProvider);
            // State observer over the notification controller and image transformer.
            this.smpStateObserver = SMPStateObserver_Factory.create(this.mediaNotificationServiceController, this.imageTransformer);
            // Assigns the scoped binder inside the call and exposes it through an unscoped
            // MediaNotification provider.
            this.mediaNotification =
                    MediaNotificationModule_ProvideBinderFactory.create(
                            this.mediaNotificationBinder =
                                    DoubleCheck.provider(
                                            MediaNotificationBinder_Factory.create(
                                                    this.smp,
                                                    this.smpStateObserver)));
            // Assigns preferencesProvider inside the call from the accessor and network util; the
            // auto-play option is derived from it.
            this.mediaPlayerOption =
                    ArticleUiModule_ProvideAutoPlayOptionsFactory.create(
                            this.preferencesProvider = PreferencesProviderModule_ProvideMenuStateProviderFactory.create(sharedPreferencesAccessorProvider, commonNetworkUtilProvider));
            // Provider form of the string resolver for plugin factories.
            this.stringResolver = BaseModule_ProvideStringResolverFactory.create(applicationContextProvider);
            // AV statistics factory over echoProvider, for play request creators.
            this.avStatisticsProviderFactory = ArticleUiModule_ProvideAVStatisticsProviderFactoryFactory.create(echoProvider);
            // Launcher provider built from the stored module and five scoped or unscoped inputs;
            // only the share menu plugins read it.
            this.screenLauncher =
                    ScreenLauncherModule_ProvideLauncherFactory.create(
                            screenLauncherModuleParam, (Provider) policyFeatureSetProvider, (Provider) policyFeatureConfigurationProvider, analyticsServicesProvider, pushServiceProvider, policyFetcherProvider);
            // Scoped remote config interactor; the repositories on the following lines take it.
            this.remoteConfigInteractor =
                    DoubleCheck.provider(
                            RemoteConfigModule_ProvideEndPointInteractorFactory.create(
                                    remoteConfigModuleParam, remoteConfigAssetRepositoryProvider, remoteConfigNetworkRepositoryProvider, baseEndpointsConfigurationProvider));
            // Video wall network repository on the shared client and remote config interactor.
            this.videoWallNetworkRepository =
                    TrevorVideoWallInteractorModule_ProvideNetworkRepositoryFactory.create(
                            okHttpClientFactoryProvider, TrevorVideoWallInteractorModule_ProvideResponseExtractorFactory.create(), remoteConfigInteractor);
            // SingleCheck config use case taking policyConfigInteractor, which must already be set
            // at 1183.
            this.videoWallConfigUseCase =
                    SingleCheck.provider(
                            TrevorVideoWallInteractorModule_ProvideVideoWallConfigUseCaseFactory.create(policyConfigInteractor));
            // Assigns getVideoWall inside the call, then wraps it as the video wall use case.
            this.videoWallUseCase =
                    TrevorVideoWallInteractorModule_ProvideVideoWallUseCaseFactory.create(
                            this.getVideoWall =
                                    GetVideoWall_Factory.create(
                                            videoWallNetworkRepository,
                                            videoWallConfigUseCase,
                                            VideoWallResponseMapper_Factory.create(),
                                            SchedulerProvider_Factory.create()));
            // Index network repository; its extractor is a fresh factory, distinct from the asset
            // repository's.
            this.trevorIndexNetworkRepository =
                    TrevorIndexInteractorModule_ProvideNetworkRepositoryFactory.create(
                            okHttpClientFactoryProvider, TrevorIndexInteractorModule_ProvideExtractorFactory.create(), remoteConfigInteractor);
            // Asset-backed index repository with its own extractor provider.
            this.trevorIndexAssetRepository =
                    TrevorIndexInteractorModule_ProvideAssetRepositoryFactory.create(
                            applicationContextProvider, TrevorIndexInteractorModule_ProvideExtractorFactory.create());
            // Assigns layoutExtractor inside the call; the asset repository on the next statement
            // reuses it.
            this.layoutNetworkRepository =
                    LayoutInteractorModule_ProvideNetworkRepositoryFactory.create(
                            layoutInteractorModuleParam,
                            okHttpClientFactoryProvider,
                            this.layoutExtractor =
                                    LayoutInteractorModule_ProvideLayoutExtractorFactory.create(
                                            layoutInteractorModuleParam),
                            remoteConfigInteractor);
            // Assigns layoutAssetRepository inside the call and combines it with the network
            // repository and context.
            this.layoutInteractor =
                    LayoutInteractorModule_ProvideLayoutInteractorFactory.create(
                            layoutInteractorModuleParam,
                            this.layoutAssetRepository =
                                    LayoutInteractorModule_ProvideAssetRepositoryFactory.create(
                                            layoutInteractorModuleParam, applicationContextProvider, layoutExtractor),
                            layoutNetworkRepository,
                            applicationContextProvider);
            // Assigns indexUseCase and indexConfigUseCase inside the call, nesting them under the
            // bridge use case; videoPackageUseCase later reads indexConfigUseCase.
            this.indexBridgeUseCase =
                    IndexBridgeUseCase_Factory.create(
                            this.indexUseCase =
                                    IndexUseCaseModule_ProvideIndexUseCaseFactory.create(
                                            applicationContextProvider,
                                            trevorIndexNetworkRepository,
                                            trevorIndexAssetRepository,
                                            layoutInteractor,
                                            this.indexConfigUseCase =
                                                    SingleCheck.provider(
                                                            TrevorIndexInteractorModule_ProvideIndexConfigUseCaseFactory.create(
                                                                    policyConfigInteractor))));
            // Wraps the bridge as the index fetch-content use case read by the index fragment.
            this.indexFetchContentUseCase =
                    IndexUseCaseModule_ProvideIndexFetchContentUseCaseFactory.create(
                            indexBridgeUseCase);
            // Scoped policy change notifier over the policy fetcher.
            this.policyChangeNotifier = DoubleCheck.provider(BaseModule_ProvidePolicyChangeNotifierFactory.create(policyFetcherProvider));
            // Scoped feature-flag service; reads preferencesProvider, which 1230 assigns.
            this.optimizelyFeatureFlagService =
                    DoubleCheck.provider(
                            BaseModule_ProvideOptimizelyFeatureFlagServiceFactory.create(applicationContextProvider, preferencesProvider));
            // Scoped search endpoint provider over the remote config interactor from 1238.
            this.searchEndpointProvider =
                    DoubleCheck.provider(BaseModule_ProvideSearchEndpointProviderFactory.create(remoteConfigInteractor));
            // Item extractor on the shared Gson; three item repositories below use it.
            this.itemExtractor = ItemFetcherModule_ProvideExtractorFactory.create(gsonProvider);
            // Assigns endpointFlagpoleModifier inside the call; the scoped cached repository and
            // itemNetworkRepository at 1334 both use that modifier.
            this.itemNetworkRepositoryWithCache =
                    DoubleCheck.provider(
                            ItemFetcherModule_ProvideNetworkRepositoryWithCacheFactory.create(
                                    okHttpClientFactoryProvider,
                                    itemExtractor,
                                    endpointFlagpoleModifier =
                                            ItemFetcherModule_ProvideEndpointFlagpoleModifierFactory.create(
                                                    (Provider) policyEndpointProvider)));
            // Assigns appDatabase inside the call; the scoped metrics manager asks it once.
            this.metricsManager =
                    DoubleCheck.provider(
                            MetricsModule_ProvideMetricsManagerFactory.create(
                                    appDatabase = RoomModule_ProvideAppDatabaseFactory.create(roomModuleParam, applicationContextProvider)));
            // Scoped conversion listener with no inputs.
            this.conversionListenerAdapter = DoubleCheck.provider(AttributionModule_ProvideConversionListenerFactory.create());
            // Scoped attribution provider over the context and conversion listener.
            this.attributionProvider =
                    DoubleCheck.provider(
                            AttributionModule_ProvidesAttributionProviderFactory.create(applicationContextProvider, conversionListenerAdapter));
            // Assigns analyticsConfigurationProvider inside the call and builds the scoped update
            // referral receiver.
            this.updateReferralReceiver =
                    DoubleCheck.provider(
                            AttributionModule_ProvideAppsFlyerReferralReceiverFactory.create(
                                    attributionProvider, conversionListenerAdapter, analyticsConfigurationProvider = PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory
                                            .create(sharedPreferencesAccessorProvider)));
            // Scoped SharedPreferences from the context.
            this.sharedPreferences = DoubleCheck.provider(PreferencesModule_ProvideSharedPreferencesFactory.create(applicationContextProvider));
            // Scoped walk-through manager.
            this.walkThroughManager = DoubleCheck.provider(WalkThroughModule_ProvideWalkThroughManagerFactory.create());
            // Scoped menu action provider.
            this.menuActionProvider = DoubleCheck.provider(IndexUseCaseModule_ProviderVariantMenuActionProviderFactory.create());
            // Scoped single-slot location cache.
            this.locationCache = DoubleCheck.provider(LocationRepositoryModule_ProvideLocationCacheFactory.create());
            // Scoped location processor from the context.
            this.locationProcessor = DoubleCheck.provider(LocationRepositoryModule_ProvideLocationProcesssorFactory.create(applicationContextProvider));
            // Scoped location repository over the cache and processor set on the two lines above.
            this.cachedLocationRepository = DoubleCheck.provider(LocationRepositoryModule_ProvideCachedLocationRepositoryFactory.create(locationCache, locationProcessor));
            // Scoped local news cache using the policy configuration.
            this.localNewsCache = DoubleCheck.provider(LocalNewsModule_ProvideLocalNewsCacheFactory.create(applicationContextProvider, (Provider) policyConfigurationProvider));
            // Scoped locator extractor on the shared Gson.
            this.locatorExtractor = DoubleCheck.provider(LocatorFetcherModule_ProvideExtractorFactory.create(gsonProvider));
            // Scoped locator repository on the shared client.
            this.locatorNetworkRepository = DoubleCheck.provider(LocatorFetcherModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactoryProvider, locatorExtractor));
            // Scoped fetcher from Location to locator results.
            this.locatorFetcher = DoubleCheck.provider(LocatorFetcherModule_ProvideLocatorFetcherFactory.create(locatorNetworkRepository, (Provider) policyEndpointProvider));
            // Scoped fetcher from region string to locator results.
            this.locatorRegionFetcher = DoubleCheck.provider(LocatorFetcherModule_ProvideLocatorRegionFetcherFactory.create(locatorNetworkRepository, (Provider) policyEndpointProvider));
            // Scoped broker over both locator fetchers.
            this.localNewsRegionBroker = DoubleCheck.provider(LocalNewsModule_ProvideLocalNewsRegionBrokerFactory.create(locatorFetcher, locatorRegionFetcher));
            // Scoped local news repository over the cache and broker.
            this.localNewsCachedRepository = DoubleCheck.provider(LocalNewsModule_ProvideLocalNewsCachedRepositoryFactory.create(localNewsCache, localNewsRegionBroker));
            // Reuses endpointFlagpoleModifier from 1300, so this line must stay after it.
            this.itemNetworkRepository = ItemFetcherModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactoryProvider, itemExtractor, endpointFlagpoleModifier);
            // Asset item repository from the context and item extractor.
            this.itemAssetRepository = ItemFetcherModule_ProvideAssetRepositoryFactory.create(applicationContextProvider, itemExtractor);
            // Item resolver over the endpoint provider and the two repositories above.
            this.itemFetcher = ItemFetcherModule_ProvideItemResolverFactory.create((Provider) policyEndpointProvider, itemNetworkRepository, itemAssetRepository);
            // Scoped local news state fetcher joining location, local news and item sources.
            this.localNewsStateFetcher =
                    DoubleCheck.provider(
                            LocalNewsModule_ProvideLocalNewsStateFactory.create(
                                    applicationContextProvider, cachedLocationRepository, localNewsCachedRepository, itemFetcher));
            // Another SingleCheck config use case over policyConfigInteractor.
            this.ablConfigUseCase =
                    SingleCheck.provider(
                            AblInteractorModule_ProvideAblConfigUseCaseFactory.create(
                                    this.policyConfigInteractor));
        }

        /**
         * Writes the application's fields; the Android injector is a new
         * DispatchingAndroidInjector over a freshly built class map.
         */
        @CanIgnoreReturnValue
        private BBCNewsApp injectBBCNewsApp(BBCNewsApp instance) {
            // Without this the app has no injector for its activities and fragments.
            DaggerApplication_MembersInjector.injectAndroidInjector(instance, createDispatchingInjector());
            BBCNewsApp_MembersInjector.injectMOkHttpClientFactory(instance, okHttpClientFactoryProvider.get());
            BBCNewsApp_MembersInjector.injectMImageManager(instance, imageManagerProvider.get());
            // Static module call, so no provider is stored for the ad provider.
            BBCNewsApp_MembersInjector.injectMNewstreamAdProvider(instance, AdvertModule_ProvideNewstreamAdProviderFactory.provideNewstreamAdProvider());
            // Calls the component's own analyticsConfigurationProvider(), which builds a new value
            // per call.
            BBCNewsApp_MembersInjector.injectMAnalyticsConfigurationProvider(instance, analyticsConfigurationProvider());
            // Push service and push UI are built fresh by create methods.
            BBCNewsApp_MembersInjector.injectMPushService(instance, createPushService());
            BBCNewsApp_MembersInjector.injectMPushUI(instance, createUiConfig());
            // A new no-op push analytics adapter per injection.
            BBCNewsApp_MembersInjector.injectMAnalytics(instance, new NoOpPushAdapter());
            // The scoped tracking service, the same one screens receive.
            BBCNewsApp_MembersInjector.injectTrackingService(instance, analyticsServicesProvider.get());
            BBCNewsApp_MembersInjector.injectMModeSwitch(instance, modeSwitchProvider.get());
            BBCNewsApp_MembersInjector.injectMSignInProvider(instance, signInProvider.get());
            BBCNewsApp_MembersInjector.injectMFeatureConfiguration(instance, policyFeatureConfigurationProvider.get());
            BBCNewsApp_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
            BBCNewsApp_MembersInjector.injectAppConfigUseCase(instance, appConfigUseCaseProvider.get());
            // The same scoped auth toolkit Echo that echoProvider unwraps.
            BBCNewsApp_MembersInjector.injectMAuthToolkitEchoProvider(instance, authToolkitEchoProvider.get());
            return instance;
        }

        /**
         * Stores the modules the direct-call methods need, then fills the provider fields; the two
         * initialize calls must run in this order because initializeProviders reads fields set by
         * initialize.
         */
        private ComponentApplicationInjectorImpl(RoomModule roomModuleParam,
                RemoteConfigModule remoteConfigModuleParam, ScreenLauncherModule screenLauncherModuleParam,
                LayoutInteractorModule layoutInteractorModuleParam, Application applicationParam,
                Context applicationContextParam, Configuration configurationParam, AppInfo appInfoParam) {
            // Every Context handed out by direct calls here is this one.
            this.context = applicationContextParam;
            this.screenLauncherModule = screenLauncherModuleParam;
            this.appInfo = appInfoParam;
            this.remoteConfigModule = remoteConfigModuleParam;
            this.layoutInteractorModule = layoutInteractorModuleParam;
            // Must run before initializeProviders.
            initialize(roomModuleParam, remoteConfigModuleParam, screenLauncherModuleParam, layoutInteractorModuleParam, applicationParam, applicationContextParam, configurationParam, appInfoParam);
            // Reads providers set in initialize, such as gsonProvider and policyEndpointProvider.
            initializeProviders(roomModuleParam, remoteConfigModuleParam, screenLauncherModuleParam, layoutInteractorModuleParam, applicationParam, applicationContextParam, configurationParam, appInfoParam);
        }

        /**
         * Entry point the application uses to inject itself.
         */
        @Override
        public void inject(BBCNewsApp app) {
            injectBBCNewsApp(app);
        }

        /**
         * Direct inject overloads for classes not in the injector map follow.
         */
        @Override
        public void inject(TopLevelLogoGestureListener target) {
            injectTopLevelLogoGestureListener(target);
        }

        @Override
        public void inject(BBCNewsImageView bbcNewsImageView) {
            injectBBCNewsImageView(bbcNewsImageView);
        }

        @Override
        public void inject(SyncManager syncManager) {
            injectSyncManager(syncManager);
        }

        @Override
        public void inject(SurveyHelper surveyHelper) {
            injectSurveyHelper(surveyHelper);
        }

        /**
         * The presenter gets a new item resolver per injection.
         */
        @Override
        public void inject(DeepLinkingPresenter target) {
            injectDeepLinkingPresenter(target);
        }

        @Override
        public void inject(GenericItemPager genericItemPager) {
            injectGenericItemPager(genericItemPager);
        }

        @Override
        public void inject(NewstreamSMPVideoView target) {
            injectNewstreamSMPVideoView(target);
        }

        @Override
        public void inject(SMPMediaPlayerContainer container) {
            injectSMPMediaPlayerContainer(container);
        }

        /**
         * Only the Context is written.
         */
        @Override
        public void inject(IndexLauncher indexLauncher) {
            injectIndexLauncher(indexLauncher);
        }

        /**
         * The older article page: its fields come from the shared component instances, the ad
         * providers from AdvertModule and the pageable provider over a layout fetcher made once.
         */
        @Override
        public void inject(ItemFragment fragment) {
            // this::pageableProvider and this::itemFetcher are bound method references, so each
            // get runs the method again, giving a new PageableProvider and a new ItemFetcher;
            // AdvertManager::new likewise makes a new manager per get.
            ItemFragment_MembersInjector.create(commonNetworkUtilProvider, (Provider) policyConfigurationProvider,
                    (Provider) policyDefaultContentProvider, this::pageableProvider,
                    AdvertModule_ProvideAdvertStatusProviderFactory::provideAdvertStatusProvider,
                    AdvertModule_ProvideAdUnitProviderFactory::provideAdUnitProvider,
                    AdvertManager::new, this::itemFetcher, imageManagerProvider).injectMembers(fragment);
        }

        /**
         * The older most-popular pages: the cached item fetcher, the policy configuration, a layout
         * model provider over the shared layout fetcher and a fresh advert helper per page.
         */
        @Override
        public void inject(MostPopularReadFragment fragment) {
            // Each get on this::itemFetcherWithCache builds a fetcher, all over the one scoped
            // cached repository; FragmentAdvertHelper::new gives each page its own helper.
            MostPopularReadFragment_MembersInjector.create(this::itemFetcherWithCache, (Provider) policyConfigurationProvider,
                    this::layoutModelProvider, FragmentAdvertHelper::new, imageManagerProvider).injectMembers(fragment);
        }

        /**
         * The ad data helper lambda builds a new helper with a fresh ad unit provider and advert
         * configuration on each get.
         */
        @Override
        public void inject(ItemBodyModule module) {
            ItemBodyModule_MembersInjector.create(commonNetworkUtilProvider, (Provider) policyEndpointProvider,
                    AdvertModule_ProvideAdUnitProviderFactory::provideAdUnitProvider,
                    () -> AdvertModule_ProvideAdDataHelperFactory.provideAdDataHelper(
                            AdvertModule_ProvideAdUnitProviderFactory.provideAdUnitProvider(),
                            getAdvertConfigurationProvider())).injectMembers(module);
        }

        /**
         * Writes the network util, endpoint provider and an ad unit provider.
         */
        @Override
        public void inject(ItemCommentaryModule module) {
            ItemCommentaryModule_MembersInjector.create(commonNetworkUtilProvider, (Provider) policyEndpointProvider,
                    AdvertModule_ProvideAdUnitProviderFactory::provideAdUnitProvider).injectMembers(module);
        }

        /**
         * A new PageableProvider per call, over a new LayoutModelProvider.
         */
        private PageableProvider pageableProvider() {
            return new PageableProvider(layoutModelProvider());
        }

        /**
         * The first call builds the layout fetcher and stores it; later calls only wrap the stored
         * fetcher in a new LayoutModelProvider.
         */
        private LayoutModelProvider layoutModelProvider() {
            // layoutModelFetcher starts null, so only the first call takes this branch.
            if (layoutModelFetcher == null) {
                // BBCNewsApp.get() is evaluated when this bound method reference is created, so it
                // must return the app here or Java throws NullPointerException; the fetcher is
                // built at once by the trailing get().
                layoutModelFetcher = (ModelFetcher<LayoutMap>) LayoutFetcherModule_ProvideFetcherFactory.create(new LayoutFetcherModule(), () -> context,
                        (Provider) policyEndpointProvider,
                        (Provider) LayoutFetcherModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactoryProvider,
                                LayoutFetcherModule_ProvideDeserialiserFactory.create(gsonProvider, BBCNewsApp.get()::getPresenterManager),
                                (Provider) policyEndpointProvider)).get();
            }
            // The provider is new but the fetcher inside is shared.
            return new LayoutModelProvider(layoutModelFetcher);
        }

        /**
         * The collection page: its layouts come through the same layout fetcher as the article page's.
         */
        @Override
        public void inject(CollectionFragment fragment) {
            // Uses the same layout fetcher as the item page through this::layoutModelProvider and
            // this::pageableProvider.
            CollectionFragment_MembersInjector.create(this::itemFetcherWithCache, (Provider) policyDefaultContentProvider,
                    this::layoutModelProvider, this::pageableProvider, FragmentAdvertHelper::new,
                    imageManagerProvider).injectMembers(fragment);
        }

        /**
         * Sets only the Android injector.
         */
        @CanIgnoreReturnValue
        private DaggerMultiDexApplication injectDaggerMultiDexApplication(
                DaggerMultiDexApplication instance) {
            // Same new dispatching injector as the app gets.
            DaggerApplication_MembersInjector.injectAndroidInjector(instance, createDispatchingInjector());
            return instance;
        }

        /**
         * Writes a freshly built item resolver.
         */
        @CanIgnoreReturnValue
        private DeepLinkingPresenter injectDeepLinkingPresenter(DeepLinkingPresenter instance) {
            DeepLinkingPresenter_MembersInjector.injectMItemFetcher(instance, itemResolver());
            return instance;
        }

        /**
         * Writes the component's Context.
         */
        @CanIgnoreReturnValue
        private IndexLauncher injectIndexLauncher(IndexLauncher instance) {
            IndexLauncher_MembersInjector.injectContext(instance, context);
            return instance;
        }

        /**
         * Builds a new install referral receiver over a new referrer client per call.
         */
        private InstallReferralReceiver installReferralReceiver() {
            return AttributionModule_ProvidesInstallReferralReceiverFactory.providesInstallReferralReceiver(installReferrerClient());
        }

        /**
         * A new InstallReferrerClient from the stored context per call.
         */
        private InstallReferrerClient installReferrerClient() {
            return AttributionModule_ProvidesInstallReferrerClientFactory.providesInstallReferrerClient(context);
        }

        /**
         * Aggregates over a new cached item fetcher.
         */
        private ItemCollectionAggregator itemCollectionAggregator() {
            return new ItemCollectionAggregator(itemFetcherWithCache());
        }

        /**
         * Calls the module directly with current scoped values and a new push service; each call
         * may therefore return a separate launcher.
         */
        private ScreenLauncherContract.Launcher screenLauncher() {
            return ScreenLauncherModule_ProvideLauncherFactory.provideLauncher(screenLauncherModule, policyFeatureSetProvider.get(), policyFeatureConfigurationProvider.get(), analyticsServicesProvider.get(), createPushService(), policyFetcherProvider.get());
        }

        /**
         * Builds new layout repositories per call from the stored module.
         */
        private LayoutInteractor layoutInteractor() {
            return LayoutInteractorModule_ProvideLayoutInteractorFactory.provideLayoutInteractor(layoutInteractorModule, layoutResponseObservableAssetRepository(), layoutResponseObservableNetworkRepository(), context);
        }

        /**
         * Two of the 49 entries are inline lambdas making new Builder-style subcomponents, and the
         * other 47 come from the factory provider fields; the two CollectionPagerActivity classes
         * from different packages are separate keys.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactoryMap() {
            // The map is keyed by the exact class of each Activity, Fragment or Service, despite the
            // method's name. An instance of a subclass that is not listed finds no factory. The size
            // hint 49 equals the number of put calls, so it should follow any entry added or removed; it
            // only presizes the map. Values are Providers, so a subcomponent factory is fetched each
            // time a target is injected rather than once here.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(49).put(ArticleFragment.class, (Provider) articleFragmentSubcomponentFactoryProvider).put(bbc.mobile.news.v3.app.CollectionPagerActivity.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> new AppCollectionPagerActivitySubcomponentBuilder(this)).put(PictureGalleryFullScreenActivity.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> new PictureGalleryFullScreenActivitySubcomponentBuilder(this)).put(FullScreenGalleryFragment.class, (Provider) fullScreenGalleryFragmentSubcomponentFactoryProvider).put(SingleItemArticleActivity.class, (Provider) singleItemArticleActivitySubcomponentFactoryProvider).put(MultiItemArticleActivity.class, (Provider) multiItemArticleActivitySubcomponentFactoryProvider).put(VideoWallActivity.class, (Provider) videoWallActivitySubcomponentFactoryProvider).put(IndexFragment.class, (Provider) indexFragmentSubcomponentFactoryProvider).put(TopLevelActivity.class, (Provider) topLevelActivitySubcomponentFactoryProvider).put(DeepLinkingActivity.class, (Provider) deepLinkingActivitySubcomponentFactoryProvider).put(NewsIndexActivity.class, (Provider) newsIndexActivitySubcomponentFactoryProvider).put(CollectionPagerActivity.class, (Provider) collectionPagerActivitySubcomponentFactoryProvider).put(BaseActivity.class, (Provider) baseActivitySubcomponentFactoryProvider).put(ItemActivity.class, (Provider) itemActivitySubcomponentFactoryProvider).put(NewstreamActivity.class, (Provider) newstreamActivitySubcomponentFactoryProvider).put(SearchActivity.class, (Provider) searchActivitySubcomponentFactoryProvider).put(EditMyNewsActivity.class, (Provider) editMyNewsActivitySubcomponentFactoryProvider).put(PictureGalleryGridActivity.class, (Provider) pictureGalleryGridActivitySubcomponentFactoryProvider).put(SubMenuSettingsActivity.class, (Provider) subMenuSettingsActivitySubcomponentFactoryProvider).put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider).put(WidgetConfigureActivity.class, (Provider) widgetConfigureActivitySubcomponentFactoryProvider).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(TopLevelPagerFragment.class, (Provider) topLevelPagerFragmentSubcomponentFactoryProvider).put(MSIFragment.class, (Provider) msiFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(ChrysalisSettingsFragment.class, (Provider) chrysalisSettingsFragmentSubcomponentFactoryProvider).put(MyNewsFragment.class, (Provider) myNewsFragmentSubcomponentFactoryProvider).put(SignOutDialogFragment.class, (Provider) signOutDialogFragmentSubcomponentFactoryProvider).put(CompleteFragment.class, (Provider) completeFragmentSubcomponentFactoryProvider).put(TeaserFragment.class, (Provider) teaserFragmentSubcomponentFactoryProvider).put(WelcomeFragment.class, (Provider) welcomeFragmentSubcomponentFactoryProvider).put(MyNewsByTimeFragment.class, (Provider) myNewsByTimeFragmentSubcomponentFactoryProvider).put(NewstreamFragment.class, (Provider) newstreamFragmentSubcomponentFactoryProvider).put(NewstreamStoryFragment.class, (Provider) newstreamStoryFragmentSubcomponentFactoryProvider).put(ImageAdFragment.class, (Provider) imageAdFragmentSubcomponentFactoryProvider).put(VideoAdFragment.class, (Provider) videoAdFragmentSubcomponentFactoryProvider).put(SubmenuSettingsFragment.class, (Provider) submenuSettingsFragmentSubcomponentFactoryProvider).put(EditMyNewsTabFragment.class, (Provider) editMyNewsTabFragmentSubcomponentFactoryProvider).put(EditMyNewsAddTopicsFragment.class, (Provider) editMyNewsAddTopicsFragmentSubcomponentFactoryProvider).put(MyNewsByTopicFragment.class, (Provider) myNewsByTopicFragmentSubcomponentFactoryProvider).put(NavDrawerFragment.class, (Provider) navDrawerFragmentSubcomponentFactoryProvider).put(PictureGridFragment.class, (Provider) pictureGridFragmentSubcomponentFactoryProvider).put(MyNewsItemsFragment.class, (Provider) myNewsItemsFragmentSubcomponentFactoryProvider).put(EditMyNewsTopicsFragment.class, (Provider) editMyNewsTopicsFragmentSubcomponentFactoryProvider).put(GenericItemPager.class, (Provider) genericItemPagerSubcomponentFactoryProvider).put(LegacyNotificationSettingsFragment.class, (Provider) legacyNotificationSettingsFragmentSubcomponentFactoryProvider).put(GenericCollectionPager.class, (Provider) genericCollectionPagerSubcomponentFactoryProvider).put(SyncEventService.class, (Provider) syncEventServiceSubcomponentFactoryProvider).put(SyncService.class, (Provider) syncServiceSubcomponentFactoryProvider).build();
        }

        /**
         * A new fetcher over the shared follow topics repository.
         */
        private ModelFetcher<FollowingJsonModel> followTopicsFetcher() {
            return FollowTopicsFetcherModule_ProvideFetcherFactory.provideFetcher(policyEndpointProvider.get(), followTopicsNetworkRepositoryProvider.get());
        }

        /**
         * Returns Object because its type is not imported here; it is passed straight into the
         * composite transformer.
         */
        private Object moiraIdTransformer() {
            return ImageTransformerModule_ProvideMoiraIdTransformerFactory.provideMoiraIdTransformer(policyEndpointProvider.get(), policyImageConfigurationProvider.get());
        }

        /**
         * Combines the context, a new install referral receiver and the scoped update receiver.
         */
        private MultiReferralReceiver multiReferralReceiver() {
            return AttributionModule_ProvidesMultiReferralReceiverFactory.providesMultiReferralReceiver(context, installReferralReceiver(), updateReferralReceiver.get());
        }

        /**
         * Resolver over a new network repository and a new asset repository per call.
         */
        @Override
        public ItemFetcher<ItemContent> itemResolver() {
            return ItemFetcherModule_ProvideItemResolverFactory.provideItemResolver(policyEndpointProvider.get(), itemContentFetchOptionsNetworkRepository(), itemContentNoOptionsAssetRepository());
        }

        /**
         * Returns the scoped endpoint provider.
         */
        @Override
        public EndpointProvider endpointProvider() {
            return policyEndpointProvider.get();
        }

        /**
         * Only the network repository is shared; the asset repository is new per call.
         */
        @Override
        public ItemFetcher<ItemContent> itemFetcherWithCache() {
            return ItemFetcherModule_ProvideItemFetcherWithCacheFactory.provideItemFetcherWithCache(policyEndpointProvider.get(), itemNetworkRepositoryWithCache.get(), itemContentNoOptionsAssetRepository());
        }

        /**
         * Uses ProvideItemFetcher, not ProvideItemResolver, with new repositories; the itemFetcher
         * field is a different object path.
         */
        private ItemFetcher<ItemContent> itemFetcher() {
            return ItemFetcherModule_ProvideItemFetcherFactory.provideItemFetcher(policyEndpointProvider.get(), itemContentFetchOptionsNetworkRepository(), itemContentNoOptionsAssetRepository());
        }

        /**
         * New ABL network repository over the scoped remote config interactor.
         */
        private Repository<String, FetchOptions, BaseResponse> ablNetworkRepository() {
            return AblInteractorModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(okHttpClientFactoryProvider.get(), AblInteractorModule_ProvideResponseExtractorFactory.provideResponseExtractor(), remoteConfigInteractor.get());
        }

        /**
         * New item network repository with a new flagpole modifier per call.
         */
        private Repository<String, FetchOptions, ItemContent> itemContentFetchOptionsNetworkRepository() {
            return ItemFetcherModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(okHttpClientFactoryProvider.get(), itemExtractor(), createFlagpoleModifier());
        }

        /**
         * Remote-config network repository built directly from the stored module.
         */
        private Repository<String, FetchOptions, Policy> policyPolicyFetchOptionsNetworkRepository() {
            return RemoteConfigModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(remoteConfigModule, okHttpClientFactoryProvider.get(), RemoteConfigModule_ProvidePolicyExtractorFactory.providePolicyExtractor(remoteConfigModule));
        }

        /**
         * New ABL asset repository per call.
         */
        private Repository<String, NoOptions, BaseResponse> baseResponseNoOptionsAssetRepository() {
            return AblInteractorModule_ProvideAssetRepositoryFactory.provideAssetRepository(context, AblInteractorModule_ProvideResponseExtractorFactory.provideResponseExtractor());
        }

        /**
         * New item asset repository per call.
         */
        private Repository<String, NoOptions, ItemContent> itemContentNoOptionsAssetRepository() {
            return ItemFetcherModule_ProvideAssetRepositoryFactory.provideAssetRepository(context, itemExtractor());
        }

        /**
         * Joins the ABL config use case with new repositories; used by the sync service.
         */
        private ABLInteractor ablInteractor() {
            return AblInteractorModule_ProvideIndexUseCaseFactory.provideIndexUseCase(ablConfigUseCase.get(), ablNetworkRepository(), baseResponseNoOptionsAssetRepository(), context);
        }

        /**
         * Remote-config asset repository from the stored module.
         */
        private Repository<String, NoOptions, Policy> policyPolicyNoOptionsAssetRepository() {
            return RemoteConfigModule_ProvideAssetRepositoryFactory.provideAssetRepository(remoteConfigModule, context, RemoteConfigModule_ProvidePolicyExtractorFactory.providePolicyExtractor(remoteConfigModule));
        }

        /**
         * Built on a fresh Echo from createEcho.
         */
        private AVStatisticsProviderFactory createAvStatisticsProviderFactory() {
            return ArticleUiModule_ProvideAVStatisticsProviderFactoryFactory.provideAVStatisticsProviderFactory(createEcho());
        }

        /**
         * Opt-in message over the context and a new callback.
         */
        private OptInMessage createOptInMessage() {
            return PushServiceModule_ProvideOptInMessageFactory.provideOptInMessage(context, createOptInMessageCallback());
        }

        /**
         * The callback shares the scoped prompt and walk-through managers.
         */
        private OptInMessageCallback createOptInMessageCallback() {
            return new OptInMessageCallback(promptManagerProvider.get(), walkThroughManager.get());
        }

        /**
         * New modifier over the scoped endpoint provider.
         */
        private Repository.OptionModifier<FetchOptions> createFlagpoleModifier() {
            return ItemFetcherModule_ProvideEndpointFlagpoleModifierFactory.provideEndpointFlagpoleModifier(policyEndpointProvider.get());
        }

        /**
         * New intent factory over the stored context.
         */
        private PendingIntentFactory createPendingIntentFactory() {
            return new PendingIntentFactory(context);
        }

        /**
         * New menu state provider per call.
         */
        private PreferencesProvider createMenuStateProvider() {
            return PreferencesProviderModule_ProvideMenuStateProviderFactory.provideMenuStateProvider(sharedPreferencesAccessorProvider.get(), commonNetworkUtilProvider.get());
        }

        /**
         * Wraps a new shared-preferences repository.
         */
        private PreferencesRepository createPreferencesRepository() {
            return PreferencesModule_ProvidePreferencesRepositoryFactory.providePreferencesRepository(createSharedPreferencesRepository());
        }

        /**
         * New channel provider, credentials factory and config store per call, passed to the
         * module method.
         */
        private PushService createPushService() {
            return PushServiceModule_ProvidePushServiceFactory.providePushService(context, createChannelProvider(), createAirshipCredentialsFactory(), createSharedPreferencesConfigurationStore());
        }

        /**
         * Delegate over a new multi referral receiver and the scoped mode switch.
         */
        private ReferralDelegate createReferralDelegate() {
            return AttributionModule_ProvidesReferralDelegateFactory.providesReferralDelegate(multiReferralReceiver(), modeSwitchProvider.get());
        }

        /**
         * New endpoint interactor over new remote-config repositories per call.
         */
        private RemoteConfigUseCases createEndPointInteractor() {
            return TrevorVideoWallInteractorModule_ProvideEndPointInteractorFactory.provideEndPointInteractor(policyPolicyNoOptionsAssetRepository(), policyPolicyFetchOptionsNetworkRepository(), baseEndpointsConfiguration());
        }

        /**
         * New credentials factory over the stored context.
         */
        private AirshipCredentialsFactory createAirshipCredentialsFactory() {
            return new AirshipCredentialsFactory(context);
        }

        /**
         * New layout network repository over the scoped remote config interactor.
         */
        private Repository<String, FetchOptions, LayoutResponse> layoutResponseObservableNetworkRepository() {
            return LayoutInteractorModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(layoutInteractorModule, okHttpClientFactoryProvider.get(), LayoutInteractorModule_ProvideLayoutExtractorFactory.provideLayoutExtractor(layoutInteractorModule), remoteConfigInteractor.get());
        }

        /**
         * New asset image id transformer request per call.
         */
        private AssetImageIdTransformer createAssetImageIdTransformer() {
            return ImageTransformerModule_ProvideAssetImageIdTransformerFactory.provideAssetImageIdTransformer(context);
        }

        /**
         * Search topics repository with a new extractor; no client factory is passed here.
         */
        private Repository<String, FetchOptions, SearchTopicsResponse> searchRepository() {
            return SearchUsecaseModule_ProvideRepositoryFactory.provideRepository(SearchUsecaseModule_ProvideExtractorFactory.provideExtractor());
        }

        /**
         * Remote-config base endpoints built directly from the stored module.
         */
        private BaseEndpointsConfiguration baseEndpointsConfiguration() {
            return RemoteConfigModule_ProvideBaseEndpointsConfigurationFactory.provideBaseEndpointsConfiguration(remoteConfigModule, context);
        }

        /**
         * New index network repository for the video package use case.
         */
        private Repository<String, FetchOptions, TrevorIndexResponse> indexNetworkRepository() {
            return TrevorIndexInteractorModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(okHttpClientFactoryProvider.get(), TrevorIndexInteractorModule_ProvideExtractorFactory.provideExtractor(), remoteConfigInteractor.get());
        }

        /**
         * New channel provider over the stored context.
         */
        private ChannelProvider createChannelProvider() {
            return new ChannelProvider(context);
        }

        /**
         * New layout asset repository per call.
         */
        private Repository<String, NoOptions, LayoutResponse> layoutResponseObservableAssetRepository() {
            return LayoutInteractorModule_ProvideAssetRepositoryFactory.provideAssetRepository(layoutInteractorModule, context, LayoutInteractorModule_ProvideLayoutExtractorFactory.provideLayoutExtractor(layoutInteractorModule));
        }

        /**
         * New dark mode mapper over the stored context.
         */
        private DarkModePreferenceMapper createDarkModePreferenceMapper() {
            return new DarkModePreferenceMapper(context);
        }

        /**
         * New config store over the scoped accessor.
         */
        private SharedPreferencesConfigurationStore createSharedPreferencesConfigurationStore() {
            return new SharedPreferencesConfigurationStore(sharedPreferencesAccessorProvider.get());
        }

        /**
         * New item extractor over the shared Gson.
         */
        private Repository.Deserialiser<ItemContent> itemExtractor() {
            return ItemFetcherModule_ProvideExtractorFactory.provideExtractor(gsonProvider.get());
        }

        /**
         * Combines the context, scoped SharedPreferences, a new dark mode mapper and the stored
         * AppInfo.
         */
        private SharedPreferencesRepository createSharedPreferencesRepository() {
            return new SharedPreferencesRepository(context, sharedPreferences.get(), createDarkModePreferenceMapper(), appInfo);
        }

        /**
         * The empty map is the string-keyed set of injector factories; every lookup goes through
         * the class-keyed map.
         */
        private DispatchingAndroidInjector<Object> createDispatchingInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorFactoryMap(), Collections.emptyMap());
        }

        /**
         * Mode switch over the context, sign-in and feature flags; written as the forced migration
         * tracker.
         */
        private SharedPrefsModeSwitch createSharedPrefsModeSwitch() {
            return new SharedPrefsModeSwitch(context, signInProvider.get(), optimizelyFeatureFlagService.get());
        }

        /**
         * New Echo from the scoped auth toolkit provider.
         */
        private Echo createEcho() {
            return AuthToolkitStatsProviderModule_ProvideEchoFactory.provideEcho(authToolkitEchoProvider.get());
        }

        /**
         * New string resolver from the stored context.
         */
        private StringResolver createStringResolver() {
            return BaseModule_ProvideStringResolverFactory.provideStringResolver(context);
        }

        /**
         * New manager over a new aggregator and the shared follow manager.
         */
        private FollowManagerItemManager createFollowManagerItemManager() {
            return new FollowManagerItemManager(itemCollectionAggregator(), followManagerProvider.get());
        }

        /**
         * New UI config with a new pending intent factory.
         */
        private UIConfig createUiConfig() {
            return new UIConfig(context, createPendingIntentFactory());
        }

        /**
         * New composite transformer per call, unlike imageIdTransformerProvider, whose value the
         * image manager keeps.
         */
        private ImageIdTransformer createImageIdTransformer() {
            return ImageTransformerModule_ProvideImageIdTransformerFactory.provideImageIdTransformer(moiraIdTransformer(), ImageTransformerModule_ProvideImagesIdTransformerFactory.provideImagesIdTransformer(), createAssetImageIdTransformer());
        }

        /**
         * Shares indexConfigUseCase with the index use case but builds new repositories and layout
         * interactor.
         */
        private VideoPackageUseCase videoPackageUseCase() {
            return TrevorIndexInteractorModule_ProvideVideoPackageIndexUseCaseFactory.provideVideoPackageIndexUseCase(indexNetworkRepository(), layoutInteractor(), indexConfigUseCase.get(), context);
        }

        /**
         * Asks for an asset transformer twice, once directly and once inside
         * createImageIdTransformer.
         */
        private ImageResolver createImageResolver() {
            return ImageTransformerModule_ProvideImageResolverFactory.provideImageResolver(context, createAssetImageIdTransformer(), createImageIdTransformer());
        }

        /**
         * New image transformer over the stored context.
         */
        private ImageTransformer createImageTransformer() {
            return new ImageTransformer(context);
        }

        /**
         * A new value per call over the scoped accessor.
         */
        @Override
        public AnalyticsConfigurationProvider analyticsConfigurationProvider() {
            return PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory.provideAnalyticsConfigurationProvider(sharedPreferencesAccessorProvider.get());
        }

        /**
         * Returns the scoped feature configuration.
         */
        @Override
        public FeatureConfigurationProvider featureConfigurationProvider() {
            return policyFeatureConfigurationProvider.get();
        }

        /**
         * Returns the scoped configuration under its AppConfigurationProvider type.
         */
        @Override
        public AppConfigurationProvider appConfigurationProvider() {
            return (AppConfigurationProvider) policyConfigurationProvider.get();
        }

        /**
         * Static module call; no instance is stored.
         */
        @Override
        public AdvertStatusProvider getAdvertStatusProvider() {
            return AdvertModule_ProvideAdvertStatusProviderFactory.provideAdvertStatusProvider();
        }

        @Override
        public AdvertConfigurationProvider getAdvertConfigurationProvider() {
            return AdvertModule_ProvideAdvertConfigurationFactory.provideAdvertConfiguration();
        }

        /**
         * The component's one Gson.
         */
        @Override
        public Gson gson() {
            return gsonProvider.get();
        }

        @Override
        public MetricsManager metricsManager() {
            return metricsManager.get();
        }

        /**
         * New manager per call; see createFollowManagerItemManager.
         */
        @Override
        public FollowedItemManager followedItemManager() {
            return createFollowManagerItemManager();
        }

        /**
         * Value of the unscoped composite transformer provider.
         */
        @Override
        public ImageIdTransformer imageIdTransformer() {
            return imageIdTransformerProvider.get();
        }

        /**
         * The component-wide follow manager.
         */
        @Override
        public FollowManager followManager() {
            return followManagerProvider.get();
        }

        /**
         * New GetSearchResults with a new mapper and fetch options, over the scoped search
         * endpoint.
         */
        @Override
        public GetSearchResults getSearchResults() {
            return new GetSearchResults(searchRepository(), new SearchResultsMapper(), SearchUsecaseModule_ProvideFetchOptionsFactory.provideFetchOptions(), searchEndpointProvider.get());
        }

        /**
         * Entry point for the multidex application class.
         */
        @Override
        public void inject(DaggerMultiDexApplication daggerMultiDexApplication) {
            injectDaggerMultiDexApplication(daggerMultiDexApplication);
        }
    }

    // Made once per SyncService instance by its factory; the ABL feature provider built here is
    // cached for this subcomponent's lifetime by SingleCheck.
    private static final class SyncServiceSubcomponentImpl implements ServiceBuilder_BindSyncService.SyncServiceSubcomponent {
        /**
         * Unscoped; the SingleCheck below reads it once.
         */
        private Provider<PolicyABLFeatureProvider> policyABLFeatureProvider;

        private Provider<ABLFeatureProvider> ablFeatureProviderProvider;

        private final SyncServiceSubcomponentImpl syncServiceSubcomponentImpl = this;

        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private SyncServiceSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImplParam,
                                            SyncService syncServiceParam) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImplParam;

            // Runs in the constructor so the providers exist before inject.
            initialize(syncServiceParam);
        }

        private void initialize(final SyncService syncServiceParam) {
            // Raw cast of the parent's scoped feature set provider.
            this.policyABLFeatureProvider = PolicyABLFeatureProvider_Factory.create((Provider) componentApplicationInjectorImpl.policyFeatureSetProvider);
            this.ablFeatureProviderProvider = SingleCheck.provider(AblInteractorModule_ProvideAblFeatureProviderFactory.create(policyABLFeatureProvider));
        }

        /**
         * Mixes shared parent values with objects built per call: the image id transformer, item
         * fetcher and ABL interactor.
         */
        @CanIgnoreReturnValue
        private SyncService injectSyncService(SyncService instance) {
            SyncService_MembersInjector.injectMCommonNetworkUtil(instance, componentApplicationInjectorImpl.commonNetworkUtilProvider.get());
            SyncService_MembersInjector.injectMImageIdTransformer(instance, componentApplicationInjectorImpl.createImageIdTransformer());
            SyncService_MembersInjector.injectMImageManager(instance, componentApplicationInjectorImpl.imageManagerProvider.get());
            SyncService_MembersInjector.injectMDefaultContentProvider(instance, componentApplicationInjectorImpl.policyDefaultContentProvider.get());
            SyncService_MembersInjector.injectMAppConfigurationProvider(instance, (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            SyncService_MembersInjector.injectMFollowManager(instance, componentApplicationInjectorImpl.followManagerProvider.get());
            // Uses the uncached itemFetcher(), so a new fetcher and repositories per injection.
            SyncService_MembersInjector.injectMItemFetcher(instance, componentApplicationInjectorImpl.itemFetcher());
            SyncService_MembersInjector.injectAblFeatureProvider(instance, ablFeatureProviderProvider.get());
            // Builds new ABL network and asset repositories per injection.
            SyncService_MembersInjector.injectAblInteractor(instance, componentApplicationInjectorImpl.ablInteractor());
            return instance;
        }

        @Override
        public void inject(SyncService instance) {
            injectSyncService(instance);
        }
    }

    /**
     * Declares no providers of its own. Every dependency is fetched from the parent component at
     * the moment of injection.
     * Injects a SyncEventService through the parent component. The service instance passed in at
     * creation is not kept.
     */
    private static final class SyncEventServiceSubcomponentImpl implements ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent {
        private final SyncEventServiceSubcomponentImpl syncEventServiceSubcomponentImpl = this;

        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        /**
         * Unlike SyncService it writes no network util, default content or ABL parts, but adds the
         * endpoint provider.
         */
        @CanIgnoreReturnValue
        private SyncEventService injectSyncEventService(SyncEventService instance) {
            SyncEventService_MembersInjector.injectMAppConfigurationProvider(instance, (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            SyncEventService_MembersInjector.injectMImageIdTransformer(instance, componentApplicationInjectorImpl.createImageIdTransformer());
            SyncEventService_MembersInjector.injectMEndpointProvider(instance, componentApplicationInjectorImpl.policyEndpointProvider.get());
            SyncEventService_MembersInjector.injectMImageManager(instance, componentApplicationInjectorImpl.imageManagerProvider.get());
            SyncEventService_MembersInjector.injectMFollowManager(instance, componentApplicationInjectorImpl.followManagerProvider.get());
            // Same uncached item fetcher path as SyncService.
            SyncEventService_MembersInjector.injectMItemFetcher(instance, componentApplicationInjectorImpl.itemFetcher());
            return instance;
        }

        /**
         * Keeps only the parent; the service argument is dropped.
         */
        private SyncEventServiceSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            SyncEventService arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(SyncEventService arg0) {
            injectSyncEventService(arg0);
        }
    }

    private static final class GenericCollectionPagerSubcomponentImpl implements FragmentBuilder_BindGenericCollectionPager.GenericCollectionPagerSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final GenericCollectionPagerSubcomponentImpl genericCollectionPagerSubcomponentImpl =
                this;

        private GenericCollectionPagerSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            GenericCollectionPager arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(GenericCollectionPager arg0) {
        }
    }

    private static final class LegacyNotificationSettingsFragmentSubcomponentImpl implements FragmentBuilder_BindLegacyNotificationSettingsFragment.LegacyNotificationSettingsFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final LegacyNotificationSettingsFragmentSubcomponentImpl legacyNotificationSettingsFragmentSubcomponentImpl =
                this;

        private LegacyNotificationSettingsFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            LegacyNotificationSettingsFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(LegacyNotificationSettingsFragment arg0) {
        }
    }

    // Reached through the injector map, while inject(GenericItemPager) on the component uses the
    // component's own method; both write the same three shared values.
    private static final class GenericItemPagerSubcomponentImpl implements FragmentBuilder_BindGenericItemPager.GenericItemPagerSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final GenericItemPagerSubcomponentImpl genericItemPagerSubcomponentImpl = this;

        private GenericItemPagerSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            GenericItemPager arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private GenericItemPager injectGenericItemPager(GenericItemPager instance) {
            GenericItemPager_MembersInjector.injectMImageManager(instance, (ImageManager) componentApplicationInjectorImpl.imageManagerProvider.get());
            GenericItemPager_MembersInjector.injectMPromptManager(instance, (PromptManager) componentApplicationInjectorImpl.promptManagerProvider.get());
            GenericItemPager_MembersInjector.injectTrackingService(instance, (TrackingService) componentApplicationInjectorImpl.analyticsServicesProvider.get());
            return instance;
        }

        @Override
        public void inject(GenericItemPager arg0) {
            injectGenericItemPager(arg0);
        }
    }

    // Writes only the shared follow manager.
    private static final class EditMyNewsTopicsFragmentSubcomponentImpl implements FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final EditMyNewsTopicsFragmentSubcomponentImpl editMyNewsTopicsFragmentSubcomponentImpl =
                this;

        private EditMyNewsTopicsFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            EditMyNewsTopicsFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private EditMyNewsTopicsFragment injectEditMyNewsTopicsFragment(
                EditMyNewsTopicsFragment instance) {
            EditMyNewsTopicsFragment_MembersInjector.injectMFollowManager(instance, (FollowManager) componentApplicationInjectorImpl.followManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(EditMyNewsTopicsFragment arg0) {
            injectEditMyNewsTopicsFragment(arg0);
        }
    }

    // Writes the follow manager and feature set, both scoped in the parent.
    private static final class MyNewsItemsFragmentSubcomponentImpl implements FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final MyNewsItemsFragmentSubcomponentImpl myNewsItemsFragmentSubcomponentImpl = this;

        private MyNewsItemsFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            MyNewsItemsFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private MyNewsItemsFragment injectMyNewsItemsFragment(MyNewsItemsFragment instance) {
            MyNewsItemsFragment_MembersInjector.injectMFollowManager(instance, (FollowManager) componentApplicationInjectorImpl.followManagerProvider.get());
            MyNewsItemsFragment_MembersInjector.injectMPolicyFeatureSetProvider(instance, (FeatureSetProvider) componentApplicationInjectorImpl.policyFeatureSetProvider.get());
            return instance;
        }

        @Override
        public void inject(MyNewsItemsFragment arg0) {
            injectMyNewsItemsFragment(arg0);
        }
    }

    // Each picture grid gets its own share menu plugin and article menu plugins, cached by
    // SingleCheck for this subcomponent.
    private static final class PictureGridFragmentSubcomponentImpl implements FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final PictureGridFragmentSubcomponentImpl pictureGridFragmentSubcomponentImpl = this;

        private Provider<ShareMenuPlugin> shareMenuPluginProvider;

        private Provider<Map<Class<? extends MenuPlugin>, Provider<MenuPlugin>>> mapOfClassOfAndProviderOfMenuPluginProvider;

        private Provider<ArticleMenuPlugins> articleMenuPluginsProvider;

        private PictureGridFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            PictureGridFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;

            initialize(arg0);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final PictureGridFragment arg0) {
            // Reads the parent's screenLauncher provider field, not the method.
            this.shareMenuPluginProvider = SingleCheck.provider(ShareMenuPlugin_Factory.create(componentApplicationInjectorImpl.screenLauncher));
            // One-entry map keyed by ShareMenuPlugin.class; builder(1) must match the number of
            // puts.
            this.mapOfClassOfAndProviderOfMenuPluginProvider = MapProviderFactory.<Class<? extends MenuPlugin>, MenuPlugin>builder(1).put(ShareMenuPlugin.class, (Provider) shareMenuPluginProvider).build();
            // Cached per subcomponent, so repeated gets in one grid share one object.
            this.articleMenuPluginsProvider = SingleCheck.provider(ArticleMenuPlugins_Factory.create(mapOfClassOfAndProviderOfMenuPluginProvider));
        }

        @CanIgnoreReturnValue
        private PictureGridFragment injectPictureGridFragment(PictureGridFragment instance) {
            // Uncached item fetcher per injection.
            PictureGridFragment_MembersInjector.injectMItemContentFetcher(instance, componentApplicationInjectorImpl.itemFetcher());
            PictureGridFragment_MembersInjector.injectArticleMenuPlugins(instance, articleMenuPluginsProvider.get());
            // The launcher written here comes from screenLauncher(), a separate object from the
            // one inside the share plugin.
            PictureGridFragment_MembersInjector.injectMLauncher(instance, componentApplicationInjectorImpl.screenLauncher());
            return instance;
        }

        @Override
        public void inject(PictureGridFragment arg0) {
            injectPictureGridFragment(arg0);
        }
    }

    // Writes three parent values, all scoped.
    private static final class NavDrawerFragmentSubcomponentImpl implements FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final NavDrawerFragmentSubcomponentImpl navDrawerFragmentSubcomponentImpl = this;

        private NavDrawerFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            NavDrawerFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private NavDrawerFragment injectNavDrawerFragment(NavDrawerFragment instance) {
            NavDrawerFragment_MembersInjector.injectMDefaultContentProvider(instance, (DefaultContentProvider) componentApplicationInjectorImpl.policyDefaultContentProvider.get());
            NavDrawerFragment_MembersInjector.injectMNavigationItemManager(instance, (NavigationItemManager) componentApplicationInjectorImpl.navigationItemManagerProvider.get());
            // Raw cast of the scoped local news state fetcher, the same object the add-topics
            // screen gets.
            NavDrawerFragment_MembersInjector.injectMLocalNewsFetcher(instance, (Fetcher) componentApplicationInjectorImpl.localNewsStateFetcher.get());
            return instance;
        }

        @Override
        public void inject(NavDrawerFragment arg0) {
            injectNavDrawerFragment(arg0);
        }
    }

    // Builds its own SingleCheck image loader, so the two plugins made per injection share one
    // loader.
    private static final class MyNewsByTopicFragmentSubcomponentImpl implements FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final MyNewsByTopicFragmentSubcomponentImpl myNewsByTopicFragmentSubcomponentImpl =
                this;

        private Provider<ImageLoader> provideImageLoaderProvider;

        private MyNewsByTopicFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            MyNewsByTopicFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;

            initialize(arg0);
        }

        private void initialize(final MyNewsByTopicFragment arg0) {
            // Image loader from MyNewsModule over the parent's context provider.
            this.provideImageLoaderProvider = SingleCheck.provider(MyNewsModule_ProvideImageLoaderFactory.create(componentApplicationInjectorImpl.applicationContextProvider));
        }

        /**
         * New carousel plugin per call with a new image transformer.
         */
        private CarouselCellPlugin createCarouselCellPlugin() {
            return new CarouselCellPlugin(provideImageLoaderProvider.get(), componentApplicationInjectorImpl.createImageTransformer());
        }

        /**
         * New content card plugin with new transformer and string resolver.
         */
        private ContentCardCellPlugin createContentCardCellPlugin() {
            return new ContentCardCellPlugin(componentApplicationInjectorImpl.createImageTransformer(), provideImageLoaderProvider.get(), componentApplicationInjectorImpl.createStringResolver());
        }

        @CanIgnoreReturnValue
        private MyNewsByTopicFragment injectMyNewsByTopicFragment(MyNewsByTopicFragment instance) {
            // Uses the cached item fetcher path.
            MyNewsByTopicFragment_MembersInjector.injectMItemFetcher(instance, componentApplicationInjectorImpl.itemFetcherWithCache());
            MyNewsByTopicFragment_MembersInjector.injectMImageManager(instance, (ImageManager) componentApplicationInjectorImpl.imageManagerProvider.get());
            MyNewsByTopicFragment_MembersInjector.injectMImageResolver(instance, componentApplicationInjectorImpl.createImageResolver());
            MyNewsByTopicFragment_MembersInjector.injectMFeatureSetProvider(instance, (FeatureSetProvider) componentApplicationInjectorImpl.policyFeatureSetProvider.get());
            MyNewsByTopicFragment_MembersInjector.injectMAppConfigurationProvider(instance, (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            MyNewsByTopicFragment_MembersInjector.injectTrackingService(instance, (TrackingService) componentApplicationInjectorImpl.analyticsServicesProvider.get());
            MyNewsByTopicFragment_MembersInjector.injectStoryPlugin(instance, createContentCardCellPlugin());
            MyNewsByTopicFragment_MembersInjector.injectCarouselCellPlugin(instance, createCarouselCellPlugin());
            // A new section header plugin per injection.
            MyNewsByTopicFragment_MembersInjector.injectIndexSectionHeaderPlugin(instance, new IndexSectionHeaderPlugin());
            MyNewsByTopicFragment_MembersInjector.injectMFollowManager(instance, (FollowManager) componentApplicationInjectorImpl.followManagerProvider.get());
            // A new endpoint interactor per injection from createEndPointInteractor.
            MyNewsByTopicFragment_MembersInjector.injectRemoteConfigInteractor(instance, componentApplicationInjectorImpl.createEndPointInteractor());
            MyNewsByTopicFragment_MembersInjector.injectScreenLauncher(instance, componentApplicationInjectorImpl.screenLauncher());
            return instance;
        }

        @Override
        public void inject(MyNewsByTopicFragment arg0) {
            injectMyNewsByTopicFragment(arg0);
        }
    }

    // Keeps only the parent; each injection builds three new follow group sources.
    private static final class EditMyNewsAddTopicsFragmentSubcomponentImpl implements FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final EditMyNewsAddTopicsFragmentSubcomponentImpl editMyNewsAddTopicsFragmentSubcomponentImpl =
                this;

        private EditMyNewsAddTopicsFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            EditMyNewsAddTopicsFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Over a new follow topics fetcher that shares the scoped repository.
         */
        private TrevorFollowGroupModels createTrevorFollowGroupModels() {
            return EditMyNewsAddTopicsModule_ProvideTrevorFollowGroupModelsFactory.provideTrevorFollowGroupModels(componentApplicationInjectorImpl.followTopicsFetcher());
        }

        /**
         * Combines context, configuration and a cached item fetcher.
         */
        private TrendingFollowGroupModels createTrendingFollowGroupModels() {
            return EditMyNewsAddTopicsModule_ProvideTrendingFollowGroupModelsFactory.provideTrendingFollowGroupModels(componentApplicationInjectorImpl.context, (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get(), componentApplicationInjectorImpl.itemFetcherWithCache());
        }

        /**
         * Combines context, default content and the scoped metrics manager.
         */
        private SuggestedFollowGroupModels createSuggestedFollowGroupModels() {
            return EditMyNewsAddTopicsModule_ProvideSuggestedFollowGroupModelsFactory.provideSuggestedFollowGroupModels(componentApplicationInjectorImpl.context, (DefaultContentProvider) componentApplicationInjectorImpl.policyDefaultContentProvider.get(), (MetricsManager) componentApplicationInjectorImpl.metricsManager.get());
        }

        @CanIgnoreReturnValue
        private EditMyNewsAddTopicsFragment injectEditMyNewsAddTopicsFragment(
                EditMyNewsAddTopicsFragment instance) {
            EditMyNewsAddTopicsFragment_MembersInjector.injectMFollowManager(instance, (FollowManager) componentApplicationInjectorImpl.followManagerProvider.get());
            // Raw cast of the shared local news state fetcher.
            EditMyNewsAddTopicsFragment_MembersInjector.injectMLocationFetcher(instance, (Fetcher) componentApplicationInjectorImpl.localNewsStateFetcher.get());
            EditMyNewsAddTopicsFragment_MembersInjector.injectMStaticFiles(instance, createTrevorFollowGroupModels());
            EditMyNewsAddTopicsFragment_MembersInjector.injectMTrending(instance, createTrendingFollowGroupModels());
            EditMyNewsAddTopicsFragment_MembersInjector.injectMSuggested(instance, createSuggestedFollowGroupModels());
            return instance;
        }

        @Override
        public void inject(EditMyNewsAddTopicsFragment arg0) {
            injectEditMyNewsAddTopicsFragment(arg0);
        }
    }

    // Writes a new GetSearchResults plus shared follow manager and tracking service.
    private static final class EditMyNewsTabFragmentSubcomponentImpl implements FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final EditMyNewsTabFragmentSubcomponentImpl editMyNewsTabFragmentSubcomponentImpl =
                this;

        private EditMyNewsTabFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            EditMyNewsTabFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Same construction as the parent's getSearchResults().
         */
        private GetSearchResults createGetSearchResults() {
            return new GetSearchResults(componentApplicationInjectorImpl.searchRepository(), new SearchResultsMapper(), SearchUsecaseModule_ProvideFetchOptionsFactory.provideFetchOptions(), (SearchEndpointProvider) componentApplicationInjectorImpl.searchEndpointProvider.get());
        }

        @CanIgnoreReturnValue
        private EditMyNewsTabFragment injectEditMyNewsTabFragment(EditMyNewsTabFragment instance) {
            EditMyNewsTabFragment_MembersInjector.injectGetSearchResults(instance, createGetSearchResults());
            EditMyNewsTabFragment_MembersInjector.injectMFollowManager(instance, (FollowManager) componentApplicationInjectorImpl.followManagerProvider.get());
            EditMyNewsTabFragment_MembersInjector.injectTrackingService(instance, (TrackingService) componentApplicationInjectorImpl.analyticsServicesProvider.get());
            return instance;
        }

        @Override
        public void inject(EditMyNewsTabFragment arg0) {
            injectEditMyNewsTabFragment(arg0);
        }
    }

    // Writes configuration, analytics configuration and a launcher.
    private static final class SubmenuSettingsFragmentSubcomponentImpl implements FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final SubmenuSettingsFragmentSubcomponentImpl submenuSettingsFragmentSubcomponentImpl =
                this;

        private SubmenuSettingsFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            SubmenuSettingsFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private SubmenuSettingsFragment injectSubmenuSettingsFragment(
                SubmenuSettingsFragment instance) {
            SubmenuSettingsFragment_MembersInjector.injectMAppConfigurationProvider(instance, (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            // New analytics configuration value per call.
            SubmenuSettingsFragment_MembersInjector.injectMAnalyticsConfigurationProvider(instance, componentApplicationInjectorImpl.analyticsConfigurationProvider());
            SubmenuSettingsFragment_MembersInjector.injectMScreenLauncher(instance, componentApplicationInjectorImpl.screenLauncher());
            return instance;
        }

        @Override
        public void inject(SubmenuSettingsFragment arg0) {
            injectSubmenuSettingsFragment(arg0);
        }
    }

    // Writes only the statically provided newstream ad provider.
    private static final class VideoAdFragmentSubcomponentImpl implements FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final VideoAdFragmentSubcomponentImpl videoAdFragmentSubcomponentImpl = this;

        private VideoAdFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            VideoAdFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private VideoAdFragment injectVideoAdFragment(VideoAdFragment instance) {
            // Static module call with no provider stored.
            AdFragment_MembersInjector.injectMNewstreamAdProvider(instance, AdvertModule_ProvideNewstreamAdProviderFactory.provideNewstreamAdProvider());
            return instance;
        }

        @Override
        public void inject(VideoAdFragment arg0) {
            injectVideoAdFragment(arg0);
        }
    }

    // Same ad-provider-only injection as the video ad subcomponent.
    private static final class ImageAdFragmentSubcomponentImpl implements FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final ImageAdFragmentSubcomponentImpl imageAdFragmentSubcomponentImpl = this;

        private ImageAdFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            ImageAdFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private ImageAdFragment injectImageAdFragment(ImageAdFragment instance) {
            AdFragment_MembersInjector.injectMNewstreamAdProvider(instance, AdvertModule_ProvideNewstreamAdProviderFactory.provideNewstreamAdProvider());
            return instance;
        }

        @Override
        public void inject(ImageAdFragment arg0) {
            injectImageAdFragment(arg0);
        }
    }

    // Writes a new item fetcher and a new Echo per injection.
    private static final class NewstreamStoryFragmentSubcomponentImpl
            implements FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent {
        private final NewstreamStoryFragmentSubcomponentImpl newstreamStoryFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        @CanIgnoreReturnValue
        private NewstreamStoryFragment injectNewstreamStoryFragment(NewstreamStoryFragment instance) {
            NewstreamStoryFragment_MembersInjector.injectMItemFetcher(instance,
                    componentApplicationInjectorImpl.itemFetcher());
            // createEcho unwraps the parent's scoped auth toolkit provider.
            NewstreamStoryFragment_MembersInjector.injectMEcho(instance, componentApplicationInjectorImpl.createEcho());
            return instance;
        }

        private NewstreamStoryFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                NewstreamStoryFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(NewstreamStoryFragment fragment) {
            injectNewstreamStoryFragment(fragment);
        }
    }

    // Combines static ad providers, the scoped feature configuration and a new video package use
    // case.
    private static final class NewstreamFragmentSubcomponentImpl
            implements FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent {
        private final NewstreamFragmentSubcomponentImpl newstreamFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        @CanIgnoreReturnValue
        private NewstreamFragment injectNewstreamFragment(NewstreamFragment instance) {
            NewstreamFragment_MembersInjector.injectMNewstreamAdProvider(instance,
                    AdvertModule_ProvideNewstreamAdProviderFactory.provideNewstreamAdProvider());
            NewstreamFragment_MembersInjector.injectMAdvertConfigurationProvider(instance,
                    AdvertModule_ProvideAdvertConfigurationFactory.provideAdvertConfiguration());
            NewstreamFragment_MembersInjector.injectMFeatureConfigurationProvider(instance,
                    (FeatureConfigurationProvider) componentApplicationInjectorImpl.policyFeatureConfigurationProvider.get());
            NewstreamFragment_MembersInjector.injectMAdStatus(instance,
                    AdvertModule_ProvideAdvertStatusProviderFactory.provideAdvertStatusProvider());
            // Builds new index repositories and layout interactor per injection.
            NewstreamFragment_MembersInjector.injectMVideoPackageInteractor(instance,
                    componentApplicationInjectorImpl.videoPackageUseCase());
            return instance;
        }

        private NewstreamFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                NewstreamFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(NewstreamFragment fragment) {
            injectNewstreamFragment(fragment);
        }
    }

    private static final class MyNewsByTimeFragmentSubcomponentImpl
            implements FragmentBuilder_BindMyNewsByTimeFragment.MyNewsByTimeFragmentSubcomponent {
        private Provider<ImageLoader> imageLoaderProvider;
        private Provider<CopyrightCellPlugin> copyrightCellPluginProvider;
        private final MyNewsByTimeFragmentSubcomponentImpl myNewsByTimeFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        /**
         * Run from the constructor before any injection.
         */
        private void initialize(final MyNewsByTimeFragment fragment) {
            imageLoaderProvider = SingleCheck.provider(
                    MyNewsModule_ProvideImageLoaderFactory.create(componentApplicationInjectorImpl.applicationContextProvider));
            copyrightCellPluginProvider = SingleCheck.provider(MyNewsModule_ProvideCopyrightFactory.create());
        }

        @CanIgnoreReturnValue
        private MyNewsByTimeFragment injectMyNewsByTimeFragment(MyNewsByTimeFragment instance) {
            MyNewsByTimeFragment_MembersInjector.injectMImageManager(instance,
                    (ImageManager) componentApplicationInjectorImpl.imageManagerProvider.get());
            // New follow manager item manager per injection.
            MyNewsByTimeFragment_MembersInjector.injectMFollowedItemManager(instance,
                    componentApplicationInjectorImpl.createFollowManagerItemManager());
            MyNewsByTimeFragment_MembersInjector.injectMFeatureSetProvider(instance,
                    (FeatureSetProvider) componentApplicationInjectorImpl.policyFeatureSetProvider.get());
            MyNewsByTimeFragment_MembersInjector.injectMAppConfigurationProvider(instance,
                    (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            MyNewsByTimeFragment_MembersInjector.injectMFollowManager(instance,
                    (FollowManager) componentApplicationInjectorImpl.followManagerProvider.get());
            MyNewsByTimeFragment_MembersInjector.injectTrackingService(instance,
                    (TrackingService) componentApplicationInjectorImpl.analyticsServicesProvider.get());
            MyNewsByTimeFragment_MembersInjector.injectRemoteConfigInteractor(instance,
                    componentApplicationInjectorImpl.createEndPointInteractor());
            // A new content card plugin sharing this subcomponent's image loader.
            MyNewsByTimeFragment_MembersInjector.injectStoryPlugin(instance, createContentCardCellPlugin());
            MyNewsByTimeFragment_MembersInjector.injectCopyrightCellPlugin(instance, copyrightCellPluginProvider.get());
            MyNewsByTimeFragment_MembersInjector.injectCopyrightPlugin(instance, copyrightCellPluginProvider.get());
            // New section header plugin per injection.
            MyNewsByTimeFragment_MembersInjector.injectIndexSectionHeaderPlugin(instance,
                    new IndexSectionHeaderPlugin());
            MyNewsByTimeFragment_MembersInjector.injectScreenLauncher(instance,
                    componentApplicationInjectorImpl.screenLauncher());
            return instance;
        }

        private MyNewsByTimeFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                MyNewsByTimeFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
            initialize(fragment);
        }

        private ContentCardCellPlugin createContentCardCellPlugin() {
            return new ContentCardCellPlugin(componentApplicationInjectorImpl.createImageTransformer(),
                    imageLoaderProvider.get(), componentApplicationInjectorImpl.createStringResolver());
        }

        @Override
        public void inject(MyNewsByTimeFragment fragment) {
            injectMyNewsByTimeFragment(fragment);
        }
    }

    // Writes only the shared image manager.
    private static final class WelcomeFragmentSubcomponentImpl
            implements FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent {
        private final WelcomeFragmentSubcomponentImpl welcomeFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private WelcomeFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                WelcomeFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
            WelcomeFragment_MembersInjector.injectMImageManager(instance,
                    (ImageManager) componentApplicationInjectorImpl.imageManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(WelcomeFragment fragment) {
            injectWelcomeFragment(fragment);
        }
    }

    // Writes only the shared image manager.
    private static final class TeaserFragmentSubcomponentImpl
            implements FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent {
        private final TeaserFragmentSubcomponentImpl teaserFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private TeaserFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                TeaserFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private TeaserFragment injectTeaserFragment(TeaserFragment instance) {
            TeaserFragment_MembersInjector.injectMImageManager(instance,
                    (ImageManager) componentApplicationInjectorImpl.imageManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(TeaserFragment fragment) {
            injectTeaserFragment(fragment);
        }
    }

    // Writes only the shared image manager.
    private static final class CompleteFragmentSubcomponentImpl
            implements FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent {
        private final CompleteFragmentSubcomponentImpl completeFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private CompleteFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                CompleteFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private CompleteFragment injectCompleteFragment(CompleteFragment instance) {
            CompleteFragment_MembersInjector.injectMImageManager(instance,
                    (ImageManager) componentApplicationInjectorImpl.imageManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(CompleteFragment fragment) {
            injectCompleteFragment(fragment);
        }
    }

    // Writes only the scoped sign-in provider.
    private static final class SignOutDialogFragmentSubcomponentImpl
            implements FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent {
        private final SignOutDialogFragmentSubcomponentImpl signOutDialogFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private SignOutDialogFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                SignOutDialogFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private SignOutDialogFragment injectSignOutDialogFragment(SignOutDialogFragment instance) {
            SignOutDialogFragment_MembersInjector.injectSignInProvider(instance,
                    (SignInProvider) componentApplicationInjectorImpl.signInProvider.get());
            return instance;
        }

        @Override
        public void inject(SignOutDialogFragment fragment) {
            injectSignOutDialogFragment(fragment);
        }
    }

    // Writes the follow manager and feature set.
    private static final class MyNewsFragmentSubcomponentImpl
            implements FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent {
        private final MyNewsFragmentSubcomponentImpl myNewsFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        @CanIgnoreReturnValue
        private MyNewsFragment injectMyNewsFragment(MyNewsFragment instance) {
            MyNewsFragment_MembersInjector.injectMFollowManager(instance,
                    (FollowManager) componentApplicationInjectorImpl.followManagerProvider.get());
            MyNewsFragment_MembersInjector.injectMPolicyFeatureSetProvider(instance,
                    (FeatureSetProvider) componentApplicationInjectorImpl.policyFeatureSetProvider.get());
            return instance;
        }

        private MyNewsFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                MyNewsFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(MyNewsFragment fragment) {
            injectMyNewsFragment(fragment);
        }
    }

    // Writes the mode switch, tracking, configuration and launcher.
    private static final class ChrysalisSettingsFragmentSubcomponentImpl
            implements FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent {
        private final ChrysalisSettingsFragmentSubcomponentImpl chrysalisSettingsFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        @CanIgnoreReturnValue
        private ChrysalisSettingsFragment injectChrysalisSettingsFragment(ChrysalisSettingsFragment instance) {
            ChrysalisSettingsFragment_MembersInjector.injectChrysalisModeSwitch(instance,
                    (ChrysalisModeSwitch) componentApplicationInjectorImpl.modeSwitchProvider.get());
            ChrysalisSettingsFragment_MembersInjector.injectTrackingService(instance,
                    (TrackingService) componentApplicationInjectorImpl.analyticsServicesProvider.get());
            ChrysalisSettingsFragment_MembersInjector.injectAppConfigurationProvider(instance,
                    (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            ChrysalisSettingsFragment_MembersInjector.injectScreenLauncher(instance,
                    componentApplicationInjectorImpl.screenLauncher());
            return instance;
        }

        private ChrysalisSettingsFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                ChrysalisSettingsFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(ChrysalisSettingsFragment fragment) {
            injectChrysalisSettingsFragment(fragment);
        }
    }

    // Writes thirteen fields, mostly scoped parent values; the menu state provider, push service
    // and launcher are built per call.
    private static final class SettingsFragmentSubcomponentImpl
            implements FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent {
        private final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        @CanIgnoreReturnValue
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectMAppConfigurationProvider(instance,
                    (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            SettingsFragment_MembersInjector.injectMDefaultContentProvider(instance,
                    (DefaultContentProvider) componentApplicationInjectorImpl.policyDefaultContentProvider.get());
            SettingsFragment_MembersInjector.injectMPolicyFetcher(instance,
                    (PolicyFetcher) componentApplicationInjectorImpl.policyFetcherProvider.get());
            SettingsFragment_MembersInjector.injectMMenuStateProvider(instance,
                    componentApplicationInjectorImpl.createMenuStateProvider());
            SettingsFragment_MembersInjector.injectMPushService(instance,
                    componentApplicationInjectorImpl.createPushService());
            SettingsFragment_MembersInjector.injectMPolicyFeatureSetProvider(instance,
                    (FeatureSetProvider) componentApplicationInjectorImpl.policyFeatureSetProvider.get());
            SettingsFragment_MembersInjector.injectMScreenLauncher(instance,
                    componentApplicationInjectorImpl.screenLauncher());
            SettingsFragment_MembersInjector.injectMFeatureConfigurationProvider(instance,
                    (FeatureConfigurationProvider) componentApplicationInjectorImpl.policyFeatureConfigurationProvider.get());
            SettingsFragment_MembersInjector.injectMSignInProvider(instance,
                    (SignInProvider) componentApplicationInjectorImpl.signInProvider.get());
            SettingsFragment_MembersInjector.injectTrackingService(instance,
                    (TrackingService) componentApplicationInjectorImpl.analyticsServicesProvider.get());
            SettingsFragment_MembersInjector.injectMModeSwitch(instance,
                    (ChrysalisModeSwitch) componentApplicationInjectorImpl.modeSwitchProvider.get());
            // The scoped attribution provider shared with the referral receiver.
            SettingsFragment_MembersInjector.injectAttributionProvider(instance,
                    (AttributionProvider) componentApplicationInjectorImpl.attributionProvider.get());
            return instance;
        }

        private SettingsFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                SettingsFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }
    }

    // Writes sign-in, tracking and a new analytics configuration.
    private static final class MSIFragmentSubcomponentImpl
            implements FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent {
        private final MSIFragmentSubcomponentImpl msiFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        @CanIgnoreReturnValue
        private MSIFragment injectMSIFragment(MSIFragment instance) {
            MSIFragment_MembersInjector.injectSignInProvider(instance,
                    (SignInProvider) componentApplicationInjectorImpl.signInProvider.get());
            MSIFragment_MembersInjector.injectTrackingService(instance,
                    (TrackingService) componentApplicationInjectorImpl.analyticsServicesProvider.get());
            MSIFragment_MembersInjector.injectAnalyticsConfigurationProvider(instance,
                    componentApplicationInjectorImpl.analyticsConfigurationProvider());
            return instance;
        }

        private MSIFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                MSIFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(MSIFragment fragment) {
            injectMSIFragment(fragment);
        }
    }

    // Writes sixteen fields; the opt-in message, launcher, sign-in view binder and page listener
    // are built per injection.
    private static final class TopLevelPagerFragmentSubcomponentImpl
            implements FragmentBuilder_BindTopLevelPagerFragment.TopLevelPagerFragmentSubcomponent {
        private final TopLevelPagerFragmentSubcomponentImpl topLevelPagerFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        @CanIgnoreReturnValue
        private TopLevelPagerFragment injectTopLevelPagerFragment(TopLevelPagerFragment instance) {
            TopLevelPagerFragment_MembersInjector.injectMAppConfigurationProvider(instance,
                    (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            TopLevelPagerFragment_MembersInjector.injectMAnalyticsConfigurationProvider(instance,
                    componentApplicationInjectorImpl.analyticsConfigurationProvider());
            TopLevelPagerFragment_MembersInjector.injectMNavigationItemManager(instance,
                    (NavigationItemManager) componentApplicationInjectorImpl.navigationItemManagerProvider.get());
            TopLevelPagerFragment_MembersInjector.injectMEndpointProvider(instance,
                    (EndpointProvider) componentApplicationInjectorImpl.policyEndpointProvider.get());
            TopLevelPagerFragment_MembersInjector.injectMImageManager(instance,
                    (ImageManager) componentApplicationInjectorImpl.imageManagerProvider.get());
            TopLevelPagerFragment_MembersInjector.injectMFeatureSetProvider(instance,
                    (FeatureSetProvider) componentApplicationInjectorImpl.policyFeatureSetProvider.get());
            TopLevelPagerFragment_MembersInjector.injectMPromptManager(instance,
                    (PromptManager) componentApplicationInjectorImpl.promptManagerProvider.get());
            TopLevelPagerFragment_MembersInjector.injectMWalkThroughManager(instance,
                    (WalkThroughManager) componentApplicationInjectorImpl.walkThroughManager.get());
            // New opt-in message with a new callback.
            TopLevelPagerFragment_MembersInjector.injectMOptInMessage(instance,
                    componentApplicationInjectorImpl.createOptInMessage());
            TopLevelPagerFragment_MembersInjector.injectMScreenLauncher(instance,
                    componentApplicationInjectorImpl.screenLauncher());
            // New binder over the scoped sign-in provider.
            TopLevelPagerFragment_MembersInjector.injectMSignInViewBinder(instance, signInViewBinder());
            TopLevelPagerFragment_MembersInjector.injectMFeatureConfigurationProvider(instance,
                    (FeatureConfigurationProvider) componentApplicationInjectorImpl.policyFeatureConfigurationProvider.get());
            TopLevelPagerFragment_MembersInjector.injectTrackingService(instance,
                    (TrackingService) componentApplicationInjectorImpl.analyticsServicesProvider.get());
            TopLevelPagerFragment_MembersInjector.injectMenuActionProvider(instance,
                    (MenuActionProvider) componentApplicationInjectorImpl.menuActionProvider.get());
            // New listener wrapping a new analytics notifier.
            TopLevelPagerFragment_MembersInjector.injectMTopLevelPageChangeListener(instance,
                    topLevelAnalyticsPageSelectedListener());
            return instance;
        }

        private TopLevelPagerFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                TopLevelPagerFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Combines the shared tracking service and follow manager.
         */
        private AnalyticsServiceNotifier analyticsServiceNotifier() {
            return new AnalyticsServiceNotifier((TrackingService) componentApplicationInjectorImpl.analyticsServicesProvider.get(),
                    (FollowManager) componentApplicationInjectorImpl.followManagerProvider.get());
        }

        private SignInViewBinder signInViewBinder() {
            return new SignInViewBinder((SignInProvider) componentApplicationInjectorImpl.signInProvider.get());
        }

        private TopLevelAnalyticsPageSelectedListener topLevelAnalyticsPageSelectedListener() {
            return new TopLevelAnalyticsPageSelectedListener(analyticsServiceNotifier());
        }

        @Override
        public void inject(TopLevelPagerFragment fragment) {
            injectTopLevelPagerFragment(fragment);
        }
    }

    // Builds three view model providers per splash activity; the view model factory and its map
    // are rebuilt on every injection over the same providers.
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
            initialize(splashActivityParam);

        }

        private void initialize(final SplashActivity splashActivityParam) {
            // Menu delegate over the parent's default content provider.
            this.newsIndexMenuDelegateProvider = NewsIndexMenuDelegate_Factory.create((Provider) componentImpl.policyDefaultContentProvider);
            // Unscoped, so each get makes a new view model.
            this.newsIndexViewModelProvider = NewsIndexViewModel_Factory.create((Provider) componentImpl.followManagerProvider, componentImpl.promptManagerProvider, newsIndexMenuDelegateProvider);
            this.collectionPagerViewModelProvider = CollectionPagerViewModel_Factory.create((Provider) componentImpl.followManagerProvider);
            // Splash view model over the policy fetcher, a scheduler, sign-in, string resolver and
            // app config use case.
            this.splashViewModelProvider = SplashViewModel_Factory.create((Provider) componentImpl.policyFetcherProvider, BaseModule_ProvideRxJavaSchedulerFactory.create(), componentImpl.signInProvider, componentImpl.stringResolver, componentImpl.appConfigUseCaseProvider);
        }

        @Override
        public void inject(SplashActivity arg0) {
            injectSplashActivity(arg0);
        }

        @CanIgnoreReturnValue
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            SplashActivity_MembersInjector.injectModeSwitch(instance, componentImpl.modeSwitchProvider.get());
            SplashActivity_MembersInjector.injectTrackingService(instance, componentImpl.analyticsServicesProvider.get());
            SplashActivity_MembersInjector.injectSignInProvider(instance, componentImpl.signInProvider.get());
            // New referral delegate per injection, with a new install referrer client.
            SplashActivity_MembersInjector.injectReferralDelegate(instance, componentImpl.createReferralDelegate());
            SplashActivity_MembersInjector.injectFactory(instance, viewModelFactory());
            SplashActivity_MembersInjector.injectOptimizelyFeatureFlagService(instance, componentImpl.optimizelyFeatureFlagService.get());
            // New SharedPrefsModeSwitch written as the forced migration tracker.
            SplashActivity_MembersInjector.injectForcedMigrationTracker(instance, componentImpl.createSharedPrefsModeSwitch());
            // New preferences repository per injection.
            SplashActivity_MembersInjector.injectSharedPreferencesRepository(instance, componentImpl.createPreferencesRepository());
            return instance;
        }

        /**
         * Three entries, matching newMapBuilder(3).
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(NewsIndexViewModel.class, (Provider) newsIndexViewModelProvider).put(CollectionPagerViewModel.class, (Provider) collectionPagerViewModelProvider).put(SplashViewModel.class, (Provider) splashViewModelProvider).build();
        }

        /**
         * New factory over a new map per call.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }
    }

    // Writes only the policy change notifier.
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
            BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
            return instance;
        }
    }

    // Writes default content, endpoint and navigation manager, with no policy change notifier.
    private static final class WidgetConfigureActivitySubcomponentImpl implements ActivityBuilder_BindWidgetConfigureActivity.WidgetConfigureActivitySubcomponent {
        private final WidgetConfigureActivitySubcomponentImpl widgetConfigureActivitySubcomponentImpl = this;

        private final ComponentApplicationInjectorImpl componentImpl;

        private WidgetConfigureActivitySubcomponentImpl(ComponentApplicationInjectorImpl componentImpl,
                WidgetConfigureActivity widgetConfigureActivityParam) {
            this.componentImpl = componentImpl;

        }

        @Override
        public void inject(WidgetConfigureActivity arg0) {
            injectWidgetConfigureActivity(arg0);
        }

        @CanIgnoreReturnValue
        private WidgetConfigureActivity injectWidgetConfigureActivity(WidgetConfigureActivity instance) {
            WidgetConfigureActivity_MembersInjector.injectMDefaultContentProvider(instance, componentImpl.policyDefaultContentProvider.get());
            WidgetConfigureActivity_MembersInjector.injectMEndpointProvider(instance, componentImpl.policyEndpointProvider.get());
            WidgetConfigureActivity_MembersInjector.injectMNavigationItemManager(instance, componentImpl.navigationItemManagerProvider.get());
            return instance;
        }
    }

    // Writes only the policy change notifier.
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

    // Writes the notifier and a launcher built per injection.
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
            PictureGalleryGridActivity_MembersInjector.injectLauncher(instance, componentImpl.screenLauncher());
            return instance;
        }
    }

    // Writes only the policy change notifier.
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

    // Keeps its SearchActivity so searchView can hand it to the module; the search object graph is
    // rebuilt on each injection.
    private static final class SearchActivitySubcomponentImpl implements ActivityBuilder_BindSearchActivity.SearchActivitySubcomponent {
        private final SearchActivitySubcomponentImpl searchActivitySubcomponentImpl = this;

        private final ComponentApplicationInjectorImpl componentImpl;

        /**
         * Read by searchView on each call.
         */
        private final SearchActivity searchActivity;

        private Provider<SearchConfigUseCase> searchConfigUseCaseProvider;

        private Provider<ImageLoader> imageLoaderProvider;

        private SearchActivitySubcomponentImpl(ComponentApplicationInjectorImpl componentImpl,
                SearchActivity searchActivityParam) {
            this.componentImpl = componentImpl;
            this.searchActivity = searchActivityParam;
            initialize(searchActivityParam);

        }

        /**
         * Tablet flag from the stored context.
         */
        private SearchModule.SearchIsTablet searchIsTablet() {
            return SearchModule_ProvidesIsTabletFactory.providesIsTablet(componentImpl.context);
        }

        /**
         * New resolver network repository with a new deserialiser.
         */
        private Repository<String, FetchOptions, ResolveLinkResponse> resolverNetworkRepository() {
            return SearchModule_ProvideResolverNetworkRepository$app_ukChrysalisGooglePlayReleaseFactory.provideResolverNetworkRepository$app_ukChrysalisGooglePlayRelease(componentImpl.okHttpClientFactoryProvider.get(), SearchModule_ProvideResolverDeserialiserFactory.provideResolverDeserialiser());
        }

        /**
         * Remote resolver over a new network repository.
         */
        private RemoteRepository remoteRepository() {
            return SearchModule_ProvideAblResolverRemoteRepositoryFactory.provideAblResolverRemoteRepository(resolverNetworkRepository());
        }

        /**
         * New search network repository over the shared client and remote config interactor.
         */
        private Repository<String, FetchOptions, RawSearchResponse> searchNetworkRepository() {
            return SearchModule_ProvideSearchNetworkRepositoryFactory.provideSearchNetworkRepository(componentImpl.okHttpClientFactoryProvider.get(), SearchModule_ProvideSearchDeserialiserFactory.provideSearchDeserialiser(), componentImpl.remoteConfigInteractor.get());
        }

        /**
         * Asked for three times per injection, once for the presenter and once for each delegate,
         * always from the same stored activity.
         */
        private Object searchView() {
            return SearchModule_ProvideSearchView$app_ukChrysalisGooglePlayReleaseFactory.provideSearchView$app_ukChrysalisGooglePlayRelease(searchActivity);
        }

        /**
         * Combines new network and remote repositories with the tablet flag.
         */
        private SearchRepository searchRepository() {
            return SearchModule_ProvideSearchRepositoryFactory.provideSearchRepository(searchNetworkRepository(), remoteRepository(), searchIsTablet());
        }

        /**
         * Uses this subcomponent's SingleCheck config use case and a new repository.
         */
        private ArticleSearchUseCase articleSearchUseCase() {
            return SearchModule_ProvideSearchInteractorFactory.provideSearchInteractor(searchConfigUseCaseProvider.get(), searchRepository(), SearchModule_ProvideUriEncoderFactory.provideUriEncoder());
        }

        private GetSearchResults getSearchResults() {
            return new GetSearchResults(componentImpl.searchRepository(), new SearchResultsMapper(), SearchUsecaseModule_ProvideFetchOptionsFactory.provideFetchOptions(), componentImpl.searchEndpointProvider.get());
        }

        /**
         * A new plugin per call; injection builds two, one inside the state delegate and one for
         * the activity, sharing the cached image loader.
         */
        private ContentCardCellPlugin contentCardCellPlugin() {
            return new ContentCardCellPlugin(componentImpl.createImageTransformer(), imageLoaderProvider.get(), componentImpl.createStringResolver());
        }

        /**
         * Joins the view, results, endpoint provider, search use case and a content card plugin.
         */
        private SearchStatePresenterDelegate searchStatePresenterDelegate() {
            return SearchStatePresenterDelegate_Factory.newInstance(searchView(), getSearchResults(), componentImpl.policyEndpointProvider.get(), articleSearchUseCase(), contentCardCellPlugin());
        }

        /**
         * Same shape as getSearchResults with a more-topics mapper.
         */
        private GetMoreTopics getMoreTopics() {
            return new GetMoreTopics(componentImpl.searchRepository(), new MoreTopicsMapper(), SearchUsecaseModule_ProvideFetchOptionsFactory.provideFetchOptions(), componentImpl.searchEndpointProvider.get());
        }

        /**
         * Empty-state delegate over cached items, content, configuration, follow manager, metrics
         * and more topics.
         */
        private EmptyStatePresenterDelegate emptyStatePresenterDelegate() {
            return EmptyStatePresenterDelegate_Factory.newInstance(searchView(), componentImpl.itemFetcherWithCache(), componentImpl.policyDefaultContentProvider.get(), componentImpl.policyConfigurationProvider.get(), componentImpl.followManagerProvider.get(), componentImpl.metricsManager.get(), getMoreTopics());
        }

        /**
         * The presenter and both delegates share the one activity as their view.
         */
        private SearchPresenter searchPresenter() {
            return SearchPresenter_Factory.newInstance(searchView(), searchStatePresenterDelegate(), emptyStatePresenterDelegate());
        }

        @Override
        public void inject(SearchActivity arg0) {
            injectSearchActivity(arg0);
        }

        private void initialize(final SearchActivity searchActivityParam) {
            // Reads policyConfigInteractor, so each search subcomponent gets its own config use
            // case.
            this.searchConfigUseCaseProvider = SingleCheck.provider(SearchModule_ProvideIndexConfigUseCaseFactory.create(componentImpl.policyConfigInteractor));
            // Image loader from SearchModule, cached per subcomponent.
            this.imageLoaderProvider = SingleCheck.provider(SearchModule_ProvideImageLoaderFactory.create(componentImpl.applicationContextProvider));
        }

        @CanIgnoreReturnValue
        private SearchActivity injectSearchActivity(SearchActivity instance) {
            BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
            SearchActivity_MembersInjector.injectMImageManager(instance, componentImpl.imageManagerProvider.get());
            SearchActivity_MembersInjector.injectMSearchPresenter(instance, searchPresenter());
            SearchActivity_MembersInjector.injectScreenLauncher(instance, componentImpl.screenLauncher());
            SearchActivity_MembersInjector.injectStoryCellPlugin(instance, contentCardCellPlugin());
            // Static screen request mapper.
            SearchActivity_MembersInjector.injectScreenRequestMapper(instance, SearchModule_ProvideScreenRequestMapperFactory.provideScreenRequestMapper());
            return instance;
        }
    }

    // Writes only the feature configuration.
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
            NewstreamActivity_MembersInjector.injectMFeatureConfigurationProvider(instance, componentImpl.policyFeatureConfigurationProvider.get());
            return instance;
        }
    }

    // Writes the notifier and a launcher built per injection.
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
            ItemActivity_MembersInjector.injectLauncher(instance, componentImpl.screenLauncher());
            return instance;
        }
    }

    /**
     * The older Builder form of subcomponent for the v3.app CollectionPagerActivity: only the
     * BaseActivity fields are injected.
     */
    private static final class AppCollectionPagerActivitySubcomponentBuilder extends ActivityBuilder_BindCollectionPagerActivity.CollectionPagerActivitySubcomponent.Builder {
        /**
         * Injects only the BaseActivity field for the v3.app CollectionPagerActivity.
         */
        private final ComponentApplicationInjectorImpl componentImpl;

        private AppCollectionPagerActivitySubcomponentBuilder(ComponentApplicationInjectorImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        /**
         * Only checks for null; the activity is not stored.
         */
        @Override
        public void seedInstance(bbc.mobile.news.v3.app.CollectionPagerActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        /**
         * Each build returns a new lambda that writes the policy change notifier.
         */
        @Override
        public ActivityBuilder_BindCollectionPagerActivity.CollectionPagerActivitySubcomponent build() {
            return instance -> BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
        }
    }

    /**
     * Same Builder form for PictureGalleryFullScreenActivity, which also takes the image id transformer.
     */
    private static final class PictureGalleryFullScreenActivitySubcomponentBuilder extends ActivityBuilder_BindPictureGalleryFullScreenActivity.PictureGalleryFullScreenActivitySubcomponent.Builder {
        private final ComponentApplicationInjectorImpl componentImpl;

        private PictureGalleryFullScreenActivitySubcomponentBuilder(ComponentApplicationInjectorImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        /**
         * Only checks for null; nothing is kept.
         */
        @Override
        public void seedInstance(PictureGalleryFullScreenActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public ActivityBuilder_BindPictureGalleryFullScreenActivity.PictureGalleryFullScreenActivitySubcomponent build() {
            // Writes the notifier and the composite image id transformer provider's current value.
            return instance -> {
                BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
                PictureGalleryFullScreenActivity_MembersInjector.injectTransformer(instance, componentImpl.imageIdTransformerProvider.get());
            };
        }
    }

    // Writes only the policy change notifier.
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

    // Same three view model providers as the splash subcomponent, plus the notifier and tracking
    // service.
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
         * Run once from the constructor.
         */
        private void initialize(final CollectionPagerActivity collectionPagerActivityParam) {
            this.newsIndexMenuDelegateProvider = NewsIndexMenuDelegate_Factory.create((Provider) componentImpl.policyDefaultContentProvider);
            this.newsIndexViewModelProvider = NewsIndexViewModel_Factory.create((Provider) componentImpl.followManagerProvider, componentImpl.promptManagerProvider, newsIndexMenuDelegateProvider);
            this.collectionPagerViewModelProvider = CollectionPagerViewModel_Factory.create((Provider) componentImpl.followManagerProvider);
            this.splashViewModelProvider = SplashViewModel_Factory.create((Provider) componentImpl.policyFetcherProvider, BaseModule_ProvideRxJavaSchedulerFactory.create(), componentImpl.signInProvider, componentImpl.stringResolver, componentImpl.appConfigUseCaseProvider);
        }

        @Override
        public void inject(CollectionPagerActivity arg0) {
            injectCollectionPagerActivity(arg0);
        }

        @CanIgnoreReturnValue
        private CollectionPagerActivity injectCollectionPagerActivity(CollectionPagerActivity instance) {
            BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, componentImpl.policyChangeNotifier.get());
            CollectionPagerActivity_MembersInjector.injectFactory(instance, viewModelFactory());
            CollectionPagerActivity_MembersInjector.injectTrackingService(instance, componentImpl.analyticsServicesProvider.get());
            return instance;
        }

        /**
         * Three entries, matching the size hint.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(NewsIndexViewModel.class, (Provider) newsIndexViewModelProvider).put(CollectionPagerViewModel.class, (Provider) collectionPagerViewModelProvider).put(SplashViewModel.class, (Provider) splashViewModelProvider).build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }
    }

    // Writes only the view model factory built from the three providers.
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
            // Menu delegate over default content.
            this.menuDelegate = NewsIndexMenuDelegate_Factory.create((Provider) parent.policyDefaultContentProvider);

            this.newsIndexViewModel = NewsIndexViewModel_Factory.create((Provider) parent.followManagerProvider, parent.promptManagerProvider, menuDelegate);

            this.collectionPagerViewModel = CollectionPagerViewModel_Factory.create((Provider) parent.followManagerProvider);

            // Splash view model provider, present so the shared factory can create it.
            this.splashViewModel = SplashViewModel_Factory.create((Provider) parent.policyFetcherProvider, BaseModule_ProvideRxJavaSchedulerFactory.create(), parent.signInProvider, parent.stringResolver, parent.appConfigUseCaseProvider);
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
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(NewsIndexViewModel.class, (Provider) newsIndexViewModel).put(CollectionPagerViewModel.class, (Provider) collectionPagerViewModel).put(SplashViewModel.class, (Provider) splashViewModel).build();
        }

        /**
         * New factory over a new map per call.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelMap());
        }
    }

    // Writes ten fields; the push service, launcher and mode switch tracker are built per
    // injection.
    private static final class DeepLinkingActivitySubcomponentImpl implements ActivityBuilder_BindDeepLinkingActivity.DeepLinkingActivitySubcomponent {
        private final DeepLinkingActivitySubcomponentImpl self = this;

        private final ComponentApplicationInjectorImpl parent;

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
            BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, (PolicyChangeNotifier) parent.policyChangeNotifier.get());
            DeepLinkingActivity_MembersInjector.injectMPushService(instance, parent.createPushService());
            DeepLinkingActivity_MembersInjector.injectMDefaultContentProvider(instance, (DefaultContentProvider) parent.policyDefaultContentProvider.get());
            DeepLinkingActivity_MembersInjector.injectMFeatureSetProvider(instance, (FeatureSetProvider) parent.policyFeatureSetProvider.get());
            DeepLinkingActivity_MembersInjector.injectMAppConfigurationProvider(instance, (AppConfigurationProvider) parent.policyConfigurationProvider.get());
            DeepLinkingActivity_MembersInjector.injectMScreenLauncher(instance, parent.screenLauncher());
            DeepLinkingActivity_MembersInjector.injectMSignInProvider(instance, (SignInProvider) parent.signInProvider.get());
            DeepLinkingActivity_MembersInjector.injectChrysalisModeSwitch(instance, (ChrysalisModeSwitch) parent.modeSwitchProvider.get());
            DeepLinkingActivity_MembersInjector.injectTrackingService(instance, (TrackingService) parent.analyticsServicesProvider.get());
            // New mode switch object per injection.
            DeepLinkingActivity_MembersInjector.injectForcedMigrationTracker(instance, parent.createSharedPrefsModeSwitch());
            return instance;
        }
    }

    // Writes twelve fields; only the analytics configuration and push service are built per
    // injection.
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
            BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, (PolicyChangeNotifier) parent.policyChangeNotifier.get());
            TopLevelActivity_MembersInjector.injectMAppConfigurationProvider(instance, (AppConfigurationProvider) parent.policyConfigurationProvider.get());
            TopLevelActivity_MembersInjector.injectMAnalyticsConfigurationProvider(instance, parent.analyticsConfigurationProvider());
            TopLevelActivity_MembersInjector.injectMFeatureConfiguration(instance, (FeatureConfigurationProvider) parent.policyFeatureConfigurationProvider.get());
            TopLevelActivity_MembersInjector.injectMDefaultContentProvider(instance, (DefaultContentProvider) parent.policyDefaultContentProvider.get());
            TopLevelActivity_MembersInjector.injectMNavigationItemManager(instance, (NavigationItemManager) parent.navigationItemManagerProvider.get());
            TopLevelActivity_MembersInjector.injectSignInProvider(instance, (SignInProvider) parent.signInProvider.get());
            TopLevelActivity_MembersInjector.injectMPushService(instance, parent.createPushService());
            TopLevelActivity_MembersInjector.injectMFeatureSetProvider(instance, (FeatureSetProvider) parent.policyFeatureSetProvider.get());
            TopLevelActivity_MembersInjector.injectTrackingService(instance, (TrackingService) parent.analyticsServicesProvider.get());
            TopLevelActivity_MembersInjector.injectMFollowManager(instance, (FollowManager) parent.followManagerProvider.get());
            TopLevelActivity_MembersInjector.injectMPromptManager(instance, (PromptManager) parent.promptManagerProvider.get());
            return instance;
        }
    }

    // Each index fragment gets its own providers; the view model and plugin maps point at these,
    // and nothing here is scoped except the media selector configuration.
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
            // Index bridge module, a different class from the article bridge imported above, over
            // the parent's index fetch-content use case.
            this.fetchContentUseCase = bbc.mobile.news.v3.indexui.di.BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory.create(parent.indexFetchContentUseCase);

            // Unscoped, so each get makes a new content view model.
            this.contentViewModel = ContentViewModel_Factory.create(fetchContentUseCase);

            // SMP view model over the shared SMP, notification and auto-play option.
            this.sMPViewModel = SMPViewModel_Factory.create(parent.applicationContextProvider, parent.smp, parent.mediaNotification, parent.mediaPlayerOption);

            // Unscoped image loader; each plugin get gets a new loader.
            this.provideImageLoaderProvider = IndexUIModule_ProvideImageLoaderFactory.create(parent.applicationContextProvider);

            // Content card plugin over the parent's transformer and string resolver.
            this.contentCardCellPluginProvider = ContentCardCellPlugin_Factory.create(parent.imageTransformer, provideImageLoaderProvider, parent.stringResolver);

            this.carouselCellPluginProvider = CarouselCellPlugin_Factory.create(provideImageLoaderProvider, parent.imageTransformer);

            // Video package plugin with its own image switcher loader.
            this.videoPackageCellPluginProvider = VideoPackageCellPlugin_Factory.create(IndexUIModule_ProvideImageSwitcherLoaderFactory.create());

            // Cached per subcomponent, shared by every play request creator here.
            this.rubikMediaSelectorConfigurationProvider = SingleCheck.provider(RubikMediaSelectorConfigurationProvider_Factory.create(MediaPlayerModule_ProvidesInsecureMediaSelectorFactory.create(parent.applicationContextProvider), MediaPlayerModule_ProvidesSecureMediaSelectorFactory.create(parent.applicationContextProvider), BaseModule_ProvideSmpAgentConfigFactory.create()));

            // Play request creator from agent config, AV statistics, auto-play option, context,
            // selector config and transformer.
            this.sMPPlayRequestCreatorProvider = SMPPlayRequestCreator_Factory.create(BaseModule_ProvideSmpAgentConfigFactory.create(), parent.avStatisticsProviderFactory, parent.mediaPlayerOption, parent.applicationContextProvider, rubikMediaSelectorConfigurationProvider, parent.imageTransformer);

            // Two entries matching builder(2); feeds the player's view model factory.
            this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(ContentViewModel.class, (Provider) contentViewModel).put(SMPViewModel.class, (Provider) sMPViewModel).build();

            this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);

            // Media player built from the play request creator and the provider-of-map factory.
            this.sMPMediaPlayerProvider = SMPMediaPlayer_Factory.create(sMPPlayRequestCreatorProvider, viewModelFactoryProvider);

            // Media cell plugin over the media player.
            this.mediaCellPluginProvider = MediaCellPlugin_Factory.create(sMPMediaPlayerProvider);
        }

        @Override
        public void inject(IndexFragment indexFragmentParam) {
            injectIndexFragment(indexFragmentParam);
        }

        @CanIgnoreReturnValue
        private IndexFragment injectIndexFragment(IndexFragment instance) {
            // A new launcher per injection from the parent.
            ContentFragment_MembersInjector.injectLauncher(instance, parent.screenLauncher());
            ContentFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            // Static screen mapper and stats interface.
            ContentFragment_MembersInjector.injectScreenRequestMapper(instance, IndexUIModule_ProvideScreenMapperFactory.provideScreenMapper());
            ContentFragment_MembersInjector.injectStatsReporter(instance, ArticleUiModule_ProvideStatsInterfaceFactory.provideStatsInterface());
            // A new plugin set over a new 12-entry map on each injection.
            ContentFragment_MembersInjector.injectPlugins(instance, indexCellPlugins());
            IndexFragment_MembersInjector.injectPageTrackingGateway(instance, AdvertModule_ProvidePageTrackingGatewayFactory.providePageTrackingGateway());
            return instance;
        }

        private ContentCellPlugins indexCellPlugins() {
            return IndexUIModule_ProvideIndexCellPluginsFactory.provideIndexCellPlugins(cellPluginMap());
        }

        /**
         * Twelve entries, matching the size hint; seven promo card classes all map to the same
         * content card provider.
         */
        private Map<Class<? extends Content>, Provider<CellPlugin>> cellPluginMap() {
            return MapBuilder.<Class<? extends Content>, Provider<CellPlugin>>newMapBuilder(12).put(SectionHeader.class, (Provider) IndexSectionHeaderPlugin_Factory.create()).put(SmallVerticalPromoCard.class, (Provider) contentCardCellPluginProvider).put(SmallHorizontalPromoCard.class, (Provider) contentCardCellPluginProvider).put(LargePromoCard.class, (Provider) contentCardCellPluginProvider).put(VideoPackagePromoCard.class, (Provider) contentCardCellPluginProvider).put(ImageLedPromoCard.class, (Provider) contentCardCellPluginProvider).put(TextOnlyPromoCard.class, (Provider) contentCardCellPluginProvider).put(GalleryPromoCard.class, (Provider) contentCardCellPluginProvider).put(Copyright.class, (Provider) CopyrightCellPlugin_Factory.create()).put(NoPaddingCarousel.class, (Provider) carouselCellPluginProvider).put(VideoPackage.class, (Provider) videoPackageCellPluginProvider).put(Media.class, (Provider) mediaCellPluginProvider).build();
        }

        /**
         * Same two view models as the provider map above, rebuilt as a plain map.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(ContentViewModel.class, (Provider) contentViewModel).put(SMPViewModel.class, (Provider) sMPViewModel).build();
        }

        private uk.co.quarator.rubik.di.ViewModelFactory viewModelFactory() {
            return new uk.co.quarator.rubik.di.ViewModelFactory(viewModelMap());
        }
    }

    // Each video wall activity gets its own view model providers and media selector configuration.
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
            // Cached per subcomponent and read by playRequestCreator on each call.
            this.mediaSelectorConfigProvider = SingleCheck.provider(RubikMediaSelectorConfigurationProvider_Factory.create(MediaPlayerModule_ProvidesInsecureMediaSelectorFactory.create(parent.applicationContextProvider), MediaPlayerModule_ProvidesSecureMediaSelectorFactory.create(parent.applicationContextProvider), BaseModule_ProvideSmpAgentConfigFactory.create()));

            // Video wall view model over the parent's unscoped video wall use case.
            this.videoWallViewModel = VideoWallViewModel_Factory.create(parent.videoWallUseCase, VideoWallModelMapper_Factory.create());

            // Artwork fetcher over the context.
            this.glideArtworkFetcher = GlideArtworkFetcher_Factory.create(parent.applicationContextProvider);

            // SMP factory from context, statistics, UI config options, artwork fetcher and agent
            // config.
            this.sMPFactory = SMPFactory_Factory.create(parent.applicationContextProvider, BaseModule_ProvideUserInteractionStatisticsProviderFactory.create(), (Provider) NewsUiConfigOptions_Factory.create(), (Provider) glideArtworkFetcher, BaseModule_ProvideSmpAgentConfigFactory.create());

            // SMP view model over the SMP factory, not the parent's shared SMP.
            this.videoWallSMPViewModel = VideoWallSMPViewModel_Factory.create(sMPFactory);

            // State view model over the auto-play option.
            this.stateManagingViewModel = StateManagingViewModel_Factory.create(parent.mediaPlayerOption);
        }

        @Override
        public void inject(VideoWallActivity videoWallActivityParam) {
            injectVideoWallActivity(videoWallActivityParam);
        }

        @CanIgnoreReturnValue
        private VideoWallActivity injectVideoWallActivity(VideoWallActivity instance) {
            // New play request creator per injection.
            VideoWallActivity_MembersInjector.injectPlayRequestCreator(instance, playRequestCreator());
            VideoWallActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            VideoWallActivity_MembersInjector.injectScreenLauncher(instance, parent.screenLauncher());
            return instance;
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // Three entries matching newMapBuilder(3).
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(VideoWallViewModel.class, (Provider) videoWallViewModel).put(VideoWallSMPViewModel.class, (Provider) videoWallSMPViewModel).put(StateManagingViewModel.class, (Provider) stateManagingViewModel).build();
        }

        /**
         * Built with a new image transformer and a new AV statistics factory per call.
         */
        private bbc.mobile.news.videowall.smp.media.SMPPlayRequestCreator playRequestCreator() {
            return SMPModule_ProvideSMPPlayRequestCreatorFactory.provideSMPPlayRequestCreator(parent.createImageTransformer(), mediaSelectorConfigProvider.get(), parent.createAvStatisticsProviderFactory());
        }

        private uk.co.quarator.rubik.di.ViewModelFactory viewModelFactory() {
            return new uk.co.quarator.rubik.di.ViewModelFactory(viewModelMap());
        }
    }

    // Writes only the shared tracking service.
    private static final class MultiItemArticleActivitySubcomponentImpl
            implements ArticleUIBindModule_BindMultiItemArticleActivity.MultiItemArticleActivitySubcomponent {
        private final MultiItemArticleActivitySubcomponentImpl subcomponent = this;

        private final ComponentApplicationInjectorImpl componentInjector;

        private MultiItemArticleActivitySubcomponentImpl(
                ComponentApplicationInjectorImpl componentInjector, MultiItemArticleActivity multiItemArticleActivity) {
            this.componentInjector = componentInjector;
        }

        /**
         * Named after the one field it writes.
         */
        @CanIgnoreReturnValue
        private MultiItemArticleActivity injectTrackingService(MultiItemArticleActivity instance) {
            MultiItemArticleActivity_MembersInjector.injectTrackingService(instance, (TrackingService) componentInjector.analyticsServicesProvider.get());
            return instance;
        }

        @Override
        public void inject(MultiItemArticleActivity multiItemArticleActivity) {
            injectTrackingService(multiItemArticleActivity);
        }
    }

    // Writes only the shared tracking service.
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
            SingleItemArticleActivity_MembersInjector.injectTrackingService(instance, (TrackingService) componentInjector.analyticsServicesProvider.get());
            return instance;
        }

        @Override
        public void inject(SingleItemArticleActivity singleItemArticleActivity) {
            injectTrackingService(singleItemArticleActivity);
        }
    }

    // Builds the full article cell plugin graph only to serve the gallery view model; the fragment
    // itself receives just a view model factory.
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
            initialize(fullScreenGalleryFragment);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final FullScreenGalleryFragment fullScreenGalleryFragment) {
            // Article bridge over the parent's article fetch-content use case.
            this.provideArticleBridgeInteractorModuleProvider = BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory.create(componentInjector.articleFetchContentUseCase);
            this.contentViewModelProvider = ContentViewModel_Factory.create(provideArticleBridgeInteractorModuleProvider);
            this.sMPViewModelProvider = SMPViewModel_Factory.create(componentInjector.applicationContextProvider, componentInjector.smp, componentInjector.mediaNotification, componentInjector.mediaPlayerOption);
            this.provideImageLoaderProvider = ArticleUIModule_ProvideImageLoaderFactory.create(componentInjector.applicationContextProvider);
            this.contentCardCellPluginProvider = ContentCardCellPlugin_Factory.create(componentInjector.imageTransformer, provideImageLoaderProvider, componentInjector.stringResolver);
            this.headingCellPluginProvider = HeadingCellPlugin_Factory.create(componentInjector.applicationContextProvider);
            this.provideDimenResolverProvider = PluginBaseModule_ProvideDimenResolverFactory.create(componentInjector.applicationContextProvider);
            this.quoteCellPluginProvider = QuoteCellPlugin_Factory.create(provideDimenResolverProvider);
            this.socialEmbedCellPluginProvider = SocialEmbedCellPlugin_Factory.create(componentInjector.applicationContextProvider, ArticleUIModule_ProviderSocialEmbedHeightCacheFactory.create(), provideDimenResolverProvider);
            // Cached per subcomponent.
            this.mediaSelectorConfigProvider = SingleCheck.provider(RubikMediaSelectorConfigurationProvider_Factory.create(MediaPlayerModule_ProvidesInsecureMediaSelectorFactory.create(componentInjector.applicationContextProvider), MediaPlayerModule_ProvidesSecureMediaSelectorFactory.create(componentInjector.applicationContextProvider), BaseModule_ProvideSmpAgentConfigFactory.create()));
            this.sMPPlayRequestCreatorProvider = SMPPlayRequestCreator_Factory.create(BaseModule_ProvideSmpAgentConfigFactory.create(), componentInjector.avStatisticsProviderFactory, componentInjector.mediaPlayerOption, componentInjector.applicationContextProvider, mediaSelectorConfigProvider, componentInjector.imageTransformer);
            // The gallery view model needs the cell plugins, which in turn need the view model map,
            // so its provider is bound only once the plugin map has been built.
            this.galleryViewModelProvider = new DelegateFactory<>();
            // Holds the not-yet-bound gallery provider; calling get on it before setDelegate runs
            // would throw.
            this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(ContentViewModel.class, (Provider) contentViewModelProvider).put(SMPViewModel.class, (Provider) sMPViewModelProvider).put(GalleryViewModel.class, (Provider) galleryViewModelProvider).build();
            this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
            this.sMPMediaPlayerProvider = SMPMediaPlayer_Factory.create(sMPPlayRequestCreatorProvider, viewModelFactoryProvider);
            this.mediaCellPluginProvider = MediaCellPlugin_Factory.create(sMPMediaPlayerProvider);
            // Eighteen entries matching builder(18); seven promo card classes share one provider.
            this.mapOfClassOfAndProviderOfCellPluginProvider = MapProviderFactory.<Class<? extends Content>, CellPlugin>builder(18).put(Headline.class, (Provider) HeadlineCellPlugin_Factory.create()).put(SmallVerticalPromoCard.class, (Provider) contentCardCellPluginProvider).put(SmallHorizontalPromoCard.class, (Provider) contentCardCellPluginProvider).put(LargePromoCard.class, (Provider) contentCardCellPluginProvider).put(VideoPackagePromoCard.class, (Provider) contentCardCellPluginProvider).put(ImageLedPromoCard.class, (Provider) contentCardCellPluginProvider).put(TextOnlyPromoCard.class, (Provider) contentCardCellPluginProvider).put(GalleryPromoCard.class, (Provider) contentCardCellPluginProvider).put(Copyright.class, (Provider) CopyrightCellPlugin_Factory.create()).put(Image.class, (Provider) ImageCellPlugin_Factory.create()).put(RelatedTopic.class, (Provider) RelatedTopicCellPlugin_Factory.create()).put(SectionTitle.class, (Provider) headingCellPluginProvider).put(Quote.class, (Provider) quoteCellPluginProvider).put(Markup.class, (Provider) MarkupCellPlugin_Factory.create()).put(SocialEmbed.class, (Provider) socialEmbedCellPluginProvider).put(PostHeading.class, (Provider) PostHeadingCellPlugin_Factory.create()).put(Media.class, (Provider) mediaCellPluginProvider).put(MarkupList.class, (Provider) ContentListCellPlugin_Factory.create()).build();
            // Plugin set over the provider-of-map above.
            this.provideArticleCellPluginsProvider = ArticleUIModule_ProvideArticleCellPluginsFactory.create(mapOfClassOfAndProviderOfCellPluginProvider);
            // Data mapper the gallery view model needs.
            this.contentItemDataMapperProvider = ContentItemDataMapper_Factory.create(provideArticleCellPluginsProvider);
            // Binds the gallery placeholder; after this, every get through the maps reaches
            // GalleryViewModel_Factory.
            DelegateFactory.setDelegate(galleryViewModelProvider, GalleryViewModel_Factory.create(provideArticleBridgeInteractorModuleProvider, contentItemDataMapperProvider));
        }

        @CanIgnoreReturnValue
        private FullScreenGalleryFragment injectFullScreenGallery(FullScreenGalleryFragment instance) {
            // The only field written.
            FullScreenGalleryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        /**
         * Same three entries as the provider map, rebuilt per call.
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
     * Subcomponent for one ArticleFragment. It keeps the providers behind two class-keyed maps:
     * one for view models and one for content cell plugins.
     */
    private static final class ArticleFragmentSubcomponentImpl
            implements ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent {
        /**
         * Article bridge over the parent's article fetch-content use case.
         */
        private Provider<FetchContentUseCase> provideArticleBridgeInteractorModuleProvider;

        private Provider<ContentViewModel> contentViewModelProvider;

        private Provider<SMPViewModel> sMPViewModelProvider;

        private Provider<ImageLoader> provideImageLoaderProvider;

        private Provider<ContentCardCellPlugin> contentCardCellPluginProvider;

        private Provider<HeadingCellPlugin> headingCellPluginProvider;

        private Provider<DimensionResolver> provideDimenResolverProvider;

        private Provider<QuoteCellPlugin> quoteCellPluginProvider;

        private Provider<SocialEmbedCellPlugin> socialEmbedCellPluginProvider;

        /**
         * Cached per subcomponent.
         */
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
            initialize(articleFragment);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ArticleFragment articleFragment) {
            this.provideArticleBridgeInteractorModuleProvider = BridgeInteractorModule_ProvideArticleBridgeInteractorModuleFactory.create(componentInjector.articleFetchContentUseCase);
            this.contentViewModelProvider = ContentViewModel_Factory.create(provideArticleBridgeInteractorModuleProvider);
            this.sMPViewModelProvider = SMPViewModel_Factory.create(componentInjector.applicationContextProvider, componentInjector.smp, componentInjector.mediaNotification, componentInjector.mediaPlayerOption);
            this.provideImageLoaderProvider = ArticleUIModule_ProvideImageLoaderFactory.create(componentInjector.applicationContextProvider);
            this.contentCardCellPluginProvider = ContentCardCellPlugin_Factory.create(componentInjector.imageTransformer, provideImageLoaderProvider, componentInjector.stringResolver);
            this.headingCellPluginProvider = HeadingCellPlugin_Factory.create(componentInjector.applicationContextProvider);
            this.provideDimenResolverProvider = PluginBaseModule_ProvideDimenResolverFactory.create(componentInjector.applicationContextProvider);
            this.quoteCellPluginProvider = QuoteCellPlugin_Factory.create(provideDimenResolverProvider);
            this.socialEmbedCellPluginProvider = SocialEmbedCellPlugin_Factory.create(componentInjector.applicationContextProvider, ArticleUIModule_ProviderSocialEmbedHeightCacheFactory.create(), provideDimenResolverProvider);
            this.mediaSelectorConfigProvider = SingleCheck.provider(RubikMediaSelectorConfigurationProvider_Factory.create(MediaPlayerModule_ProvidesInsecureMediaSelectorFactory.create(componentInjector.applicationContextProvider), MediaPlayerModule_ProvidesSecureMediaSelectorFactory.create(componentInjector.applicationContextProvider), BaseModule_ProvideSmpAgentConfigFactory.create()));
            this.sMPPlayRequestCreatorProvider = SMPPlayRequestCreator_Factory.create(BaseModule_ProvideSmpAgentConfigFactory.create(), componentInjector.avStatisticsProviderFactory, componentInjector.mediaPlayerOption, componentInjector.applicationContextProvider, mediaSelectorConfigProvider, componentInjector.imageTransformer);
            // The gallery view model needs the cell plugins, which in turn need the view model map,
            // so its provider is bound only once the plugin map has been built.
            this.galleryViewModelProvider = new DelegateFactory<>();
            // Includes the placeholder gallery provider, bound at 3563.
            this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(ContentViewModel.class, (Provider) contentViewModelProvider).put(SMPViewModel.class, (Provider) sMPViewModelProvider).put(GalleryViewModel.class, (Provider) galleryViewModelProvider).build();
            this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
            this.sMPMediaPlayerProvider = SMPMediaPlayer_Factory.create(sMPPlayRequestCreatorProvider, viewModelFactoryProvider);
            this.mediaCellPluginProvider = MediaCellPlugin_Factory.create(sMPMediaPlayerProvider);
            // Used by the gallery view model path; buildCellPluginMap rebuilds the same 18 entries
            // for the fragment's own plugin set.
            this.mapOfClassOfAndProviderOfCellPluginProvider = MapProviderFactory.<Class<? extends Content>, CellPlugin>builder(18).put(Headline.class, (Provider) HeadlineCellPlugin_Factory.create()).put(SmallVerticalPromoCard.class, (Provider) contentCardCellPluginProvider).put(SmallHorizontalPromoCard.class, (Provider) contentCardCellPluginProvider).put(LargePromoCard.class, (Provider) contentCardCellPluginProvider).put(VideoPackagePromoCard.class, (Provider) contentCardCellPluginProvider).put(ImageLedPromoCard.class, (Provider) contentCardCellPluginProvider).put(TextOnlyPromoCard.class, (Provider) contentCardCellPluginProvider).put(GalleryPromoCard.class, (Provider) contentCardCellPluginProvider).put(Copyright.class, (Provider) CopyrightCellPlugin_Factory.create()).put(Image.class, (Provider) ImageCellPlugin_Factory.create()).put(RelatedTopic.class, (Provider) RelatedTopicCellPlugin_Factory.create()).put(SectionTitle.class, (Provider) headingCellPluginProvider).put(Quote.class, (Provider) quoteCellPluginProvider).put(Markup.class, (Provider) MarkupCellPlugin_Factory.create()).put(SocialEmbed.class, (Provider) socialEmbedCellPluginProvider).put(PostHeading.class, (Provider) PostHeadingCellPlugin_Factory.create()).put(Media.class, (Provider) mediaCellPluginProvider).put(MarkupList.class, (Provider) ContentListCellPlugin_Factory.create()).build();
            this.provideArticleCellPluginsProvider = ArticleUIModule_ProvideArticleCellPluginsFactory.create(mapOfClassOfAndProviderOfCellPluginProvider);
            this.contentItemDataMapperProvider = ContentItemDataMapper_Factory.create(provideArticleCellPluginsProvider);
            // Must run after the plugin map and mapper exist; a second setDelegate would throw.
            DelegateFactory.setDelegate(galleryViewModelProvider, GalleryViewModel_Factory.create(provideArticleBridgeInteractorModuleProvider, contentItemDataMapperProvider));
            // Share plugin over the parent's launcher provider field, cached per subcomponent.
            this.shareMenuPluginProvider = SingleCheck.provider(ShareMenuPlugin_Factory.create(componentInjector.screenLauncher));
            this.mapOfClassOfAndProviderOfMenuPluginProvider = MapProviderFactory.<Class<? extends MenuPlugin>, MenuPlugin>builder(1).put(ShareMenuPlugin.class, (Provider) shareMenuPluginProvider).build();
            // Cached article menu plugins written at 3576.
            this.provideArticleMenuPluginsProvider = SingleCheck.provider(ArticleMenuPlugins_Factory.create(mapOfClassOfAndProviderOfMenuPluginProvider));
        }

        @CanIgnoreReturnValue
        private ArticleFragment injectArticleFragment(ArticleFragment instance) {
            // Launcher built per injection from the parent.
            ContentFragment_MembersInjector.injectLauncher(instance, componentInjector.screenLauncher());
            ContentFragment_MembersInjector.injectViewModelFactory(instance, buildViewModelFactory());
            ContentFragment_MembersInjector.injectScreenRequestMapper(instance, ArticleUIModule_ProvideScreenMapperFactory.provideScreenMapper());
            ContentFragment_MembersInjector.injectStatsReporter(instance, ArticleUiModule_ProvideStatsInterfaceFactory.provideStatsInterface());
            // A new plugin set per injection, separate from the one the gallery view model gets.
            ContentFragment_MembersInjector.injectPlugins(instance, buildCellPlugins());
            ArticleFragment_MembersInjector.injectArticleMenuPlugins(instance, provideArticleMenuPluginsProvider.get());
            ArticleFragment_MembersInjector.injectPageTrackingGateway(instance, AdvertModule_ProvidePageTrackingGatewayFactory.providePageTrackingGateway());
            return instance;
        }

        private ContentCellPlugins buildCellPlugins() {
            return ArticleUIModule_ProvideArticleCellPluginsFactory.provideArticleCellPlugins(buildCellPluginMap());
        }

        /**
         * Eighteen entries matching the size hint; adding a content type means updating both this
         * map and the provider map at 3560.
         */
        private Map<Class<? extends Content>, Provider<CellPlugin>> buildCellPluginMap() {
            return MapBuilder.<Class<? extends Content>, Provider<CellPlugin>>newMapBuilder(18)
                              .put(Headline.class, (Provider) HeadlineCellPlugin_Factory.create())
                              .put(SmallVerticalPromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(SmallHorizontalPromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(LargePromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(VideoPackagePromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(ImageLedPromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(TextOnlyPromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(GalleryPromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(Copyright.class, (Provider) CopyrightCellPlugin_Factory.create())
                              .put(Image.class, (Provider) ImageCellPlugin_Factory.create())
                              .put(RelatedTopic.class, (Provider) RelatedTopicCellPlugin_Factory.create())
                              .put(SectionTitle.class, (Provider) headingCellPluginProvider)
                              .put(Quote.class, (Provider) quoteCellPluginProvider)
                              .put(Markup.class, (Provider) MarkupCellPlugin_Factory.create())
                              .put(SocialEmbed.class, (Provider) socialEmbedCellPluginProvider)
                              .put(PostHeading.class, (Provider) PostHeadingCellPlugin_Factory.create())
                              .put(Media.class, (Provider) mediaCellPluginProvider)
                              .put(MarkupList.class, (Provider) ContentListCellPlugin_Factory.create())
                              .build();
        }

        /**
         * Three entries, including the gallery provider bound in initialize.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> buildViewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
                    .put(ContentViewModel.class, (Provider) contentViewModelProvider)
                    .put(SMPViewModel.class, (Provider) sMPViewModelProvider)
                    .put(GalleryViewModel.class, (Provider) galleryViewModelProvider)
                    .build();
        }

        private uk.co.quarator.rubik.di.ViewModelFactory buildViewModelFactory() {
            return new uk.co.quarator.rubik.di.ViewModelFactory(buildViewModelMap());
        }

        @Override
        public void inject(ArticleFragment fragment) {
            injectArticleFragment(fragment);
        }
    }

    // This and each factory below check the target for null, then build a new subcomponent over
    // the stored parent.
    private static final class GenericCollectionPagerSubcomponentFactory
            implements FragmentBuilder_BindGenericCollectionPager.GenericCollectionPagerSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindGenericCollectionPager.GenericCollectionPagerSubcomponent create(
                GenericCollectionPager instance) {
            // Throws NullPointerException on a null pager.
            Preconditions.checkNotNull(instance);
            return new GenericCollectionPagerSubcomponentImpl(injector, instance);
        }

        private GenericCollectionPagerSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class LegacyNotificationSettingsFragmentSubcomponentFactory
            implements FragmentBuilder_BindLegacyNotificationSettingsFragment.LegacyNotificationSettingsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindLegacyNotificationSettingsFragment.LegacyNotificationSettingsFragmentSubcomponent create(
                LegacyNotificationSettingsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new LegacyNotificationSettingsFragmentSubcomponentImpl(injector, instance);
        }

        private LegacyNotificationSettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class GenericItemPagerSubcomponentFactory
            implements FragmentBuilder_BindGenericItemPager.GenericItemPagerSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindGenericItemPager.GenericItemPagerSubcomponent create(
                GenericItemPager instance) {
            Preconditions.checkNotNull(instance);
            // A new subcomponent per pager instance.
            return new GenericItemPagerSubcomponentImpl(injector, instance);
        }

        private GenericItemPagerSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class EditMyNewsTopicsFragmentSubcomponentFactory
            implements FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent create(
                EditMyNewsTopicsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new EditMyNewsTopicsFragmentSubcomponentImpl(injector, instance);
        }

        private EditMyNewsTopicsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class MyNewsItemsFragmentSubcomponentFactory
            implements FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent create(
                MyNewsItemsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new MyNewsItemsFragmentSubcomponentImpl(injector, instance);
        }

        private MyNewsItemsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class PictureGridFragmentSubcomponentFactory
            implements FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent create(
                PictureGridFragment instance) {
            Preconditions.checkNotNull(instance);
            // Each grid gets new cached menu plugins through its new subcomponent.
            return new PictureGridFragmentSubcomponentImpl(injector, instance);
        }

        private PictureGridFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class NavDrawerFragmentSubcomponentFactory
            implements FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent create(
                NavDrawerFragment instance) {
            Preconditions.checkNotNull(instance);
            return new NavDrawerFragmentSubcomponentImpl(injector, instance);
        }

        private NavDrawerFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class MyNewsByTopicFragmentSubcomponentFactory
            implements FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent create(
                MyNewsByTopicFragment instance) {
            Preconditions.checkNotNull(instance);
            // Each by-topic fragment gets its own image loader through its subcomponent.
            return new MyNewsByTopicFragmentSubcomponentImpl(injector, instance);
        }

        private MyNewsByTopicFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class EditMyNewsAddTopicsFragmentSubcomponentFactory
            implements FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent create(
                EditMyNewsAddTopicsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new EditMyNewsAddTopicsFragmentSubcomponentImpl(injector, instance);
        }

        private EditMyNewsAddTopicsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class EditMyNewsTabFragmentSubcomponentFactory
            implements FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent create(
                EditMyNewsTabFragment instance) {
            Preconditions.checkNotNull(instance);
            return new EditMyNewsTabFragmentSubcomponentImpl(injector, instance);
        }

        private EditMyNewsTabFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class SubmenuSettingsFragmentSubcomponentFactory
            implements FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent create(
                SubmenuSettingsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SubmenuSettingsFragmentSubcomponentImpl(injector, instance);
        }

        private SubmenuSettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class VideoAdFragmentSubcomponentFactory
            implements FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent create(
                VideoAdFragment instance) {
            Preconditions.checkNotNull(instance);
            return new VideoAdFragmentSubcomponentImpl(injector, instance);
        }

        private VideoAdFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class ImageAdFragmentSubcomponentFactory
            implements FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent create(
                ImageAdFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ImageAdFragmentSubcomponentImpl(injector, instance);
        }

        private ImageAdFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class NewstreamStoryFragmentSubcomponentFactory
            implements FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent create(
                NewstreamStoryFragment instance) {
            Preconditions.checkNotNull(instance);
            return new NewstreamStoryFragmentSubcomponentImpl(injector, instance);
        }

        private NewstreamStoryFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class NewstreamFragmentSubcomponentFactory
            implements FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent create(
                NewstreamFragment instance) {
            Preconditions.checkNotNull(instance);
            return new NewstreamFragmentSubcomponentImpl(injector, instance);
        }

        private NewstreamFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class MyNewsByTimeFragmentSubcomponentFactory
            implements FragmentBuilder_BindMyNewsByTimeFragment.MyNewsByTimeFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindMyNewsByTimeFragment.MyNewsByTimeFragmentSubcomponent create(
                MyNewsByTimeFragment instance) {
            Preconditions.checkNotNull(instance);
            return new MyNewsByTimeFragmentSubcomponentImpl(injector, instance);
        }

        private MyNewsByTimeFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class WelcomeFragmentSubcomponentFactory
            implements FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent create(
                WelcomeFragment instance) {
            Preconditions.checkNotNull(instance);
            return new WelcomeFragmentSubcomponentImpl(injector, instance);
        }

        private WelcomeFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class SyncServiceSubcomponentFactory
            implements ServiceBuilder_BindSyncService.SyncServiceSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ServiceBuilder_BindSyncService.SyncServiceSubcomponent create(SyncService instance) {
            Preconditions.checkNotNull(instance);
            // Each service instance gets its own ABL feature provider.
            return new SyncServiceSubcomponentImpl(injector, instance);
        }

        private SyncServiceSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class SyncEventServiceSubcomponentFactory
            implements ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent create(
                SyncEventService instance) {
            Preconditions.checkNotNull(instance);
            // Creates a subcomponent that keeps only the parent.
            return new SyncEventServiceSubcomponentImpl(injector, instance);
        }

        private SyncEventServiceSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class TeaserFragmentSubcomponentFactory
            implements FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent create(
                TeaserFragment instance) {
            Preconditions.checkNotNull(instance);
            return new TeaserFragmentSubcomponentImpl(injector, instance);
        }

        private TeaserFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class CompleteFragmentSubcomponentFactory implements FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent create(
            CompleteFragment completeFragment) {
            Preconditions.checkNotNull(completeFragment);
            return new CompleteFragmentSubcomponentImpl(injector, completeFragment);
        }

        private CompleteFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class SignOutDialogFragmentSubcomponentFactory implements FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent create(
            SignOutDialogFragment signOutDialogFragment) {
            Preconditions.checkNotNull(signOutDialogFragment);
            return new SignOutDialogFragmentSubcomponentImpl(injector, signOutDialogFragment);
        }

        private SignOutDialogFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class MyNewsFragmentSubcomponentFactory implements FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent create(
            MyNewsFragment myNewsFragment) {
            Preconditions.checkNotNull(myNewsFragment);
            return new MyNewsFragmentSubcomponentImpl(injector, myNewsFragment);
        }

        private MyNewsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class ChrysalisSettingsFragmentSubcomponentFactory implements FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent create(
            ChrysalisSettingsFragment chrysalisSettingsFragment) {
            Preconditions.checkNotNull(chrysalisSettingsFragment);
            return new ChrysalisSettingsFragmentSubcomponentImpl(injector, chrysalisSettingsFragment);
        }

        private ChrysalisSettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class SettingsFragmentSubcomponentFactory implements FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent create(
            SettingsFragment settingsFragment) {
            Preconditions.checkNotNull(settingsFragment);
            return new SettingsFragmentSubcomponentImpl(injector, settingsFragment);
        }

        private SettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class MSIFragmentSubcomponentFactory implements FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent create(
            MSIFragment msiFragment) {
            Preconditions.checkNotNull(msiFragment);
            return new MSIFragmentSubcomponentImpl(injector, msiFragment);
        }

        private MSIFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class TopLevelPagerFragmentSubcomponentFactory implements FragmentBuilder_BindTopLevelPagerFragment.TopLevelPagerFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindTopLevelPagerFragment.TopLevelPagerFragmentSubcomponent create(
            TopLevelPagerFragment topLevelPagerFragment) {
            Preconditions.checkNotNull(topLevelPagerFragment);
            return new TopLevelPagerFragmentSubcomponentImpl(injector, topLevelPagerFragment);
        }

        private TopLevelPagerFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class SplashActivitySubcomponentFactory implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent create(
            SplashActivity splashActivity) {
            Preconditions.checkNotNull(splashActivity);
            // A new splash subcomponent builds three new view model providers.
            return new SplashActivitySubcomponentImpl(injector, splashActivity);
        }

        private SplashActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class WebViewActivitySubcomponentFactory implements ActivityBuilder_BindWebViewActivity.WebViewActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindWebViewActivity.WebViewActivitySubcomponent create(
            WebViewActivity webViewActivity) {
            Preconditions.checkNotNull(webViewActivity);
            return new WebViewActivitySubcomponentImpl(injector, webViewActivity);
        }

        private WebViewActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for WidgetConfigureActivity.
     */
    private static final class WidgetConfigureActivitySubcomponentFactory implements ActivityBuilder_BindWidgetConfigureActivity.WidgetConfigureActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindWidgetConfigureActivity.WidgetConfigureActivitySubcomponent create(
            WidgetConfigureActivity widgetConfigureActivity) {
            Preconditions.checkNotNull(widgetConfigureActivity);
            return new WidgetConfigureActivitySubcomponentImpl(injector, widgetConfigureActivity);
        }

        private WidgetConfigureActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class SubMenuSettingsActivitySubcomponentFactory implements ActivityBuilder_BindSubMenuSettingsActivity.SubMenuSettingsActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindSubMenuSettingsActivity.SubMenuSettingsActivitySubcomponent create(
            SubMenuSettingsActivity subMenuSettingsActivity) {
            Preconditions.checkNotNull(subMenuSettingsActivity);
            return new SubMenuSettingsActivitySubcomponentImpl(injector, subMenuSettingsActivity);
        }

        private SubMenuSettingsActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class PictureGalleryGridActivitySubcomponentFactory implements ActivityBuilder_BindPictureGalleryGridActivity.PictureGalleryGridActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindPictureGalleryGridActivity.PictureGalleryGridActivitySubcomponent create(
            PictureGalleryGridActivity pictureGalleryGridActivity) {
            Preconditions.checkNotNull(pictureGalleryGridActivity);
            return new PictureGalleryGridActivitySubcomponentImpl(injector, pictureGalleryGridActivity);
        }

        private PictureGalleryGridActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class EditMyNewsActivitySubcomponentFactory implements ActivityBuilder_BindEditMyNewsActivity.EditMyNewsActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindEditMyNewsActivity.EditMyNewsActivitySubcomponent create(
            EditMyNewsActivity editMyNewsActivity) {
            Preconditions.checkNotNull(editMyNewsActivity);
            return new EditMyNewsActivitySubcomponentImpl(injector, editMyNewsActivity);
        }

        private EditMyNewsActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class SearchActivitySubcomponentFactory implements ActivityBuilder_BindSearchActivity.SearchActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindSearchActivity.SearchActivitySubcomponent create(
            SearchActivity searchActivity) {
            Preconditions.checkNotNull(searchActivity);
            // Stores the activity inside the subcomponent for the search view.
            return new SearchActivitySubcomponentImpl(injector, searchActivity);
        }

        private SearchActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class NewstreamActivitySubcomponentFactory implements ActivityBuilder_BindNewstreamActivity.NewstreamActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindNewstreamActivity.NewstreamActivitySubcomponent create(
            NewstreamActivity newstreamActivity) {
            Preconditions.checkNotNull(newstreamActivity);
            return new NewstreamActivitySubcomponentImpl(injector, newstreamActivity);
        }

        private NewstreamActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class ItemActivitySubcomponentFactory implements ActivityBuilder_BindItemActivity.ItemActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindItemActivity.ItemActivitySubcomponent create(
            ItemActivity itemActivity) {
            Preconditions.checkNotNull(itemActivity);
            return new ItemActivitySubcomponentImpl(injector, itemActivity);
        }

        private ItemActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class BaseActivitySubcomponentFactory implements ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent create(
            BaseActivity baseActivity) {
            Preconditions.checkNotNull(baseActivity);
            return new BaseActivitySubcomponentImpl(injector, baseActivity);
        }

        private BaseActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class CollectionPagerActivitySubcomponentFactory implements ActivityBuilder_BindCollectionKtActivity.CollectionPagerActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindCollectionKtActivity.CollectionPagerActivitySubcomponent create(
            CollectionPagerActivity collectionPagerActivity) {
            Preconditions.checkNotNull(collectionPagerActivity);
            // For the ui.collection activity class only.
            return new CollectionPagerActivitySubcomponentImpl(injector, collectionPagerActivity);
        }

        private CollectionPagerActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class NewsIndexActivitySubcomponentFactory implements ActivityBuilder_BindNewsIndexActivity.NewsIndexActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindNewsIndexActivity.NewsIndexActivitySubcomponent create(
            NewsIndexActivity newsIndexActivity) {
            Preconditions.checkNotNull(newsIndexActivity);
            return new NewsIndexActivitySubcomponentImpl(injector, newsIndexActivity);
        }

        private NewsIndexActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class DeepLinkingActivitySubcomponentFactory implements ActivityBuilder_BindDeepLinkingActivity.DeepLinkingActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindDeepLinkingActivity.DeepLinkingActivitySubcomponent create(
            DeepLinkingActivity deepLinkingActivity) {
            Preconditions.checkNotNull(deepLinkingActivity);
            return new DeepLinkingActivitySubcomponentImpl(injector, deepLinkingActivity);
        }

        private DeepLinkingActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class TopLevelActivitySubcomponentFactory implements ActivityBuilder_BindTopLevelActivity.TopLevelActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindTopLevelActivity.TopLevelActivitySubcomponent create(
            TopLevelActivity topLevelActivity) {
            Preconditions.checkNotNull(topLevelActivity);
            return new TopLevelActivitySubcomponentImpl(injector, topLevelActivity);
        }

        private TopLevelActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class IndexFragmentSubcomponentFactory implements IndexUIBindModule_BindIndexFragment.IndexFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public IndexUIBindModule_BindIndexFragment.IndexFragmentSubcomponent create(
            IndexFragment indexFragment) {
            Preconditions.checkNotNull(indexFragment);
            // Each index fragment gets its own plugin providers.
            return new IndexFragmentSubcomponentImpl(injector, indexFragment);
        }

        private IndexFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class VideoWallActivitySubcomponentFactory implements VideoWallBindModule_BindVideoWallActivity.VideoWallActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public VideoWallBindModule_BindVideoWallActivity.VideoWallActivitySubcomponent create(
            VideoWallActivity videoWallActivity) {
            Preconditions.checkNotNull(videoWallActivity);
            // Each video wall gets its own media selector configuration.
            return new VideoWallActivitySubcomponentImpl(injector, videoWallActivity);
        }

        private VideoWallActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class MultiItemArticleActivitySubcomponentFactory implements ArticleUIBindModule_BindMultiItemArticleActivity.MultiItemArticleActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ArticleUIBindModule_BindMultiItemArticleActivity.MultiItemArticleActivitySubcomponent create(
            MultiItemArticleActivity multiItemArticleActivity) {
            Preconditions.checkNotNull(multiItemArticleActivity);
            return new MultiItemArticleActivitySubcomponentImpl(injector, multiItemArticleActivity);
        }

        private MultiItemArticleActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class SingleItemArticleActivitySubcomponentFactory implements ArticleUIBindModule_BindSingleItemArticleActivity.SingleItemArticleActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ArticleUIBindModule_BindSingleItemArticleActivity.SingleItemArticleActivitySubcomponent create(
            SingleItemArticleActivity singleItemArticleActivity) {
            Preconditions.checkNotNull(singleItemArticleActivity);
            return new SingleItemArticleActivitySubcomponentImpl(injector, singleItemArticleActivity);
        }

        private SingleItemArticleActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class FullScreenGalleryFragmentSubcomponentFactory implements ArticleUIBindModule_BindFullScreenGalleryFragment.FullScreenGalleryFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ArticleUIBindModule_BindFullScreenGalleryFragment.FullScreenGalleryFragmentSubcomponent create(
            FullScreenGalleryFragment fullScreenGalleryFragment) {
            Preconditions.checkNotNull(fullScreenGalleryFragment);
            // Each gallery fragment builds its own plugin graph.
            return new FullScreenGalleryFragmentSubcomponentImpl(injector, fullScreenGalleryFragment);
        }

        private FullScreenGalleryFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class ArticleFragmentSubcomponentFactory implements ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent create(
            ArticleFragment articleFragment) {
            Preconditions.checkNotNull(articleFragment);
            // Each article fragment builds its own view model, cell and menu plugin providers.
            return new ArticleFragmentSubcomponentImpl(injector, articleFragment);
        }

        private ArticleFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    // Builds the application injector with fresh module instances and the given bound instances.
    private static final class Factory implements ComponentApplicationInjector.Factory {
        /**
         * Rejects a null in any of the four arguments with NullPointerException before building
         * anything.
         */
        @Override
        public ComponentApplicationInjector create(Application application, Context applicationContext,
                Configuration configuration, AppInfo appInfo) {
            Preconditions.checkNotNull(application);
            Preconditions.checkNotNull(applicationContext);
            Preconditions.checkNotNull(configuration);
            Preconditions.checkNotNull(appInfo);
            // New RoomModule, RemoteConfigModule, ScreenLauncherModule and LayoutInteractorModule
            // per call, so two calls yield components with no shared scoped objects.
            return new ComponentApplicationInjectorImpl(new RoomModule(), new RemoteConfigModule(), new ScreenLauncherModule(), new LayoutInteractorModule(), application, applicationContext, configuration, appInfo);
        }
    }
}
