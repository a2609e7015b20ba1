/*
 * Supplies fixed default styling for the authorisation screen: a back-arrow close control, a
 * centred toolbar title with fixed text and the interface's empty title image, and this library's
 * colour resources for the status bar, toolbar background, close control and title text. Every
 * getter returns a constant, so the object holds no state and any instance behaves the same.
 */
package uk.co.quarator.authtoolkit;

import androidx.annotation.NonNull;

import uk.co.quarator.authtoolkitlibrary.R;
import uk.co.quarator.iDAuth.authorisationUi.AuthorisationViewConfig;
import uk.co.quarator.iDAuth.authorisationUi.CloseControlType;
import uk.co.quarator.iDAuth.authorisationUi.ToolbarTitlePosition;

final class DefaultAuthorisationViewConfig implements AuthorisationViewConfig {
    @Override
    @NonNull
    public CloseControlType getCloseControlType() {
        return CloseControlType.BACK_ARROW;
    }

    @Override
    public int getStatusBarBackgroundColour() {
        // The colour getters return R.color resource ids, not resolved colour values.
        return R.color.authtoolkit_default_auth_status_bar_bgcolor;
    }

    @Override
    public int getToolbarBackgroundColour() {
        return R.color.authtoolkit_default_auth_toolbar_bgcolor;
    }

    @Override
    public int getToolbarCloseControlColour() {
        return R.color.authtoolkit_default_auth_toolbar_close_control_color;
    }

    @Override
    public int getToolbarTitleImage() {
        return AuthorisationViewConfig.EMPTY_TITLE_IMAGE;
    }

    @Override
    @NonNull
    public ToolbarTitlePosition getToolbarTitlePosition() {
        return ToolbarTitlePosition.CENTRE;
    }

    @Override
    public int getToolbarTitleTextColour() {
        return R.color.authtoolkit_default_auth_toolbar_title_color;
    }

    @Override
    @NonNull
    public String getToolbarTitleText() {
        return "BBC account";
    }
}
