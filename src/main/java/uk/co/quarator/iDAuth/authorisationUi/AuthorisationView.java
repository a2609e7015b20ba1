/*
 * View contract for the authorisation screen. The presenter calls these methods to set toolbar
 * appearance, progress, status bar colour and navigation, and the view keeps a reference back to
 * its presenter.
 */
package uk.co.quarator.iDAuth.authorisationUi;

import android.graphics.Typeface;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * The authorisation screen as its presenter drives it.
 */
public interface AuthorisationView {

    AuthorisationPresenter getPresenter();

    void setPresenter(AuthorisationPresenter presenter);

    void showProgress(int progress);

    void hideProgress();

    void displayToolbarTitlePosition(@NonNull ToolbarTitlePosition toolbarTitlePosition);

    void displayToolbarTitleText(@NonNull String text);

    void displayToolbarTitleFont(@NonNull Typeface font);

    void hideToolbarTitleText();

    /**
     * The colour parameters on these methods are resource ids, whereas displayBackgroundColour
     * takes a colour string.
     */
    void displayToolbarTitleTextColour(@ColorRes int colorResource);

    void displayToolbarTitleImage(@DrawableRes int imageResource);

    void hideToolbarTitleImage();

    void displayBackgroundColour(@NonNull String colour);

    void launchExternalUrl(@NonNull String url);

    void launchUrl(@NonNull String url);

    void stopLoading();

    void dismiss();

    void displayToolbarColour(@ColorRes int colorResource);

    void displayToolbarCloseButton(@ColorRes int colorResource, Typeface controlFont);

    void hideToolbarCloseButton();

    void displayToolbarUpButton(@ColorRes int colorResource);

    void hideToolbarUpButton();

    void displayStatusBarColour(@ColorRes int colorResource);

    /**
     * Lets the presenter check for support before calling displayStatusBarColour.
     */
    boolean isCapableOfRecolouringStatusBar();
}
