package bbc.mobile.news.feed;

/**
 * Provides an interface for the asynchronous communication between an Audio Handling object and the requesting Activity/Fragment.
 */
public interface AudioCallbackInterface {
    
    /**
     * Receives the playback state; true means a clip is playing.
     */
    public void isPlaying(boolean isPlaying);

    public void dataReady();

    public void error(Object error);

}
