/*
 * Immutable value type for one newstream item, with AutoValue generating the implementation,
 * equality over every property and the builder. Callers start from builder(), set each property,
 * then call build(). Getters marked @Nullable may return null, while every other reference
 * property must be given a value.
 */
package bbc.mobile.news.v3.item.newstream;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

import com.google.auto.value.AutoValue;

/**
 * The newstream item built from content and index responses; parcelled by AutoValue_NewstreamItemImpl.
 */
@AutoValue
public abstract class NewstreamItemImpl implements NewstreamItem {

    public abstract String getId();

    @Override
    public abstract String getTitle();

    @Override
    public abstract String getSummary();

    @Nullable
    @Override
    public abstract String getImageId();

    @Override
    public abstract int getContentLength();

    public abstract String getUrl();

    @Nullable
    @Override
    public abstract String getVPID();

    @Nullable
    @Override
    public abstract String getHolderImageId();

    @Override
    public abstract boolean isPortraitSafe();

    @Override
    public abstract String getShareUrl();

    @Nullable
    @Override
    public abstract String getSection();

    @Nullable
    @Override
    public abstract String getPageType();

    public abstract boolean getAllowAdvertising();

    @Nullable
    @Override
    public abstract String getCountername();

    @Override
    public abstract boolean getHideSummary();

    /**
     * An item without video keeps length 0 and is not portrait safe; the summary shows unless
     * hidden.
     */
    public static Builder builder() {
        // Presetting the three primitives lets build() succeed when a caller leaves them unset,
        // because an AutoValue builder otherwise fails on any unset property. Example: an item
        // built with only its required strings gets length 0, is not portrait safe and shows its
        // summary.
        return new $AutoValue_NewstreamItemImpl.Builder()
                .contentLength(0)
                .portraitSafe(false)
                .hideSummary(false);
    }

    /**
     * AutoValue pairs each setter with the getter of the same name minus its get or is prefix, for
     * example portraitSafe with isPortraitSafe and VPID with getVPID.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder id(String id);

        public abstract Builder title(String title);

        public abstract Builder summary(String summary);

        public abstract Builder imageId(@Nullable String imageId);

        public abstract Builder contentLength(int contentLength);

        public abstract Builder url(String url);

        public abstract Builder VPID(@Nullable String VPID);

        public abstract Builder holderImageId(@Nullable String holderImageId);

        public abstract Builder portraitSafe(boolean portraitSafe);

        public abstract Builder shareUrl(String shareUrl);

        public abstract Builder section(@Nullable String section);

        public abstract Builder pageType(@Nullable String pageType);

        public abstract Builder allowAdvertising(boolean allowAdvertising);

        public abstract Builder countername(@Nullable String countername);

        public abstract Builder hideSummary(boolean hideSummary);

        /**
         * Throws IllegalStateException if a required property such as id, title, summary, url or
         * shareUrl was never set.
         */
        public abstract NewstreamItemImpl build();
    }
}
