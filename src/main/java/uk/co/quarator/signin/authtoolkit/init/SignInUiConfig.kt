/*
 * Fixed look of the sign-in screen: a white back arrow and title, a primary toolbar with a darker
 * primary status bar, start-aligned title text and no title image.
 */
package uk.co.quarator.signin.authtoolkit.init

import android.content.Context
import uk.co.quarator.iDAuth.authorisationUi.AuthorisationViewConfig
import uk.co.quarator.iDAuth.authorisationUi.CloseControlType
import uk.co.quarator.iDAuth.authorisationUi.ToolbarTitlePosition
import uk.co.quarator.signin.authtoolkit.R

internal class SignInUiConfig(context: Context) : AuthorisationViewConfig {
    override val toolbarCloseControlColour = android.R.color.white

    override val closeControlType = CloseControlType.BACK_ARROW

    override val toolbarBackgroundColour = R.color.sign_in_auth_toolkit_primary

    override val statusBarBackgroundColour = R.color.sign_in_auth_toolkit_primary_dark

    override val toolbarTitlePosition = ToolbarTitlePosition.START

    /**
     * Read once when built, so a locale change needs a new instance to show translated text.
     */
    override val toolbarTitleText: String = context.getString(R.string.sign_in_auth_toolkit_view_title)

    override val toolbarTitleTextColour = android.R.color.white

    override val toolbarTitleImage = AuthorisationViewConfig.EMPTY_TITLE_IMAGE
}
