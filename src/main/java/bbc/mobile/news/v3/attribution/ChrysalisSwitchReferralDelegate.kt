/*
 * Decides once whether to turn on a mode switch from the referrer, then runs the onComplete
 * callback. If the switch is already enabled, no receiver is started and onComplete runs at once.
 * Otherwise a received referrer sets the switch to whether it contains any opt-in string. Success
 * and failure both end in onComplete.
 */
package bbc.mobile.news.v3.attribution

import android.content.Context
import bbc.mobile.news.v3.BuildConfig
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch

class ChrysalisSwitchReferralDelegate(
    private val referralReceiver: ReferralReceiver,
    private val modeSwitch: ChrysalisModeSwitch
) : ReferralDelegate {
    /**
     * Defaults to a no-op, so start still finishes when no callback was set.
     */
    private var onComplete: () -> Unit = {}

    override fun getOnComplete() = onComplete

    override fun setOnComplete(function0: () -> Unit) {
        onComplete = function0
    }

    override fun start(context: Context) {
        if (modeSwitch.isEnabled().not()) {
            referralReceiver.start(
                context,
                object : ReferrerStatusListener {
                    override fun onSuccess(referrer: String) {
                        // The switch is set to false when the referrer matches no opt-in entry,
                        // not just left unchanged.
                        referrer.isOptIn().apply {
                            modeSwitch.setEnabled(this)
                        }
                        onComplete()
                    }

                    override fun onFail() {
                        onComplete()
                    }
                }
            )
        } else {
            onComplete()
        }
    }

    override fun stop(context: Context) {
        referralReceiver.stop(context)
    }

    /**
     * True when the referrer contains any entry of the opt-in list as a substring. An empty list
     * always gives false.
     */
    private fun String.isOptIn() = BuildConfig.CHRYSALIS_OPT_IN.any { optIn ->
        contains(optIn)
    }
}
