/*
 * Turns a stream of story content into the media items shown on the video wall. observeMediaItems
 * expands each incoming story into the story itself followed by its related stories, converts each
 * one through toMediaItem, and drops stories that have no usable video or audio. toMediaItem marks
 * those stories with an EmptySimpleMediaItem, and hasVideo and hasAudio decide which
 * SimpleMediaItem factory is used.
 */
package bbc.mobile.news.v3.ui.videowall;

import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.rx.EmptySimpleMediaItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import uk.co.quarator.cubit.adapter.media.MediaItem;
import uk.co.quarator.cubit.adapter.media.SimpleMediaItem;

class SimpleMediaItemAdapter implements MediaItemAdapter {

    /**
     * Source of main stories; observeMediaItems expands and converts every emission.
     */
    private final Observable<ItemContent> itemObservable;

    SimpleMediaItemAdapter(Observable<ItemContent> itemObservable) {
        this.itemObservable = itemObservable;
    }

    @Override
    public Observable<MediaItem> observeMediaItems() {
        // Each emitted story becomes a run of items through the lambda below, and each item is
        // mapped through toMediaItem. EmptySimpleMediaItem placeholders are filtered out, and
        // results are delivered on the Android main thread.
        return itemObservable.j(
                mainStory -> {
                    // The main story always comes first, ahead of its related stories; for
                    // example, a story with two related stories yields three items in that order.
                    List<ItemContent> items = new ArrayList<>();
                    items.add(mainStory);
                    items.addAll(Arrays.asList(mainStory.getRelatedStories()));
                    return Observable.fromIterable(items);
                })
                .map(this::toMediaItem)
                .filter(mediaItem -> !(mediaItem instanceof EmptySimpleMediaItem))
                .c(MediaItem::getId)
                .b(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private MediaItem toMediaItem(ItemContent itemContent) {
        // Video wins over audio: an item that passes hasVideo becomes a video item even if it also
        // has audio. A null homed collection or null guidance becomes an empty string. Videos get
        // a fixed 16:9 aspect ratio, while audio takes no ratio. getLastUpdated goes to
        // Date(long), so it is treated as milliseconds since the epoch.
        return hasVideo(itemContent)
                ? SimpleMediaItem.video(
                itemContent.getFirstPrimaryVideo().getExternalId(),
                itemContent.getName(),
                itemContent.getSummary(),
                new Date(itemContent.getLastUpdated()),
                itemContent.getHomedCollection() != null ? itemContent.getHomedCollection().getName() : "",
                itemContent.getFirstPrimaryVideo().getPosterImage().getId(),
                (itemContent.getFirstPrimaryVideo().getGuidance() == null) ? "" : itemContent.getFirstPrimaryVideo().getGuidance(),
                itemContent.getShareUrl(),
                16f / 9f)
                : hasAudio(itemContent)
                ? SimpleMediaItem.audio(
                itemContent.getFirstPrimaryAudio().getExternalId(),
                itemContent.getName(),
                itemContent.getSummary(),
                new Date(itemContent.getLastUpdated()),
                itemContent.getHomedCollection() != null ? itemContent.getHomedCollection().getName() : "",
                itemContent.getFirstPrimaryAudio().getPosterImage().getId(),
                (itemContent.getFirstPrimaryAudio().getGuidance() == null) ? "" : itemContent.getFirstPrimaryAudio().getGuidance(),
                itemContent.getShareUrl())
                : new EmptySimpleMediaItem();
    }

    /**
     * Requires a poster image and an external ID because toMediaItem dereferences both. Live
     * videos are excluded, so a story whose first primary video is live falls through to the audio
     * check.
     */
    private boolean hasVideo(ItemContent item) {
        return item != null
                && item.getFirstPrimaryVideo() != null
                && item.getFirstPrimaryVideo().getPosterImage() != null
                && item.getFirstPrimaryVideo().getExternalId() != null
                && !item.getFirstPrimaryVideo().isLive();
    }

    /**
     * Runs the same checks as hasVideo on the first primary audio, without any live check.
     */
    private boolean hasAudio(ItemContent item) {
        return item != null
                && item.getFirstPrimaryAudio() != null
                && item.getFirstPrimaryAudio().getPosterImage() != null
                && item.getFirstPrimaryAudio().getExternalId() != null;
    }
}
