package uk.co.quarator.iDAuth.authorisationUi

/**
 * How the authorisation screen's toolbar looks. Colour members hold colour resource ids.
 */
interface AuthorisationViewConfig {

    val closeControlType: CloseControlType

    val statusBarBackgroundColour: Int

    val toolbarBackgroundColour: Int

    val toolbarCloseControlColour: Int

    /**
     * EMPTY_TITLE_IMAGE when the toolbar shows no title image.
     */
    val toolbarTitleImage: Int

    val toolbarTitlePosition: ToolbarTitlePosition

    val toolbarTitleTextColour: Int

    /**
     * An empty string hides the title text.
     */
    val toolbarTitleText: String

    companion object {
        const val EMPTY_TITLE_IMAGE = 0
    }
}
