package uk.co.quarator.iDAuth.authorisationUi;

/**
 * The control that closes the authorisation screen: the toolbar's up arrow or a close button.
 */
public enum CloseControlType {
    BACK_ARROW,
    CLOSE_BUTTON
}
