package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;

/**
 * The player of one media item in an article: what it plays, who owns it, and how it behaves.
 */
public interface MediaPlayer {

    void setMediaOwner(MediaClientOwner mediaOwner);

    void setItemMedia(ItemMedia media);

    void setItemContent(ItemContent content);

    void setAdUnitId(String adUnitId);

    void setAssetId(String assetId);

    void setAssetType(String assetType);

    void setControlsEnabled(boolean enabled);

    void setAutoPlay(boolean autoPlay);

    /**
     * True once the player has an owner with a media controller and an item to play.
     */
    boolean isReady();
}
