/*
 * Connects an authorisation screen to its configuration and to the V5 authorisation callback. The
 * present methods push toolbar, title, close-control and background settings into the view, or
 * dismiss it. The on methods forward view events to the callback. The view and callback are set
 * separately through setters and may be null. Every present method, and every on method that uses
 * the callback, does nothing when its target is missing. onLoadProgress is the exception: it calls
 * the view directly, so setView must come before load progress is reported.
 */
package uk.co.quarator.iDAuth.authorisationUi;

import android.graphics.Typeface;

import uk.co.quarator.authtoolkit.accountviewconfig.AccountViewConfigRepo;
import uk.co.quarator.iDAuth.v5.V5AuthorizationCoordinator;

public class AuthorisationPresenter {

    public static final String LIGHT_THEME_BACKGROUND_COLOUR_HEX = "#ffffff";
    public static final String DARK_THEME_BACKGROUND_COLOUR_HEX = "#000000";
    private V5AuthorizationCoordinator.Callback callback;
    private AuthorisationView view;
    private AuthorisationViewConfig viewConfig;
    private FontProvider fontProvider;
    private AccountViewConfigRepo accountViewConfigRepo;

    public AuthorisationPresenter(AuthorisationViewConfig viewConfig,
                                  FontProvider fontProvider,
                                  AccountViewConfigRepo accountViewConfigRepo) {
        this.viewConfig = viewConfig;
        this.fontProvider = fontProvider;
        this.accountViewConfigRepo = accountViewConfigRepo;
    }

    private void dismissView() {
        if (view != null) {
            view.dismiss();
        }
    }

    /**
     * EMPTY_TITLE_IMAGE is the marker value for "no image"; any other int is passed to the view as
     * the image to display.
     */
    private boolean isTitleImageEmpty(int titleImage) {
        return titleImage == AuthorisationViewConfig.EMPTY_TITLE_IMAGE;
    }

    private boolean isTitleTextEmpty(String title) {
        // An empty string means the title text is hidden. The title must not be null, because
        // equals is called on it directly.
        return title.equals("");
    }

    /**
     * Exactly one of the up arrow and the close button is shown. A close-control type that matches
     * neither case leaves both buttons as they were.
     */
    private void applyCloseControl() {
        switch (viewConfig.getCloseControlType()) {
            case BACK_ARROW:
                view.displayToolbarUpButton(viewConfig.getToolbarCloseControlColour());
                view.hideToolbarCloseButton();
                break;
            case CLOSE_BUTTON:
                view.displayToolbarCloseButton(viewConfig.getToolbarCloseControlColour(), fontProvider.retrieveFont());
                view.hideToolbarUpButton();
                break;
        }
    }

    private void applyToolbarTitleFont() {
        Typeface typeface = fontProvider.retrieveFont();
        // When the provider returns no font, the view keeps its current title typeface.
        if (typeface != null) {
            view.displayToolbarTitleFont(typeface);
        }
    }

    private void applyToolbarColours() {
        view.displayToolbarColour(viewConfig.getToolbarBackgroundColour());
        // The toolbar is always recoloured, but the status bar is recoloured only when the view
        // reports that it can do so.
        if (view.isCapableOfRecolouringStatusBar()) {
            view.displayStatusBarColour(viewConfig.getStatusBarBackgroundColour());
        }
    }

    private void applyToolbarTitle() {
        // The image and the text are decided independently, so both can be shown at once. The
        // position is applied even when both are hidden.
        applyToolbarTitleImage();
        applyToolbarTitleText();
        view.displayToolbarTitlePosition(viewConfig.getToolbarTitlePosition());
    }

    private void applyToolbarTitleImage() {
        int titleImage = viewConfig.getToolbarTitleImage();
        if (isTitleImageEmpty(titleImage)) {
            view.hideToolbarTitleImage();
        } else {
            view.displayToolbarTitleImage(titleImage);
        }
    }

    private void applyToolbarTitleText() {
        String titleText = viewConfig.getToolbarTitleText();
        if (isTitleTextEmpty(titleText)) {
            view.hideToolbarTitleText();
        } else {
            // The font is set before the text is displayed, and only when there is text to
            // display.
            applyToolbarTitleFont();
            view.displayToolbarTitleText(titleText);
            view.displayToolbarTitleTextColour(viewConfig.getToolbarTitleTextColour());
        }
    }

    private void stopLoadingIndicator() {
        if (view != null) {
            view.stopLoading();
        }
    }

    public void onClose() {
        // Closing is reported to the callback as a cancellation; without a callback the event is
        // dropped.
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void onError(String description) {
        if (callback != null) {
            callback.onFailure(description);
        }
    }

    public void onLoadProgress(int progress) {
        // Any value of 100 or more counts as finished. For example, 42 shows the progress bar at
        // 42, while 100 hides it.
        if (progress < 100) {
            view.showProgress(progress);
        } else {
            view.hideProgress();
        }
    }

    public boolean onLoadUrl(String url) {
        // With no callback this returns false, and the short-circuit means the callback is never
        // consulted.
        return callback != null && callback.onLoadUrl(url);
    }

    public void onReady() {
        if (callback != null) {
            callback.onReady();
        }
    }

    public void presentAccountViewConfig() {
        if (view != null) {
            // The background depends only on the isDark flag of the last account config held by
            // the repo.
            if (accountViewConfigRepo.getLastKnownAccountViewConfig().isDark()) {
                view.displayBackgroundColour(DARK_THEME_BACKGROUND_COLOUR_HEX);
            } else {
                view.displayBackgroundColour(LIGHT_THEME_BACKGROUND_COLOUR_HEX);
            }
        }
    }

    public void presentAuthorisationViewConfig() {
        if (view != null) {
            // The steps run in this order: colours, then title image and text, then the close
            // control.
            applyToolbarColours();
            applyToolbarTitle();
            applyCloseControl();
        }
    }

    public void presentCancellation() {
        // The loading indicator is stopped before the view is dismissed. Each step checks for a
        // view on its own.
        stopLoadingIndicator();
        dismissView();
    }

    public void presentExternalUrl(String url) {
        if (view != null) {
            view.launchExternalUrl(url);
        }
    }

    public void presentFailure() {
        dismissView();
    }

    public void presentSuccess() {
        dismissView();
    }

    public void presentUrl(String url) {
        if (view != null) {
            view.launchUrl(url);
        }
    }

    public void setCallback(V5AuthorizationCoordinator.Callback callback) {
        this.callback = callback;
    }

    public void setView(AuthorisationView view) {
        this.view = view;
    }
}
