/*
 * Shows the authorisation web page in a WebView under a configurable toolbar and acts as the view
 * half of a presenter pair. onCreate inflates the layout, reads the SDKVersionProvider and
 * WebViewFactory from the launch Intent and builds the toolbar and WebView. It then takes its
 * presenter from AndroidAuthorisationViewFactory and signals readiness, or finishes if none was
 * waiting. The presenter drives the screen through the display and hide methods, while WebView
 * callbacks, menu taps and back presses flow back to it. Each call into the presenter checks for
 * null, because onDestroy clears it.
 */
package uk.co.quarator.iDAuth.authorisationUi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import uk.co.quarator.authtoolkitlibrary.R;

public class AuthorisationActivity extends AppCompatActivity implements AuthorisationView {
    public Toolbar toolbar;
    public ViewGroup toolbarTitleContent;
    public TextView toolbarTitleText;
    public ImageView toolbarTitleImage;
    public WebView webView;
    public WebViewClient webViewClient;
    public WebChromeClient webChromeClient;
    public MenuItem closeMenuItem;
    public ProgressIndicatorScreen progressView;
    public View rootView;
    public Typeface closeControlFont;
    private AuthorisationPresenter presenter;
    private boolean showCloseButton = false;
    /**
     * Colour resource id for the close label; it stays 0 until displayToolbarCloseButton sets it
     * together with showCloseButton, so configureCloseButton never resolves the 0.
     */
    @ColorRes private int closeButtonColour = 0;
    /**
     * Extra keys shared by packIntent and onCreate; the two must agree for the activity to read
     * back what the launcher packed.
     */
    private static String webViewFactoryKey = "WebViewFactory";
    private static String sdkVersionProviderKey = "SDK_VERSION_PROVIDER";
    private SDKVersionProvider sdkVersionProvider;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Applies from API 21 up to but not including 25. Example: uiMode 0x21 (night yes, normal
        // type) masked with ~0x30 becomes 0x01, night undefined.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // Clear the night-mode bits of the UI mode on these API levels
            overrideConfiguration.uiMode = overrideConfiguration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authtoolkit_activity_authorisation);

        // Read before anything else because isCapableOfRecolouringStatusBar dereferences it, and
        // the presenter may call that as soon as it is attached.
        sdkVersionProvider = (SDKVersionProvider) getIntent().getSerializableExtra(sdkVersionProviderKey);

        rootView = findViewById(R.id.root);
        setupToolbar();
        setupWebView();
        // Order matters: views must exist before the presenter is attached, and attaching must
        // come before notifyPresenterReady, or presenter is still null and the activity finishes
        // at once.
        AndroidAuthorisationViewFactory.attachPendingPresenter(this);
        notifyPresenterReady();
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar; the default title is
        // hidden because title_content's text and image views show the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleContent = (ViewGroup) toolbar.findViewById(R.id.title_content);
        toolbarTitleText = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitleImage = (ImageView) toolbar.findViewById(R.id.toolbarTitleImage);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        ViewGroup authViewContainer = findViewById(R.id.authViewContainer);

        WebViewFactory webViewFactory = (WebViewFactory) getIntent().getSerializableExtra(webViewFactoryKey);
        // The WebView is built by the factory from the launch Intent, using the container's
        // context.
        webView = webViewFactory.create(authViewContainer.getContext());
        webView.getSettings().setJavaScriptEnabled(true);

        webViewClient = new AuthorisationWebViewClient();
        webView.setWebViewClient(webViewClient);

        webChromeClient = new ProgressReportingWebChromeClient();
        webView.setWebChromeClient(webChromeClient);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);

        authViewContainer.addView(webView);
        // Transparent, so the colour of the views behind it, such as rootView set by
        // displayBackgroundColour, shows through.
        webView.setBackgroundColor(Color.TRANSPARENT);

        progressView = findViewById(R.id.progress);
    }


    private void notifyPresenterClose() {
        if (presenter != null) {
            presenter.onClose();
        }
    }

    private void notifyPresenterReady() {
        if (presenter != null) {
            presenter.onReady();
        } else {
            // With no presenter waiting, for instance when the activity is created again after the
            // slot was emptied, nothing would drive the screen, so the activity closes itself.
            finish();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflated only when the presenter asked for a close button; displayToolbarCloseButton and
        // hideToolbarCloseButton call invalidateOptionsMenu, so this runs again with the new flag.
        if (showCloseButton) {
            getMenuInflater().inflate(R.menu.authtoolkit_menu_authorisation, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (showCloseButton) {
            configureCloseButton(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both the close action and the toolbar up arrow (android.R.id.home) count as a close
        // request; any other item goes to the superclass.
        if (item.getItemId() != R.id.action_close && item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        notifyPresenterClose();
        return true;
    }

    private void configureCloseButton(Menu menu) {
        closeMenuItem = menu.findItem(R.id.action_close);

        View actionView = closeMenuItem.getActionView();
        // A custom action view does not route its clicks to onOptionsItemSelected on its own, so
        // this listener forwards them.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(closeMenuItem);
            }
        });

        TextView closeButton = (TextView) actionView.findViewById(R.id.txt_action_close);
        // closeButtonColour holds a resource id, resolved to an actual colour each time the menu
        // is prepared.
        closeButton.setTextColor(getResources().getColor(closeButtonColour));

        if (closeControlFont != null) {
            closeButton.setTypeface(closeControlFont);
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter hears of the close before the default back handling finishes the activity.
        notifyPresenterClose();
        super.onBackPressed();
    }

    @Override
    public AuthorisationPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(AuthorisationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(int progress) {
        progressView.setVisibility(View.VISIBLE);
        progressView.updateProgress(progress);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void displayToolbarTitlePosition(@NonNull ToolbarTitlePosition toolbarTitlePosition) {
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) toolbarTitleContent.getLayoutParams();
        // The new gravity bits are OR-ed with the existing ones, so calls with different positions
        // combine their flags instead of replacing them.
        layoutParams.gravity = TitlePositionMapper.toLayoutGravity(toolbarTitlePosition) | layoutParams.gravity;
        toolbarTitleContent.setLayoutParams(layoutParams);
    }

    @Override
    public void displayToolbarTitleText(@NonNull String text) {
        toolbarTitleText.setText(text);
    }

    @Override
    public void displayToolbarTitleFont(@NonNull Typeface font) {
        toolbarTitleText.setTypeface(font);
    }

    @Override
    public void hideToolbarTitleText() {
        toolbarTitleText.setVisibility(View.GONE);
    }

    @Override
    public void displayToolbarTitleTextColour(@ColorRes int colorResource) {
        toolbarTitleText.setTextColor(getResources().getColor(colorResource));
    }

    @Override
    public void displayToolbarTitleImage(@DrawableRes int imageResource) {
        toolbarTitleImage.setImageDrawable(ContextCompat.getDrawable(this, imageResource));
    }

    @Override
    public void hideToolbarTitleImage() {
        toolbarTitleImage.setVisibility(View.GONE);
    }

    @Override
    public void displayBackgroundColour(@NonNull String colour) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for input it cannot parse, such as "#FFF".
        rootView.setBackgroundColor(Color.parseColor(colour));
    }

    @Override
    public void launchExternalUrl(@NonNull String url) {
        // Opens the URL in whichever app handles ACTION_VIEW, outside this WebView; if no app
        // does, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        this.startActivity(intent);
    }

    @Override
    public void launchUrl(@NonNull String url) {
        webView.loadUrl(url);
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    public void displayToolbarColour(@ColorRes int colorResource) {
        toolbar.setBackgroundColor(getResources().getColor(colorResource));
    }

    @Override
    public void displayToolbarCloseButton(@ColorRes int colorResource, Typeface controlFont) {
        showCloseButton = true;
        closeButtonColour = colorResource;
        closeControlFont = controlFont;
        // invalidateOptionsMenu makes the framework run onCreateOptionsMenu and
        // onPrepareOptionsMenu again, which read the three fields just set.
        invalidateOptionsMenu();
    }

    @Override
    public void hideToolbarCloseButton() {
        showCloseButton = false;
        invalidateOptionsMenu();
    }

    @Override
    public void displayToolbarUpButton(int colorResource) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.authtoolkit_arrow_back_24);
        // SRC_ATOP paints the colour only over the arrow's opaque pixels, keeping its shape.
        icon.setColorFilter(getResources().getColor(colorResource), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(icon);
    }

    @Override
    public void hideToolbarUpButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void displayStatusBarColour(@ColorRes int colorResource) {
        // setStatusBarColor exists from API 21; isCapableOfRecolouringStatusBar reports the same
        // threshold through the injected provider.
        getWindow().setStatusBarColor(getResources().getColor(colorResource));
    }

    @Override
    public boolean isCapableOfRecolouringStatusBar() {
        // Asks the injected provider rather than Build.VERSION, so the answer follows whatever
        // version that provider reports.
        return sdkVersionProvider.getSDKVersion() >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlinks view and presenter so the presenter stops referencing this activity and later
        // callbacks here see a null presenter.
        AndroidAuthorisationViewFactory.detachPresenter(this);
    }

    /**
     * The factory and version provider travel as Serializable extras under the two keys; onCreate
     * reads them back with getSerializableExtra.
     */
    public static Intent packIntent(@NonNull Context packingContext, @NonNull WebViewFactory webViewFactory, @NonNull SDKVersionProvider sdkVersionProvider) {
        Intent intent = new Intent(packingContext, AuthorisationActivity.class);

        intent.putExtra(webViewFactoryKey, webViewFactory);
        intent.putExtra(sdkVersionProviderKey, sdkVersionProvider);
        return intent;
    }

    private class AuthorisationWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (presenter != null) {
                return presenter.onLoadUrl(url);
            } else {
                return false;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only the description text of a load error reaches the presenter; the code and
            // failing URL are not passed on.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (presenter != null) {
                presenter.onError(description);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The superclass default cancels the request on an SSL error; the presenter then
            // receives the error's string form.
            super.onReceivedSslError(view, handler, error);
            if (presenter != null) {
                presenter.onError(error.toString());
            }
        }
    }

    private class ProgressReportingWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (presenter != null) {
                presenter.onLoadProgress(progress);
            }
        }
    }

}
