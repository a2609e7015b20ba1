package bbc.mobile.news.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.TemplateHelperV2;
import bbc.mobile.news.helper.TextSizeHelper;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Orientation;
import bbc.mobile.news.util.IntentFactory;

@SuppressWarnings("ALL")
public class ArticleWebView extends WebView implements TextSizeHelper.OnSizeChangedListener {

    public static final String TAG = ArticleWebView.class.getSimpleName();
    private static final String ENCODING = "utf-8";
    private static final String MIME_TYPE = "text/html";

    private Article mArticle;
    /**
     * The video stats name starts as an empty string, so the video intent gets a non-null value
     * unless the setter is given null.
     */
    private String mContent, mVideoStatsCounterName = "";
    private int mIndex;
    private Orientation mOrientation;
    /**
     * This flag is true only between a real page load finishing and the next loadContent, and the
     * javascript: helpers below do nothing while it is false.
     */
    private boolean mContentLoaded = false;

    /**
     * Page height as reported by the script in onOrientationChanged; mUpdateScrollPos reads it on
     * the UI thread.
     */
    private int mScrollHeight;
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            BBCLog.d(TAG, "shouldOverrideUrlLoading(): " + url);
            // Every navigation the page attempts becomes an ACTION_VIEW intent, and returning true
            // stops the WebView from loading the URL itself.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (hasArticle()) {
                BBCLog.i(TAG, "onPageStarted(): " + mArticle.getTitle() + " @ " + mIndex);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Loading a javascript: URL can also report a finished page, so only a real document
            // load marks the content as ready.
            if (!url.startsWith("javascript:")) {
                mContentLoaded = true;
                // Text-size changes made while the page was still loading were skipped, so the
                // current size is pushed once the page is ready.
                onTextSizeChanged(TextSizeHelper.getInstance(getContext()).getTextSize());
            }
            if (hasArticle()) {
                BBCLog.i(TAG, "onPageFinished(): " + mArticle.getTitle() + " @ " + mIndex);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            BBCLog.i(TAG, "Tag: " + ArticleWebView.this.getTag() + " - ERROR: " + description);
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    public ArticleWebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(new ContextWrapperEdgeEffect(context), attributeSet, defStyle);
        // The starting orientation comes from the current configuration, so the first loadContent
        // already has a value to use.
        setOrientation(Orientation.parseOrientation(getContext().getResources().getConfiguration()));
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(true);
        initJavascriptInterface();
        setInitialScale(100);
        setWebViewClient(mWebViewClient);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        enableJellyBeanSettings(settings);
    }

    public ArticleWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void forceSoftwareLayer() {
        // setLayerType exists only from API 11, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void enableJellyBeanSettings(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
    }

    public void setOrientation(Orientation orientation) {
        // A null orientation keeps the previous value, so mOrientation stays usable by loadContent
        // and refreshOrientation.
        if (orientation != null) {
            mOrientation = orientation;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BBCLog.e(TAG, "onAttachedToWindow");
        // Paired with the unregister call in onDetachedFromWindow, so size changes reach this view
        // only while it is attached. The orientation is re-sent in case it changed while the view
        // was detached.
        TextSizeHelper.getInstance(getContext()).registerChangeListener(this);
        refreshOrientation();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The new orientation is stored first, so refreshOrientation sends it to the page.
        setOrientation(Orientation.parseOrientation(newConfig));
        BBCLog.i("SPECIAL", "onConfigurationChanged " + mOrientation + " @ " + mIndex);
        refreshOrientation();
        BBCLog.e(TAG, "onConfigurationChanged");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BBCLog.e(TAG, "onDetachedFromWindow");
        TextSizeHelper.getInstance(getContext()).unregisterChangeListener(this);
    }

    public boolean hasArticle() {
        return mArticle != null;
    }

    public Article getArticle() {
        return mArticle;
    }

    public void setVideoStatsCounterName(String videoStatsCounterName) {
        mVideoStatsCounterName = videoStatsCounterName;
    }

    private void initJavascriptInterface() {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                BBCLog.d("js_alert", "Page " + mIndex + ", " + cm.lineNumber() + ": " + cm.message());
                // Returning true consumes the console message after it is logged.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
                BBCLog.d("js_alert", "Page " + mIndex + ": " + message);
                // Confirming at once shows no dialog and lets the page script carry on.
                result.confirm();
                return true;
            }
        });
        // The page script reaches the inner class under this exact name.
        addJavascriptInterface(new JavaScriptInterface(), "jsinterface");
    }

    public void loadContent(String content, Article article, int index) {
        String size = "";
        int textSize = TextSizeHelper.getInstance(getContext()).getTextSize();
        // Converts the signed size to a template marker: 2 gives "plus2", -1 gives "minus1", and 0
        // leaves it empty.
        if (textSize > 0) {
            size = "plus" + textSize;
        } else if (textSize < 0) {
            size = "minus" + (-textSize);
        }

        mIndex = index;
        BBCLog.i("SPECIAL", "Loading articleView content with " + mOrientation + " @ " + index);
        content = TemplateHelperV2.fixActiveContent(content, size, mOrientation.getName());
        // The image class names are rewritten both ways, so content loaded in one orientation also
        // renders correctly in the other.
        if (mOrientation == Orientation.LAND) {
            content = content.replace("class=\"fullwidth_img\"", "class=\"fullwidth_img_land\"");
            content = content.replace("class=\"inline_img\"", "class=\"inline_img_land\"");
        } else if (mOrientation == Orientation.PORT) {
            content = content.replace("class=\"fullwidth_img_land\"", "class=\"fullwidth_img\"");
            content = content.replace("class=\"inline_img_land\"", "class=\"inline_img\"");
        }
        // Order matters here. clearContent still sees the old mContentLoaded, so the previous page
        // is cleared before the flag is reset and the new page loads.
        stopLoading();

        clearContent();

        mContentLoaded = false;
        mArticle = article;
        mContent = content;

        loadDataWithBaseURL("file://", mContent, MIME_TYPE, ENCODING, null);
    }

    @Override
    public void onTextSizeChanged(int size) {
        if (mContentLoaded) {
            // The raw signed size is passed straight to the page script, for example
            // updateFontSize(-1).
            loadUrl("javascript:newsArticle.updateFontSize(" + size + ");");
        }
    }

    public void refreshOrientation() {
        if (mContentLoaded) {
            BBCLog.i("SPECIAL", "refreshOrientation() to " + mOrientation + " @ " + mIndex);
            loadUrl("javascript:newsArticle.setOrientation('" + mOrientation.getName() + "');");
        }
    }

    private void clearContent() {
        if (mContentLoaded) {
            loadUrl("javascript:newsArticle.clearContent();");
        }
    }

    /**
     * The WebView calls these methods on a background thread, so work that touches the view is
     * posted to the UI thread.
     */
    final class JavaScriptInterface {

        @JavascriptInterface
        public void onLoad() {
            BBCLog.i(TAG, "JavaScriptInterface: onLoad() called");
            post(new Runnable() {
                @Override
                public void run() {
                    // The DOM is adjusted to the current orientation before the video is shown,
                    // since both calls are queued in this order.
                    loadUrl("javascript:newsArticle.updateDomBasedOnOrientation();");
                    loadUrl("javascript:newsArticle.showVideo();");
                }
            });
        }

        @JavascriptInterface
        public void onOrientationChanged(final String viewOrientation, final int scrollHeight) {
            BBCLog.e(TAG, "JavaScriptInterface: onOrientationChanged(" + viewOrientation + ") called");
            // The height is stored before mUpdateScrollPos is posted, so the scroll check uses the
            // value just reported.
            mScrollHeight = scrollHeight;
            post(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                    requestLayout();
                }
            });
            // Posted after the relayout runnable, so it runs after that one in queue order.
            post(mUpdateScrollPos);
        }

        @JavascriptInterface
        public void onClickToPlay(final String url) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Without an article no video activity starts, but audio focus is still
                    // requested.
                    if (hasArticle()) {
                        getContext().startActivity(
                                IntentFactory.getVideoActivityIntent(getContext(), mArticle, url, mVideoStatsCounterName));
                    }
                    AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null) {
                        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    }
                }
            });
        }
    }

    // Pulls the scroll position back inside the content when the page height has shrunk.
    private Runnable mUpdateScrollPos = new Runnable() {
        @Override
        public void run() {
            int height = getHeight();
            int scroll = getScrollY();
            // With height 800, scroll 2000 and page 2500, all three tests pass because 2800 is
            // greater than 2500, so the view scrolls to max(0, 2500-800) = 1700.
            if (scroll > height && mScrollHeight > height && scroll + height > mScrollHeight) {
                final int newPosition = Math.max(0, mScrollHeight - height);
                scrollTo(0, newPosition);
            }
        }
    };
}
