/*
 * Contract for a component that holds media views: it supplies the controller, reports its
 * visibility, and records which media items it holds.
 */
package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.model.content.ItemMedia;

public interface MediaClientOwner {

    MediaController getMediaController();

    boolean getUserVisibleHint();

    boolean isVisible();

    void registerItemMedia(ItemMedia item);

    boolean isMediaRegistered(ItemMedia item);

}
