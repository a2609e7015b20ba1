/*
 * Chooses which referral source answers the caller, based on whether the app was updated. After an
 * update only the update receiver runs and reports. On a fresh install both receivers run, but
 * only the install receiver's result reaches the caller. stop stops both receivers in either case.
 */
package bbc.mobile.news.v3.attribution

import android.content.Context

class MultiReferralReceiverImpl(
    private val updateChecker: UpdateChecker,
    private val installReferralReceiver: InstallReferralReceiver,
    private val updateReferralReceiver: UpdateReferralReceiver
) : MultiReferralReceiver {

    override fun start(context: Context, referrerStatusListener: ReferrerStatusListener) {

        if (updateChecker.isAppUpdated()) {
            updateReferralReceiver.start(context, referrerStatusListener)
        } else {
            updateReferralReceiver.start(context, NoOpReferrerStatusListener)
            installReferralReceiver.start(context, referrerStatusListener)
        }
    }

    override fun stop(context: Context) {
        updateReferralReceiver.stop(context)
        installReferralReceiver.stop(context)
    }

    /**
     * Receives the update receiver's result on a fresh install, so that result never reaches the
     * caller.
     */
    private object NoOpReferrerStatusListener : ReferrerStatusListener {

        override fun onSuccess(referrer: String) {
        }

        override fun onFail() {
        }
    }
}
