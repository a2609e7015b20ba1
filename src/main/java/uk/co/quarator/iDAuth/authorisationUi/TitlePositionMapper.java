package uk.co.quarator.iDAuth.authorisationUi;

import android.view.Gravity;

/**
 * Turns a toolbar title position into the layout gravity of the toolbar's title view.
 */
final class TitlePositionMapper {

    private TitlePositionMapper() {
    }

    static int toLayoutGravity(ToolbarTitlePosition position) {
        switch (position) {
            case CENTRE:
                return Gravity.CENTER_HORIZONTAL;
            case START:
            default:
                return Gravity.START;
        }
    }
}
