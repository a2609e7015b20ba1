/*
 * Shows the sign-in flow in a WebView with a progress bar along the bottom and turns its result
 * into progress callbacks. makeRequest must come first: it unpacks the TokenRequestParcel from the
 * launching intent, stores the ProgressListener used by onComplete, onError and onCancel, and
 * starts an AuthorizationController with this view, the shared token store and a cookie helper.
 * performTokenRequest loads the request's initial URL and, when the web client reports the
 * redirect, parses the token, using the ckpf_APHID cookie as a hashed user id for IDP sign-ins,
 * and reports to the given listener.
 */
package uk.co.quarator.iDAuth.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.iDAuth.AuthorizationController;
import uk.co.quarator.iDAuth.AuthorizationError;
import uk.co.quarator.iDAuth.AuthorizationRequestListener;
import uk.co.quarator.iDAuth.AuthorizationView;
import uk.co.quarator.iDAuth.SignInSource;
import uk.co.quarator.iDAuth.TokenParserException;
import uk.co.quarator.iDAuth.TokenRequest;
import uk.co.quarator.iDAuth.TokenResponse;
import uk.co.quarator.iDAuth.android.BrowserAuthorization.BrowserAuthorizationWebViewClient;
import uk.co.quarator.iDAuth.android.BrowserAuthorization.BrowserAuthorizationWebViewClientListener;
import uk.co.quarator.iDAuth.android.BrowserAuthorization.TokenResponseParserFactory;
import uk.co.quarator.iDAuth.android.TokenStore.TokenStoreSingleton;
import uk.co.quarator.iDAuth.cookies.CookieClearer;
import uk.co.quarator.iDAuth.cookies.CookieManagerFacade;
import uk.co.quarator.iDAuth.cookies.android.CookieManagerProvider;

public class AuthorizationClientView extends RelativeLayout implements AuthorizationView {

	private WebView mWebView;
	private IDProgressBar mProgressBar;
	private ProgressListener mProgressListener;

	public AuthorizationClientView(Context context) {
		super(context);
		inflate();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AuthorizationClientView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		inflate();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AuthorizationClientView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate();
	}

	/**
	 * In the layout editor a centred label with the class name is shown instead of the WebView.
	 */
	private void inflate() {
		if (!isInEditMode()) {
			RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			setLayoutParams(params);

			mProgressBar = new IDProgressBar(getContext());
			LayoutParams progressBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// -1 is RelativeLayout.TRUE, pinning the bar to the bottom edge.
			progressBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			mProgressBar.setLayoutParams(progressBarParams);

			mWebView = new WebView(getContext());
			mWebView.getSettings().setJavaScriptEnabled(true);
			RelativeLayout.LayoutParams webViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mWebView.setLayoutParams(webViewParams);

			// The progress bar is added last so it is drawn over the WebView.
			addView(mWebView);
			addView(mProgressBar);
		} else {
			RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(CENTER_IN_PARENT, -1);

			TextView textView = new TextView(getContext());
			textView.setText(this.getClass().getSimpleName());
			textView.setTextSize(16);
			textView.setLayoutParams(layoutParams);

			addView(textView);
		}
	}

	public void makeRequest(final ProgressListener progressListener, Intent intent) {
		mProgressListener = progressListener;
		TokenRequestParcel tokenRequestParcel = (TokenRequestParcel) intent
				.getParcelableExtra(AndroidAuthorizationUiLauncher.EXTRA_TOKEN_REQUEST_PARCEL);
		TokenRequest tokenRequest = tokenRequestParcel.getTokenRequest();

		AuthorizationController authorizationController = new AuthorizationController(this, tokenRequest,
				TokenStoreSingleton.getInstance(), new RequestCookies(new CookieManagerProvider().provide(), tokenRequest));
		authorizationController.onReady();
	}

	@Override
	public void performTokenRequest(final TokenRequest request, final AuthorizationRequestListener listener) {

		WebViewClient webViewClient = new BrowserAuthorizationWebViewClient(request.getRedirectUrl(),
				new BrowserAuthorizationWebViewClientListener() {
					@Override
					public void onFinish(String redirectedUrl) {
						try {
							RequestCookies cookieManger = new RequestCookies(new CookieManagerProvider().provide(), request);
							// Null if the initial URL has no ckpf_APHID cookie.
							String userId = cookieManger.getCookies().get("ckpf_APHID");
							// IDP sign-ins parse with the cookie value as hashed user id; other
							// sources use the plain parser.
							TokenResponse tokenResponse = (request.getSource() == SignInSource.IDP_SOURCE ? new TokenResponseParserFactory().createWithHashedUserId
									(userId) : new TokenResponseParserFactory().create())
									.parse(redirectedUrl);
							listener.onAuthorizationComplete(tokenResponse);
						} catch (TokenParserException e) {
							// A parse failure is reported to the listener as a failure rather than
							// thrown into the WebView.
							listener.onAuthorizationFailed(new AuthorizationError("failed to parse token", e));
						}
					}

					@Override
					public void onError(AuthorizationError error) {
						listener.onAuthorizationFailed(error);
					}

					@Override
					public void onCancel() {
						listener.onAuthorizationCancelled();
					}
				});
		mWebView.setWebViewClient(webViewClient);
		// With multiple windows on, links that ask for a new window reach onCreateWindow below.
		mWebView.getSettings().setSupportMultipleWindows(true);
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// For example progress 30 with the bar hidden shows it and sets 30; progress 100
				// sets 100 then hides it, so the bar reappears on the next page load.
				if (newProgress < 100 && mProgressBar.getVisibility() == ProgressBar.GONE) {
					mProgressBar.setVisibility(ProgressBar.VISIBLE);
				}
				mProgressBar.setProgress(newProgress);
				if (newProgress == 100) {
					mProgressBar.setVisibility(ProgressBar.GONE);
				}
			}

			@Override
			public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
				// The hit test gives the URL of the touched link, if any, which opens in an
				// outside ACTION_VIEW activity; false is returned either way, so the WebView never
				// opens a window of its own.
				WebView.HitTestResult result = view.getHitTestResult();
				String data = result.getExtra();
				boolean shouldCreateWindow;

				if (data != null) {
					Context context = view.getContext();
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
					context.startActivity(browserIntent);
					shouldCreateWindow = false;
				} else {
					shouldCreateWindow = false;
				}

				return shouldCreateWindow;
			}
		});

		mWebView.loadUrl(request.getInitialUrl());
	}

	@Override
	public void onComplete() {
		// Posted to the main looper so the listener runs on the UI thread whatever thread calls
		// this.
		new Handler(getContext().getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mProgressListener.onComplete();
			}
		});
	}

	@Override
	public void onError() {
		new Handler(getContext().getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mProgressListener.onError();
			}
		});
	}

	@Override
	public void onCancel() {
		// Unlike onComplete and onError, this calls the listener on the caller's thread.
		mProgressListener.onCancel();
	}

	@Override
	public void startIndeterminateSpinner() {
		// Posting through the progress bar runs the change on the UI thread.
		mProgressBar.post(new Runnable() {
			@Override
			public void run() {
				mProgressBar.setIndeterminate(true);
			}
		});
	}

	@Override
	public void stopIndeterminateSpinner() {
		mProgressBar.post(new Runnable() {
			@Override
			public void run() {
				mProgressBar.setIndeterminate(false);
			}
		});
	}

	/**
	 * The WebView cookies of the sign-in page a token request opens: read by name, or all cleared.
	 */
	private static class RequestCookies implements CookieClearer {
		private final CookieManagerFacade cookieManager;
		/**
		 * The request's initial URL selects which cookies getCookies reads.
		 */
		private final TokenRequest request;

		RequestCookies(CookieManagerFacade cookieManager, TokenRequest request) {
			this.cookieManager = cookieManager;
			this.request = request;
		}

		/**
		 * Parses the Cookie header for the initial URL, e.g. "a=1; b=2" into a=1 and b=2; pairs
		 * with no name before = are skipped, and a repeated name keeps its last value.
		 */
		Map<String, String> getCookies() {
			Map<String, String> cookies = new HashMap<>();
			String header = cookieManager.getCookie(request.getInitialUrl());
			if (header != null) {
				for (String pair : header.split(";")) {
					int equals = pair.indexOf('=');
					if (equals > 0) {
						cookies.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
					}
				}
			}
			return cookies;
		}

		@Override
		public void clearCookies() {
			cookieManager.removeAllCookies();
			cookieManager.sync();
		}

		@Override
		public void clearBlockListedCookies() {
			// Removes every cookie, not only listed ones, by reusing clearCookies.
			clearCookies();
		}
	}
}
