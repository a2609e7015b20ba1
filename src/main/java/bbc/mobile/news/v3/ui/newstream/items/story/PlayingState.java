package bbc.mobile.news.v3.ui.newstream.items.story;

/**
 * A newstream story that can tell whether its video is playing.
 */
public interface PlayingState {

    boolean isPlayingVideo();
}
