/*
 * Holds the video wall's item list, its item content and the current position in an Android
 * ViewModel so they survive configuration changes. setItems copies the given entries into its own
 * list, while getItems returns that list itself.
 */
package bbc.mobile.news.v3.ui.videowall;

import android.arch.lifecycle.ViewModel;

import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.cubit.adapter.media.MediaItem;

/**
 * State that persists across configuration changes.
 */
public class VideoWallViewModel extends ViewModel {

    private ItemContent itemContent;
    private List<MediaItem> items = new ArrayList<>();
    /**
     * Stays 0 until setPosition is called.
     */
    private int position;

    public void setItems(List<MediaItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public List<MediaItem> getItems() {
        return items;
    }

    public void setItemContent(ItemContent itemContent) {
        this.itemContent = itemContent;
    }

    public ItemContent getItemContent() {
        return itemContent;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
