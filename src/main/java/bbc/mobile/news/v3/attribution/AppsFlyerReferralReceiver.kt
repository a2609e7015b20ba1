/*
 * Reports an attribution referrer to a listener when analytics is enabled, and fails the listener
 * at once otherwise. start first subscribes to the conversion listener's Single, then starts the
 * attribution provider. Success and error both reach the listener on the main thread. stop stops
 * the provider and drops the subscription.
 */
package bbc.mobile.news.v3.attribution

import android.content.Context
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import uk.co.quarator.attribution.AttributionProvider

class AppsFlyerReferralReceiver constructor(
    private val attributionProvider: AttributionProvider,
    private val analyticsConfigurationProvider: AnalyticsConfigurationProvider,
    private val conversionListener: ConversionListenerAdapter
) : UpdateReferralReceiver {

    private val disposables = CompositeDisposable()

    override fun start(context: Context, referrerStatusListener: ReferrerStatusListener) {
        if (analyticsConfigurationProvider.analyticsEnabled) {
            disposables.add(conversionListener
                .onConversionResult()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(referrerStatusListener::onSuccess) {
                    // An error from the Single is only logged at debug level, then reported as
                    // onFail. Each subscription gives the listener exactly one of onSuccess or
                    // onFail.
                    Timber.d(it)
                    referrerStatusListener.onFail()
                })

            attributionProvider.start(context)
        } else {
            // With analytics disabled the provider is never started.
            referrerStatusListener.onFail()
        }
    }

    override fun stop(context: Context) {
        attributionProvider.stop(context)
        disposables.clear()
    }
}
