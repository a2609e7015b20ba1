/*
 * Declares the minimal playback contract: callers can only pause or play.
 */
package bbc.mobile.news.videowall.smp.media;

public interface MediaPlayer {
    public void pause();
    public void play();
}
