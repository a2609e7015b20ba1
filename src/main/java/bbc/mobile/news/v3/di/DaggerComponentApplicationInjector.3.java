package bbc.mobile.news.v3.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import bbc.mobile.news.trevorindexinteractor.layoutfile.LayoutInteractor;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideNewstreamAdProviderFactory;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.BBCNewsApp_MembersInjector;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.app.SubMenuSettingsActivity;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.articleui.ArticleFragment;
import bbc.mobile.news.v3.articleui.FullScreenGalleryFragment;
import bbc.mobile.news.v3.articleui.MultiItemArticleActivity;
import bbc.mobile.news.v3.articleui.SingleItemArticleActivity;
import bbc.mobile.news.v3.attribution.InstallReferralReceiver;
import bbc.mobile.news.v3.attribution.MultiReferralReceiver;
import bbc.mobile.news.v3.common.database.room.RoomModule;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemFetcherWithCacheFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemResolverFactory;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideMoiraIdTransformerFactory;
import bbc.mobile.news.v3.common.managers.ItemCollectionAggregator;
import bbc.mobile.news.v3.common.managers.followmanager.DataSource;
import bbc.mobile.news.v3.common.managers.followmanager.DataSourceFollowManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.provider.policy.PolicyConfigurationProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyDefaultContentProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyFeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyFeatureSetProvider;
import bbc.mobile.news.v3.firebase.remoteconfig.AppConfigUseCase;
import bbc.mobile.news.v3.fragments.GenericCollectionPager;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.NavDrawerFragment;
import bbc.mobile.news.v3.fragments.PictureGridFragment;
import bbc.mobile.news.v3.fragments.SubmenuSettingsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTopicsFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsItemsFragment;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.indexui.IndexFragment;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.model.app.HandrailModel;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.provider.SyncService;
import bbc.mobile.news.v3.push.airship.AirshipCredentialsFactory;
import bbc.mobile.news.v3.push.analytics.NoOpPushAdapter;
import bbc.mobile.news.v3.push.channel.ChannelProvider;
import bbc.mobile.news.v3.ui.collection.CollectionPagerActivity;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingPresenter;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingPresenter_MembersInjector;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment;
import bbc.mobile.news.v3.ui.index.IndexLauncher;
import bbc.mobile.news.v3.ui.index.IndexLauncher_MembersInjector;
import bbc.mobile.news.v3.ui.index.NewsIndexActivity;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;
import bbc.mobile.news.v3.ui.newstream.items.ads.ImageAdFragment;
import bbc.mobile.news.v3.ui.newstream.items.ads.VideoAdFragment;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.NewstreamSMPVideoView;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment;
import bbc.mobile.news.v3.ui.preference.ChrysalisSettingsFragment;
import bbc.mobile.news.v3.ui.preference.SettingsFragment;
import bbc.mobile.news.v3.ui.search.SearchActivity;
import bbc.mobile.news.v3.ui.splash.SplashActivity;
import bbc.mobile.news.v3.ui.splash.msi.MSIFragment;
import bbc.mobile.news.v3.ui.survey.SurveyHelper;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.ui.web.WebViewActivity;
import bbc.mobile.news.videowall.ui.VideoWallActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.quarator.news.remoteconfiguration.model.Policy;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.MapBuilder;
import java.util.Map;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.news.pushui.LegacyNotificationSettingsFragment;
import uk.co.quarator.rubik.articleinteractor.usecase.ArticleUseCase;
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;
import uk.co.quarator.signin.SignInProvider;
import uk.co.quarator.signin.authtoolkit.AuthToolkitEchoProvider;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;

/**
 * Holds ComponentApplicationInjectorImpl, the private implementation of
 * ComponentApplicationInjector.
 */
@DaggerGenerated
public final class DaggerComponentApplicationInjector {
  /**
   * Wires the application-wide bindings and the per-class subcomponent factories. It also injects
   * the types named in its inject overloads.
   */
  private static final class ComponentApplicationInjectorImpl implements ComponentApplicationInjector {
    /**
     * These Provider fields are not final and are filled in by the initialize passes, not at
     * declaration. Until the constructor returns they are null, so nothing may call get() on them
     * earlier.
     */
    private Provider<FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent.Factory> msiFragmentSubcomponentFactory;

    private Provider<PolicyConfigurationProvider> policyConfigurationProvider;

    private Provider<FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactory;

    private Provider<PolicyDefaultContentProvider> policyDefaultContentProvider;

    private Provider<FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent.Factory> chrysalisSettingsFragmentSubcomponentFactory;

    private Provider<Repository.Deserialiser<HandrailModel>> handrailDeserialiser;

    private Provider<FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent.Factory> myNewsFragmentSubcomponentFactory;

    private Provider<Repository<String, FetchOptions, HandrailModel>> handrailRepository;

    private Provider<FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent.Factory> signOutDialogFragmentSubcomponentFactory;

    private Provider<ModelFetcher<HandrailModel>> handrailModelFetcher;

    private Provider<FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent.Factory> completeFragmentSubcomponentFactory;

    private Provider<DataSource> dataSource;

    private Provider<FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent.Factory> teaserFragmentSubcomponentFactory;

    private Provider<Repository.Deserialiser<FollowingJsonModel>> followingDeserialiser;

    private Provider<FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory> welcomeFragmentSubcomponentFactory;

    private Provider<Repository<String, FetchOptions, FollowingJsonModel>> followingRepository;

    private Provider<FragmentBuilder_BindMyNewsByTimeFragment.MyNewsByTimeFragmentSubcomponent.Factory> myNewsByTimeFragmentSubcomponentFactory;

    private Provider<ModelFetcher<FollowingJsonModel>> followingFetcher;

    private Provider<FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent.Factory> newstreamFragmentSubcomponentFactory;

    private Provider<DataSourceFollowManager> dataSourceFollowManager;

    private Provider<FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent.Factory> newstreamStoryFragmentSubcomponentFactory;

    private Provider genericProvider;

    private Provider<FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent.Factory> imageAdFragmentSubcomponentFactory;

    private Provider<PolicyFeatureSetProvider> policyFeatureSetProvider;

    private Provider<FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent.Factory> videoAdFragmentSubcomponentFactory;

    private Provider<NavigationItemManager> navigationItemManager;

    private Provider<FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent.Factory> submenuSettingsFragmentSubcomponentFactory;

    private Provider<ChannelProvider> channelProvider;

    private Provider<FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent.Factory> editMyNewsTabFragmentSubcomponentFactory;

    private Provider<AirshipCredentialsFactory> airshipCredentialsFactory;

    private Provider<FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent.Factory> editMyNewsAddTopicsFragmentSubcomponentFactory;

    private Provider<FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent.Factory> myNewsByTopicFragmentSubcomponentFactory;

    private Provider<PushService> pushService;

    private Provider<FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent.Factory> navDrawerFragmentSubcomponentFactory;

    private Provider<FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent.Factory> pictureGridFragmentSubcomponentFactory;

    private Provider<PromptManager> promptManager;

    private Provider<FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent.Factory> myNewsItemsFragmentSubcomponentFactory;

    private Provider<Repository.Deserialiser<Policy>> policyDeserialiser;

    private Provider<FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent.Factory> editMyNewsTopicsFragmentSubcomponentFactory;

    private Provider<FragmentBuilder_BindGenericItemPager.GenericItemPagerSubcomponent.Factory> genericItemPagerSubcomponentFactory;

    private Provider<FragmentBuilder_BindLegacyNotificationSettingsFragment.LegacyNotificationSettingsFragmentSubcomponent.Factory> legacyNotificationSettingsFragmentSubcomponentFactory;

    private Provider<OkHttpClientFactory> okHttpClientFactory;

    private Provider<ArticleUseCase> articleUseCase;

    private Provider<PolicyFetcher> policyFetcher;

    private Provider<SMP> smp;

    private Provider<NotificationObserver> notificationObserver;

    private Provider<ImageManager> imageManager;

    private Provider<Application> application;

    private Provider<AuthToolkitEchoProvider> authToolkitEchoProvider;

    private Provider<MediaNotificationBinder> mediaNotificationBinder;

    private Provider<TrackingService> trackingService;

    private Provider<ChrysalisModeSwitch> modeSwitch;

    private Provider<PolicyFeatureConfigurationProvider> policyFeatureConfigurationProvider;

    private Provider<SignInProvider> signInProvider;

    private Provider<FirebaseRemoteConfig> firebaseRemoteConfig;

    private Provider<AppConfigUseCase> appConfigUseCase;

    /**
     * Holds applicationContextParam from the constructor, not applicationParam.
     */
    private final Context context;

    /**
     * The module instances are kept because helper methods below call their factory methods after
     * construction, for example screenLauncher() and layoutInteractor().
     */
    private final ScreenLauncherModule screenLauncherModule;

    private final AppInfo appInfo;

    private final RemoteConfigModule remoteConfigModule;

    private final LayoutInteractorModule layoutInteractorModule;

    @CanIgnoreReturnValue
    private BBCNewsApp injectBBCNewsApp(BBCNewsApp instance) {
      // The Android injector goes in first. It does not depend on the app fields that follow, and
      // it is what later Activity, Fragment and Service injection dispatches through.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, createDispatchingInjector());
      BBCNewsApp_MembersInjector.injectMOkHttpClientFactory(instance, okHttpClientFactory.get());
      BBCNewsApp_MembersInjector.injectMImageManager(instance, imageManager.get());
      // The advert provider factory takes no dependencies from this component.
      BBCNewsApp_MembersInjector.injectMNewstreamAdProvider(instance, AdvertModule_ProvideNewstreamAdProviderFactory.provideNewstreamAdProvider());
      BBCNewsApp_MembersInjector.injectMAnalyticsConfigurationProvider(instance, analyticsConfigurationProvider());
      // createPushService() is called directly, once per injection, rather than through a stored
      // Provider. screenLauncher() makes its own separate call to it.
      BBCNewsApp_MembersInjector.injectMPushService(instance, createPushService());
      BBCNewsApp_MembersInjector.injectMPushUI(instance, createUiConfig());
      // A new NoOpPushAdapter is built on every injection of the app.
      BBCNewsApp_MembersInjector.injectMAnalytics(instance, new NoOpPushAdapter());
      BBCNewsApp_MembersInjector.injectTrackingService(instance, trackingService.get());
      BBCNewsApp_MembersInjector.injectMModeSwitch(instance, modeSwitch.get());
      BBCNewsApp_MembersInjector.injectMSignInProvider(instance, signInProvider.get());
      BBCNewsApp_MembersInjector.injectMFeatureConfiguration(instance, policyFeatureConfigurationProvider.get());
      BBCNewsApp_MembersInjector.injectRemoteConfig(instance, firebaseRemoteConfig.get());
      BBCNewsApp_MembersInjector.injectAppConfigUseCase(instance, appConfigUseCase.get());
      BBCNewsApp_MembersInjector.injectMAuthToolkitEchoProvider(instance, authToolkitEchoProvider.get());
      return instance;
    }

    private ComponentApplicationInjectorImpl(RoomModule roomModuleParam,
        RemoteConfigModule remoteConfigModuleParam, ScreenLauncherModule screenLauncherModuleParam,
        LayoutInteractorModule layoutInteractorModuleParam, Application applicationParam,
        Context applicationContextParam, Configuration configurationParam, AppInfo appInfoParam) {
      this.context = applicationContextParam;
      this.screenLauncherModule = screenLauncherModuleParam;
      this.appInfo = appInfoParam;
      this.remoteConfigModule = remoteConfigModuleParam;
      this.layoutInteractorModule = layoutInteractorModuleParam;
      // The final fields are assigned before the two initialize passes so that any helper method
      // they reach already sees the modules, the application context and appInfo. initialize runs
      // before initializeProviders, so providers set in the first pass exist when the second pass
      // runs.
      initialize(roomModuleParam, remoteConfigModuleParam, screenLauncherModuleParam, layoutInteractorModuleParam, applicationParam, applicationContextParam, configurationParam, appInfoParam);
      initializeProviders(roomModuleParam, remoteConfigModuleParam, screenLauncherModuleParam, layoutInteractorModuleParam, applicationParam, applicationContextParam, configurationParam, appInfoParam);
    }

    @Override
    public void inject(BBCNewsApp app) {
      // The returned instance is ignored; injectBBCNewsApp changes app in place.
      injectBBCNewsApp(app);
    }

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
    public void inject(IndexLauncher indexLauncher) {
      injectIndexLauncher(indexLauncher);
    }

    @CanIgnoreReturnValue
    private DaggerMultiDexApplication injectDaggerMultiDexApplication(
        DaggerMultiDexApplication instance) {
      // This only sets the Android injector. None of the BBCNewsApp-specific fields are touched
      // here.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, createDispatchingInjector());
      return instance;
    }

    @CanIgnoreReturnValue
    private DeepLinkingPresenter injectDeepLinkingPresenter(DeepLinkingPresenter instance) {
      // The presenter gets the resolver built from the network and asset repositories, not the
      // cached fetcher. A new resolver is built for each injection.
      DeepLinkingPresenter_MembersInjector.injectMItemFetcher(instance, itemResolver());
      return instance;
    }

    @CanIgnoreReturnValue
    private IndexLauncher injectIndexLauncher(IndexLauncher instance) {
      // context is the application Context given when the component was built, so it is not tied
      // to any one screen's lifetime.
      IndexLauncher_MembersInjector.injectContext(instance, context);
      return instance;
    }

    private InstallReferralReceiver installReferralReceiver() {
      // Each receiver gets its own freshly built InstallReferrerClient.
      return AttributionModule_ProvidesInstallReferralReceiverFactory.providesInstallReferralReceiver(installReferrerClient());
    }

    private InstallReferrerClient installReferrerClient() {
      // A new referrer client is built from the application context on every call.
      return AttributionModule_ProvidesInstallReferrerClientFactory.providesInstallReferrerClient(context);
    }

    private ItemCollectionAggregator itemCollectionAggregator() {
      // Each call makes a new aggregator around a new cache-backed fetcher; nothing here holds on
      // to either.
      return new ItemCollectionAggregator(itemFetcherWithCache());
    }

    private ScreenLauncherContract.Launcher screenLauncher() {
      // A new launcher is built on every call, using whatever each provider returns at that
      // moment.
      return ScreenLauncherModule_ProvideLauncherFactory.provideLauncher(screenLauncherModule, policyFeatureSetProvider.get(), policyFeatureConfigurationProvider.get(), trackingService.get(), createPushService(), policyFetcher.get());
    }

    private LayoutInteractor layoutInteractor() {
      // The layout interactor is built from both an asset repository and a network repository,
      // together with the application context.
      return LayoutInteractorModule_ProvideLayoutInteractorFactory.provideLayoutInteractor(layoutInteractorModule, layoutAssetRepository(), layoutNetworkRepository(), context);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactoryMap() {
      // The map is keyed by the exact class of each Activity, Fragment or Service, despite the
      // method's name. An instance of a subclass that is not listed finds no factory. The size
      // hint 46 equals the number of put calls, so it should follow any entry added or removed; it
      // only presizes the map. Values are Providers, so a subcomponent factory is fetched each
      // time a target is injected rather than once here.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(46).put(ArticleFragment.class, articleFragmentSubcomponentFactory).put(FullScreenGalleryFragment.class, fullScreenGalleryFragmentSubcomponentFactory).put(SingleItemArticleActivity.class, singleItemArticleActivitySubcomponentFactory).put(MultiItemArticleActivity.class, multiItemArticleActivitySubcomponentFactory).put(VideoWallActivity.class, videoWallActivitySubcomponentFactory).put(IndexFragment.class, indexFragmentSubcomponentFactory).put(TopLevelActivity.class, topLevelActivitySubcomponentFactory).put(DeepLinkingActivity.class, deepLinkingActivitySubcomponentFactory).put(NewsIndexActivity.class, newsIndexActivitySubcomponentFactory).put(CollectionPagerActivity.class, collectionPagerActivitySubcomponentFactory).put(BaseActivity.class, baseActivitySubcomponentFactory).put(ItemActivity.class, itemActivitySubcomponentFactory).put(NewstreamActivity.class, newstreamActivitySubcomponentFactory).put(SearchActivity.class, searchActivitySubcomponentFactory).put(EditMyNewsActivity.class, editMyNewsActivitySubcomponentFactory).put(PictureGalleryGridActivity.class, pictureGalleryGridActivitySubcomponentFactory).put(SubMenuSettingsActivity.class, subMenuSettingsActivitySubcomponentFactory).put(WebViewActivity.class, webViewActivitySubcomponentFactory).put(SplashActivity.class, splashActivitySubcomponentFactory).put(TopLevelPagerFragment.class, topLevelPagerFragmentSubcomponentFactory).put(MSIFragment.class, msiFragmentSubcomponentFactory).put(SettingsFragment.class, settingsFragmentSubcomponentFactory).put(ChrysalisSettingsFragment.class, chrysalisSettingsFragmentSubcomponentFactory).put(MyNewsFragment.class, myNewsFragmentSubcomponentFactory).put(SignOutDialogFragment.class, signOutDialogFragmentSubcomponentFactory).put(CompleteFragment.class, completeFragmentSubcomponentFactory).put(TeaserFragment.class, teaserFragmentSubcomponentFactory).put(WelcomeFragment.class, welcomeFragmentSubcomponentFactory).put(MyNewsByTimeFragment.class, myNewsByTimeFragmentSubcomponentFactory).put(NewstreamFragment.class, newstreamFragmentSubcomponentFactory).put(NewstreamStoryFragment.class, newstreamStoryFragmentSubcomponentFactory).put(ImageAdFragment.class, imageAdFragmentSubcomponentFactory).put(VideoAdFragment.class, videoAdFragmentSubcomponentFactory).put(SubmenuSettingsFragment.class, submenuSettingsFragmentSubcomponentFactory).put(EditMyNewsTabFragment.class, editMyNewsTabFragmentSubcomponentFactory).put(EditMyNewsAddTopicsFragment.class, editMyNewsAddTopicsFragmentSubcomponentFactory).put(MyNewsByTopicFragment.class, myNewsByTopicFragmentSubcomponentFactory).put(NavDrawerFragment.class, navDrawerFragmentSubcomponentFactory).put(PictureGridFragment.class, pictureGridFragmentSubcomponentFactory).put(MyNewsItemsFragment.class, myNewsItemsFragmentSubcomponentFactory).put(EditMyNewsTopicsFragment.class, editMyNewsTopicsFragmentSubcomponentFactory).put(GenericItemPager.class, genericItemPagerSubcomponentFactory).put(LegacyNotificationSettingsFragment.class, legacyNotificationSettingsFragmentSubcomponentFactory).put(GenericCollectionPager.class, genericCollectionPagerSubcomponentFactory).put(SyncEventService.class, syncEventServiceSubcomponentFactory).put(SyncService.class, syncServiceSubcomponentFactory).build();
    }

    private ModelFetcher<FollowingJsonModel> followTopicsFetcher() {
      // Both values come through providers, so each call reads their current result.
      return FollowTopicsFetcherModule_ProvideFetcherFactory.provideFetcher(policyEndpointProvider.get(), followingRepository.get());
    }

    private Object moiraIdTransformer() {
      return ImageTransformerModule_ProvideMoiraIdTransformerFactory.provideMoiraIdTransformer(policyEndpointProvider.get(), imageConfigurationProvider.get());
    }

    private MultiReferralReceiver multiReferralReceiver() {
      // Combines a newly built install receiver with the one from updateReferralReceiver.
      return AttributionModule_ProvidesMultiReferralReceiverFactory.providesMultiReferralReceiver(context, installReferralReceiver(), updateReferralReceiver.get());
    }

    private ItemFetcher<ItemContent> itemResolver() {
      // Resolves items by combining the network and asset repositories under the current endpoint.
      return ItemFetcherModule_ProvideItemResolverFactory.provideItemResolver(policyEndpointProvider.get(), itemNetworkRepository(), itemAssetRepository());
    }

    private ItemFetcher<ItemContent> itemFetcherWithCache() {
      // Unlike itemResolver() and itemFetcher(), this uses itemContentRepositoryFetchOptions in
      // place of itemNetworkRepository().
      return ItemFetcherModule_ProvideItemFetcherWithCacheFactory.provideItemFetcherWithCache(policyEndpointProvider.get(), itemContentRepositoryFetchOptions.get(), itemAssetRepository());
    }

    /**
     * This takes the same arguments as itemResolver() but goes through a different factory method,
     * so the two are separate bindings and may behave differently.
     */
    private ItemFetcher<ItemContent> itemFetcher() {
      return ItemFetcherModule_ProvideItemFetcherFactory.provideItemFetcher(policyEndpointProvider.get(), itemNetworkRepository(), itemAssetRepository());
    }
  }
}
