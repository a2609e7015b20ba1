/*
 * Declares the application-wide dependency bindings: the includes list pulls in the feature
 * modules, and the static methods below build shared services that those modules and the rest of
 * the app depend on. Every parameter, such as PolicyFetcher or RemoteConfigInteractor, must be
 * bound somewhere in the component, whether in an included module or elsewhere. Methods marked
 * @Singleton are built once per component, and the unmarked ones yield a new object on every
 * request. The class is abstract and is never instantiated, because every binding here is a static
 * method.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.v3.ads.common.AdvertModule;
import bbc.mobile.news.v3.article.NewsTimestampProvider;
import bbc.mobile.news.v3.common.database.room.RoomModule;
import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.endpoints.ProductionEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule;
import bbc.mobile.news.v3.common.images.ImageTransformerModule;
import bbc.mobile.news.v3.common.local.LocalNewsModule;
import bbc.mobile.news.v3.common.local.location.LocationRepositoryModule;
import bbc.mobile.news.v3.common.managers.FollowedItemManagerModule;
import bbc.mobile.news.v3.common.managers.followmanager.FollowManagerModule;
import bbc.mobile.news.v3.common.net.ImageManagerModule;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.prompt.PromptModule;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.common.provider.TopicOverrideProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughModule;
import bbc.mobile.news.v3.experiment.OptimizelyFeatureFlagService;
import bbc.mobile.news.v3.managers.MetricsModule;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemModule;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.smp.stats.DummyUserInteractionStatisticsProvider;
import bbc.mobile.news.v3.util.MorphSearchEndpointProvider;
import bbc.mobile.news.v3.util.UserAgentUtilKt;
import bbc.mobile.news.v3.util.schedulers.CurrentTime;
import bbc.mobile.news.v3.util.schedulers.CurrentTimeProvider;
import bbc.mobile.news.v3.util.schedulers.RxJavaScheduler;
import bbc.mobile.news.v3.util.schedulers.RxSchedulerProvider;

import com.quarator.news.remoteconfiguration.RemoteConfigInteractor;

import dagger.Provides;

import javax.inject.Singleton;

import kotlin.jvm.JvmStatic;

import uk.co.quarator.news.di.SearchUsecaseModule;
import uk.co.quarator.news.endpoint.SearchEndpointProvider;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule;
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;
import uk.co.quarator.rubik.plugin.ui.AndroidStringResolver;
import uk.co.quarator.rubik.plugin.ui.StringResolver;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

/**
 * Every module listed here joins the graph together with this one, so a type bound twice across
 * these modules stops the component from building.
 */
@dagger.Module(
        includes = {
                ChrysalisModule.class,
                AdvertModule.class,
                FollowedItemManagerModule.class,
                FollowManagerModule.class,
                FollowTopicsFetcherModule.class,
                HandrailFetcherModule.class,
                ImageManagerModule.class,
                ImageTransformerModule.class,
                ItemFetcherModule.class,
                NavigationItemModule.class,
                PolicyFetcherModule.class,
                PolicyProviderModule.class,
                PreferencesProviderModule.class,
                SearchUsecaseModule.class,
                LocatorFetcherModule.class,
                LocalNewsModule.class,
                LocationRepositoryModule.class,
                PushServiceModule.class,
                NewsTimestampProvider.class,
                AnalyticsModule.class,
                PromptModule.class,
                WalkThroughModule.class,
                MetricsModule.class,
                RoomModule.class,
                RemoteConfigModule.class,
                MediaNotificationModule.class,
                ScreenLauncherModule.class,
                ArticleUiModule.class,
                VideoWallModule.class,
                IndexUiModule.class,
                LayoutInteractorModule.class,
                ViewModelModule.class,
                AttributionModule.class
        })
abstract class BaseModule {

    // A single shared feature flag service built from stored preferences and the Context; the
    // constructor takes them in the reverse order of this method's parameters.
    @Provides
    @Singleton
    static OptimizelyFeatureFlagService provideOptimizelyFeatureFlagService(Context context, PreferencesProvider preferencesProvider) {
        return new OptimizelyFeatureFlagService(preferencesProvider, context);
    }

    // One TopicOverrideProvider per component, fed by the fetcher bound for FollowingJsonModel;
    // the generic type must match exactly for the graph to find that fetcher.
    @Provides
    @Singleton
    static TopicOverrideProvider provideTopicOverrideUtils(ModelFetcher<FollowingJsonModel> followTopicsFetcher) {
        return new TopicOverrideProvider(followTopicsFetcher);
    }

    // This binding is unscoped, so each request wraps the Context's current Resources in a new
    // AndroidStringResolver.
    @Provides
    static StringResolver provideStringResolver(Context context) {
        return new AndroidStringResolver(context.getResources());
    }

    // The agent config comes from a top-level helper function and is rebuilt on every request.
    @Provides
    static SmpAgentConfig provideSmpAgentConfig() {
        return UserAgentUtilKt.generateSmpAgentConfig();
    }

    // Callers that ask for the CurrentTime interface receive a CurrentTimeProvider; it is
    // unscoped, so every injection gets its own instance.
    @Provides
    @JvmStatic
    static CurrentTime provideCurrentTime() {
        return new CurrentTimeProvider();
    }

    // Binds the RxJavaScheduler interface to RxSchedulerProvider, also with no scope.
    @Provides
    @JvmStatic
    static RxJavaScheduler provideRxJavaScheduler() {
        return new RxSchedulerProvider();
    }

    // The notifier is a singleton, so all consumers share one instance that wraps the same
    // PolicyFetcher.
    @Provides
    @Singleton
    static PolicyChangeNotifier providePolicyChangeNotifier(PolicyFetcher policyFetcher) {
        return new PolicyChangeNotifier(policyFetcher);
    }

    // Always yields a ProductionEndpointsConfiguration, whichever Context is passed in.
    @Provides
    static BaseEndpointsConfiguration provideEndpointsConfiguration(Context context) {
        return new ProductionEndpointsConfiguration();
    }

    // Any request for UserInteractionStatisticsProvider is met with a
    // DummyUserInteractionStatisticsProvider.
    @Provides
    @JvmStatic
    static UserInteractionStatisticsProvider provideUserInteractionStatisticsProvider() {
        return new DummyUserInteractionStatisticsProvider();
    }

    // Search endpoints are resolved through a MorphSearchEndpointProvider backed by the remote
    // configuration interactor, shared as one instance.
    @Provides
    @Singleton
    static SearchEndpointProvider provideSearchEndpointProvider(RemoteConfigInteractor remoteConfig) {
        return new MorphSearchEndpointProvider(remoteConfig);
    }
}
