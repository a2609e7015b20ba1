/*
 * Resolves an article's audio URL in the background, caches the fetched text in AudioUrlCache
 * under the original URL, and reports to a callback on the main thread. doInBackground hands back
 * the article even on skips and errors, so onPostExecute decides success by asking the article
 * whether it has a real audio URL.
 */
package bbc.mobile.news.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import bbc.mobile.news.cache.AudioUrlCache;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.webclient.WebClient;

import java.io.InputStream;

public class AudioUrlRequestTask extends AsyncTask<Article, Void, Article>  {

    public interface AudioRequestCallback {
        Context getContext();
        void onAudioUrlSuccess(Article article);
        void onAudioUrlFail(Article article);
    }

    private static final String TAG = AudioUrlRequestTask.class.getSimpleName();

    private AudioRequestCallback mCallback;

    public AudioUrlRequestTask(AudioRequestCallback callback) {
        this.mCallback = callback;
    }

    public void setCallback(AudioRequestCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected Article doInBackground(Article... params) {
        // With no argument the result is null, which onPostExecute passes to onAudioUrlFail as a
        // null article.
        if (params == null || params.length < 1) {
            return null;
        } else if (params[0] == null) {
            return params[0];
        }

        String url = params[0].getAudioUrl();
        BBCLog.i(TAG + "AudioService", "Attempting to donwload real audio url: " + url);

        // retrieve url from cache to prevent another http hit
        if (AudioUrlCache.getInstance().hasFeed(url)) {
            return params[0];
        }

        if (mCallback == null) {
            return params[0];
        }

        if (!NetworkUtil.isConnected(mCallback.getContext())) {
            return params[0];
        }

        try {
            if (url == null) {
                return params[0];
            }

            if (isCancelled()) {
                return params[0];
            }

            WebClient webClient = new WebClient(url, 0);

            InputStream is = webClient.getInputStream(1);
            String stream = webClient.parseAsText(is);

            if (isCancelled()) {
                return params[0];
            }

            // A first response containing "eieuk_mp3" is used as a further URL; it is fetched once
            // more and that second body replaces the first.
            if (stream != null && stream.contains("eieuk_mp3")) {
                // do another request with this url
                webClient = new WebClient(stream, 0);
                stream = webClient.parseAsText(webClient.getInputStream(1));
            }

            if (!TextUtils.isEmpty(stream)) {
                AudioUrlCache.getInstance().put(url, stream);
            }

        }
        catch (Exception e) {
            // Network or parse errors are only printed; the article still reaches onPostExecute.
            e.printStackTrace();
        }
        return params[0];
    }

    @Override
    protected void onPostExecute(Article article) {
        if (!isCancelled()) {
            if (mCallback != null && article != null && article.hasRealAudioUrl()) {
                mCallback.onAudioUrlSuccess(article);
            } else if (mCallback != null) {
                mCallback.onAudioUrlFail(article);
            }
        }

        // Cleared after every run, cancelled or not, so the finished task keeps no reference to
        // its caller.
        mCallback = null;
    }
}
