package bbc.mobile.news.v3.common.layout;

import android.view.View;

import bbc.mobile.news.v3.layout.layoutables.Layoutable;

/**
 * Receives the outcome of an ad request. Each call names the Layoutable that made the request.
 */
public interface AdCallback {

    /**
     * Callback for successful AdView download
     * @param adView the downloaded AdView
     * @param layoutable the Layoutable that produced the AdView
     */
    void onAdRequestSucceeded(View adView, Layoutable layoutable);

    /**
     * Callback for failed AdView download
     * @param layoutable the Layoutable that tried to produce the AdView
     */
    void onAdRequestFailed(Layoutable layoutable);
}
