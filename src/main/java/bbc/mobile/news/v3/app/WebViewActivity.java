/*
 * In-app browser that loads the intent's data URL into a WebView wrapped in a pull-to-refresh
 * layout. Links to URLs that UrlUtils accepts stay in the view and are remembered for retry. Other
 * links open in the external browser. A load error replaces the page with an HTML template whose
 * retry link uses a custom scheme that the client intercepts. mShowingError ties the pieces
 * together: it decides whether retry reloads or reloads the remembered URL, whether back moves
 * through page history, and which menu items show.
 */
package bbc.mobile.news.v3.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.NetworkUtil;
import bbc.mobile.news.v3.util.UrlUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class WebViewActivity extends BaseActionBarActivity {

    /**
     * Target of the error page's retry link; shouldOverrideUrlLoading catches it and calls
     * retryLoad, so it is never loaded.
     */
    private static final String RETRY_URL = "bbcnewsapp://retry";

	private WebView webView;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Set only when an in-view link navigation is allowed; until then retryLoad falls back to the
	 * intent's data URL.
	 */
	private String lastLoadedUrl;
	
	private final Handler handler = new Handler();
    /**
     * True from a load error until a successful retry, while the error page is on screen.
     */
    private boolean mShowingError = false;
	
	private final WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
            boolean overridden = true;
            if (url.equals(RETRY_URL)) {
                retryLoad();
            } else if (!UrlUtils.isBBCUrl(uri)) {
				Navigation.openExternalBrowser(WebViewActivity.this, url);
			} else {
                lastLoadedUrl = url;
                overridden = false;
            }
            return overridden;
		}

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Stops the pull-to-refresh spinner as soon as any new page begins.
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            String title = getString(R.string.error);
            // Two string resources joined by one space, for example "<error_content>
            // <error_network>".
            String message = String.format("%s %s", getString(R.string.error_content), getString(R.string.error_network));
            String retryText = getString(R.string.retry);
            try {
                InputStream rawStream = getResources().openRawResource(R.raw.no_internet);
                String webText;
                try {
                    webText = IOUtils.toString(rawStream);
                } finally {
                    IOUtils.closeQuietly(rawStream);
                }
                // The raw template must consume four %s arguments in this order: title, message,
                // retry URL, retry text. Any literal percent sign in it must be written as %%, or
                // String.format throws.
                String openWebPage = String.format(webText, title, message, RETRY_URL, retryText);
                String mimeType = "text/html";
                String encoding = "utf-8";
                // Set before the menu is rebuilt so onPrepareOptionsMenu hides back, forward and
                // share for the error page.
                mShowingError = true;
                supportInvalidateOptionsMenu();
                // The asset base URL lets the inline HTML refer to files in the app's assets
                // folder.
                view.loadDataWithBaseURL("file:///android_asset/", openWebPage, mimeType, encoding, null);
            } catch (IOException e) {
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

	private final WebChromeClient webChromeClient = new WebChromeClient() {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// A blank page would show "about:blank" as its title, so the app name is shown
			// instead.
			if (title != null && title.equals("about:blank")) {
				title = getString(R.string.app_name);
			}

			if (getSupportActionBar() != null) {
				getSupportActionBar().setTitle(title);
			}
			supportInvalidateOptionsMenu();
		}
	};

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		webView = new WebView(this);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		swipeRefreshLayout = new SwipeRefreshLayout(this);
		swipeRefreshLayout.setOnRefreshListener(() -> retryLoad());
		swipeRefreshLayout.addView(webView);

		setContentView(swipeRefreshLayout);

		// When state is being restored, onRestoreInstanceState brings back the WebView history
		// instead of loading again.
		if (savedInstanceState == null) {
			// The launching intent must carry a data URI, or getData() returns null and this line
			// throws.
			webView.loadUrl(getIntent().getData().toString());
		}

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel);
        }
	}

    /**
     * Shared by pull-to-refresh and the retry link. It reloads the current page normally. On the
     * error page it loads the remembered URL only when the device is online, and otherwise just
     * stops the spinner.
     */
    final void retryLoad() {
        if (mShowingError) {
            if (NetworkUtil.androidOSIsConnected(WebViewActivity.this)) {
                mShowingError = false;
                if (lastLoadedUrl == null) {
                    lastLoadedUrl = getIntent().getData().toString();
                }
                webView.loadUrl(lastLoadedUrl);
                supportInvalidateOptionsMenu();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            webView.reload();
        }
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		webView.restoreState(savedInstanceState);
	}
	
	@Override
	protected int getActionbarColor() {
		return 0xFFDDDDDD;
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		// The activity is always finished and true returned, whatever the superclass did.
		super.onSupportNavigateUp();
		finish();
		return true;
	}
	
	private void updateTitle() {
		// Read the page title after a short delay
		handler.postDelayed(() -> {
			if (getSupportActionBar() != null) {
				getSupportActionBar().setTitle(webView.getTitle());
			}

			supportInvalidateOptionsMenu();
		}, 100);
	}
	
	@Override
	public void onBackPressed() {
		if (canNavigateWebViewBack()){
			navigateWebViewBack();
		}
		else {
			super.onBackPressed();
		}
	}

	private void navigateWebViewBack(){
		// The history snapshot is taken before going back, so indices refer to the old list.
		// Example: [A, about:blank, B] at index 2 goes back once, finds about:blank at 1, goes
		// back again, and stops at A; index -1 gives null and also stops the loop.
		WebBackForwardList history = webView.copyBackForwardList();
		int currentIndex = history.getCurrentIndex();
		int moves = 1;
		webView.goBack();

		WebHistoryItem backItem = history.getItemAtIndex(currentIndex - moves);

		if (backItem != null) {
			while (backItem != null && "about:blank".equals(backItem.getUrl())) {
				webView.goBack();
				moves++;
				backItem = history.getItemAtIndex(currentIndex - moves);
			}
		}
		updateTitle();
	}

	private boolean canNavigateWebViewBack(){
		// While the error page shows, back leaves the activity instead of moving through page
		// history.
		return webView.canGoBack() && !mShowingError;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.web, menu);
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (!mShowingError) {
            if (webView.canGoBack()) {
                menu.findItem(R.id.back).setVisible(true);
            } else {
                menu.findItem(R.id.back).setVisible(false);
            }

            menu.findItem(R.id.forward).setVisible(webView.canGoForward());
            // Share is only enabled once the WebView reports a URL.
            menu.findItem(R.id.share).setEnabled(webView.getUrl() == null ? false : true);
        } else  {
            menu.findItem(R.id.back).setVisible(false);
            menu.findItem(R.id.forward).setVisible(false);
            // All three page actions are hidden while the error page is shown.
            menu.findItem(R.id.share).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean handled;
		if (menuItem.getItemId() == R.id.back) {
			if (canNavigateWebViewBack()) {
				navigateWebViewBack();
			}
			handled = true;
		} else if (menuItem.getItemId() == R.id.forward) {
			webView.goForward();
			updateTitle();
			handled = true;
		} else if (menuItem.getItemId() == R.id.share) {
			// Shares the page title as the subject and its URL as the text through a system
			// chooser.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, webView.getTitle());
			sendIntent.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
			Intent chooserIntent = Intent.createChooser(sendIntent, getString(R.string.action_share));
			startActivity(chooserIntent);
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(menuItem);
		}
		
		return handled;
	}


}
