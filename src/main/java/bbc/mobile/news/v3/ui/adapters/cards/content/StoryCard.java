/*
 * Holds the values for one story card, set through the Builder, whose setters each store one field
 * and return the builder. The build method passes every field to the private constructor without
 * checks, so any field left unset stays null, false or zero. The getters turn the stored flags
 * into display values: a badge, a theme and optional link text. A click on the card is handed to
 * the supplied action, while a click on the link launches an index for the storyId.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import bbc.mobile.news.v3.ui.adapters.common.span.Spannable;
import bbc.mobile.news.v3.ui.index.IndexLauncher;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.plugin.util.Diffable;

/**
 * An immutable card for one story. Diffing treats it as the same item as any other StoryCard, and
 * as the same content only when storyId, section and the displayed fields match.
 */
class StoryCard implements ContentCard, Spannable {
    /**
     * storyId and section are the only fields that equals and hashCode use.
     */
    private final String storyId;
    private final String section;
    /**
     * Only decides whether getLinkText returns the section; it has no part in equals.
     */
    private final boolean shouldDisplaySection;


    private StoryCard(String storyId,
            String section,
            boolean shouldDisplaySection,
            String title,
            Date publishTime,
            boolean live,
            boolean media,
            @LayoutRes int layoutId,
            SpanSize spanSize,
            ContentCardAction cardAction,
            ImageUrlResolver imageUrlResolver) {
        this.storyId = storyId;
        this.section = section;
        this.shouldDisplaySection = shouldDisplaySection;
        this.title = title;
        this.publishTime = publishTime;
        this.live = live;
        this.media = media;

        this.layoutId = layoutId;
        this.spanSize = spanSize;
        this.cardAction = cardAction;
        this.imageUrlResolver = imageUrlResolver;
    }

    private final String title;
    private final Date publishTime;
    private final boolean live;
    private final boolean media;
    private final int layoutId;
    private final SpanSize spanSize;
    private final ContentCardAction cardAction;
    private final ImageUrlResolver imageUrlResolver;


    @Override
    public boolean contentsTheSame(@NotNull Diffable diffable) {
        // equals compares storyId and section. The displayed fields are compared as well, so a
        // change to title, time, image or flags counts as changed.
        if (!equals(diffable)) {
            return false;
        }
        // equals returned true, so diffable is a StoryCard and the cast cannot fail; layoutId,
        // spanSize and cardAction are not compared here.
        StoryCard other = (StoryCard) diffable;
        return shouldDisplaySection == other.shouldDisplaySection &&
                live == other.live &&
                media == other.media &&
                Objects.equals(title, other.title) &&
                Objects.equals(publishTime, other.publishTime) &&
                Objects.equals(imageUrlResolver, other.imageUrlResolver);
    }

    @Override
    @Nullable
    public String getBadgeText() {
        // Non-live cards get no badge text.
        return live ? "LIVE" : null;
    }



    @Override
    @StyleRes
    public int getCardTheme() {
        // Media cards are styled with the inverse theme and all others with the default app theme.
        return media ? R.style.AppTheme_Inverse : R.style.AppTheme;
    }

    @Override
    @Nullable
    public String getDuration() {
        return null;
    }

    @Override
    public String getImageUrl(View view) {
        // Requires imageUrlResolver to have been set on the builder, or this call throws
        // NullPointerException.
        return imageUrlResolver.resolve(view);
    }

    @Override
    public SpanSize getItemSpanSize() {
        return spanSize;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    @Nullable
    public String getLinkText() {
        // Returns the section only when the builder was given true for its display flag; the
        // legacy mapper always passes false.
        return shouldDisplaySection ? section : null;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Object getPayload(@NotNull Diffable diffable) {
        // Always null, so no partial-update data is offered for a changed card.
        return null;
    }

    @Override
    public Date getPublishTime() {
        return publishTime;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isMedia() {
        return media;
    }

    @Override
    public boolean itemTheSame(@NotNull Diffable diffable) {
        return getClass() == diffable.getClass();
    }

    @Override
    public Consumer<View> onClick() {
        // Asks the action for a new consumer on each call; requires cardAction to have been set on
        // the builder.
        return cardAction.onClick();
    }

    @Override
    @Nullable
    public Consumer<View> onClickLink() {
        return this::launchIndex;
    }

    private void launchIndex(View view) throws Exception {
        // Launches an index keyed by storyId, with null for the second argument and the SEARCH
        // referral source whatever the card's origin.
        new IndexLauncher().launch(storyId, null, Navigation.ReferralSource.SEARCH);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal cards get equal hashes.
        return Objects.hash(storyId, section);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryCard)) {
            return false;
        }

        StoryCard other = (StoryCard) obj;

        return Objects.equals(storyId, other.storyId) &&
                Objects.equals(section, other.section);
    }

    /**
     * Fields start at Java defaults; spanSize, cardAction and imageUrlResolver stay null unless
     * their setters are called.
     */
    static class Builder {
        private String storyId;
        private String section;
        private boolean shouldDisplaySection;
        private String title;
        private Date publishTime;
        private boolean live;
        private boolean media;
        private int layoutId;
        private SpanSize spanSize;
        private ContentCardAction cardAction;
        private ImageUrlResolver imageUrlResolver;

        /**
         * The section and its display flag are always set together.
         */
        Builder section(String section, boolean shouldDisplaySection) {
            this.section = section;
            this.shouldDisplaySection = shouldDisplaySection;
            return this;
        }

        /**
         * Copies the current builder values into a new card, so the builder can be changed and
         * reused for further cards.
         */
        StoryCard build() {
            return new StoryCard(storyId, section, shouldDisplaySection,title, publishTime, live, media,
                    layoutId, spanSize, cardAction, imageUrlResolver);
        }

        Builder cardAction(
                ContentCardAction cardAction) {
            this.cardAction = cardAction;
            return this;
        }

        Builder publishTime(Date publishTime) {
            this.publishTime = publishTime;
            return this;
        }

        Builder imageUrlResolver(
                ImageUrlResolver imageUrlResolver) {
            this.imageUrlResolver = imageUrlResolver;
            return this;
        }

        Builder layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        Builder live(boolean live) {
            this.live = live;
            return this;
        }

        Builder media(boolean media) {
            this.media = media;
            return this;
        }

        Builder spanSize(SpanSize spanSize) {
            this.spanSize = spanSize;
            return this;
        }

        Builder storyId(String itemId) {
            this.storyId = itemId;
            return this;
        }

        Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
