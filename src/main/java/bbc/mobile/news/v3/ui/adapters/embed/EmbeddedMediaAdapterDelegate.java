/*
 * Renders EmbeddedMedia items in a list adapter. Each framework override only forwards to a
 * protected helper (holder creation, type matching, binding), so a subclass can replace one step
 * alone. Binding writes the title and summary text, then puts a fresh media player container into
 * the holder's video slot, replacing whatever an earlier bind left there.
 */
package bbc.mobile.news.v3.ui.adapters.embed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.media.SMPMediaPlayerContainer;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.EmbedMediaContent;
import bbc.mobile.news.v3.ui.adapters.common.delegate.WithInflaterAdapterDelegate;
import bbc.mobile.news.v3.util.LocaleUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class EmbeddedMediaAdapterDelegate
        extends WithInflaterAdapterDelegate<EmbeddedMedia, Diffable, EmbeddedMediaAdapterDelegate.EmbeddedMediaHolder> {
    /**
     * The Activity given to the constructor; it builds each player container and is passed to the
     * locale direction call.
     */
    private final Context context;

    @Override
    protected EmbeddedMediaHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected boolean isForViewType(@NonNull Diffable item, @NonNull List<Diffable> items, int position) {
        // Matching is by type alone; the list and position are not used.
        return isMediaItem(item, items, position);
    }

    @Override
    protected void onBindViewHolder(@NonNull EmbeddedMedia item, @NonNull EmbeddedMediaHolder viewHolder, @NonNull List<Object> payloads) {
        bindMedia(item, viewHolder, payloads);
    }

    public EmbeddedMediaAdapterDelegate(Activity context) {
        this.context = context;
    }

    protected EmbeddedMediaHolder createHolder(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        // The view is inflated with attachToRoot false because the list attaches holder views
        // itself.
        return new EmbeddedMediaHolder(
                inflater.inflate(R.layout.embedded_media_holder, parent, false));
    }

    protected boolean isMediaItem(@NonNull Diffable item, @NonNull List<Diffable> items, int position) {
        return item instanceof EmbeddedMedia;
    }

    /**
     * The item must wrap non-null media content, since its header and summary are read from it
     * directly.
     */
    protected void bindMedia(@NonNull EmbeddedMedia item, @NonNull EmbeddedMediaHolder viewHolder, @NonNull List<Object> payloads) {
        PolicyModel.DefaultContent.MediaContent mediaContent = item.getMediaContent();
        viewHolder.titleTextView.setText(mediaContent.getHeader());
        viewHolder.summaryTextView.setText(mediaContent.getSummary());

        ViewGroup container = viewHolder.videoContainer;
        // A new player container is built on every bind, including rebinds of a recycled holder.
        SMPMediaPlayerContainer smpMediaPlayerContainer = new SMPMediaPlayerContainer(context);
        smpMediaPlayerContainer.setMediaContent(EmbedMediaContent.Factory.create(mediaContent));
        // The group returned here, not the original field value, is the one that is cleared and
        // receives the player.
        container = LocaleUtils.applyLocaleDirection(context, container);
        // A recycled holder still holds the player from its earlier bind; without clearing,
        // players would stack in the container.
        container.removeAllViews();
        container.addView(smpMediaPlayerContainer);
    }

    /**
     * The three fields are filled by the bind call in the constructor, so they are set as soon as
     * the holder exists.
     */
    static class EmbeddedMediaHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.embed_title_textview)
        TextView titleTextView;
        @BindView(R.id.embed_video_container)
        ViewGroup videoContainer;
        @BindView(R.id.embed_summary_textview)
        TextView summaryTextView;

        public EmbeddedMediaHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
