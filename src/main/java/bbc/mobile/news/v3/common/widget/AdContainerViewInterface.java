/*
 * Contract for an ad container view: visibility and user-hint changes, extra padding, binding ad
 * data to an item, requesting an ad, background state and load status.
 */
package bbc.mobile.news.v3.common.widget;

import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.model.content.ItemContent;

public interface AdContainerViewInterface {
    void onSetUserVisibleHint(final boolean isVisibleToUser);
    void hide();
    void show();
    void setAdditionalPadding(final int additionalPadding);
    void setItemContent(final AdDataHelper data, final ItemContent itemContent);
    void requestAd();
    void setIsInBackground(final boolean isInBackground);
    boolean hasLoaded();
}
