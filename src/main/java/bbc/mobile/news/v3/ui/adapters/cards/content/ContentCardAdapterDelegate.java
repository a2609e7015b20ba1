/*
 * Binds cards of one layout and one theme into rows of a RecyclerView list of Diffable items.
 * isForViewType claims an item only when its theme and its resolved layout id match this delegate.
 * onCreateViewHolder inflates the layout under that theme, and onBindViewHolder fills the title,
 * thumbnail, badge, link, time and duration. Empty placeholders keep their space but are shown
 * invisible.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.util.ResourceUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class ContentCardAdapterDelegate extends AdapterDelegate<List<Diffable>> {

    private final ImageManager imageManager;
    private final int layoutId;
    private final int cardTheme;
    private final Context context;
    private final DateFormatter dateFormatter;

    public ContentCardAdapterDelegate(Context context, @LayoutRes int layoutId, @StyleRes int cardTheme, ImageManager imageManager, DateFormatter dateFormatter) {

        this.imageManager = imageManager;
        this.layoutId = layoutId;
        this.cardTheme = cardTheme;
        this.context = context;
        this.dateFormatter = dateFormatter;
    }

    /**
     * The card receives the target ImageView, so it can choose a URL for that view. A null URL
     * gets the error drawable even as the placeholder.
     */
    private void bindThumbnail(ContentCard contentCard, RowCardViewHolder viewHolder) {
        String imageUrl = contentCard.getImageUrl(viewHolder.thumbnail);

        ImageRequest.with(imageManager)
                .placeholder(imageUrl != null
                             ? R.color.image_placeholder
                             : R.drawable.image_error_placeholder
                )
                .error(R.drawable.image_error_placeholder)
                .load(imageUrl)
                .into(viewHolder.thumbnail);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The wrapper applies cardTheme, so style attributes in the inflated layout resolve
        // against this delegate's theme.
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(parent.getContext(), cardTheme);

        View v =
                LayoutInflater.from(contextWrapper).inflate(layoutId, parent, false);
        return new RowCardViewHolder(v);
    }

    @Override
    protected boolean isForViewType(@NonNull List<Diffable> items, int position) {
        // Both EmptyCard and ContentCard are LayoutableCard, so one delegate serves real cards and
        // empty slots of the same layout.
        Diffable object = items.get(position);
        boolean isCard = object instanceof LayoutableCard;

        if (!isCard) {
            return false;
        }

        LayoutableCard layoutableCard = (LayoutableCard) object;

        boolean forViewType = layoutableCard.getCardTheme() == cardTheme;
        // The card's layout id goes through ResourceUtils.resolveResIdentifier before it is
        // compared with this delegate's layoutId. The theme, by contrast, is compared as is.
        boolean sameLayoutId = this.layoutId == ResourceUtils.resolveResIdentifier(context, layoutableCard.getLayoutId());

        return forViewType && sameLayoutId;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<Diffable> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder viewHolder,
                                    @NonNull List<Object> payloads) {
        RowCardViewHolder rowCardViewHolder = (RowCardViewHolder) viewHolder;
        Diffable rawDiffable = items.get(position);

        // INVISIBLE, unlike GONE, keeps the row's size, so the grid keeps an empty slot.
        if (rawDiffable instanceof EmptyCard) {
            rowCardViewHolder.itemView.setVisibility(View.INVISIBLE);
            return;
        }

        // Holders are recycled, so a row that last showed an EmptyCard must be made visible again.
        rowCardViewHolder.itemView.setVisibility(View.VISIBLE);

        ContentCard contentCard = (ContentCard) items.get(position);

        Context context = rowCardViewHolder.itemView.getContext();

        Consumer<View> consumer = contentCard.onClick();
        if (consumer != null) {
            // RxView.clicks installs its own click listener on the card, and each tap passes the
            // card view to the consumer.
            RxView.clicks(rowCardViewHolder.card)
                    .map(ignored -> rowCardViewHolder.card)
                    .doOnNext(consumer)
                    .subscribe();
        } else {
            // Clears any listener left by an earlier bind of this recycled holder.
            rowCardViewHolder.card.setOnClickListener(null);
        }

        rowCardViewHolder.title.setText(contentCard.getTitle());

        // Posting defers the image load until after this bind returns, on the item view's message
        // queue.
        rowCardViewHolder.itemView
                .post(() -> bindThumbnail(contentCard, rowCardViewHolder));

        // Badge, link and time rows are shown only when their values are non-null and are hidden
        // with GONE otherwise, so they take no space.
        if (contentCard.getBadgeText() != null) {
            rowCardViewHolder.badge.setVisibility(View.VISIBLE);
            rowCardViewHolder.badge.setText(contentCard.getBadgeText());
        } else {
            rowCardViewHolder.badge.setVisibility(View.GONE);
        }

        if (contentCard.getLinkText() != null) {
            rowCardViewHolder.link.setText(contentCard.getLinkText());
            rowCardViewHolder.link.setVisibility(View.VISIBLE);

            Consumer<View> onClickLink = contentCard.onClickLink();

            if (onClickLink != null) {
                RxView.clicks(rowCardViewHolder.link)
                        .map(ignored -> rowCardViewHolder.link)
                        .doOnNext(onClickLink)
                        .subscribe();
            } else {
                rowCardViewHolder.link.setOnClickListener(null);
            }

        } else {
            rowCardViewHolder.link.setVisibility(View.GONE);
        }

        if (contentCard.getPublishTime() != null) {
            // Formats with the delegate's own context, while the dip conversion below uses the
            // item view's context.
            rowCardViewHolder.lastUpdated.setText(dateFormatter.getFormattedDate(this.context, contentCard.getPublishTime()));
            rowCardViewHolder.lastUpdated.setVisibility(View.VISIBLE);
        } else {
            rowCardViewHolder.lastUpdated.setVisibility(View.GONE);
        }

        // A null duration becomes empty text, which in turn sets the padding below to 0.
        rowCardViewHolder.mediaDuration.setText(contentCard.getDuration() != null
                                                ? contentCard.getDuration()
                                                : "");

        // The gap between the duration text and its drawable is 4 dip when there is text and 0
        // when there is none. For example, a duration of 2:30 gets the 4 dip gap.
        int compoundDrawablePadding = rowCardViewHolder.mediaDuration
                .getText()
                .length() != 0
                                      ? (int) Utils.dipToPixels(context, 4)
                                      : 0;

        rowCardViewHolder.mediaDuration.setCompoundDrawablePadding(compoundDrawablePadding);
        // Visibility follows isMedia alone, so a media card with no duration still shows the view
        // with only its drawable.
        rowCardViewHolder.mediaDuration.setVisibility(contentCard.isMedia()
                                                      ? View.VISIBLE
                                                      : View.GONE
        );
    }

    static class RowCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_card)
        CardView card;

        @BindView(R.id.content_card_title)
        TextView title;

        @BindView(R.id.content_card_image)
        ImageView thumbnail;

        @BindView(R.id.content_card_duration)
        TextView mediaDuration;

        @BindView(R.id.content_card_last_updated)
        TextView lastUpdated;

        @BindView(R.id.content_card_link)
        TextView link;

        @BindView(R.id.content_card_badge)
        TextView badge;

        RowCardViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, so they are set before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
