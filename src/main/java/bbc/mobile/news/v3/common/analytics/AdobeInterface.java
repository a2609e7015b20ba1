/*
 * Declares the analytics callbacks the app reports to: setup with a Context, page, index and
 * legal-screen views, share actions, app start with or without an item, and start, pause, resume
 * and end events for audio or video playback.
 */
package bbc.mobile.news.v3.common.analytics;

import android.content.Context;

import bbc.mobile.news.v3.model.content.ItemContent;

public interface AdobeInterface {
    void initialize(Context context);

    void onPageViewed(Context context, ItemContent itemContent, String pageName, String channelName, String section);

    void onIndexViewed(String pageName, String channelName);

    void onShareAction(String action, ItemContent itemContent);

    void onPrivacyScreenViewed(Context context);

    void onTermsAndConditionsScreenViewed(Context context);

    void onAppStarted(String pageName, String channelName);

    void onAppStarted(ItemContent itemContent, String pageName, String channelName);

    void onAVStartedEvent(String title, String mediaType, ItemContent itemContent);

    void onAVEndEvent(String title, String mediaType, ItemContent itemContent);

    void onAVPauseEvent(String title, String mediaType, ItemContent itemContent);

    void onAVResumedEvent(String title, String mediaType, ItemContent itemContent);
}
