/*
 * Connects the AppsFlyer SDK to an AttributionProvider.ConversionListener and adds a deadline.
 * Construction initialises the shared AppsFlyerLib instance with an inner listener. Start launches
 * the SDK and arms the timeout. Each of the four SDK callbacks cancels the timeout before
 * forwarding to the caller's listener, so a callback that arrives before the deadline keeps the
 * timeout failure from firing.
 */
package uk.co.quarator.attribution.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import uk.co.quarator.attribution.AttributionProvider
import uk.co.quarator.attribution.timeout.Timeout
import uk.co.quarator.attribution.timeout.TimerTaskTimeout

/**
 * Concrete class for Attribution with AppsFlyer service
 */
class AppsFlyerAttributionProvider(
    context: Context,
    key: String,
    val conversionListener: AttributionProvider.ConversionListener,
    val timeout: Timeout = TimerTaskTimeout()
) : AttributionProvider {

    companion object {
        /**
         * If the SDK stays silent for six seconds after start, onAttributionFailure receives
         * TIMEOUT_MSG.
         */
        const val TIMEOUT_TIME: Long = 6000 // millis
        const val TIMEOUT_MSG = "AppsFlyer attribution has timed out"
    }

    init {
        AppsFlyerLib.getInstance().apply {
            init(key, InternalConversionListener(), context)
            setMinTimeBetweenSessions(0)
            setDebugLog(false)
        }
    }

    /**
     * Start the Provider cycle and report a failure if no attribution arrives before the timeout.
     */
    override fun start(context: Context) {
        AppsFlyerLib.getInstance().start(context)
        // With the default TimerTaskTimeout, the failure callback runs on the Timer's own
        // background thread, not the caller's thread.
        timeout.start(TIMEOUT_TIME) { conversionListener.onAttributionFailure(TIMEOUT_MSG) }
    }

    override fun stop(context: Context) {
        AppsFlyerLib.getInstance().stop(false, context)
    }

    /**
     * It is inner, not nested, so it can reach this instance's timeout and conversionListener.
     */
    private inner class InternalConversionListener : AppsFlyerConversionListener {
        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
            timeout.cancel()
            conversionListener.onAppOpenAttribution(attributionData)
        }

        override fun onAttributionFailure(errorMessage: String?) {
            timeout.cancel()
            conversionListener.onAttributionFailure(errorMessage)
        }

        override fun onConversionDataFail(errorMessage: String?) {
            timeout.cancel()
            conversionListener.onConversionDataFail(errorMessage)
        }

        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            timeout.cancel()
            conversionListener.onConversionDataSuccess(conversionData)
        }
    }
}
