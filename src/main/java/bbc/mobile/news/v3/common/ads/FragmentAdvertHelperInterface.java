/*
 * Declares what an advert helper offers: setup from an inflater, item content and callback, later
 * replacement of the callback or content, adding banner or MPU adverts to a view group, and
 * visibility updates.
 */
package bbc.mobile.news.v3.common.ads;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bbc.mobile.news.v3.layout.AdCallback;
import bbc.mobile.news.v3.model.content.ItemContent;

public interface FragmentAdvertHelperInterface {
    void initialiseAndHideAdverts(LayoutInflater inflater, boolean shouldInit, ItemContent itemContent, AdCallback callback);

    void setAdCallback(AdCallback callback);

    void setItemContent(ItemContent itemContent);

    void addBannerAdToViewGroup(ViewGroup viewGroup);

    void addMpuAdToViewGroup(ViewGroup viewGroup);

    void onSetUserVisibleHint(boolean isVisibleToUser);
}
