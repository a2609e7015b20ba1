/*
 * A RelativeLayout that can stand wherever an AdContainerViewInterface or an AdCallbackLayoutable
 * is expected, but whose overrides here do nothing: the ad callback, background and visibility
 * notices, padding and item content are all ignored, requestAd and show have no effect, and
 * hasLoaded always reports false.
 */
package bbc.mobile.news.v3.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import bbc.mobile.news.v3.layout.AdCallback;
import bbc.mobile.news.v3.layout.AdCallbackLayoutable;
import bbc.mobile.news.v3.model.content.ItemContent;

public class AdContainerView extends RelativeLayout implements AdContainerViewInterface, AdCallbackLayoutable {

    public AdContainerView(Context context) {
        super(context);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument super constructor exists only from API 21, so TargetApi marks this
     * overload as one that must not be called on older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setAdCallback(AdCallback adCallback) {

    }

    @Override
    public void setIsInBackground(boolean isInBackground) {

    }

    @Override
    public boolean hasLoaded() {
        // Any caller that checks this before showing will always treat the container as not
        // loaded.
        return false;
    }

    @Override
    public void requestAd() {

    }

    @Override
    public void show() {

    }

    @Override
    public void onSetUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void setAdditionalPadding(int sideMargin) {

    }

    @Override
    public void setItemContent(ItemContent content) {

    }
}
