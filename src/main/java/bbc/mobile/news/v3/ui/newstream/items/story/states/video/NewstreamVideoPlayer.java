/*
 * Declares what a story's video player offers: the view it shows, a Callback for its playback
 * events, setup with an Echo instance and a TopFurnitureCallback, content from an item and its
 * video history, and the play, pause, stop and reset controls.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states.video;

import android.view.View;

import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * The video player of a newstream story.
 */
public interface NewstreamVideoPlayer {

    View root();

    void setListener(Callback callback);

    /**
     * Takes the TopFurnitureCallback that the player calls as its controls appear and go.
     */
    void initialisePlayer(Echo echo, TopFurnitureCallback callback);

    void setContent(NewstreamItem item, VideoHistory videoHistory);

    void play();

    void pause();

    void stop();

    void reset();

    /**
     * Playback events of the player.
     */
    interface Callback {

        void onPlaying();

        void onProgress(MediaProgress mediaProgress);

        void onEnded();

        void onError(String message);
    }
}
