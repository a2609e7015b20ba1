/*
 * Pairs a media item with its containing content item behind MediaContentMetadata. Each interface
 * method returns a fixed null or false without reading either field; only the two getters expose
 * the wrapped items.
 */
package bbc.mobile.news.v3.model.content;

import androidx.annotation.Nullable;

public class TrevorMediaContentdata implements MediaContentMetadata {

    private final ItemMedia mediaItem;
    private final ItemContent contentItem;

    public TrevorMediaContentdata(ItemMedia mediaItem, ItemContent contentItem) {
        this.mediaItem = mediaItem;
        this.contentItem = contentItem;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getCaption() {
        return null;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Nullable
    @Override
    public String getGuidanceMessage() {
        return null;
    }

    @Override
    public String getImageId() {
        return null;
    }

    /**
     * Returns the content item given to the constructor; both fields are final, so the pair never
     * changes.
     */
    public ItemContent getItemContent() {
        return contentItem;
    }


    public ItemMedia getItemMedia() {
        return mediaItem;
    }
}
