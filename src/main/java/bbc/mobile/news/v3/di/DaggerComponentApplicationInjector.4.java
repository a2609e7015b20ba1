package bbc.mobile.news.v3.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import bbc.mobile.news.trevorarticleinteractor.ArticleConfigUseCase;
import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse;
import bbc.mobile.news.trevorindexinteractor.IndexConfigUseCase;
import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse;
import bbc.mobile.news.trevorindexinteractor.model.TrevorIndexResponse;
import bbc.mobile.news.v3.attribution.ReferralDelegate;
import bbc.mobile.news.v3.chrysalis.SharedPrefsModeSwitch;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideAssetRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideEndpointFlagpoleModifierFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideNetworkRepositoryFactory;
import bbc.mobile.news.v3.common.images.AssetImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideAssetImageIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImageIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImageResolverFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImagesIdTransformerFactory;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.managers.FollowManagerItemManager;
import bbc.mobile.news.v3.common.managers.followmanager.DataSourceFollowManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.prompt.PromptRepository;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyABLFeatureProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyABLFeatureProvider_Factory;
import bbc.mobile.news.v3.common.provider.policy.PolicyDefaultContentProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyEndpointProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyFeatureSetProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyImageConfigurationProvider;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule_ProvideMenuStateProviderFactory;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.experiment.OptimizelyFeatureFlagService;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.provider.SyncEventService_MembersInjector;
import bbc.mobile.news.v3.provider.SyncService;
import bbc.mobile.news.v3.provider.SyncService_MembersInjector;
import bbc.mobile.news.v3.push.PendingIntentFactory;
import bbc.mobile.news.v3.push.SharedPreferencesConfigurationStore;
import bbc.mobile.news.v3.push.airship.AirshipCredentialsFactory;
import bbc.mobile.news.v3.push.channel.ChannelProvider;
import bbc.mobile.news.v3.push.ui.OptInMessageCallback;
import bbc.mobile.news.v3.push.ui.UIConfig;
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor;
import bbc.mobile.news.v3.util.policy.mappers.PolicyAblConfigMapper;
import bbc.mobile.news.v3.util.policy.mappers.PolicyIndexConfigMapper;
import bbc.mobile.news.v3.util.policy.mappers.PolicySearchConfigMapper;
import com.quarator.news.remoteconfiguration.RemoteConfigInteractor;
import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration;
import com.quarator.news.remoteconfiguration.model.Policy;
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.chrysalis.abl.model.BaseResponse;
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase;
import uk.co.quarator.chrysalis.ablinteractor.ABLFeatureProvider;
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor;
import uk.co.quarator.chrysalis.core.di.modules.PreferencesModule_ProvidePreferencesRepositoryFactory;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper;
import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.news.di.SearchUsecaseModule_ProvideExtractorFactory;
import uk.co.quarator.news.di.SearchUsecaseModule_ProvideRepositoryFactory;
import uk.co.quarator.news.echo.EchoCreator;
import uk.co.quarator.news.model.data.SearchTopicsResponse;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.news.pushui.optin.OptInMessage;
import uk.co.quarator.rubik.articleinteractor.usecase.ArticleUseCase;
import uk.co.quarator.rubik.common.CommonNetworkUtil;
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;
import uk.co.quarator.rubik.indexinteractor.usecase.VideoPackageUseCase;
import uk.co.quarator.rubik.medianotification.MediaNotification;
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceLauncher;
import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver;
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;
import uk.co.quarator.rubik.plugin.ui.StringResolver;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;
import uk.co.quarator.signin.SignInProvider;
import uk.co.quarator.signin.authtoolkit.AuthToolkitEchoProvider;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * Holds the application-level component and the per-service subcomponents built from it. Nothing
 * here is public beyond the class itself, so every instance is created and used only from inside
 * this class.
 */
@DaggerGenerated
public final class DaggerComponentApplicationInjector {
    /**
     * Two kinds of dependency live here. Provider fields hand out whatever their provider returns,
     * possibly the same object each time. The private factory methods build a fresh object graph
     * on every call, so callers must not expect two calls to return the same instance.
     */
    private static final class ComponentApplicationInjectorImpl implements ComponentApplicationInjector {
        private Provider<PolicyDefaultContentProvider> policyDefaultContentProvider;

        private Provider<DataSourceFollowManager> dataSourceFollowManagerProvider;

        private Provider<IndexConfigUseCase> indexConfigUseCaseProvider;

        private Provider<PolicyFeatureSetProvider> policyFeatureSetProvider;

        private Provider<ChannelProvider> channelProvider;

        private Provider<AirshipCredentialsFactory> airshipCredentialsFactoryProvider;

        private Provider<OptimizelyFeatureFlagService> optimizelyFeatureFlagServiceProvider;

        private Provider<PushService> pushServiceProvider;

        private Provider<PromptRepository> promptRepositoryProvider;

        private Provider<PromptManager> promptManagerProvider;

        private Provider<Repository<String, FetchOptions, Policy>> policyNetworkRepositoryProvider;

        private Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider;

        private Provider<RemoteConfigUseCases> remoteConfigUseCasesProvider;

        private Provider<Repository<String, FetchOptions, TrevorArticleResponse>> articleNetworkRepositoryProvider;

        private Provider<Repository<String, NoOptions, TrevorArticleResponse>> articleAssetRepositoryProvider;

        /**
         * This and secondaryBooleanProvider share the type Provider<Boolean> and differ only by
         * name. Passing one where the other is meant still compiles.
         */
        private Provider<Boolean> booleanProvider;

        private Provider<SharedPreferences> sharedPreferencesProvider;

        private Provider<CommonNetworkUtil> commonNetworkUtilProvider;

        private Provider<PolicyIndexConfigMapper> policyIndexConfigMapperProvider;

        private Provider<WalkThroughManager> walkThroughManagerProvider;

        private Provider<OkHttpClientFactory> okHttpClientFactory;

        private Provider<Boolean> secondaryBooleanProvider;

        private Provider<PolicySearchConfigMapper> policySearchConfigMapperProvider;

        private Provider<Gson> gson;

        private Provider<PolicyAblConfigMapper> policyAblConfigMapperProvider;

        private Provider<PolicyConfigInteractor> policyConfigInteractorProvider;

        private Provider<ArticleConfigUseCase> articleConfigUseCaseProvider;

        private Provider<ArticleUseCase> articleUseCaseProvider;

        private Provider<FetchContentUseCase> fetchContentUseCaseProvider;

        private Provider<PolicyEndpointProvider> policyEndpointProvider;

        private Provider<Set<PlayoutWindow.PluginFactory>> pluginFactoriesProvider;

        private Provider<PolicyImageConfigurationProvider> policyImageConfigurationProvider;

        private Provider<SMP> smpProvider;

        private Provider moiraIdTransformerProvider;

        private Provider<MediaNotificationServiceLauncher> mediaNotificationServiceLauncherProvider;

        private Provider<AssetImageIdTransformer> assetImageIdTransformerProvider;

        private Provider<NotificationSystemImpl.BroadcastInterface> broadcastInterfaceProvider;

        private Provider<ImageIdTransformer> imageIdTransformerProvider;

        private Provider<NotificationObserver> notificationObserverProvider;

        private Provider<ImageManager> imageManagerProvider;

        private Provider<NotificationSystemImpl.BroadcastInterface.BroadcastObserver> broadcastObserverProvider;

        private Provider<AsyncInitialiser<SharedPreferencesAccessor>> asyncSharedPreferencesAccessorInitialiserProvider;

        private Provider<MediaNotificationServiceController> mediaNotificationServiceControllerProvider;

        private Provider<Application> application;

        private Provider<ImageTransformer> imageTransformerProvider;

        private Provider<EchoCreator> echoCreatorProvider;

        private Provider<SMPStateObserver> smpStateObserverProvider;

        private Provider<ABLConfigUseCase> ablConfigUseCaseProvider;

        private Provider<AuthToolkitEchoProvider> authToolkitEchoProviderProvider;

        private Provider<MediaNotificationBinder> mediaNotificationBinderProvider;

        private Provider<Echo> echoProvider;

        private Provider<MediaNotification> mediaNotificationProvider;

        private Provider<TrackingService> trackingServiceProvider;

        private Provider<ChrysalisModeSwitch> chrysalisModeSwitchProvider;

        private Provider<SignInProvider> signInProviderProvider;

        private Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

        /**
         * Set once at construction and passed straight into many of the factory methods below.
         * Every object built here that needs a Context gets this same one.
         */
        private final Context context;

        private final ScreenLauncherModule screenLauncherModule;

        /**
         * Passed as-is into every SharedPreferencesRepository built by
         * createSharedPreferencesRepository, so all of them share this one AppInfo.
         */
        private final AppInfo appInfo;

        private final RemoteConfigModule remoteConfigModule;

        private final LayoutInteractorModule layoutInteractorModule;

        private Repository<String, FetchOptions, BaseResponse> ablNetworkRepository() {
            // The response extractor is built anew on each call, and so is the repository itself.
            // Only the HTTP client factory and remote-config interactor come from providers.
            return AblInteractorModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(okHttpClientFactory.get(), AblInteractorModule_ProvideResponseExtractorFactory.provideResponseExtractor(), remoteConfigInteractorProvider.get());
        }

        private Repository<String, FetchOptions, ItemContent> itemContentFetchOptionsNetworkRepository() {
            // itemExtractor() is also called by itemContentNoOptionsAssetRepository. The network
            // and asset repositories get separate deserialisers that read through the same gson
            // provider.
            return ItemFetcherModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(okHttpClientFactory.get(), itemExtractor(), createFlagpoleModifier());
        }

        private Repository<String, FetchOptions, Policy> policyPolicyFetchOptionsNetworkRepository() {
            // The policy extractor is built separately here and in
            // policyPolicyNoOptionsAssetRepository, once per repository and once per call.
            return RemoteConfigModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(remoteConfigModule, okHttpClientFactory.get(), RemoteConfigModule_ProvidePolicyExtractorFactory.providePolicyExtractor(remoteConfigModule));
        }

        private Repository<String, NoOptions, BaseResponse> baseResponseNoOptionsAssetRepository() {
            return AblInteractorModule_ProvideAssetRepositoryFactory.provideAssetRepository(context, AblInteractorModule_ProvideResponseExtractorFactory.provideResponseExtractor());
        }

        private Repository<String, NoOptions, ItemContent> itemContentNoOptionsAssetRepository() {
            return ItemFetcherModule_ProvideAssetRepositoryFactory.provideAssetRepository(context, itemExtractor());
        }

        private ABLInteractor ablInteractor() {
            // Each call builds a new network repository and a new asset repository for the
            // interactor. Only the config use case comes from a provider field.
            return AblInteractorModule_ProvideIndexUseCaseFactory.provideIndexUseCase(ablConfigUseCaseProvider.get(), ablNetworkRepository(), baseResponseNoOptionsAssetRepository(), context);
        }

        private Repository<String, NoOptions, Policy> policyPolicyNoOptionsAssetRepository() {
            return RemoteConfigModule_ProvideAssetRepositoryFactory.provideAssetRepository(remoteConfigModule, context, RemoteConfigModule_ProvidePolicyExtractorFactory.providePolicyExtractor(remoteConfigModule));
        }

        private AVStatisticsProviderFactory createAvStatisticsProviderFactory() {
            return ArticleUiModule_ProvideAVStatisticsProviderFactoryFactory.provideAVStatisticsProviderFactory(createEcho());
        }

        private OptInMessage createOptInMessage() {
            return PushServiceModule_ProvideOptInMessageFactory.provideOptInMessage(context, createOptInMessageCallback());
        }

        private OptInMessageCallback createOptInMessageCallback() {
            return new OptInMessageCallback(promptManagerProvider.get(), walkThroughManagerProvider.get());
        }

        private Repository.OptionModifier<FetchOptions> createFlagpoleModifier() {
            return ItemFetcherModule_ProvideEndpointFlagpoleModifierFactory.provideEndpointFlagpoleModifier(policyEndpointProvider.get());
        }

        private PendingIntentFactory createPendingIntentFactory() {
            return new PendingIntentFactory(context);
        }

        private PreferencesProvider createMenuStateProvider() {
            return PreferencesProviderModule_ProvideMenuStateProviderFactory.provideMenuStateProvider(asyncSharedPreferencesAccessorInitialiserProvider.get(), commonNetworkUtilProvider.get());
        }

        private PreferencesRepository createPreferencesRepository() {
            // Wraps a newly built SharedPreferencesRepository, which in turn gets a new
            // DarkModePreferenceMapper, on every call.
            return PreferencesModule_ProvidePreferencesRepositoryFactory.providePreferencesRepository(createSharedPreferencesRepository());
        }

        private PushService createPushService() {
            return PushServiceModule_ProvidePushServiceFactory.providePushService(context, createChannelProvider(), createAirshipCredentialsFactory(), createSharedPreferencesConfigurationStore());
        }

        private ReferralDelegate createReferralDelegate() {
            return AttributionModule_ProvidesReferralDelegateFactory.providesReferralDelegate(multiReferralReceiver(), chrysalisModeSwitchProvider.get());
        }

        private RemoteConfigUseCases createEndPointInteractor() {
            // Builds the asset repository, network repository and endpoint configuration fresh for
            // each call. No two interactors returned by this method share them.
            return TrevorVideoWallInteractorModule_ProvideEndPointInteractorFactory.provideEndPointInteractor(policyPolicyNoOptionsAssetRepository(), policyPolicyFetchOptionsNetworkRepository(), baseEndpointsConfiguration());
        }

        private AirshipCredentialsFactory createAirshipCredentialsFactory() {
            return new AirshipCredentialsFactory(context);
        }

        private Repository<String, FetchOptions, LayoutResponse> layoutResponseObservableNetworkRepository() {
            return LayoutInteractorModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(layoutInteractorModule, okHttpClientFactory.get(), LayoutInteractorModule_ProvideLayoutExtractorFactory.provideLayoutExtractor(layoutInteractorModule), remoteConfigInteractorProvider.get());
        }

        private AssetImageIdTransformer createAssetImageIdTransformer() {
            return ImageTransformerModule_ProvideAssetImageIdTransformerFactory.provideAssetImageIdTransformer(context);
        }

        private Repository<String, FetchOptions, SearchTopicsResponse> searchRepository() {
            // Unlike the other network repositories here, this one is built from its extractor
            // alone. No HTTP client factory or remote-config interactor is passed in.
            return SearchUsecaseModule_ProvideRepositoryFactory.provideRepository(SearchUsecaseModule_ProvideExtractorFactory.provideExtractor());
        }

        private BaseEndpointsConfiguration baseEndpointsConfiguration() {
            return RemoteConfigModule_ProvideBaseEndpointsConfigurationFactory.provideBaseEndpointsConfiguration(remoteConfigModule, context);
        }

        private Repository<String, FetchOptions, TrevorIndexResponse> indexNetworkRepository() {
            return TrevorIndexInteractorModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(okHttpClientFactory.get(), TrevorIndexInteractorModule_ProvideExtractorFactory.provideExtractor(), remoteConfigInteractorProvider.get());
        }

        private ChannelProvider createChannelProvider() {
            return new ChannelProvider(context);
        }

        private Repository<String, NoOptions, LayoutResponse> layoutResponseObservableAssetRepository() {
            return LayoutInteractorModule_ProvideAssetRepositoryFactory.provideAssetRepository(layoutInteractorModule, context, LayoutInteractorModule_ProvideLayoutExtractorFactory.provideLayoutExtractor(layoutInteractorModule));
        }

        private DarkModePreferenceMapper createDarkModePreferenceMapper() {
            return new DarkModePreferenceMapper(context);
        }

        private SharedPreferencesConfigurationStore createSharedPreferencesConfigurationStore() {
            return new SharedPreferencesConfigurationStore(asyncSharedPreferencesAccessorInitialiserProvider.get());
        }

        private Repository.Deserialiser<ItemContent> itemExtractor() {
            return ItemFetcherModule_ProvideExtractorFactory.provideExtractor(gson.get());
        }

        private SharedPreferencesRepository createSharedPreferencesRepository() {
            return new SharedPreferencesRepository(context, sharedPreferencesProvider.get(), createDarkModePreferenceMapper(), appInfo);
        }

        private DispatchingAndroidInjector<Object> createDispatchingInjector() {
            // Only the class-keyed map from fragmentInjectorFactoryMap can match anything. The
            // string-keyed map is always empty. A type missing from the class-keyed map has no
            // injector, and DispatchingAndroidInjector.inject throws for it.
            return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorFactoryMap(), Collections.emptyMap());
        }

        private SharedPrefsModeSwitch createSharedPrefsModeSwitch() {
            return new SharedPrefsModeSwitch(context, signInProviderProvider.get(), optimizelyFeatureFlagServiceProvider.get());
        }

        private Echo createEcho() {
            return AuthToolkitStatsProviderModule_ProvideEchoFactory.provideEcho(authToolkitEchoProviderProvider.get());
        }

        private StringResolver createStringResolver() {
            return BaseModule_ProvideStringResolverFactory.provideStringResolver(context);
        }

        private FollowManagerItemManager createFollowManagerItemManager() {
            return new FollowManagerItemManager(itemCollectionAggregator(), dataSourceFollowManagerProvider.get());
        }

        private UIConfig createUiConfig() {
            return new UIConfig(context, createPendingIntentFactory());
        }

        private ImageIdTransformer createImageIdTransformer() {
            // The images-id transformer and the asset transformer passed here are new on each
            // call. Every ImageIdTransformer returned gets its own inner transformers.
            return ImageTransformerModule_ProvideImageIdTransformerFactory.provideImageIdTransformer(moiraIdTransformer(), ImageTransformerModule_ProvideImagesIdTransformerFactory.provideImagesIdTransformer(), createAssetImageIdTransformer());
        }

        private VideoPackageUseCase videoPackageUseCase() {
            return TrevorIndexInteractorModule_ProvideVideoPackageIndexUseCaseFactory.provideVideoPackageIndexUseCase(indexNetworkRepository(), layoutInteractor(), indexConfigUseCaseProvider.get(), context);
        }

        private ImageResolver createImageResolver() {
            // createAssetImageIdTransformer() runs twice for one resolver: once directly here and
            // once inside createImageIdTransformer(). The resolver therefore ends up with two
            // distinct AssetImageIdTransformer instances.
            return ImageTransformerModule_ProvideImageResolverFactory.provideImageResolver(context, createAssetImageIdTransformer(), createImageIdTransformer());
        }

        private ImageTransformer createImageTransformer() {
            return new ImageTransformer(context);
        }

        @Override
        public AnalyticsConfigurationProvider analyticsConfigurationProvider() {
            // A new AnalyticsConfigurationProvider on each call. All of them share the accessor
            // initialiser from asyncSharedPreferencesAccessorInitialiserProvider.
            return PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory.provideAnalyticsConfigurationProvider(asyncSharedPreferencesAccessorInitialiserProvider.get());
        }

        @Override
        public FollowManager followManager() {
            // Exposed only through the FollowManager interface. It comes from the same provider
            // field that supplies the follow manager injected into the sync services.
            return dataSourceFollowManagerProvider.get();
        }

        @Override
        public void inject(DaggerMultiDexApplication daggerMultiDexApplication) {
            // Delegates so that the member-injection steps for the application stay in one method.
            injectDaggerMultiDexApplication(daggerMultiDexApplication);
        }
    }

    /**
     * One instance per injected SyncService. Providers set up in initialize are local to this
     * subcomponent. Everything else is read from the parent component.
     */
    private static final class SyncServiceSubcomponentImpl implements ServiceBuilder_BindSyncService.SyncServiceSubcomponent {
        private Provider<PolicyABLFeatureProvider> policyABLFeatureProvider;

        private Provider<ABLFeatureProvider> ablFeatureProviderProvider;

        /**
         * Self-reference held alongside the parent reference.
         */
        private final SyncServiceSubcomponentImpl syncServiceSubcomponentImpl = this;

        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private SyncServiceSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImplParam,
                                            SyncService syncServiceParam) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImplParam;

            // Must come after the parent reference is assigned, because initialize reads fields of
            // componentApplicationInjectorImpl. Swapping these two statements would hit a null
            // parent.
            initialize(syncServiceParam);
        }

        private void initialize(final SyncService syncServiceParam) {
            // Reads the parent's policyFeatureSetProvider field at this moment and captures that
            // Provider. The parent must already be initialised, or the factory holds null.
            this.policyABLFeatureProvider = PolicyABLFeatureProvider_Factory.create(componentApplicationInjectorImpl.policyFeatureSetProvider);
            // SingleCheck caches the result of the first get(), so each subcomponent builds at
            // most one ABLFeatureProvider. The policy provider behind it is not cached and is only
            // asked when that first object is built. The cache takes no lock, so two threads
            // racing on the first get() may each build one.
            this.ablFeatureProviderProvider = SingleCheck.provider(AblInteractorModule_ProvideAblFeatureProviderFactory.create(policyABLFeatureProvider));
        }

        @CanIgnoreReturnValue
        private SyncService injectSyncService(SyncService instance) {
            SyncService_MembersInjector.injectMCommonNetworkUtil(instance, componentApplicationInjectorImpl.commonNetworkUtilProvider.get());
            SyncService_MembersInjector.injectMImageIdTransformer(instance, componentApplicationInjectorImpl.createImageIdTransformer());
            SyncService_MembersInjector.injectMImageManager(instance, componentApplicationInjectorImpl.imageManagerProvider.get());
            SyncService_MembersInjector.injectMDefaultContentProvider(instance, componentApplicationInjectorImpl.policyDefaultContentProvider.get());
            // The cast runs at injection time. If the provider's object is not an
            // AppConfigurationProvider, injection fails with ClassCastException before the
            // remaining fields are set.
            SyncService_MembersInjector.injectMAppConfigurationProvider(instance, (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            SyncService_MembersInjector.injectMFollowManager(instance, componentApplicationInjectorImpl.dataSourceFollowManagerProvider.get());
            SyncService_MembersInjector.injectMItemFetcher(instance, componentApplicationInjectorImpl.itemFetcher());
            // Comes from this subcomponent's cached provider, not from the parent. Injecting the
            // same SyncService again through this subcomponent yields the same ABLFeatureProvider.
            SyncService_MembersInjector.injectAblFeatureProvider(instance, ablFeatureProviderProvider.get());
            // A new ABLInteractor per injection, with its own network and asset repositories. Only
            // its config use case comes from a provider.
            SyncService_MembersInjector.injectAblInteractor(instance, componentApplicationInjectorImpl.ablInteractor());
            return instance;
        }

        @Override
        public void inject(SyncService instance) {
            // The returned instance is dropped; the caller already holds it.
            injectSyncService(instance);
        }
    }

    /**
     * Declares no providers of its own. Every dependency is fetched from the parent component at
     * the moment of injection.
     */
    private static final class SyncEventServiceSubcomponentImpl implements ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent {
        private final SyncEventServiceSubcomponentImpl syncEventServiceSubcomponentImpl = this;

        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        @CanIgnoreReturnValue
        private SyncEventService injectSyncEventService(SyncEventService instance) {
            // Same cast as in SyncService injection. A provider object that is not an
            // AppConfigurationProvider fails here with ClassCastException, and the fields after it
            // stay unset.
            SyncEventService_MembersInjector.injectMAppConfigurationProvider(instance, (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            SyncEventService_MembersInjector.injectMImageIdTransformer(instance, componentApplicationInjectorImpl.createImageIdTransformer());
            // Same provider that createFlagpoleModifier reads. Both sync services see endpoints
            // from a single source.
            SyncEventService_MembersInjector.injectMEndpointProvider(instance, componentApplicationInjectorImpl.policyEndpointProvider.get());
            SyncEventService_MembersInjector.injectMImageManager(instance, componentApplicationInjectorImpl.imageManagerProvider.get());
            SyncEventService_MembersInjector.injectMFollowManager(instance, componentApplicationInjectorImpl.dataSourceFollowManagerProvider.get());
            // A new item fetcher per injection. Nothing built here is shared with SyncService.
            SyncEventService_MembersInjector.injectMItemFetcher(instance, componentApplicationInjectorImpl.itemFetcher());
            return instance;
        }
    }
}
