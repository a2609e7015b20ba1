/*
 * Reports whether this app's link for the redirect URI host is approved, using
 * DomainVerificationManager on API 31 and above and returning true below that.
 */
package uk.co.quarator.authtoolkit.capability

import android.content.Context
import android.content.pm.verify.domain.DomainVerificationManager
import android.content.pm.verify.domain.DomainVerificationUserState
import android.os.Build
import java.net.URL

class AppLinkVerifier(private val context: Context,
                      private val redirectUri: String
) : uk.co.quarator.authtoolkit.capability.interfaces.AppLinkVerifier {
    override fun appLinksVerified(): Boolean =
        if(Build.VERSION.SDK_INT >= 31 ) {
            val userState = context.getSystemService(DomainVerificationManager::class.java)
                ?.getDomainVerificationUserState(context.packageName)
            userState?.hostToStateMap
                ?.filter { it.value == DomainVerificationUserState.DOMAIN_STATE_SELECTED || it.value == DomainVerificationUserState.DOMAIN_STATE_VERIFIED }
                ?.filter {
                    it.key == URL(redirectUri).host
                }
                ?.isNotEmpty() == true
        } else {
            true
        }

}
