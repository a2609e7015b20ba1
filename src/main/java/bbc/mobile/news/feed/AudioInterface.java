package bbc.mobile.news.feed;

import bbc.mobile.news.model.Article;

/**
 * Defines functions one may perform on an AV clip.
 */
public interface AudioInterface {

    /**
     * Play the current clip associated with the passed in Article.
     * 
     * @return true if operation was successful.
     */
    public boolean play(Article article, AudioCallbackInterface callback);

    /**
     * Pause any clip that is currently playing.
     * 
     * @return true if operation was successful.
     */
    public boolean pause(AudioCallbackInterface callback);

    
    /**
     * Stop the currently playing clip.
     * 
     * @return true if operation was successful.
     */
    public boolean stop(AudioCallbackInterface callback);

    
    /**
     * @return true if the clip associated with the passed in Article is playing.
     */
    public boolean isPlaying(Article article, AudioCallbackInterface callback);

    /**
     * @return true if any clip is playing.
     */
    public boolean isPlayingAny(AudioCallbackInterface callback);

}
