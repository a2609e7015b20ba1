/*
 * Turns profile picker, switcher, creation and settings interactions into analytics events sent to
 * an optional EventConsumer. When that consumer is null, every call does nothing. Page views go
 * through viewEvent with a fixed page name, and user actions go through userActionEvent under one
 * section chosen from the account management mode. The over-13 error goes through backgroundEvent.
 * No state changes after construction, so the methods can be called in any order.
 */
package uk.co.quarator.authtoolkit.profiles.reporting

import uk.co.quarator.authtoolkit.EventConsumer
import uk.co.quarator.authtoolkit.enums.UserType
import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementMode

internal class ProfilesStatReporter(
    private val accountManagementMode: AccountManagementMode?,
    private val eventConsumer: EventConsumer?
) : ProfileSelectionStatReporter,
    AccountManagementStatReporter,
    CreateProfileStatReporter {
    private val profilePickerPage = "id.account_profile_picker.page"
    private val profileSwitcherPage = "id.account_profile_switcher.page"
    private val createProfilePage = "id.account_create_profile.page"
    private val confirmProfilePage = "id.account_confirm_profile.page"
    private val settingsPage = "id.account_settings.page"

    private val childChildValue = "child-child"
    private val childAdultValue = "child-adult"
    private val adultAdultValue = "adult-adult"
    private val adultChildValue = "adult-child"
    private val closeAction = "close"
    private val signOutAction = "signout"
    private val addProfileAction = "add-profile"
    private val over13ErrorLabel = "o13-error"

    /**
     * Fixed once at construction: Picker mode gives "sign-in", and Manager or a null mode gives
     * "switch-user". Every user action event from this instance therefore shares one section.
     */
    private val actionSection = when (accountManagementMode) {
        AccountManagementMode.Picker -> "sign-in"
        else -> "switch-user"
    }
    private val addProfileErrorAction = "add-profile-error"

    override fun confirmationPageViewed() {
        eventConsumer?.viewEvent(confirmProfilePage)
    }

    override fun createOver13Error() {
        eventConsumer?.backgroundEvent(addProfileErrorAction, over13ErrorLabel)
    }

    override fun createProfileClicked() {
        eventConsumer?.userActionEvent(actionSection, addProfileAction)
    }

    override fun createProfilePageViewed() {
        eventConsumer?.viewEvent(createProfilePage)
    }

    /**
     * The value encodes the switch to the admin: a previous ACCOUNT user gives "adult-adult", and
     * any other type, such as PROFILE, gives "child-adult".
     */
    override fun reportAdminSelected(previousUserType: UserType) {
        val value = when (previousUserType) {
            UserType.ACCOUNT -> adultAdultValue
            else -> childAdultValue
        }
        eventConsumer?.userActionEvent(actionSection, value)
    }

    override fun reportProfilePageView() {
        // A null mode, or any mode other than Picker or Manager, sends no view event at all.
        when (accountManagementMode) {
            AccountManagementMode.Picker -> eventConsumer?.viewEvent(profilePickerPage)
            AccountManagementMode.Manager -> eventConsumer?.viewEvent(profileSwitcherPage)
            else -> {
            }
        }
    }

    /**
     * The value encodes the switch to a profile: a previous ACCOUNT user gives "adult-child", and
     * any other type gives "child-child".
     */
    override fun reportProfileSelected(previousUserType: UserType) {
        val value = when (previousUserType) {
            UserType.ACCOUNT -> adultChildValue
            else -> childChildValue
        }
        eventConsumer?.userActionEvent(actionSection, value)
    }

    override fun reportSelectionCancelled() {
        eventConsumer?.userActionEvent(actionSection, closeAction)
    }

    override fun reportSettingsViewed() {
        eventConsumer?.viewEvent(settingsPage)
    }

    override fun reportSignedOut() {
        eventConsumer?.userActionEvent(actionSection, signOutAction)
    }
}
