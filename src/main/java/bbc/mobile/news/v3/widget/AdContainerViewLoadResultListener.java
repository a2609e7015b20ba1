/*
 * Relays Google Mobile Ads load results to an AdContainerView fixed at construction. On success it
 * clears the view's failed flag, shows the container and passes the widget's Layoutable to the ad
 * callback; on failure it sets the flag, hides the container and reports the failure. Both paths
 * log through BBCLog before changing any state.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.layout.Layoutable;
import bbc.mobile.news.v3.common.util.BBCLog;

import com.google.android.gms.ads.AdListener;

class AdContainerViewLoadResultListener extends AdListener {
    final AdContainerView adContainerView;

    AdContainerViewLoadResultListener(AdContainerView adContainerView) {
        this.adContainerView = adContainerView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        BBCLog.i(AdContainerView.getLogTag(), "onAdLoaded: " + adContainerView.getAdView() + "; " + this);
        adContainerView.setLoadFailed(false);
        adContainerView.show();
        // The callback is optional; with none set only the view's own state changes.
        if (adContainerView.getAdCallback() != null) {
            // The Layoutable comes from the view's tag_widget tag, which must hold a Layoutable or
            // be null, otherwise the cast throws ClassCastException.
            adContainerView.getAdCallback()
                    .onAdRequestSucceeded(adContainerView, (Layoutable) adContainerView.getTag(R.id.tag_widget));
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        BBCLog.w(AdContainerView.getLogTag(),
                String.format("An error occured loading ad %s %d", adContainerView.getAdView().toString(), errorCode)
                        + "; "
                        + this);
        // The failed flag is set before hiding so the view's state already reflects the failure
        // when the callback runs.
        adContainerView.setLoadFailed(true);
        adContainerView.hide();
        if (adContainerView.getAdCallback() != null) {
            adContainerView.getAdCallback()
                    .onAdRequestFailed((Layoutable) adContainerView.getTag(R.id.tag_widget));
        }
    }
}
