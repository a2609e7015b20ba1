/*
 * A RelativeLayout that fills the AdView role. Its four constructors pass straight through to
 * RelativeLayout. Every callback, setup, content and lifecycle method has an empty body, so the
 * layout shows only the children it is given and ignores ad callbacks, item content, visibility
 * hints and resume, pause or destroy calls.
 */
package bbc.mobile.news.v3.ads.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import bbc.mobile.news.v3.common.ads.AdCallback;
import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.ads.widget.AdView;
import bbc.mobile.news.v3.common.ads.widget.AdViewProvider;

public class AdContainerLayout extends RelativeLayout implements AdView {
    public AdContainerLayout(Context context) {
        super(context);
    }

    public AdContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * RelativeLayout's four-argument constructor exists only from API 21, and the annotation
     * records that for lint.
     */
    @TargetApi(21)
    public AdContainerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAdCallbackAndHide(AdCallback callback) {
    }

    public void initialise(boolean isVisibleToUser, int paddingPx, AdDataHelper adDataHelper, String iStatsAssetId, String shareUrl, String iStatsPageType, String[] ids, AdViewProvider adViewProvider) {
    }

    public void onSetUserVisibleHint(boolean isVisibleToUser) {
    }

    public void setItemContent(String iStatsAssetId, String shareUrl, String iStatsPageType, String[] ids) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
