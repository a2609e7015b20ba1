package uk.co.quarator.chrysalis.core.di

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.work.Configuration as WorkConfiguration
import dagger.BindsInstance
import dagger.Component
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.analytics.Analytics
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.analytics.telemetry.service.MonitoringService
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.AppInitialiser
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatActions
import uk.co.quarator.chrysalis.core.cookies.CookieService
import uk.co.quarator.chrysalis.core.di.modules.CellPluginModule
import uk.co.quarator.chrysalis.core.di.modules.CoreModule
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule
import uk.co.quarator.chrysalis.core.di.modules.PreferencesModule
import uk.co.quarator.chrysalis.core.di.modules.PushNotificationModule
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator
import uk.co.quarator.chrysalis.core.network.E2ETestNetworkInterceptor
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyProjectProvider
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService
import uk.co.quarator.chrysalis.core.util.URIEncoder
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler
import uk.co.quarator.rubik.baseui.util.ContentStats
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.rubik.mediaplayer.SMPViewModel
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.di.PluginBaseModule
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider

/**
 * The app-wide graph of the Chrysalis screens: each feature component (search, discovery,
 * article ...) is built on top of it and takes these objects from it.
 */
@Singleton
@Component(
    modules = [
        CoreModule::class, PreferencesModule::class, NetworkModule::class, RemoteResolverModule::class,
        PushNotificationModule::class, CellPluginModule::class, PluginBaseModule::class
    ]
)
interface CoreComponent {
    val context: Context
    val appInfo: AppInfo
    val appFlavour: AppFlavour
    val appInitialiser: AppInitialiser
    val workConfiguration: WorkConfiguration
    val preferences: PreferencesRepository
    val trackingService: TrackingService
    val monitoringService: MonitoringService
    val pushService: PushService
    val pushAnalytics: Analytics
    val signInProvider: SignInProvider
    val okHttpClient: OkHttpClient
    val e2eTestNetworkInterceptor: E2ETestNetworkInterceptor
    @get:NoCacheTelemetryEnabledClient
    val noCacheTelemetryEnabledClient: OkHttpClient
    val rxJavaScheduler: RxJavaScheduler
    val scheduler: OfflineSyncJobScheduler
    val currentTime: CurrentTime
    val plugins: Map<Class<out Content>, @JvmSuppressWildcards Provider<CellPlugin>>
    val fetchRubikContentUseCase: FetchRubikContentUseCase
    val fetchAppCoreContentUseCase: FetchAppCoreContentUseCase
    val fetchContentUseCase: FetchContentUseCase
    val appConfigUseCase: AppConfigUseCase
    val refreshUseCase: RefreshUseCase
    val remoteConfigRepository: RemoteConfigRepository
    val optimizelyService: OptimizelyService
    val deepLinkResolverUrlProvider: DeepLinkResolverUrlProvider
    val chartBeat: ChartBeat
    val chartBeatActions: ChartBeatActions
    val cookieService: CookieService
    val ratingPromptService: RatingPromptService
    val searchAuditFlagService: SearchAuditFlagService
    val articlePagerService: ArticlePagerService
    val webViewNavigator: WebViewNavigator
    val uriEncoder: URIEncoder
    val imageLoader: ImageLoader
    val launcher: ScreenLauncherContract.Launcher
    val contentStats: ContentStats
    val smpViewModel: SMPViewModel
    val smpViewModelWrapper: SMPViewModelWrapper
    val smpAgentConfig: SmpAgentConfig
    val avStaticsFactory: AVStatisticsProviderFactory
    val userInteractionStatisticsProvider: UserInteractionStatisticsProvider

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance app: Application,
            @BindsInstance appContext: Context,
            @BindsInstance configuration: Configuration,
            @BindsInstance appInfo: AppInfo,
            @BindsInstance envProvider: OptimizelyProjectProvider,
            @BindsInstance signInConfig: SignInProvider,
            @BindsInstance webViewNavigator: WebViewNavigator
        ): CoreComponent
    }
}
