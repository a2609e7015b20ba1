/*
 * Binds the app-wide services: interface bindings for preferences, remote config and Optimizely,
 * Rx schedulers, and WorkManager with the app's worker factory. It also sets up analytics on one
 * Echo that tracking and AV statistics both use, and monitoring sent over OkHttp. Methods marked
 * @Singleton hold state shared across screens, including Echo, tracking, monitoring, the
 * Optimizely manager, ChartBeat, the article pager, the image loader, the embed-height cache and
 * the launcher; every other method builds a new object per injection. The media option reads
 * autoplay once when built, while the live link resolver url is read on each call.
 */
package uk.co.quarator.chrysalis.core.di.modules

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.work.Configuration
import androidx.work.WorkManager
import bbc.mobile.news.v3.smp.stats.DummyUserInteractionStatisticsProvider
import bbc.mobile.news.v3.util.generateSmpAgentConfig
import co.uk.quarator.telemetry.aws.NewsMonitoringService
import co.uk.quarator.telemetry.aws.data.SerializableAWSDeviceInfo
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler
import com.optimizely.ab.android.sdk.OptimizelyManager
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton
import okhttp3.OkHttpClient
import uk.co.quarator.analytics.core.AggregateTrackingService
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.echo.AtiEchoCreator
import uk.co.quarator.analytics.echo.EchoTrackingServiceFactory
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.analytics.telemetry.service.MonitoringService
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatActions
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatDelegate
import uk.co.quarator.chrysalis.core.chartbeat.LoggingChartBeatActions
import uk.co.quarator.chrysalis.core.cookies.CookieService
import uk.co.quarator.chrysalis.core.cookies.WebViewCookieService
import uk.co.quarator.chrysalis.core.feature.BaseUrlProvider
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider
import uk.co.quarator.chrysalis.core.feature.ProdBaseUrlProvider
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyProjectProvider
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyWrapper
import uk.co.quarator.chrysalis.core.ratingprompt.PageCountRatingPromptService
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.FirebaseAppConfigUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.chrysalis.core.service.ArticlePagerServiceImpl
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository
import uk.co.quarator.chrysalis.core.stats.searchauditshared.OptimizelySearchAuditFlagService
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService
import uk.co.quarator.chrysalis.core.util.URIEncoder
import uk.co.quarator.chrysalis.core.worker.AppWorkerFactory
import uk.co.quarator.echo.enumerations.Destination
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.rubik.baseui.util.ContentStats
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.rubik.mediaplayer.EchoAVStatisticsProviderFactory
import uk.co.quarator.rubik.mediaplayer.MediaPlayerOption
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache
import uk.co.quarator.rubik.plugin.ui.AndroidStringResolver
import uk.co.quarator.rubik.plugin.ui.StringResolver
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.uiaction.ScreenLauncher
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider

/**
 * The app-wide objects of the Chrysalis screens that have no injectable constructor of their own.
 */
@Module
object CoreModule {

    /**
     * The repository is handed out under its interface, so callers depend on PreferencesRepository
     * only.
     */
    @Provides
    fun providePreferencesRepository(sharedPreferencesRepository: SharedPreferencesRepository): PreferencesRepository =
        sharedPreferencesRepository

    /** Both apps of this tree are the UK edition. */
    @Provides
    fun provideAppFlavour(): AppFlavour = AppFlavour.Uk

    /**
     * Code that takes an RxJavaScheduler gets its io and ui schedulers from here instead of
     * calling the Rx factories itself, so another implementation can replace both at once.
     */
    @Provides
    fun provideRxJavaScheduler(): RxJavaScheduler = object : RxJavaScheduler {
        // Schedulers.io() is RxJava's pool meant for blocking I/O work.
        override fun io(): Scheduler = Schedulers.io()
        // Work observed on this scheduler runs on the Android main thread.
        override fun ui(): Scheduler = AndroidSchedulers.mainThread()
    }

    /**
     * This is the Rubik CurrentTime, a different type from the appcore CurrentTime in
     * ContentModule; the article pager receives this one.
     */
    @Provides
    fun provideCurrentTime(): CurrentTime = CurrentTime.System

    /**
     * WorkManager.getInstance returns the process-wide instance, so leaving this unscoped does not
     * create more than one.
     */
    @Provides
    fun provideWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)

    /** Workers are made by the app's worker factory, which knows the offline sync worker. */
    @Provides
    @Singleton
    fun provideWorkConfiguration(workerFactory: AppWorkerFactory): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    /**
     * Firebase.remoteConfig is the remote config of the default Firebase app.
     */
    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * FirebaseAppConfigUseCase is handed out as AppConfigUseCase, which the rating prompt service
     * below consumes.
     */
    @Provides
    fun provideAppConfigUseCase(useCase: FirebaseAppConfigUseCase): AppConfigUseCase = useCase

    /**
     * Built anew per injection from the preferences, the flavour (always Uk here) and the remote
     * config repository.
     */
    @Provides
    fun provideGetEndpointUseCase(
        preferencesRepository: PreferencesRepository,
        appFlavour: AppFlavour,
        remoteConfigRepository: RemoteConfigRepository
    ): GetEndpointUseCase = GetEndpointUseCase(preferencesRepository, appFlavour, remoteConfigRepository)

    /**
     * A new use case per injection, sharing the same remote config repository, AppInfo and
     * preferences bindings as the endpoint use case.
     */
    @Provides
    fun provideCheckCompatibilityUseCase(
        remoteConfigRepository: RemoteConfigRepository,
        appInfo: AppInfo,
        preferencesRepository: PreferencesRepository
    ): CheckCompatibilityUseCase = CheckCompatibilityUseCase(remoteConfigRepository, appInfo, preferencesRepository)

    /** The live resolver is the app's link resolver setting (by default the live address). */
    @Provides
    fun provideDeepLinkResolverUrlProvider(preferencesRepository: PreferencesRepository): DeepLinkResolverUrlProvider =
        DeepLinkResolverUrlProvider(object : BaseUrlProvider by ProdBaseUrlProvider() {
            // Delegation forwards every other BaseUrlProvider member to a new ProdBaseUrlProvider;
            // only this one is replaced. It reads the preference on each call, so a changed
            // setting applies without rebuilding the provider.
            override fun provideLiveDeepLinkResolverUrl(): String = preferencesRepository.linkResolverUrl
        })

    /**
     * There is one Echo per component, shared by the tracking service and the AV statistics
     * factory. The UKOM and internal flags come from AppInfo, while the remaining integration flag
     * is fixed to false.
     */
    @Provides
    @Singleton
    fun provideEcho(application: Application, context: Context, appInfo: AppInfo): Echo =
        AtiEchoCreator(
            application, context, ECHO_APP_NAME, Destination.NEWS_PS, null,
            ukomEnabled = appInfo.isUKOMEnabled,
            appsflyerEnabled = false,
            appsflyerAppId = "",
            isInternal = appInfo.isInternal
        ).create()

    /**
     * Wraps one Echo-backed service in an AggregateTrackingService; as a singleton, every screen
     * reports through the same aggregate.
     */
    @Provides
    @Singleton
    fun provideTrackingService(echo: Echo): TrackingService = AggregateTrackingService(EchoTrackingServiceFactory(echo, null))

    /**
     * Device info is the platform name, the OS release, the device model and the app version from
     * AppInfo. orEmpty turns a null platform value into an empty string. Requests go through the
     * injected OkHttpClient.
     */
    @Provides
    @Singleton
    fun provideMonitoringService(okHttpClient: OkHttpClient, appInfo: AppInfo): MonitoringService =
        NewsMonitoringService(
            okHttpClient,
            MONITORING_URL,
            SerializableAWSDeviceInfo("android", Build.VERSION.RELEASE.orEmpty(), Build.MODEL.orEmpty(), appInfo.versionName)
        )

    /**
     * A singleton, so the OptimizelyManager below and any other user share one datafile handler.
     */
    @Provides
    @Singleton
    fun provideDatafileHandler(): DefaultDatafileHandler = DefaultDatafileHandler()

    /**
     * When the project provider has no project, orEmpty passes an empty key instead of null. The
     * manager is built once per component with the shared datafile handler.
     */
    @Provides
    @Singleton
    fun provideOptimizelyManager(
        context: Context,
        projectProvider: OptimizelyProjectProvider,
        datafileHandler: DefaultDatafileHandler
    ): OptimizelyManager =
        OptimizelyManager.builder()
            .withSDKKey(projectProvider.project?.apiKey.orEmpty())
            .withDatafileHandler(datafileHandler)
            .build(context)

    /**
     * The wrapper is exposed as OptimizelyService, and the search audit flag service below is
     * built on it.
     */
    @Provides
    @Singleton
    fun provideOptimizelyService(wrapper: OptimizelyWrapper): OptimizelyService = wrapper

    @Provides
    fun provideSearchAuditFlagService(optimizelyService: OptimizelyService): SearchAuditFlagService =
        OptimizelySearchAuditFlagService(optimizelyService)

    /**
     * A new actions object is made per injection; the singleton ChartBeat below keeps the one it
     * is built with.
     */
    @Provides
    fun provideChartBeatActions(): ChartBeatActions = LoggingChartBeatActions()

    /**
     * One ChartBeat per component, combining the sign-in provider with the actions.
     */
    @Provides
    @Singleton
    fun provideChartBeat(signInProvider: SignInProvider, chartBeatActions: ChartBeatActions): ChartBeat =
        ChartBeatDelegate(signInProvider, chartBeatActions)

    @Provides
    fun provideCookieService(appInfo: AppInfo): CookieService = WebViewCookieService(appInfo)

    /**
     * Reads the raw SharedPreferences rather than PreferencesRepository, together with the app
     * config use case.
     */
    @Provides
    fun provideRatingPromptService(
        sharedPreferences: SharedPreferences,
        appConfigUseCase: AppConfigUseCase
    ): RatingPromptService = PageCountRatingPromptService(sharedPreferences, appConfigUseCase)

    /** One service, so a pager and the screens of its pages share each page's state. */
    @Provides
    @Singleton
    fun provideArticlePagerService(
        fetchRubikContentUseCase: FetchRubikContentUseCase,
        fetchBusinessResponseUseCase: FetchBusinessResponseUseCase,
        scheduler: RxJavaScheduler,
        currentTime: CurrentTime
    ): ArticlePagerService = ArticlePagerServiceImpl(fetchRubikContentUseCase, fetchBusinessResponseUseCase, scheduler, currentTime)

    /**
     * URIEncoder.DEFAULT is handed out each time; no new encoder is built.
     */
    @Provides
    fun provideUriEncoder(): URIEncoder = URIEncoder.DEFAULT

    /**
     * A singleton, so every screen loads images through one GlideImageLoader.
     */
    @Provides
    @Singleton
    fun provideImageLoader(context: Context): ImageLoader = GlideImageLoader(context)

    /**
     * The resolver holds the injected context's resources, not the context itself.
     */
    @Provides
    fun provideStringResolver(context: Context): StringResolver = AndroidStringResolver(context.resources)

    /** One cache, so an embed keeps its measured height on every screen that shows it. */
    @Provides
    @Singleton
    fun provideSocialEmbedHeightCache(): SocialEmbedHeightCache = SocialEmbedHeightCache()

    /**
     * One launcher per component, so every screen uses the same ScreenLauncher.
     */
    @Provides
    @Singleton
    fun provideLauncher(): ScreenLauncherContract.Launcher = ScreenLauncher()

    /** The Chrysalis screens report their content views through their trackers, not through these events. */
    @Provides
    fun provideContentStats(): ContentStats = object : ContentStats {
        // Every callback has an empty body, so calls, including the scroll indices, are accepted
        // and dropped.
        override fun contentDidLoad(assetId: String) {}
        override fun contentWillRefresh() {}
        override fun contentDidRefresh() {}
        override fun contentScrolled(lowestCompleteIndexVisible: Int, highestCompleteIndexVisible: Int) {}
    }

    /**
     * isAutoPlayEnabled is read once here. An option already injected keeps its value after the
     * setting changes, while each new injection reads it again.
     */
    @Provides
    fun provideMediaPlayerOption(preferencesRepository: PreferencesRepository): MediaPlayerOption =
        MediaPlayerOption(preferencesRepository.isAutoPlayEnabled)

    /**
     * generateSmpAgentConfig is called again on every injection.
     */
    @Provides
    fun provideSmpAgentConfig(): SmpAgentConfig = generateSmpAgentConfig()

    /**
     * Built on the singleton Echo, so media statistics go to the same Echo as screen tracking.
     */
    @Provides
    fun provideAVStatisticsProviderFactory(echo: Echo): AVStatisticsProviderFactory = EchoAVStatisticsProviderFactory(echo)

    @Provides
    fun provideUserInteractionStatisticsProvider(): UserInteractionStatisticsProvider = DummyUserInteractionStatisticsProvider()

    /**
     * Passed to AtiEchoCreator as the app name.
     */
    private const val ECHO_APP_NAME = "news-uk-android"
    /**
     * The endpoint that NewsMonitoringService is given.
     */
    private const val MONITORING_URL = "https://telemetry.example/metrics"
}
