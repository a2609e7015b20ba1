package bbc.mobile.news.v3.media;

import android.view.View;

/**
 * A view that holds a media player with its poster image and caption.
 */
public interface MediaContainer {

    MediaPlayer getPlayer();

    Caption getCaption();

    View getImageView();

    View getView();

    /**
     * The caption under the player.
     */
    interface Caption {

        void setVisible(boolean visible);

        /**
         * An empty or null caption hides the caption.
         */
        void setCaption(String caption);
    }
}
