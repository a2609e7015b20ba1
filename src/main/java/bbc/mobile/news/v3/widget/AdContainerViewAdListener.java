/*
 * Listens to an ad request for an AdContainerView. It hides the container when the ad fails and
 * shows it when an ad loads, so unfilled slots take no space. Each outcome records mAdFailed and,
 * if a listener is set, reports the Layoutable stored in the container's tag.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.layout.Layoutable;
import bbc.mobile.news.v3.common.util.BBCLog;

import com.google.android.gms.ads.AdListener;

/**
 * An {@link AdListener} that handles loaded or failed loaded ads
 * by showing and hiding
 * so they don't occupy space if they aren't filled
 */
class AdContainerViewAdListener extends AdListener {

    private final AdContainerView container;

    AdContainerViewAdListener(AdContainerView adContainerView) {
        container = adContainerView;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        super.onAdFailedToLoad(error);
        BBCLog.w(AdContainerView.TAG, String.format("An error occured loading ad %s %d", container.mAdView.toString(), error) + "; " + this);
        container.mAdFailed = true;
        container.hide();
        if (container.mListener != null) {
            // The cast expects the tag_layoutable tag to hold a Layoutable or null.
            container.mListener.onAdRequestFailed((Layoutable) container.getTag(R.id.tag_layoutable));
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        BBCLog.i(AdContainerView.TAG, "onAdLoaded: " + container.mAdView + "; " + this);
        container.mAdFailed = false;
        container.show();
        if (container.mListener != null) {
            container.mListener.onAdRequestSucceeded(container, (Layoutable) container.getTag(R.id.tag_layoutable));
        }
    }
}
