/*
 * Implements the analytics interface with every method left empty. Page views, index views, app
 * starts, share actions, terms and privacy screens, and media start, pause, resume and end events
 * are accepted and dropped, and no call touches its Context or other arguments. The class holds no
 * state, so instances are interchangeable and the methods can be called in any order.
 */
package bbc.mobile.news.v3.analytics;

import android.content.Context;

import bbc.mobile.news.v3.common.analytics.AdobeInterface;
import bbc.mobile.news.v3.model.content.ItemContent;

public class Adobe implements AdobeInterface {

    @Override
    public void initialize(Context context) {

    }

    /**
     * The referer and both override arguments are ignored along with the content; nothing is
     * recorded.
     */
    @Override
    public void onPageViewed(Context context, ItemContent itemContent,
                             String gutsReferer,
                             String nameOverride, String getContentIdOverride) {

    }

    /**
     * Two onAppStarted overloads exist, with and without ItemContent, and both discard their
     * arguments.
     */
    @Override
    public void onAppStarted(ItemContent itemContent, String buildDetails, String networkString) {

    }

    @Override
    public void onIndexViewed(String constName, String setSizeAccuracy) {

    }

    @Override
    public void onAVStartedEvent(String title, String identifier, ItemContent itemContent) {

    }

    @Override
    public void onAVPauseEvent(String title, String identifier, ItemContent itemContent) {

    }

    @Override
    public void onTermsAndConditionsScreenViewed(Context context) {

    }

    @Override
    public void onPrivacyScreenViewed(Context context) {

    }

    @Override
    public void onShareAction(String packageName, ItemContent itemContent) {

    }

    @Override
    public void onAVEndEvent(String title, String identifier, ItemContent itemContent) {

    }

    @Override
    public void onAVResumedEvent(String title, String identifier, ItemContent itemContent) {

    }

    @Override
    public void onAppStarted(String buildDetails, String networkString) {

    }
}
