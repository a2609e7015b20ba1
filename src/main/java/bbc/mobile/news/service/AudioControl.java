package bbc.mobile.news.service;

import bbc.mobile.news.model.Article;

/**
 * This control surface is returned by AudioService's binder. getCallback is how bound clients
 * attach AudioListeners.
 */
public interface AudioControl {

    /**
     * The callback for binding to the service.
     */
    AudioCallback getCallback();

    /**
     * Play audio for the specified article if audio data (an audio url) is available.
     */
    void play( Article article );

    /**
     * Stops the audio service and clears the currently playing article.
     */
    void stop();
}
