/*
 * Fetches the ad flagpole text in the background, reads its boolean ad switch, stores it in the
 * global settings and passes it to an optional listener on the main thread. doInBackground fills a
 * FlagPoleResult that starts as unsuccessful with ads off. It becomes successful only after the
 * JSON parses and the key is present. onPostExecute then hands both flags to the listener, if one
 * was set before execution.
 */
package bbc.mobile.news.adverts;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.webclient.WebClient;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask to get the ad flagpole to check that the advertising is enabled.
 */
public class AdFlagPoleTask extends AsyncTask<Void, Void, AdFlagPoleTask.FlagPoleResult> {

    private static final String TAG = AdFlagPoleTask.class.getSimpleName();

    private static final String ADS_ENABLED_KEY = "homepageIntAds";

    private String mFlagPoleUrl;

    private OnAdFlagPoleReturnedListener mAdFlagPoleReturnedListener;

    public AdFlagPoleTask(Context context) {
        mFlagPoleUrl = context.getString(R.string.add_flagpole_url);
    }

    /**
     * Set this before the task runs; with no listener the result is dropped, though the global
     * setting is still updated.
     */
    public void setOnAdFlagPoleReturnedListener(OnAdFlagPoleReturnedListener listener) {
        mAdFlagPoleReturnedListener = listener;
    }


    @Override
    protected FlagPoleResult doInBackground(Void... params) {

        WebClient webClient = new WebClient(mFlagPoleUrl, 0);

        FlagPoleResult result = new FlagPoleResult();

        // A null stream, empty text, malformed JSON or a missing key all leave the result at its
        // defaults: unsuccessful, with ads off.
        try {
            InputStream inputStream = webClient.getInputStream(mFlagPoleUrl, 1);

            if (inputStream != null) {
                String strResult = webClient.parseAsText(inputStream);

                JSONObject json;
                try {
                    if (!TextUtils.isEmpty(strResult)) {
                        json = new JSONObject(strResult);
                        boolean adsEnabled = json.getBoolean(ADS_ENABLED_KEY);
                        // The global setting changes here, on the background thread, before the
                        // listener hears of it.
                        GlobalSettings.get().setAdsEnabled(adsEnabled);
                        BBCLog.d("Ads_", "onTextSuccess homepageIntAds = " + adsEnabled);

                        result.adsEnabled = adsEnabled;
                        result.requestSucessful = true;
                    }
                } catch (JSONException e) {
                    BBCLog.i(TAG, "JSONException when parseing ad flagpole", e);
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();

            result.adsEnabled = false;
            result.requestSucessful = false;

        }

        return result;
    }

    @Override
    protected void onPostExecute(FlagPoleResult result) {
        // Runs on the main thread, so the listener may touch views.
        if (mAdFlagPoleReturnedListener != null) {
            mAdFlagPoleReturnedListener
                    .onFlagPoleReturned(result.adsEnabled, result.requestSucessful);
        }
    }


    /**
     * This is an inner class, so the outer task reads and writes its private fields directly.
     */
    public class FlagPoleResult {
        private boolean requestSucessful = false;
        private boolean adsEnabled = false;
    }

    public interface OnAdFlagPoleReturnedListener {

        public void onFlagPoleReturned(boolean adsEnabled, boolean requestSuccessful);

    }

}
