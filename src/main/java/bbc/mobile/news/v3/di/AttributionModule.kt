/*
 * Wires install attribution for Dagger. The Play Store install referrer client feeds a
 * PlayStoreReferralReceiver, and the AppsFlyer attribution provider feeds an
 * AppsFlyerReferralReceiver. Both receivers are combined in a MultiReferralReceiverImpl, together
 * with an update checker built from this package's install-time info. That combined receiver is
 * then wrapped with the ChrysalisModeSwitch to form the ReferralDelegate. A single
 * ConversionListenerAdapter, scoped per component, is shared by the attribution provider and the
 * AppsFlyer receiver, so both see the same listener.
 */
package bbc.mobile.news.v3.di

import android.content.Context
import android.content.pm.PackageManager
import bbc.mobile.news.v3.attribution.AppsFlyerReferralReceiver
import bbc.mobile.news.v3.attribution.ChrysalisSwitchReferralDelegate
import bbc.mobile.news.v3.attribution.ConversionListenerAdapter
import bbc.mobile.news.v3.attribution.ConversionListenerAdapterImpl
import bbc.mobile.news.v3.attribution.InstallReferralReceiver
import bbc.mobile.news.v3.attribution.MultiReferralReceiver
import bbc.mobile.news.v3.attribution.MultiReferralReceiverImpl
import bbc.mobile.news.v3.attribution.PackageInstallTimeInfo
import bbc.mobile.news.v3.attribution.PlayStoreReferralReceiver
import bbc.mobile.news.v3.attribution.ReferralDelegate
import bbc.mobile.news.v3.attribution.UpdateCheckerImpl
import bbc.mobile.news.v3.attribution.UpdateReferralReceiver
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider
import com.android.installreferrer.api.InstallReferrerClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import uk.co.quarator.attribution.AttributionProvider
import uk.co.quarator.attribution.appsflyer.AppsFlyerAttributionProvider
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch

@Module
object AttributionModule {

    /**
     * Unscoped, so each injection point gets a new delegate; because the multi receiver binding is
     * also unscoped, each delegate gets its own new multi receiver.
     */
    @JvmStatic
    @Provides
    fun providesReferralDelegate(
        referralReceiver: MultiReferralReceiver,
        modeSwitch: ChrysalisModeSwitch
    ): ReferralDelegate = ChrysalisSwitchReferralDelegate(referralReceiver, modeSwitch)

    /**
     * Singleton scope builds the AppsFlyer provider once per component; the listener passed in is
     * the same singleton that the AppsFlyer referral receiver gets.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun providesAttributionProvider(context: Context, conversionListener: ConversionListenerAdapter): AttributionProvider {
        val key: String = "YOUR_APPSFLYER_DEV_KEY"
        return AppsFlyerAttributionProvider(context, key, conversionListener)
    }

    @JvmStatic
    @Provides
    fun providesInstallReferrerClient(context: Context): InstallReferrerClient =
        InstallReferrerClient.newBuilder(context).build()

    /**
     * Unscoped, so each call builds a new update checker and a new combined receiver.
     */
    @JvmStatic
    @Provides
    fun providesMultiReferralReceiver(
        context: Context,
        installReferralReceiver: InstallReferralReceiver,
        updateReferralReceiver: UpdateReferralReceiver
    ): MultiReferralReceiver {
        val packageManager: PackageManager = context.packageManager
        // The install-time lookup uses this app's own package name, so the checker looks at this
        // app's own install and update timing.
        val packageName: String = context.packageName
        val packageInstallTimeInfo: PackageInstallTimeInfo = PackageInstallTimeInfo(packageManager, packageName)
        val updateChecker: UpdateCheckerImpl = UpdateCheckerImpl(packageInstallTimeInfo)
        return MultiReferralReceiverImpl(updateChecker, installReferralReceiver, updateReferralReceiver)
    }

    @JvmStatic
    @Provides
    fun providesInstallReferralReceiver(installReferrerClient: InstallReferrerClient): InstallReferralReceiver =
        PlayStoreReferralReceiver(installReferrerClient)

    /**
     * The constructor takes the analytics provider before the listener, which is the reverse of
     * the parameter order here; keep this in mind when changing arguments.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideAppsFlyerReferralReceiver(
        attributionProvider: AttributionProvider,
        conversionListener: ConversionListenerAdapter,
        analyticsConfigurationProvider: AnalyticsConfigurationProvider
    ): UpdateReferralReceiver =
        AppsFlyerReferralReceiver(attributionProvider, analyticsConfigurationProvider, conversionListener)

    /**
     * This is the one listener instance that both the attribution provider and the AppsFlyer
     * receiver share within the component.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideConversionListener(): ConversionListenerAdapter = ConversionListenerAdapterImpl()
}
