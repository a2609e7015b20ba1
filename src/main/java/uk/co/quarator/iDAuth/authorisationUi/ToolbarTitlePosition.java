package uk.co.quarator.iDAuth.authorisationUi;

/**
 * Where the title sits in the authorisation screen's toolbar.
 */
public enum ToolbarTitlePosition {
    START,
    CENTRE
}
