/*
 * A process-wide holder that the setters fill and getViewModel reads. Nothing checks that the
 * setters have run, so whatever each field holds, including null, goes into the factory. Once the
 * model exists for an activity, ViewModelProvider returns that same model, so setters called later
 * do not reach it.
 */
package uk.co.quarator.authtoolkit.accountlinking

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.ConfigRepo
import uk.co.quarator.authtoolkit.EventConsumerProvider
import uk.co.quarator.authtoolkit.federatedFlow.TokenProvider
import uk.co.quarator.authtoolkit.profiles.domain.SignOutPerformer
import uk.co.quarator.iDAuth.AuthManager

/**
 * Set by the auth manager; the account-linking screens' view model is built from these the first
 * time the hosting activity asks for it.
 */
object AccountLinkingDependencyProvider {
    /**
     * Null until its setter runs; a later call to the setter replaces the earlier value.
     */
    private var tokenProvider: TokenProvider? = null
    private var authManager: AuthManager? = null
    private var signOutPerformer: SignOutPerformer? = null
    private var eventConsumerProvider: EventConsumerProvider? = null
    private var configRepo: ConfigRepo? = null

    fun setTokenProvider(tokenProvider: TokenProvider) {
        this.tokenProvider = tokenProvider
    }

    fun setAuthManager(authManager: AuthManager) {
        this.authManager = authManager
    }

    fun setSignOutPerformer(signOutPerformer: SignOutPerformer) {
        this.signOutPerformer = signOutPerformer
    }

    fun setEventConsumerProvider(eventConsumerProvider: EventConsumerProvider) {
        this.eventConsumerProvider = eventConsumerProvider
    }

    fun setConfigRepo(configRepo: ConfigRepo) {
        this.configRepo = configRepo
    }

    /**
     * A new factory is built on each call, but ViewModelProvider uses it only when the activity
     * has no AccountLinkingViewModel yet.
     */
    fun getViewModel(activity: FragmentActivity): ViewModel =
        ViewModelProvider(
            activity,
            AccountLinkingViewModelFactory(tokenProvider, authManager, signOutPerformer, eventConsumerProvider, configRepo)
        ).get(AccountLinkingViewModel::class.java)
}
