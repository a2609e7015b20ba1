/*
 * Hands AccountLinkingViewModel to a ViewModelProvider, passing its five nullable dependencies
 * through unchanged.
 */
package uk.co.quarator.authtoolkit.accountlinking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.ConfigRepo
import uk.co.quarator.authtoolkit.EventConsumerProvider
import uk.co.quarator.authtoolkit.federatedFlow.TokenProvider
import uk.co.quarator.authtoolkit.profiles.domain.SignOutPerformer
import uk.co.quarator.iDAuth.AuthManager

@Suppress("UNCHECKED_CAST")
class AccountLinkingViewModelFactory(
    private val tokenProvider: TokenProvider?,
    private val authManager: AuthManager?,
    private val signOutPerformer: SignOutPerformer?,
    private val eventConsumerProvider: EventConsumerProvider?,
    private val configRepo: ConfigRepo?
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always builds an AccountLinkingViewModel; because the cast to T is
     * unchecked, asking for another type fails with ClassCastException only where the result is
     * used as that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccountLinkingViewModel(
            tokenProvider,
            authManager,
            signOutPerformer,
            eventConsumerProvider,
            configRepo
        ) as T
    }
}
