/*
 * Drives a profile picker screen by turning profile data and user taps into
 * ProfileSelectionUIModel states posted to uiModelLiveData. A fetch runs only when the age-bracket
 * precondition passes, and its result is routed to one of several list builders, or to a forced
 * sign-out. A tapped profile either finishes at once when it is already active or is activated
 * after a token refresh, reported back through the ActivateProfileListener callbacks. Choosing the
 * admin user may first need approval from an authoriser. Any StorageException leads to a forced
 * sign-out and a Finished(SIGNED_OUT) state. The current LiveData value also gates actions: once
 * tokens are refreshing or a Finished state is set, taps and close requests are ignored.
 */
package uk.co.quarator.authtoolkit.profiles.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uk.co.quarator.authtoolkit.enums.UserType
import uk.co.quarator.authtoolkit.profiles.AccountSwitchAuthoriser
import uk.co.quarator.authtoolkit.profiles.ActivateAdminPerformer
import uk.co.quarator.authtoolkit.profiles.ActivateProfileListener
import uk.co.quarator.authtoolkit.profiles.ActivateProfilePerformer
import uk.co.quarator.authtoolkit.profiles.AuthorisedAccountSwitchCallBack
import uk.co.quarator.authtoolkit.profiles.GetProfilesListResult
import uk.co.quarator.authtoolkit.profiles.ProfileRepo
import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementMode
import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementOutcome.CANCELLED
import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementOutcome.NOT_SHOWN
import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementOutcome.SIGNED_OUT
import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementOutcome.USER_SELECTED
import uk.co.quarator.authtoolkit.profiles.domain.AgeBracketResult
import uk.co.quarator.authtoolkit.profiles.domain.ProfileDependencies
import uk.co.quarator.authtoolkit.profiles.domain.SignOutPerformer
import uk.co.quarator.authtoolkit.profiles.listeners.ActiveUserChangedListener
import uk.co.quarator.authtoolkit.profiles.listeners.ProfileSelectionListener
import uk.co.quarator.authtoolkit.profiles.network.RemoteProfilesFetcher
import uk.co.quarator.authtoolkit.profiles.reporting.ProfilesStatReporter
import uk.co.quarator.authtoolkit.profiles.storage.ActiveProfileStorage
import uk.co.quarator.iDAuth.ProfileSelectionTokenRefresher
import uk.co.quarator.iDAuth.StorageException
import uk.co.quarator.iDAuth.storage.StorageResult
import uk.co.quarator.iDAuth.v5.refresh.AdminStorage

/**
 * Listens for the view's taps as a ProfileSelectionListener and passes itself to
 * ActivateProfilePerformer as the ActivateProfileListener, so activation outcomes come back
 * through the onActivateProfile methods.
 */
@Suppress("TooManyFunctions")
open class ProfilePickerViewModel(
    dependencies: ProfileDependencies
) :
    ViewModel(),
    ProfileSelectionListener,
    ActivateProfileListener {

    private val ageBracketResult: AgeBracketResult
    private val defaultMoniker: String
    private val profileTokenRefresher: ProfileSelectionTokenRefresher
    private val switchingEnabled: Boolean
    private val accountSwitchAuthoriser: AccountSwitchAuthoriser?
    private val profileRepo: ProfileRepo

    /**
     * Single source of screen state, and it is also read back: allowUserActions and isListShowing
     * decide from its current value, where null means no state.
     */
    val uiModelLiveData = MutableLiveData<ProfileSelectionUIModel?>()
    /**
     * Lazy because mode is open; a subclass's overriding value is not yet initialised while this
     * init block runs, so building the reporter on first use makes it see the subclass's mode.
     */
    private val statReporterLazy: Lazy<ProfilesStatReporter>

    /**
     * Ensures the profile page view is reported at most once per ViewModel.
     */
    private var pageViewReported = false
    /**
     * Non-null while a fetch is in flight; isListShowing treats that as a list showing, so
     * repeated fetch requests do not start a second fetch.
     */
    var fetchTask: RemoteProfilesFetcher.FetchTask? = null
    /**
     * Set to true when the list just built has more than one entry.
     */
    var hasProfiles: Boolean = false

    val signOutPerformer: SignOutPerformer
    private val activeUserChangedListener: ActiveUserChangedListener
    open val mode = AccountManagementMode.Picker
    /**
     * Shared with ProfileRepo and both activation performers, so all of them read and write the
     * same active profile id.
     */
    internal val activeProfileStorage: ActiveProfileStorage

    init {
        ageBracketResult = dependencies.adminUserAgeBracketResult

        // ActiveProfileStorage and AdminStorage both wrap the same simpleStore.
        activeProfileStorage = ActiveProfileStorage(dependencies.simpleStore)

        val adminStorage = AdminStorage(dependencies.simpleStore)
        signOutPerformer = dependencies.signOutPerformer
        defaultMoniker = dependencies.defaultMoniker
        profileTokenRefresher = dependencies.profileTokenRefresher
        activeUserChangedListener = dependencies.activeUserChangedListener
        switchingEnabled = dependencies.switchingEnabled
        accountSwitchAuthoriser = dependencies.accountSwitchAuthoriser
        profileRepo = ProfileRepo(
            profilesFetcher = RemoteProfilesFetcher(
                dependencies.httpClient,
                dependencies.profilesListUrl,
                dependencies.simpleStore,
                dependencies.clientId,
                dependencies.cookieClearer
            ),
            adminStorage = adminStorage,
            activeProfileStorage = activeProfileStorage,
            idFlagpoleIsGreen = dependencies.idFlagpoleIsGreen
        )

        statReporterLazy = lazy {
            ProfilesStatReporter(
                mode,
                dependencies.eventConsumerProvider.eventConsumer
            )
        }
    }

    /**
     * Ignored when switching is disabled or while refreshing or finished. Example: with "p1"
     * active, tapping "p1" finishes with USER_SELECTED at once, and tapping "p2" posts
     * RefreshingTokens and activates "p2".
     */
    override fun onProfileSelected(profileId: String) {
        if (!(switchingEnabled && allowUserActions)) return

        try {
            val activeProfileId = activeProfileStorage.activeProfileIdResult.valueOrThrow
            val activeIsSelected = activeProfileId?.value == profileId

            // resolveUserType runs before any activation, so the reported type is that of the user
            // being switched away from.
            statReporter.reportProfileSelected(resolveUserType())

            if (activeIsSelected) {
                uiModelLiveData.postValue(ProfileSelectionUIModel.Finished(USER_SELECTED))
            } else {
                activateProfile(profileId)
            }
        } catch (e: StorageException) {
            forceSignOut(e)
        }
    }

    /**
     * The user type is resolved first, and a storage failure signs out instead. A profile user
     * switching to the admin waits for the authoriser's authorised callback when an authoriser is
     * set; the account user, or any user when no authoriser is set, switches straight away.
     */
    override fun onAdminUserSelected() {
        val allowAction = switchingEnabled && allowUserActions
        if (allowAction) {
            val userType = try {
                resolveUserType()
            } catch (e: StorageException) {
                forceSignOut(e)
                return
            }
            if (accountSwitchAuthoriser != null && userType != UserType.ACCOUNT) {
                accountSwitchAuthoriser.authoriseSwitch(object : AuthorisedAccountSwitchCallBack {
                    override fun authorised() {
                        activateAdminUser(userType)
                    }
                })
            } else {
                activateAdminUser(userType)
            }
        }
    }

    override fun onActivateProfileRefreshFailure() {
        uiModelLiveData.postValue(ProfileSelectionUIModel.FailedRefreshingTokens)
    }

    override fun onActivateProfileStorageFailure(e: StorageException) {
        forceSignOut(e)
    }

    /**
     * Notifies the active-user listener, then finishes with USER_SELECTED.
     */
    override fun onActivateProfileSuccess() {
        activeUserChangedListener.onActiveUserChanged()
        uiModelLiveData.postValue(ProfileSelectionUIModel.Finished(USER_SELECTED))
    }

    /**
     * The performer receives the active-user listener, and the stat is reported with the type from
     * before the switch.
     */
    private fun activateAdminUser(currentUserType: UserType) {
        val adminActivator = ActivateAdminPerformer(activeProfileStorage, activeUserChangedListener)

        when (val result = adminActivator.makeAdminUserActive()) {
            is StorageResult.Success -> {
                statReporter.reportAdminSelected(currentUserType)
                uiModelLiveData.postValue(ProfileSelectionUIModel.Finished(USER_SELECTED))
            }
            is StorageResult.Failure -> forceSignOut(result.exception)
        }
    }

    /**
     * Posting RefreshingTokens first makes allowUserActions false, so further taps are ignored
     * until a listener callback posts the outcome.
     */
    private fun activateProfile(profileId: String) {
        uiModelLiveData.postValue(ProfileSelectionUIModel.RefreshingTokens)
        ActivateProfilePerformer(profileTokenRefresher, activeProfileStorage, this)
            .activateProfile(profileId)
    }

    private fun showAdminOnlyList(
        fetchResult: GetProfilesListResult.AdminOnlyResult,
        profileItemPresenter: ProfileItemPresenter
    ) {
        // No active profile id is passed for the admin-only list, and no page view is reported for
        // it.
        val uiModelList = profileItemPresenter.toProfileItemUIModelList(fetchResult.profilesList, activeProfileId = null)

        hasProfiles = uiModelList.size > 1
        uiModelLiveData.postValue(ProfileSelectionUIModel.ShowAdminOnly(uiModelList))
    }

    private fun showFallbackList(
        profileItemPresenter: ProfileItemPresenter,
        fetchResult: GetProfilesListResult.FallbackResult,
        activeProfileId: String?
    ) {
        val uiModelList =
            profileItemPresenter.toProfileItemUIModelList(fetchResult.profilesList, activeProfileId)
        hasProfiles = uiModelList.size > 1
        uiModelLiveData.postValue(ProfileSelectionUIModel.ShowFallbackList(uiModelList))
    }

    private fun showProfileList(
        fetchResult: GetProfilesListResult.SuccessResult,
        profileItemPresenter: ProfileItemPresenter,
        activeProfileId: String?
    ) {
        // Outside Manager mode, a user without switch permission gets NOT_SHOWN; Manager mode
        // shows the list regardless.
        if (mode != AccountManagementMode.Manager && !fetchResult.profilesAndPermissions.userCanSwitch) {
            uiModelLiveData.postValue(ProfileSelectionUIModel.Finished(NOT_SHOWN))
            return
        }

        val profilesList = fetchResult.profilesAndPermissions.profilesList
        // Unlike the other two builders, this counts the raw profiles list rather than the built
        // UI list.
        hasProfiles = profilesList.size > 1

        val profileItemUIModelList = profileItemPresenter.toProfileItemUIModelList(
            profilesList,
            activeProfileId,
            fetchResult.profilesAndPermissions.userCanCreate && resolveUserType() == UserType.ACCOUNT
        )
        uiModelLiveData.postValue(ProfileSelectionUIModel.ShowList(profileItemUIModelList))
        reportPageViewOnce()
    }

    private fun isListShowing(): Boolean {
        // ShowAdminOnly does not count as a list showing, so a later fetch may still run after an
        // admin-only result.
        return fetchTask != null ||
            uiModelLiveData.value is ProfileSelectionUIModel.ShowFallbackList ||
            uiModelLiveData.value is ProfileSelectionUIModel.ShowList
    }

    private fun resolveUserType(): UserType {
        // No stored active profile id means the account user is active. valueOrThrow can throw
        // StorageException, which every caller handles with a forced sign-out.
        return if (activeProfileStorage.activeProfileIdResult.valueOrThrow == null) {
            UserType.ACCOUNT
        } else {
            UserType.PROFILE
        }
    }

    /**
     * Reads the active profile id once and passes it to the list builders. Clearing fetchTask here
     * lets later fetch requests through isListShowing.
     */
    private fun handleFetchResult(fetchResult: GetProfilesListResult) {
        try {
            val profileItemPresenter = ProfileItemPresenter(mode, defaultMoniker, switchingEnabled)
            val activeProfileId = activeProfileStorage.activeProfileIdResult.valueOrThrow?.value
            fetchTask = null
            when (fetchResult) {
                is GetProfilesListResult.SuccessResult -> showProfileList(
                    fetchResult,
                    profileItemPresenter,
                    activeProfileId
                )
                is GetProfilesListResult.FallbackResult -> showFallbackList(
                    profileItemPresenter,
                    fetchResult,
                    activeProfileId
                )
                is GetProfilesListResult.UnrecoverableExceptionResult -> forceSignOut(fetchResult.e)
                is GetProfilesListResult.AdminOnlyResult -> showAdminOnlyList(fetchResult, profileItemPresenter)
            }
        } catch (e: StorageException) {
            forceSignOut(e)
        }
    }

    private fun reportPageViewOnce() {
        if (!pageViewReported) {
            statReporter.reportProfilePageView()
            pageViewReported = true
        }
    }

    /**
     * Signs out through the injected performer, then ends the screen with SIGNED_OUT.
     */
    private fun forceSignOut(error: Throwable) {
        signOutPerformer.performForcedSignOut(error)
        uiModelLiveData.postValue(ProfileSelectionUIModel.Finished(SIGNED_OUT))
    }

    open fun checkPreconditions(): Boolean {
        // Only the bracket string "o18" passes. Any other bracket, or a failed lookup, posts
        // NOT_SHOWN and returns false.
        val canShowList = when (ageBracketResult) {
            is AgeBracketResult.Success -> {
                if (ageBracketResult.ageBracket == "o18") {
                    true
                } else {
                    uiModelLiveData.postValue(ProfileSelectionUIModel.Finished(NOT_SHOWN))
                    false
                }
            }
            is AgeBracketResult.Failed -> {
                uiModelLiveData.postValue(ProfileSelectionUIModel.Finished(NOT_SHOWN))
                false
            }
        }
        return canShowList
    }

    /**
     * Skipped while a list is shown or a fetch is in flight, so repeated calls do not stack
     * fetches. Otherwise the loading state is posted before the fetch starts.
     */
    fun checkPreconditionsAndFetchProfiles(loadingState: ProfileSelectionUIModel) {
        if (checkPreconditions() && !isListShowing()) {
            uiModelLiveData.postValue(loadingState)

            fetchTask = profileRepo.fetchProfiles { fetchResult ->
                handleFetchResult(fetchResult)
            }
        }
    }

    fun clearUIModelData() {
        // Uses setValue rather than postValue, so LiveData requires this call on the main thread,
        // and the value is cleared immediately.
        uiModelLiveData.value = null
    }

    fun fetchData() {
        // With switching disabled, only the admin user is fetched, with no age-bracket check and
        // no isListShowing guard.
        if (!switchingEnabled) {
            fetchTask = profileRepo.fetchAdminUser { fetchResult ->
                handleFetchResult(fetchResult)
            }
        } else {
            checkPreconditionsAndFetchProfiles(
                ProfileSelectionUIModel.FetchingProfiles(mode == AccountManagementMode.Manager)
            )
        }
    }

    fun forceRefreshProfilesList() {
        // Clearing the value first drops a shown list from the isListShowing check, so a new fetch
        // starts unless one is already in flight.
        uiModelLiveData.value = null
        checkPreconditionsAndFetchProfiles(ProfileSelectionUIModel.FetchingProfiles())
    }

    /**
     * Leaves the current value in place, so this fetches only when no list is shown and no fetch
     * is running, for example after a failed token refresh.
     */
    fun retryFetchData() {
        checkPreconditionsAndFetchProfiles(ProfileSelectionUIModel.FetchingProfiles())
    }

    /**
     * False while tokens are refreshing or once any Finished state is set; a null value allows
     * actions. Because states are set with postValue, a posted state counts here only after the
     * main thread applies it.
     */
    val allowUserActions: Boolean
        get() = uiModelLiveData.value !in listOf(
            ProfileSelectionUIModel.RefreshingTokens
        ) && uiModelLiveData.value !is ProfileSelectionUIModel.Finished

    /**
     * The guard keeps a close during a token refresh, or after an outcome, from reporting a cancel
     * or posting a second Finished state.
     */
    fun requestClose() {
        if (!allowUserActions) {
            return
        }

        statReporter.reportSelectionCancelled()
        uiModelLiveData.postValue(ProfileSelectionUIModel.Finished(CANCELLED))
    }

    fun reportAddChildClicked() {
        statReporter.createProfileClicked()
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancels any fetch still in flight when the ViewModel is cleared.
        fetchTask?.cancel()
    }

    /**
     * The first read creates the reporter with the mode in effect at that time.
     */
    internal val statReporter: ProfilesStatReporter
        get() = statReporterLazy.value
}
