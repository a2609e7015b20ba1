package bbc.mobile.news.v3.visualjournalism;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.dialogs.ShareDialog;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VisualJournalismFragment extends BaseFragment {

    private final static String ARG_URL = "URL";
    private final static String ARG_ITEM_CONTENT = "ITEM_CONTENT";

    private static final String SHARE_URL = "bbcnewsapp://visualjournalism/share";
    private static final String LOADED_URL = "bbcnewsapp://visualjournalism/pageloaded";

    private String mUrl;
    private View fragmentView;
    WebView mWebView;
    private TextView mErrorText;

    /**
     * Set by the timeout runnable. A later pageloaded signal is then ignored, so the error view
     * stays up until retry.
     */
    int mTimeOutValue; //value in milliseconds
    boolean mTimedOut = false;

    LinearLayout mErrorLinearLayout;
    ProgressDialog mProgress;
    ItemContent mItemContent;
    private final Handler mTimeoutHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_visual_journalism, container, false);
        mWebView = (WebView) fragmentView.findViewById(R.id.webView);
        mErrorLinearLayout = (LinearLayout) fragmentView.findViewById(R.id.errorLinearLayout);

        mErrorText = (TextView) fragmentView.findViewById(R.id.error_message);

        mErrorLinearLayout.findViewById(R.id.error_retry).setOnClickListener(v -> loadUrl());

        setupWebView(mWebView);

        // Set the default in case the policy does not provide a value
        mTimeOutValue = 30000;
        Map<String, Integer> policy = PolicyManager.get().getModel().getVisualJournalism();

        //Get a value from the policy for the timeout, converted to millisecs.
        //Default is 30 seconds if the policy is not available.
        if (policy != null) {
            if (policy.containsKey("loadingTimeout")) {
                // The policy value is in seconds, so a value of 20 gives 20000 ms.
                mTimeOutValue = policy.get("loadingTimeout") * 1000;
            }
        }

        mUrl = getArguments().getString(ARG_URL);
        mItemContent = (ItemContent) getArguments().getSerializable(ARG_ITEM_CONTENT);

        // Must run after fragmentView is set, because the progress dialog is built from its
        // context.
        loadUrl();

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        mTimeoutHandler.removeCallbacksAndMessages(null);
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
        super.onDestroyView();
    }

    /**
     * Loads the url provided in this fragment.
     */
    private void loadUrl() {
        // Cleared so that a retry after a timeout can still reveal the page.
        mTimedOut = false;
        mTimeoutHandler.removeCallbacksAndMessages(null);
        // The dialog is created once and reused on retry. Cancelling it, for example with back,
        // pops this fragment off the back stack.
        if (mProgress == null) {
            mProgress = new ProgressDialog(fragmentView.getContext());
            mProgress.setOnCancelListener(dialog -> getActivity().getSupportFragmentManager().popBackStack());
        }
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
        mProgress.setMessage("Loading article...");

        mWebView.loadUrl(mUrl);
    }

    /**
     * Initializes the WebView by setting the client to parse the hybrid between VisualJournalism and app event.
     *
     * @param webView The instance of the WebView
     */
    private void setupWebView(final WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // true also drops cached disk files, so each view starts without cached content.
        webView.clearCache(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showErrorView();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean overrode;

                // Matched with contains, so a query string after the marker still counts.
                // Returning true keeps the WebView from navigating to the custom scheme.
                if (url.contains(LOADED_URL)) {
                    overrode = true;
                    if (!mTimedOut) {
                        webView.setVisibility(View.VISIBLE);
                        mErrorLinearLayout.setVisibility(View.GONE);
                        if (mProgress != null) {
                            mProgress.dismiss();
                        }
                    }
                } else if (url.contains(SHARE_URL)) {
                    overrode = true;

                    // Greedy match, so the title runs to the last '&' before any ')'. For
                    // ".../share?title=A&text=B" this gives title "A" and text "B". Values are not
                    // URL-decoded, and a missing key appears as "null".
                    String title = extractUrlValue(url, "title=([^)]+)&");
                    String text = extractUrlValue(url, "text=([^)]+)");
                    String subject = "Share content \n" + "Title: " + title + "\nText: " + text;

                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, subject);

                    getChildFragmentManager().beginTransaction()
                            .add(ShareDialog.newInstance(shareIntent, mItemContent), "share")
                            .commit();
                } else {
                    overrode = super.shouldOverrideUrlLoading(view, url);
                }
                return overrode;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // A new timer starts on every page start; timers from an earlier load are cancelled
                // when a new load begins. Each acts only if the progress dialog is still showing.
                mTimeoutHandler.postDelayed(() -> {
                    if (mProgress != null && mProgress.isShowing()) {
                        mTimedOut = true;
                        mWebView.stopLoading();
                        showErrorView();
                    }
                }, mTimeOutValue);

            }
        });
    }

    /**
     * Show an error message
     */
    final void showErrorView() {
        // Posted to the UI thread because this also runs from WebView callbacks. The fragment must
        // be attached.
        getActivity().runOnUiThread(() -> {
            if (mProgress != null) {
                mProgress.dismiss();
            }
            mWebView.setVisibility(View.GONE);
            mErrorLinearLayout.setVisibility(View.VISIBLE);
            mErrorText.setText(String.format("%s %s", getString(R.string.error_content),
                    getString(R.string.error_network)));
        });
    }

    /**
     * Returns the first capture group of the regex found in the input.
     *
     * @param inputString The string to match from.
     * @param regexString The regex used to do the match.
     * @return The first group of the first match, or null if nothing matched
     */
    final String extractUrlValue(String inputString, String regexString) {
        // The regex must contain a capture group, or group(1) throws.
        Pattern pattern = Pattern.compile(regexString);
        Matcher matcher = pattern.matcher(inputString);

        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }


    /**
     * Creates a new instance of this fragment.
     *
     * @param url The url to be loaded.
     */
    public static Fragment newInstance(final String url, final ItemContent itemContent) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_URL, url);
        arguments.putSerializable(ARG_ITEM_CONTENT, itemContent);

        Fragment fragment = new VisualJournalismFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
