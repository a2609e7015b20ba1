package uk.co.quarator.chrysalis.discovery.ui.profile

/**
 * What [ProfilePresenter] shows: the signed-in user's name and initial, or the placeholder when
 * there is no user name to show.
 */
interface ProfileView {
    fun showUserInfo(displayName: String, displayNameInitial: String)

    fun showDefaultUserInfo()
}
