/*
 * Shows the intent's URL in a WebView inside a navigation container with a modal toolbar. The
 * WebViewClient swaps in a formatted error page when a load fails and intercepts two app-scheme
 * URLs. The showingError flag it sets drives menu visibility, back navigation and the choice
 * between retry and reload. currentUrl keeps the last URL handed to the WebView, so a retry
 * reloads it. The toolbar delegate is bound in onCreate and unbound in onDestroy.
 */
package bbc.mobile.news.v3.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ModalToolbarConfiguration;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

/**
 * This class takes the web url from an intent and loads it into the web view. It contains methods to
 * handle the actionbar functions of back, forward, and page title loading.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Found by id in onCreate, not bound by ButterKnife like the fields above.
     */
    FrameLayout container;

    private String initialUrl;
    /**
     * Set in shouldOverrideUrlLoading; it is null until the first in-page navigation, and retry
     * then falls back to the intent data.
     */
    private String currentUrl;
    private ToolbarDelegate toolbarDelegate;
    /**
     * True while the error page is displayed; set in onReceivedError and cleared only by a
     * successful retry attempt.
     */
    private boolean showingError = false;


    private final CommonNetworkUtil networkUtil = new CommonNetworkUtil(this);
    private final ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();

    /**
     * Create the intent to load a WebView
     *
     * @param context     the context
     * @param url         the url to load
     * @param countername optional countername to name the page for tracking
     * @return intent for activity
     */
    public static Intent createIntent(Context context, Uri url, String countername) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(url);
        intent.setClass(context, WebViewActivity.class);
        // The extra may be null, and onCreate then adds no app query parameter.
        intent.putExtra("extra_countername", countername);
        return intent;
    }

    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            String errorTitle = getString(R.string.error);
            // The raw page is used as a format string taking four strings in order: title,
            // message, retry URL and retry text.
            String errorMessage = String.format(
                    "%s %s",
                    getString(R.string.error_content),
                    getString(R.string.error_network));
            String retryText = getString(R.string.retry);
            String url = "bbcnewsapp://retry";
            try {
                @SuppressWarnings("ConstantConditions") String html = String.format(readStream(getResources().openRawResource(R.raw.no_internet)), errorTitle, errorMessage, url, retryText);
                showingError = true;
                supportInvalidateOptionsMenu();
                // The asset base URL lets the error page refer to bundled files. If reading the
                // raw page fails, nothing is replaced and showingError stays false.
                view.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            } catch (IOException ignored) {
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The error page's retry link arrives here and triggers reloadOrRetry. The page-loaded
            // URL is swallowed. Every other URL is recorded and left to the WebView by returning
            // false.
            if (url.equals("bbcnewsapp://retry")) {
                reloadOrRetry();
                return true;
            } else if (url.equals("bbcnewsapp://visualjournalism/pageloaded")) {
                return true;
            }

            currentUrl = url;
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Stops the pull-to-refresh spinner as soon as any load begins.
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title != null) {
                if (title.equals("about:blank")) {
                    // A blank page shows the app name instead; the subtitle stays the first URL
                    // even after navigation.
                    title = getString(R.string.app_name);
                }
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
                getSupportActionBar().setSubtitle(initialUrl);
            }
            // Refresh the menu so the back, forward and share items match the new page.
            supportInvalidateOptionsMenu();
        }
    };


    /**
     * Reads line by line and appends a newline after each, so a non-empty result always ends with
     * one. Closing the reader in finally also closes the stream.
     */
    private static String readStream(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        try {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } finally {
            br.close();
        }

        return sb.toString();
    }

    private void goBackSkippingBlankPages() {
        // A snapshot taken before going back; the indexes below are counted from the old current
        // entry.
        WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();

        // Go back.
        int currentIndex = webBackForwardList.getCurrentIndex();
        mWebView.goBack();

        int backForwardStep = 1;
        WebHistoryItem historyItem = webBackForwardList.getItemAtIndex(currentIndex - 1);
        if (historyItem != null) {
            // Each blank entry below the starting point costs one more goBack. Example: history A,
            // blank, blank, B with B current: the first goBack is followed by checks at indexes 2
            // and 1, both blank, so two more goBacks land on A. The loop stops at a null item or a
            // non-blank URL.
            while (historyItem != null && "about:blank".equals((historyItem).getUrl())) {
                mWebView.goBack();
                backForwardStep++;
                historyItem = webBackForwardList.getItemAtIndex(currentIndex - backForwardStep);
            }
        }
    }

    private void reloadOrRetry() {
        // On the error page, a retry loads the remembered URL only when online; offline it just
        // stops the spinner and leaves the error page showing. Otherwise it is a plain reload.
        if (showingError) {
            if (networkUtil.isConnected()) {
                showingError = false;
                if (currentUrl == null) {
                    // On the first page this drops the app query parameter that onCreate added.
                    currentUrl = getIntent().getData().toString();
                }

                mWebView.loadUrl(currentUrl);
                supportInvalidateOptionsMenu();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            mWebView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // History navigation is used only off the error page; otherwise the default handling runs.
        if (canGoBackInHistory()) {
            // Do not allow the WebView to navigate to blank pages.
            goBackSkippingBlankPages();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the navigation layout and toolbar come first, then the content is
        // inflated into the provider's content layout, and only then can ButterKnife find the web
        // view and refresh views.
        setContentView(R.layout.activity_webview);
        container = (FrameLayout) findViewById(R.id.container);
        navigationViewProvider.inflate(getLayoutInflater(), container, true);
        toolbarDelegate = new ToolbarDelegate(
                this,
                navigationViewProvider,
                new ModalToolbarConfiguration());
        toolbarDelegate.bind();
        getLayoutInflater().inflate(R.layout.activity_webview_content, navigationViewProvider.getContentLayout(), true);

        ButterKnife.bind(this);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(this::reloadOrRetry);

        String counterName = getIntent().getStringExtra("extra_countername");
        // Assumes the intent carries data; a missing URI throws here.
        initialUrl = getIntent().getData().toString();
        String url = initialUrl;
        if (counterName != null) {
            // The counter name is appended as an app query parameter, so a URL with query a=1 and
            // counter x becomes a=1&app=x.
            url = Uri.parse(url).buildUpon().appendQueryParameter("app", counterName).build().toString();
        }
        // On recreation the page is not loaded again, because onRestoreInstanceState restores the
        // WebView's own state.
        if (savedInstanceState == null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toolbarDelegate.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.back) {
            if (canGoBackInHistory()) {
                // Do not allow the WebView to navigate to blank pages.
                goBackSkippingBlankPages();
            }

            // Consumed even when there is no history to go back to.
            return true;
        } else if (item.getItemId() == R.id.forward) {
            mWebView.goForward();
            return true;
        } else if (item.getItemId() == R.id.share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, mWebView.getTitle());
            // Shares the URL the activity was opened with, not the page now shown, while the
            // subject is the current page title.
            intent.putExtra(Intent.EXTRA_TEXT, getIntent().getData().toString());
            startActivity(Intent.createChooser(intent, getString(R.string.action_share)));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity and resumed before it in onResume.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (!showingError) {
            // Rebuilt whenever the menu is invalidated, on a title change, an error or a retry;
            // share stays disabled until the WebView has a URL.
            menu.findItem(R.id.back).setVisible(mWebView.canGoBack());
            menu.findItem(R.id.forward).setVisible(mWebView.canGoForward());
            menu.findItem(R.id.share).setVisible(true);
            menu.findItem(R.id.share).setEnabled(mWebView.getUrl() != null);
        } else {
            // The error page hides all three items.
            menu.findItem(R.id.back).setVisible(false);
            menu.findItem(R.id.forward).setVisible(false);
            menu.findItem(R.id.share).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Pairs with saveState in onSaveInstanceState.
        mWebView.restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.saveState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onSupportNavigateUp();
        // Always finishes and reports the event handled, whatever the super call returned.
        finish();
        return true;
    }

    private boolean canGoBackInHistory() {
        // False while the error page shows, so back leaves through the default handling instead of
        // moving through WebView history.
        return mWebView.canGoBack() && !showingError;
    }
}
