package bbc.mobile.news.v3.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindArticleFragment;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindFullScreenGalleryFragment;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindMultiItemArticleActivity;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindSingleItemArticleActivity;
import bbc.mobile.news.v3.common.database.room.RoomModule;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideNetworkRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule_ProvideHandrailFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule_ProvideNetworkRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvideAssetRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvideNetworkRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvidePolicyFetcherFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideAssetImageIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImageIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImagesIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideMoiraIdTransformerFactory;
import bbc.mobile.news.v3.common.managers.followmanager.DataSource;
import bbc.mobile.news.v3.common.managers.followmanager.DataSourceFollowManager;
import bbc.mobile.news.v3.common.managers.followmanager.FollowManagerModule_ProvideDataSourceFactory;
import bbc.mobile.news.v3.common.managers.followmanager.FollowManagerModule_ProvideFollowManagerFactory;
import bbc.mobile.news.v3.common.net.DownloadManagerModule_ProvideOkHttpClientFactoryFactory;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageManagerModule_ProvideImageManagerFactory;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.prompt.PromptModule_ProvidePromptPresenterFactory;
import bbc.mobile.news.v3.common.prompt.PromptModule_ProvidePromptRepositoryFactory;
import bbc.mobile.news.v3.common.prompt.PromptRepository;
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
import bbc.mobile.news.v3.common.provider.policy.PolicyImageConfigurationProvider_Factory;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory;
import bbc.mobile.news.v3.common.util.GsonModule_ProvideGsonFactory;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.GenericItemPager_MembersInjector;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener_MembersInjector;
import bbc.mobile.news.v3.indexui.di.IndexUIBindModule_BindIndexFragment;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.managers.SyncManager_MembersInjector;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemModule_ProvideNavigationItemManagerFactory;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemModule_ProvideNavigationUnitFactoryFactory;
import bbc.mobile.news.v3.model.app.HandrailModel;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.push.SharedPreferencesConfigurationStore;
import bbc.mobile.news.v3.push.SharedPreferencesConfigurationStore_Factory;
import bbc.mobile.news.v3.push.airship.AirshipCredentialsFactory;
import bbc.mobile.news.v3.push.airship.AirshipCredentialsFactory_Factory;
import bbc.mobile.news.v3.push.channel.ChannelProvider;
import bbc.mobile.news.v3.push.channel.ChannelProvider_Factory;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.NewstreamSMPVideoView;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.NewstreamSMPVideoView_MembersInjector;
import bbc.mobile.news.v3.ui.survey.SurveyHelper;
import bbc.mobile.news.v3.ui.survey.SurveyHelper_MembersInjector;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView_MembersInjector;
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor;
import bbc.mobile.news.v3.util.policy.mappers.PolicyIndexConfigMapper_Factory;
import bbc.mobile.news.v3.util.schedulers.CurrentTimeProvider_Factory;
import bbc.mobile.news.videowall.di.VideoWallBindModule_BindVideoWallActivity;
import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration;
import com.quarator.news.remoteconfiguration.model.Policy;
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.rubik.articleinteractor.usecase.ArticleUseCase;
import uk.co.quarator.rubik.common.CommonNetworkUtil;
import uk.co.quarator.rubik.common.CommonNetworkUtil_Factory;

/**
 * Outer holder for the generated component implementation below.
 */
@DaggerGenerated
public final class DaggerComponentApplicationInjector {

    /**
     * Holds one Provider per binding. initialize wires them once, and values are resolved lazily.
     * DoubleCheck-wrapped providers give one instance per component; unwrapped factories build a
     * new object on every get().
     */
    private static final class ComponentApplicationInjectorImpl implements ComponentApplicationInjector {
        /**
         * These fields are non-final because initialize assigns them after construction, and they
         * are null until it runs.
         */
        private Provider<FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent.Factory> msiFragmentSubcomponentFactoryProvider;
        private Provider<PolicyConfigurationProvider> policyConfigurationProvider;
        private Provider<FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;
        private Provider<PolicyDefaultContentProvider> policyDefaultContentProvider;
        private Provider<FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent.Factory> chrysalisSettingsFragmentSubcomponentFactoryProvider;
        private Provider<Repository.Deserialiser<HandrailModel>> handrailExtractorProvider;
        private Provider<FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent.Factory> myNewsFragmentSubcomponentFactoryProvider;
        private Provider<Repository<String, FetchOptions, HandrailModel>> handrailNetworkRepositoryProvider;
        private Provider<FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent.Factory> signOutDialogFragmentSubcomponentFactoryProvider;
        private Provider<ModelFetcher<HandrailModel>> handrailFetcherProvider;
        private Provider<FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent.Factory> completeFragmentSubcomponentFactoryProvider;
        private Provider<DataSource> dataSourceProvider;
        private Provider<FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent.Factory> teaserFragmentSubcomponentFactoryProvider;
        private Provider<Repository.Deserialiser<FollowingJsonModel>> followTopicsExtractorProvider;
        private Provider<FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory> welcomeFragmentSubcomponentFactoryProvider;
        private Provider<Repository<String, FetchOptions, FollowingJsonModel>> followTopicsNetworkRepositoryProvider;
        private Provider<FragmentBuilder_BindMyNewsByTimeFragment.MyNewsByTimeFragmentSubcomponent.Factory> myNewsByTimeFragmentSubcomponentFactoryProvider;
        private Provider<ModelFetcher<FollowingJsonModel>> followTopicsFetcherProvider;
        private Provider<FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent.Factory> newstreamFragmentSubcomponentFactoryProvider;
        private Provider<DataSourceFollowManager> followManagerProvider;
        private Provider<FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent.Factory> newstreamStoryFragmentSubcomponentFactoryProvider;
        /**
         * Raw Provider: its element type is not tracked, so its uses go unchecked.
         */
        private Provider navigationUnitFactoryProvider;
        private Provider<FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent.Factory> imageAdFragmentSubcomponentFactoryProvider;
        private Provider<PolicyFeatureSetProvider> policyFeatureSetProvider;
        private Provider<FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent.Factory> videoAdFragmentSubcomponentFactoryProvider;
        private Provider<NavigationItemManager> navigationItemManagerProvider;
        private Provider<FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent.Factory> submenuSettingsFragmentSubcomponentFactoryProvider;
        private Provider<ChannelProvider> channelProvider;
        private Provider<FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent.Factory> editMyNewsTabFragmentSubcomponentFactoryProvider;
        private Provider<AirshipCredentialsFactory> airshipCredentialsFactoryProvider;
        private Provider<FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent.Factory> editMyNewsAddTopicsFragmentSubcomponentFactoryProvider;
        private Provider<SharedPreferencesConfigurationStore> sharedPreferencesConfigurationStoreProvider;
        private Provider<FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent.Factory> myNewsByTopicFragmentSubcomponentFactoryProvider;
        private Provider<PushService> pushServiceProvider;
        private Provider<FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent.Factory> navDrawerFragmentSubcomponentFactoryProvider;
        private Provider<PromptRepository> promptRepositoryProvider;
        private Provider<FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent.Factory> pictureGridFragmentSubcomponentFactoryProvider;
        private Provider<PromptManager> promptManagerProvider;
        private Provider<FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent.Factory> myNewsItemsFragmentSubcomponentFactoryProvider;
        private Provider<Repository.Deserialiser<Policy>> remoteConfigPolicyExtractorProvider;
        private Provider<FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent.Factory> editMyNewsTopicsFragmentSubcomponentFactoryProvider;
        private Provider<Repository<String, NoOptions, Policy>> remoteConfigAssetRepositoryProvider;
        private Provider<FragmentBuilder_BindGenericItemPager.GenericItemPagerSubcomponent.Factory> genericItemPagerSubcomponentFactoryProvider;
        private Provider<Repository<String, FetchOptions, Policy>> remoteConfigNetworkRepositoryProvider;
        private Provider<FragmentBuilder_BindLegacyNotificationSettingsFragment.LegacyNotificationSettingsFragmentSubcomponent.Factory> legacyNotificationSettingsFragmentSubcomponentFactoryProvider;
        private Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider;
        private Provider<FragmentBuilder_BindGenericCollectionPager.GenericCollectionPagerSubcomponent.Factory> genericCollectionPagerSubcomponentFactoryProvider;
        private Provider<RemoteConfigUseCases> endPointInteractorProvider;
        private Provider<ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent.Factory> syncEventServiceSubcomponentFactoryProvider;
        private Provider<Repository<String, FetchOptions, TrevorArticleResponse>> articleNetworkRepositoryProvider;
        private Provider<ServiceBuilder_BindSyncService.SyncServiceSubcomponent.Factory> syncServiceSubcomponentFactoryProvider;
        private Provider<Repository<String, NoOptions, TrevorArticleResponse>> articleAssetRepositoryProvider;
        private Provider<CommonNetworkUtil> commonNetworkUtilProvider;
        private Provider<PolicyConfigInteractor> policyConfigInteractorProvider;
        private Provider<ArticleUseCase> articleUseCaseProvider;
        private Provider<PolicyEndpointProvider> policyEndpointProvider;
        /**
         * Raw Provider, like navigationUnitFactoryProvider; its element type is unchecked where it
         * is passed on.
         */
        private Provider moiraIdTransformerProvider;
        private Provider<ImageManager> imageManagerProvider;
        private Provider<Echo> echoProvider;
        private Provider<TrackingService> analyticsServicesProvider;
        private Provider<PolicyFeatureConfigurationProvider> policyFeatureConfigurationProvider;

        /**
         * Sets the view's injected members and returns the same instance, so the result may be
         * ignored. Network util, endpoint provider and image manager are shared component
         * instances. The two transformers come from the create helpers on each injection.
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
         * Image manager, prompt manager and tracking service are all singletons, so every pager
         * gets the same three objects.
         */
        @CanIgnoreReturnValue
        private GenericItemPager injectGenericItemPager(GenericItemPager instance) {
            GenericItemPager_MembersInjector.injectMImageManager(instance, imageManagerProvider.get());
            GenericItemPager_MembersInjector.injectMPromptManager(instance, promptManagerProvider.get());
            GenericItemPager_MembersInjector.injectTrackingService(instance, analyticsServicesProvider.get());
            return instance;
        }

        /**
         * The endpoint provider is shared. The image ID transformer comes from the helper each
         * time a view is injected.
         */
        @CanIgnoreReturnValue
        private NewstreamSMPVideoView injectNewstreamSMPVideoView(NewstreamSMPVideoView instance) {
            NewstreamSMPVideoView_MembersInjector.injectMEndpointProvider(instance, policyEndpointProvider.get());
            NewstreamSMPVideoView_MembersInjector.injectMImageIdTransformer(instance, createImageIdTransformer());
            return instance;
        }

        /**
         * The push service comes from createPushService(), not from pushServiceProvider. The
         * feature configuration is the shared singleton.
         */
        @CanIgnoreReturnValue
        private SurveyHelper injectSurveyHelper(SurveyHelper instance) {
            SurveyHelper_MembersInjector.injectMFeatureConfigurationProvider(instance, policyFeatureConfigurationProvider.get());
            SurveyHelper_MembersInjector.injectMPushService(instance, createPushService());
            return instance;
        }

        /**
         * Configuration and default content are singletons over the shared policy fetcher, so
         * SyncManager uses the same fetcher as the other policy consumers. Network util is the
         * SingleCheck instance.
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
         * Both members are singletons, so this listener shares the navigation item manager used
         * elsewhere in the component.
         */
        @CanIgnoreReturnValue
        private TopLevelLogoGestureListener injectTopLevelLogoGestureListener(TopLevelLogoGestureListener instance) {
            TopLevelLogoGestureListener_MembersInjector.injectMAppConfigurationProvider(instance, policyConfigurationProvider.get());
            TopLevelLogoGestureListener_MembersInjector.injectMNavigationItemManager(instance, navigationItemManagerProvider.get());
            return instance;
        }

        /**
         * Builds the provider graph in dependency order. Nothing here calls get(), so no
         * dependency is constructed yet; objects are made lazily on first use. The fields stay
         * null until this runs, so no inject method may be called before it finishes.
         */
        private void initialize(final RoomModule roomModuleParam, final RemoteConfigModule remoteConfigModuleParam,
                final ScreenLauncherModule screenLauncherModuleParam,
                final LayoutInteractorModule layoutInteractorModuleParam, final Application applicationParam,
                final Context applicationContextParam, final Configuration configurationParam,
                final AppInfo appInfoParam) {
            this.articleFragmentSubcomponentFactoryProvider = new Provider<ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent.Factory>() {
                @Override
                public ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent.Factory get() {
                    // self is read each time get() runs, not when this Provider is built. That is
                    // why these anonymous providers can be assigned first, but self must be set
                    // before any get(). Nothing caches the result, so each call returns a new
                    // factory object.
                    return new ArticleFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.fullScreenGalleryFragmentSubcomponentFactoryProvider = new Provider<ArticleUIBindModule_BindFullScreenGalleryFragment.FullScreenGalleryFragmentSubcomponent.Factory>() {
                @Override
                public ArticleUIBindModule_BindFullScreenGalleryFragment.FullScreenGalleryFragmentSubcomponent.Factory get() {
                    return new FullScreenGalleryFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.singleItemArticleActivitySubcomponentFactoryProvider = new Provider<ArticleUIBindModule_BindSingleItemArticleActivity.SingleItemArticleActivitySubcomponent.Factory>() {
                @Override
                public ArticleUIBindModule_BindSingleItemArticleActivity.SingleItemArticleActivitySubcomponent.Factory get() {
                    return new SingleItemArticleActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.multiItemArticleActivitySubcomponentFactoryProvider = new Provider<ArticleUIBindModule_BindMultiItemArticleActivity.MultiItemArticleActivitySubcomponent.Factory>() {
                @Override
                public ArticleUIBindModule_BindMultiItemArticleActivity.MultiItemArticleActivitySubcomponent.Factory get() {
                    return new MultiItemArticleActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.videoWallActivitySubcomponentFactoryProvider = new Provider<VideoWallBindModule_BindVideoWallActivity.VideoWallActivitySubcomponent.Factory>() {
                @Override
                public VideoWallBindModule_BindVideoWallActivity.VideoWallActivitySubcomponent.Factory get() {
                    return new VideoWallActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.indexFragmentSubcomponentFactoryProvider = new Provider<IndexUIBindModule_BindIndexFragment.IndexFragmentSubcomponent.Factory>() {
                @Override
                public IndexUIBindModule_BindIndexFragment.IndexFragmentSubcomponent.Factory get() {
                    return new IndexFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.topLevelActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindTopLevelActivity.TopLevelActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindTopLevelActivity.TopLevelActivitySubcomponent.Factory get() {
                    return new TopLevelActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.deepLinkingActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindDeepLinkingActivity.DeepLinkingActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindDeepLinkingActivity.DeepLinkingActivitySubcomponent.Factory get() {
                    return new DeepLinkingActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.newsIndexActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindNewsIndexActivity.NewsIndexActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindNewsIndexActivity.NewsIndexActivitySubcomponent.Factory get() {
                    return new NewsIndexActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.collectionPagerActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindCollectionKtActivity.CollectionPagerActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindCollectionKtActivity.CollectionPagerActivitySubcomponent.Factory get() {
                    return new CollectionPagerActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.baseActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.Factory get() {
                    return new BaseActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.itemActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindItemActivity.ItemActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindItemActivity.ItemActivitySubcomponent.Factory get() {
                    return new ItemActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.newstreamActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindNewstreamActivity.NewstreamActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindNewstreamActivity.NewstreamActivitySubcomponent.Factory get() {
                    return new NewstreamActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.searchActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSearchActivity.SearchActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindSearchActivity.SearchActivitySubcomponent.Factory get() {
                    return new SearchActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.editMyNewsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindEditMyNewsActivity.EditMyNewsActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindEditMyNewsActivity.EditMyNewsActivitySubcomponent.Factory get() {
                    return new EditMyNewsActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.pictureGalleryGridActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPictureGalleryGridActivity.PictureGalleryGridActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindPictureGalleryGridActivity.PictureGalleryGridActivitySubcomponent.Factory get() {
                    return new PictureGalleryGridActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.subMenuSettingsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSubMenuSettingsActivity.SubMenuSettingsActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindSubMenuSettingsActivity.SubMenuSettingsActivitySubcomponent.Factory get() {
                    return new SubMenuSettingsActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.webViewActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindWebViewActivity.WebViewActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindWebViewActivity.WebViewActivitySubcomponent.Factory get() {
                    return new WebViewActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>() {
                @Override
                public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory get() {
                    return new SplashActivitySubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.topLevelPagerFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindTopLevelPagerFragment.TopLevelPagerFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindTopLevelPagerFragment.TopLevelPagerFragmentSubcomponent.Factory get() {
                    return new TopLevelPagerFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.msiFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent.Factory get() {
                    return new MSIFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
                    return new SettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.chrysalisSettingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent.Factory get() {
                    return new ChrysalisSettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.myNewsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent.Factory get() {
                    return new MyNewsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.signOutDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent.Factory get() {
                    return new SignOutDialogFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.completeFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent.Factory get() {
                    return new CompleteFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.teaserFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent.Factory get() {
                    return new TeaserFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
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
            this.newstreamFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent.Factory get() {
                    return new NewstreamFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.newstreamStoryFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent.Factory get() {
                    return new NewstreamStoryFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.imageAdFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent.Factory get() {
                    return new ImageAdFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.videoAdFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent.Factory get() {
                    return new VideoAdFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.submenuSettingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent.Factory get() {
                    return new SubmenuSettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.editMyNewsTabFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent.Factory get() {
                    return new EditMyNewsTabFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.editMyNewsAddTopicsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent.Factory get() {
                    return new EditMyNewsAddTopicsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.myNewsByTopicFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent.Factory get() {
                    return new MyNewsByTopicFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.navDrawerFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent.Factory get() {
                    return new NavDrawerFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.pictureGridFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent.Factory get() {
                    return new PictureGridFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.myNewsItemsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent.Factory get() {
                    return new MyNewsItemsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.editMyNewsTopicsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent.Factory get() {
                    return new EditMyNewsTopicsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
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
            this.syncEventServiceSubcomponentFactoryProvider = new Provider<ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent.Factory>() {
                @Override
                public ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent.Factory get() {
                    return new SyncEventServiceSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            this.syncServiceSubcomponentFactoryProvider = new Provider<ServiceBuilder_BindSyncService.SyncServiceSubcomponent.Factory>() {
                @Override
                public ServiceBuilder_BindSyncService.SyncServiceSubcomponent.Factory get() {
                    return new SyncServiceSubcomponentFactory(ComponentApplicationInjectorImpl.this.self);
                }
            };
            // From here on, every factory keeps the Provider objects it is given at this moment.
            // So each field must be assigned before any later line passes it on. Moving a line
            // above its dependencies hands a null to the factory, and that fails only on the first
            // get(). InstanceFactory wraps the context so every get() returns that same object.
            this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
            // SingleCheck caches the first result without locking. Two threads racing on the first
            // get() can each build a CommonNetworkUtil, and one result is then dropped. After
            // that, every caller sees one instance; DoubleCheck, used elsewhere here, is the form
            // that guarantees only one is ever built.
            this.commonNetworkUtilProvider = SingleCheck.provider(CommonNetworkUtil_Factory.create(applicationContextProvider));
            // One OkHttp client factory is shared by the policy, handrail, follow-topics,
            // remote-config and article repositories and by the image manager.
            // commonNetworkUtilProvider must be assigned first.
            this.okHttpClientFactoryProvider = DoubleCheck.provider(DownloadManagerModule_ProvideOkHttpClientFactoryFactory.create(applicationContextProvider, commonNetworkUtilProvider));
            // Unscoped. The policy fetcher and endpoint provider are singletons, so each keeps the
            // value it got on first use.
            this.baseEndpointConfigurationProvider = BaseModule_ProvideBaseEndpointConfigurationFactory.create(applicationContextProvider);
            // DoubleCheck memoizes under a lock, so the policy, handrail and follow-topics
            // extractors share one Gson instance for the life of this component.
            this.gsonProvider = DoubleCheck.provider(GsonModule_ProvideGsonFactory.create());
            this.policyExtractorProvider = PolicyFetcherModule_ProvideExtractorFactory.create(gsonProvider);
            this.policyAssetRepositoryProvider = PolicyFetcherModule_ProvideAssetRepositoryFactory.create(applicationContextProvider, policyExtractorProvider);
            this.policyNetworkRepositoryProvider = PolicyFetcherModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactoryProvider, policyExtractorProvider);
            // One policy fetcher is shared by every Policy* provider below (endpoint, image,
            // feature configuration, configuration, default content, feature set), so they all
            // hold the same fetcher instance. Its asset and network repositories are unscoped, but
            // this singleton asks for them only once, when it is first built.
            this.policyFetcherProvider = DoubleCheck.provider(PolicyFetcherModule_ProvidePolicyFetcherFactory.create(policyAssetRepositoryProvider, policyNetworkRepositoryProvider, baseEndpointConfigurationProvider));
            this.policyEndpointProvider = DoubleCheck.provider(PolicyEndpointProvider_Factory.create(baseEndpointConfigurationProvider, policyFetcherProvider));
            // The raw Provider cast removes the generic check, so the compiler does not verify
            // that the fetcher's type matches what this factory expects. A mismatch would surface
            // only as a ClassCastException when a value is used. The same holds for every raw cast
            // below.
            this.policyImageConfigurationProvider = DoubleCheck.provider(PolicyImageConfigurationProvider_Factory.create((Provider) policyFetcherProvider));
            // Needs both policyEndpointProvider and policyImageConfigurationProvider assigned
            // above. The field is a raw Provider, so its element type goes unchecked.
            this.moiraIdTransformerProvider = ImageTransformerModule_ProvideMoiraIdTransformerFactory.create((Provider) policyEndpointProvider, policyImageConfigurationProvider);
            this.assetImageIdTransformerProvider = ImageTransformerModule_ProvideAssetImageIdTransformerFactory.create(applicationContextProvider);
            // Built from three transformer providers: the Moira one, one created inline from a
            // factory with no inputs, and the asset one. The inline one is not stored, so no other
            // binding here shares it. This provider is unscoped, so each get() makes a new
            // combined transformer.
            this.imageIdTransformerProvider = ImageTransformerModule_ProvideImageIdTransformerFactory.create(moiraIdTransformerProvider,
                    ImageTransformerModule_ProvideImagesIdTransformerFactory.create(), assetImageIdTransformerProvider);
            // One ImageManager per component; BBCNewsImageView and GenericItemPager both receive
            // this same instance.
            this.imageManagerProvider = DoubleCheck.provider(ImageManagerModule_ProvideImageManagerFactory.create(applicationContextProvider, okHttpClientFactoryProvider, imageIdTransformerProvider));
            this.sharedPreferencesAccessorProvider = DoubleCheck.provider(PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory.create(applicationContextProvider));
            // Every get() returns the Application passed to initialize.
            this.applicationProvider = InstanceFactory.create(applicationParam);
            // EchoModule_ProvideEchoProducerFactory.create() is called separately here and again
            // for the analytics services. The two users get the producer through distinct
            // providers, and nothing in this class makes them share one.
            this.echoCreatorProvider = EchoModule_ProvideEchoCreatorFactory.create(applicationProvider, applicationContextProvider, EchoModule_ProvideEchoProducerFactory.create());
            // The auth toolkit Echo is a singleton, so on this path the unscoped echo creator is
            // asked only once.
            this.authToolkitEchoProvider = DoubleCheck.provider(AuthToolkitStatsProviderModule_ProvideAuthToolkitEchoFactory.create(echoCreatorProvider));
            // Unscoped; its only input is the singleton auth toolkit Echo provider above.
            this.echoProvider = AuthToolkitStatsProviderModule_ProvideEchoFactory.create(authToolkitEchoProvider);
            // Built once, taking the echo and a producer at that moment. GenericItemPager receives
            // this same instance as its tracking service.
            this.analyticsServicesProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsServicesFactory.create(echoProvider,
                    EchoModule_ProvideEchoProducerFactory.create()));
            this.modeSwitchProvider = DoubleCheck.provider(ChrysalisModule_ProvideModeSwitchFactory.create());
            this.policyFeatureConfigurationProvider = DoubleCheck.provider(PolicyFeatureConfigurationProvider_Factory.create(applicationContextProvider, policyFetcherProvider));
            // policyFeatureConfigurationProvider must be assigned first.
            // CurrentTimeProvider_Factory is created inline and not stored, so no other binding
            // here shares it.
            this.signInProvider = DoubleCheck.provider(AuthToolkitStatsProviderModule_ProvideSignInProviderFactory.create(applicationContextProvider, policyFeatureConfigurationProvider,
                    CurrentTimeProvider_Factory.create()));
            this.remoteConfigProvider = DoubleCheck.provider(ChrysalisModule_ProvideRemoteConfigFactory.create());
            // A singleton over the singleton remote config above, so both are built once.
            this.appConfigUseCaseProvider = DoubleCheck.provider(ChrysalisModule_BindAppConfigUseCaseFactory.create(remoteConfigProvider));
            // Configuration and default content are both singletons over the shared policy
            // fetcher.
            this.policyConfigurationProvider = DoubleCheck.provider(PolicyConfigurationProvider_Factory.create(policyFetcherProvider));
            this.policyDefaultContentProvider = DoubleCheck.provider(PolicyDefaultContentProvider_Factory.create(policyFetcherProvider));
            this.handrailExtractorProvider = HandrailFetcherModule_ProvideExtractorFactory.create(gsonProvider);
            // The handrail and follow-topics network repositories are singletons. Each is built
            // from the shared OkHttp client factory and the policy endpoint provider.
            this.handrailNetworkRepositoryProvider = DoubleCheck.provider(HandrailFetcherModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactoryProvider, (Provider) policyEndpointProvider, handrailExtractorProvider));
            // This fetcher is unscoped, so each get() builds a new ModelFetcher. All of them wrap
            // the same singleton handrail network repository from the line above.
            this.handrailFetcherProvider = HandrailFetcherModule_ProvideHandrailFetcherFactory.create((Provider) policyEndpointProvider, handrailNetworkRepositoryProvider);
            this.dataSourceProvider = FollowManagerModule_ProvideDataSourceFactory.create(applicationContextProvider);
            this.followTopicsExtractorProvider = FollowTopicsFetcherModule_ProvideExtractorFactory.create(gsonProvider);
            this.followTopicsNetworkRepositoryProvider = DoubleCheck.provider(FollowTopicsFetcherModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactoryProvider, (Provider) policyEndpointProvider, followTopicsExtractorProvider));
            // Same split as the handrail pair: a new fetcher on each get(), over one shared
            // follow-topics repository.
            this.followTopicsFetcherProvider = FollowTopicsFetcherModule_ProvideFetcherFactory.create((Provider) policyEndpointProvider, followTopicsNetworkRepositoryProvider);
            // As a singleton, the follow manager takes one DataSource and one fetcher when it is
            // first built, even though both of those providers are unscoped.
            this.followManagerProvider = DoubleCheck.provider(FollowManagerModule_ProvideFollowManagerFactory.create(dataSourceProvider, (Provider) policyConfigurationProvider, followTopicsFetcherProvider));
            // navigationUnitFactoryProvider is a raw Provider, so its element type is not checked
            // where the navigation item manager factory receives it.
            this.navigationUnitFactoryProvider = NavigationItemModule_ProvideNavigationUnitFactoryFactory.create(applicationContextProvider, handrailFetcherProvider, followManagerProvider);
            this.policyFeatureSetProvider = DoubleCheck.provider(PolicyFeatureSetProvider_Factory.create(policyFetcherProvider));
            // Shares the single follow manager and feature set instances with the prompt
            // repository below. The navigation unit factory it receives is unscoped.
            this.navigationItemManagerProvider = DoubleCheck.provider(NavigationItemModule_ProvideNavigationItemManagerFactory.create((Provider) policyDefaultContentProvider, navigationUnitFactoryProvider, (Provider) followManagerProvider, policyFeatureSetProvider));
            this.channelProvider = ChannelProvider_Factory.create(applicationContextProvider);
            this.airshipCredentialsFactoryProvider = AirshipCredentialsFactory_Factory.create(applicationContextProvider);
            this.sharedPreferencesConfigurationStoreProvider = SharedPreferencesConfigurationStore_Factory.create(sharedPreferencesAccessorProvider);
            // Unscoped, so every get() builds a new PushService. The prompt repository below keeps
            // the one it receives when it is created.
            this.pushServiceProvider = PushServiceModule_ProvidePushServiceFactory.create(applicationContextProvider, (Provider) channelProvider, (Provider) airshipCredentialsFactoryProvider, (Provider) sharedPreferencesConfigurationStoreProvider);
            // Depends on followManagerProvider, pushServiceProvider and policyFeatureSetProvider,
            // so all three must be assigned above this line. Being a singleton, it holds one push
            // service for the life of the component.
            this.promptRepositoryProvider = DoubleCheck.provider(PromptModule_ProvidePromptRepositoryFactory.create(applicationContextProvider, (Provider) followManagerProvider, pushServiceProvider, (Provider) policyFeatureSetProvider));
            this.promptManagerProvider = DoubleCheck.provider(PromptModule_ProvidePromptPresenterFactory.create(promptRepositoryProvider));
            // These factories receive remoteConfigModuleParam itself, so the bindings come from
            // that module instance.
            this.remoteConfigPolicyExtractorProvider = RemoteConfigModule_ProvidePolicyExtractorFactory.create(remoteConfigModuleParam);
            this.remoteConfigAssetRepositoryProvider = RemoteConfigModule_ProvideAssetRepositoryFactory.create(remoteConfigModuleParam, applicationContextProvider, remoteConfigPolicyExtractorProvider);
            this.remoteConfigNetworkRepositoryProvider = RemoteConfigModule_ProvideNetworkRepositoryFactory.create(remoteConfigModuleParam, okHttpClientFactoryProvider, remoteConfigPolicyExtractorProvider);
            this.baseEndpointsConfigurationProvider = RemoteConfigModule_ProvideBaseEndpointsConfigurationFactory.create(remoteConfigModuleParam, applicationContextProvider);
            // Unscoped, so the article network repository gets a new interactor each time it is
            // built. Its inputs are the remote-config asset and network repositories, not the
            // policy fetcher.
            this.endPointInteractorProvider = TrevorVideoWallInteractorModule_ProvideEndPointInteractorFactory.create(remoteConfigAssetRepositoryProvider, remoteConfigNetworkRepositoryProvider, baseEndpointsConfigurationProvider);
            // The response extractor factory is created inline twice, once here and once for the
            // asset repository below. The two repositories do not share a provider for it.
            this.articleNetworkRepositoryProvider = TrevorArticleInteractorModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactoryProvider,
                    TrevorArticleInteractorModule_ProvideResponseExtractorFactory.create(), endPointInteractorProvider);
            this.articleAssetRepositoryProvider = TrevorArticleInteractorModule_ProvideAssetRepositoryFactory.create(applicationContextProvider,
                    TrevorArticleInteractorModule_ProvideResponseExtractorFactory.create());
            // Unscoped, so the module is asked again whenever a consumer is built; nothing is
            // cached here. The index config mapper built from it is unscoped too.
            this.isTabletProvider = LayoutInteractorModule_ProvideIsTabletFactory.create(layoutInteractorModuleParam, applicationContextProvider);
            this.policyIndexConfigMapperProvider = PolicyIndexConfigMapper_Factory.create(isTabletProvider);
        }
    }
}
