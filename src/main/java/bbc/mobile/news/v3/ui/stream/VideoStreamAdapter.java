/*
 * The adapter owns a list that callers fill and keeps every holder it creates, so that detaching
 * from the list can remove each SMPStateHelper's listeners. Binding fills a row from its item. A
 * row without primary media hides its player, and getMediaPlayerContainer returns null for it.
 * ItemMediaContent adapts an ItemMedia to the MediaContentMetadata that the player reads.
 */
package bbc.mobile.news.v3.ui.stream;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.media.SMPMediaPlayerContainer;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.model.content.MediaContentMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The items of the video stream, one player a row: each row shows its item's first primary video
 * (or audio) in an SMP player, with the item's title and the media's duration. A tap on a row
 * scrolls it to the centre of the list, where the activity starts it.
 */
public class VideoStreamAdapter extends RecyclerView.Adapter<VideoStreamAdapter.VideoHolder> {

    private final VariantManagerProvider variantManagerProvider;
    private final RecyclerView recyclerView;
    /**
     * Changed by callers through getItems; the adapter itself sends no change notifications.
     */
    private final List<ItemContent> items = new ArrayList<>();
    /**
     * Holds every holder made, not only those on screen, until the adapter is detached from the
     * list.
     */
    private final List<VideoHolder> holders = new ArrayList<>();

    public VideoStreamAdapter(VariantManagerProvider variantManagerProvider, RecyclerView recyclerView) {
        this.variantManagerProvider = variantManagerProvider;
        this.recyclerView = recyclerView;
    }

    /** The list the adapter shows; callers add to it before the first layout. */
    public List<ItemContent> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_stream_item, parent, false);
        VideoHolder holder = new VideoHolder(view, variantManagerProvider);
        view.setOnClickListener(v -> {
            // Read at tap time, because a recycled holder may show another position. NO_POSITION,
            // which a holder has when it is removed or awaiting layout, makes the tap do nothing.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                recyclerView.smoothScrollToPosition(position);
            }
        });
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /** The players' listeners go with the list. */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        for (VideoHolder holder : holders) {
            holder.smpStateHelper.removeListeners();
        }
        // Cleared after the listeners are removed, so a later attach starts with an empty list.
        holders.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {

        final SMPStateHelper smpStateHelper;
        private final SMPMediaPlayerContainer playerContainer;
        private final TextView title;
        private final TextView timeIndicator;
        private boolean hasMedia;

        VideoHolder(View itemView, VariantManagerProvider variantManagerProvider) {
            super(itemView);
            playerContainer = itemView.findViewById(R.id.video_stream_player);
            title = itemView.findViewById(R.id.video_stream_title);
            timeIndicator = itemView.findViewById(R.id.time_indicator);
            // One helper for each holder, built from the row's own player and view; it lives as
            // long as the holder.
            smpStateHelper = new SMPStateHelper(variantManagerProvider, playerContainer.getSMP(), itemView);
        }

        void bind(ItemContent item) {
            title.setText(item.getName());
            ItemMedia media = item.getFirstPrimaryMedia();
            // Recomputed on every bind because holders are reused across items, and
            // getMediaPlayerContainer depends on it.
            hasMedia = media != null;
            playerContainer.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
            // Emptied when there is no media, so a reused row never shows the previous item's
            // duration.
            timeIndicator.setText(hasMedia ? formatDuration(media.getDuration()) : "");
            if (hasMedia) {
                // Without media, the hidden container keeps whatever content it had before.
                playerContainer.setMediaContent(new ItemMediaContent(media));
            }
        }

        /** The row's player, or null when its item has no media. */
        @Nullable
        public SMPMediaPlayerContainer getMediaPlayerContainer() {
            return hasMedia ? playerContainer : null;
        }

        private static String formatDuration(long durationMillis) {
            long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis);
            // For example, 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, which reads "2:05".
            // Minutes do not wrap at an hour: 3725000 ms reads "62:05".
            long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) % 60;
            // Locale.ROOT keeps the digits and the separator the same whatever the device locale.
            return String.format(Locale.ROOT, "%d:%02d", minutes, seconds);
        }
    }

    /** An item's media as the player reads it. */
    private static final class ItemMediaContent implements MediaContentMetadata {

        private final ItemMedia media;

        ItemMediaContent(ItemMedia media) {
            this.media = media;
        }

        @Nullable
        @Override
        public String getGuidanceMessage() {
            return media.getGuidance();
        }

        @Nullable
        @Override
        public String getId() {
            return media.getExternalId();
        }

        @Nullable
        @Override
        public String getImageId() {
            ItemImage poster = media.getPosterImage();
            // A media with no poster image gives a null image id.
            return poster != null ? poster.getId() : null;
        }

        @Nullable
        @Override
        public String getTitle() {
            // The title and the caption both come from the media's caption.
            return media.getCaption();
        }

        @Nullable
        @Override
        public String getCaption() {
            return media.getCaption();
        }

        @Override
        public boolean isLive() {
            // A null live flag counts as not live.
            return Boolean.TRUE.equals(media.isLive());
        }

        @Override
        public boolean isVideo() {
            // Any media other than ItemVideo, audio among them, reports false.
            return media instanceof ItemVideo;
        }
    }
}
