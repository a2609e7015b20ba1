package bbc.mobile.news.service;

import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Article;

import java.util.ArrayList;

/**
 * Fans audio events out to listeners. An event reaches only listeners whose getArticle() equals
 * the event's article.
 */
public class AudioCallback {
    private static final String TAG = AudioCallback.class.getSimpleName();

    /**
     * Not synchronized, and duplicates are allowed. A listener added twice gets every event twice.
     */
    private ArrayList<AudioListener> mListeners = new ArrayList<AudioCallback.AudioListener>();

    public void registerCallback( AudioListener listener ) {
        BBCLog.i( TAG, "registered callback..." );
        mListeners.add( listener );
    }

    public void unregisterCallback( AudioListener listener ) {
        BBCLog.i( TAG, "un-registered callback..." );
        // remove drops only the first matching occurrence of the listener.
        mListeners.remove( listener );
    }

    public void unregisterAllCallbacks() {
        BBCLog.i( TAG, "all allback unregistered..." );
        mListeners.clear();
    }

    public void onStop( Article article, boolean error ) {
        int noOfOnStopCalls = 0;
        // Adding or removing listeners from inside a listener callback during this loop makes the
        // ArrayList iterator throw ConcurrentModificationException.
        for ( AudioListener listener: mListeners ) {
            Article listenerArticle = listener.getArticle();
            // A null article is delivered to no one. Each listener receives its own article
            // instance, which equals the event's.
            if(article != null && article.equals( listenerArticle )){
                listener.onStop( listenerArticle, error );
                noOfOnStopCalls++;
            }
        }
    }

    public void onPlay( Article article ) {
        int noOfOnPlayCalls = 0;
        for ( AudioListener listener: mListeners ) {
            Article listenerArticle = listener.getArticle();
            if(article != null && article.equals( listenerArticle )){
                listener.onPlay( listenerArticle );
                noOfOnPlayCalls++;
            }
        }
    }

    public void onPause( Article article ) {
        int noOfOnPauseCalls = 0;
        for ( AudioListener listener: mListeners ) {
            Article listenerArticle = listener.getArticle();
            if(article != null && article.equals( listenerArticle )){
                listener.onPause( listenerArticle );
                noOfOnPauseCalls++;
            }
        }
    }

    public void onBufferingUpdate( Article article, int percentProgress ) {
        // A null article, as sent after a stop has cleared the state, reaches no listener.
        if(article != null){
            int noOfOnBufferingCalls = 0;
            for ( AudioListener listener : mListeners ) {
                Article listenerArticle = listener.getArticle();
                if ( article != null && article.equals( listenerArticle ) ) {
                    listener.onBufferingUpdate( listenerArticle, percentProgress );
                    noOfOnBufferingCalls++;
                }
            }
        }
    }

    /**
     * Only logs, so collection of the callback can be seen in the logs.
     */
    @Override
    protected void finalize() {
        BBCLog.i( TAG, "finalize() called... audio callback garbage collected" );

    }

    /**
     * getArticle is read on every event, so a listener can follow a different article without
     * re-registering.
     */
    public interface AudioListener {
        /**
         * Article being listener for via call backs.
         * @return the article this listener follows
         */

        Article getArticle();

        /**
         * Play stopped
         * @param article The article that stopped playing
         * @param error true when the article stopped due to an error
         */
        void onStop( Article article, boolean error );

        /**
         * Play started
         * @param article The article the started playing
         */
        void onPlay( Article article );

        /**
         * Play paused
         * @param article The article that is now paused
         */
        void onPause( Article article );

        /**
         * Buffering in progress
         * @param article The article that is buffering
         * @param percentProgress 0 to 100 percent progress
         */
        void onBufferingUpdate( Article article, int percentProgress );

    }
}
