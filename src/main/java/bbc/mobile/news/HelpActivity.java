/*
 * Shows a help page inside an ArticleWebView. onCreate asks getHelpUrl for an address and starts a
 * text fetch of it. getHelpUrl returns null here, so the activity finishes at once unless a
 * subclass supplies an address. onTextSuccess cuts the marked mobile section and the first h1
 * title out of the fetched HTML, and onTextFailed uses a short failure message instead. Both add
 * app version and push id details, then go through loadContent, which builds the page from the
 * article template. When the markers are missing, the page opens in an external app instead.
 */
package bbc.mobile.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import bbc.mobile.news.feed.FeedManager;
import bbc.mobile.news.helper.NewsServiceConstants;
import bbc.mobile.news.helper.TemplateHelperV2;
import bbc.mobile.news.helper.UserAgent;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.model.Orientation;
import bbc.mobile.news.view.ArticleWebView;

import io.boxcar.push.BXCException;
import io.boxcar.push.BXCFacade;

import java.util.Calendar;
import java.util.Locale;

@SuppressLint("Registered")
public class HelpActivity extends BaseActivity {
    /**
     * Fallback end marker: the first HTML comment opening after the start marker, used when the
     * proper end marker is absent.
     */
    private static final String HELP_END_2 = "<!--";

    private static final String CONTENT_START = "<div class=\"body\">";
    private static final String CONTENT_END = "</div>";

    private static final String TITLE_START = "<h1>";
    private static final String TITLE_END = "</h1>";

    private static final String NOT_SET = "Not Set";

    private static final String HELP_START = "<!--ANDROID_MOBILE_CONTENT_START-->";
    private static final String HELP_END_1 = "<!--ANDROID_MOBILE_CONTENT_END-->";

    private static final String HELP_FAILED_FMT = "<p>%s</p>";

    /**
     * Filled in order with the version name, the version code and the push id. The grey block is
     * placed after the help body.
     */
    private static final String EXTRA_INFO_FMT = "<p>&nbsp;</p>"
            + "<font color=\"#999999\">"
            + "<p>App Version: %s [%d]</p>"
            + "<p>Push Code: %s</p>"
            + "</font>";

    private ArticleWebView mArticleWebView;

    /**
     * Returns null here, so subclasses must override it. onCreate finishes on null, and the
     * browser fallback parses this value again.
     */
    public String getHelpUrl() {
        return null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        mHasActionBar = true;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.article_webview_layout);

        String mUrl = getHelpUrl();
        if (mUrl == null) {
            finish();
            return;
        }

        FeedManager fm = new FeedManager("RemoteInfo-FeedManager");

        final Feed feed = new Feed("text", -7, mUrl);
        fm.addTextFeed(this, feed, this.mHandler, 2, 0);
        fm.fetch();

        mArticleWebView = (ArticleWebView) findViewById(R.id.articleWebView);
        mArticleWebView.setOrientation(Orientation.parseOrientation(getResources().getConfiguration()));
    }

    @Override
    public void onTextSuccess(final String remoteInfo, final int feedStrategy, final int articleStrategy) {
        int sStart = remoteInfo.indexOf(HELP_START);
        int sEnd = remoteInfo.indexOf(HELP_END_1);

        // Falls back to the first comment opening after the start marker. For a page ending
        // "<!--ANDROID_MOBILE_CONTENT_START--><p>Hi</p><!-- footer -->", sEnd lands on "<!--
        // footer" and the body becomes "<p>Hi</p>".
        if (sStart != -1 && sEnd == -1) {
            sEnd = remoteInfo.indexOf(HELP_END_2, sStart + HELP_START.length());
        }

        // If either boundary is still missing, the URL is handed to another app with ACTION_VIEW
        // and this activity closes.
        if (sStart == -1 || sEnd == -1) {
            //something is not right launch browser
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getHelpUrl()));
            startActivity(intent);

            finish();
            return;
        }

        int tStart = remoteInfo.indexOf(TITLE_START);
        int tEnd = remoteInfo.indexOf(TITLE_END);

        // The title comes from the first h1 pair anywhere in the page. It stays empty when either
        // tag is missing.
        String title = "";
        if (tStart != -1 && tEnd != -1) {
            title = remoteInfo.substring(tStart + TITLE_START.length(), tEnd);
        }

        // The extracted body is wrapped in a body div, with the version block appended inside it.
        loadContent(title, CONTENT_START + remoteInfo.substring(sStart + HELP_START.length(), sEnd)
                + getVersionInfo() + CONTENT_END);
    }

    @Override
    public void onTextFailed() {
        // Uses a fixed title and the help_failed string inside a paragraph. Locale.UK keeps the
        // formatting independent of the device locale.
        loadContent("Help", CONTENT_START + String.format(Locale.UK, HELP_FAILED_FMT, getString(R.string.help_failed))
                + getVersionInfo() + CONTENT_END);
    }

    private void loadContent(final String title, final String pText){
        // Resources and the user agent come from the application context held by DI rather than
        // from this activity.
        final Context lContext = DI.getAsApplicationContext();

        // The dimension is converted to whole pixels and given a px suffix; for example, an offset
        // of 16 becomes "16px".
        final String fontSize = lContext.getResources().getDimensionPixelOffset(R.dimen.article_body_default_font_size) + "px";
        final String userAgent = ((UserAgent) DI.get(NewsServiceConstants.USER_AGENT)).readAsString(lContext);
        // The current year is passed to the template as a string.
        final String content = TemplateHelperV2.getInstance(lContext).buildArticleContent(fontSize, userAgent,
                title, "", pText, String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        mArticleWebView.loadContent(content, null, 0);
    }

    private String getVersionInfo() {

        // Each value keeps its default when lookup fails. The push id stays "Not Set" when the id
        // is null or BXCException is thrown.
        String pushUDID = NOT_SET;

        try {
           String udid = BXCFacade.getUDID();

            if(udid != null){
                pushUDID = udid;
            }
        } catch (BXCException e) {
            //ignore
        }

        // If the package cannot be found, the line reads "App Version: Not Set [-1]".
        String appVersionName = NOT_SET;
        int appVersionCode = -1;

        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }

        return String.format(Locale.UK, EXTRA_INFO_FMT, appVersionName, appVersionCode, pushUDID);
    }
}
