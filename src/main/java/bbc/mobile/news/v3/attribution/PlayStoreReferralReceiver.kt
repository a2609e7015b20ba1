/*
 * Connects to the Play install referrer service and passes the install referrer string, or a
 * failure, to the caller's listener. The start method opens the connection with a callback that
 * reads the referrer once setup succeeds. The stop method does nothing.
 */
package bbc.mobile.news.v3.attribution

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class PlayStoreReferralReceiver(private val installReferrerClient: InstallReferrerClient) : InstallReferralReceiver {
    override fun start(context: Context, referrerStatusListener: ReferrerStatusListener) {
        val installReferrerStateListener: InstallReferrerStateListener = object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    val response = installReferrerClient.installReferrer
                    referrerStatusListener.onSuccess(response.installReferrer)
                } else {
                    referrerStatusListener.onFail()
                }
                // This runs after both OK and non-OK responses, so the client is released once
                // setup has reported back.
                installReferrerClient.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {
                // A lost connection is reported as a failure.
                referrerStatusListener.onFail()
            }
        }
        installReferrerClient.startConnection(installReferrerStateListener)
    }

    override fun stop(context: Context) {}
}
