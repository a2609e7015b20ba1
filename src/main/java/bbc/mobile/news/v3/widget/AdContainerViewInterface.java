/*
 * Operations an ad container exposes: padding and content setup, background and visibility
 * notices, and requesting, checking and showing an ad.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.model.content.ItemContent;

public interface AdContainerViewInterface {
    void setAdditionalPadding(int padding);

    void setItemContent(ItemContent itemContent);

    void setIsInBackground(boolean isInBackground);

    boolean hasLoaded();

    void requestAd();

    void show();

    void onSetUserVisibleHint(boolean isVisibleToUser);
}
