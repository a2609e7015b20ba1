package bbc.mobile.news.v3.item.newstream;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

/**
 * Immutable newstream item, built field by field and passable through a Parcel.
 */
@AutoValue
public abstract class NewstreamItemImpl implements NewstreamItem {

    /**
     * An item without a video keeps portraitSafe false, and the summary is shown unless asked.
     */
    public static Builder builder() {
        return new $AutoValue_NewstreamItemImpl.Builder()
                .portraitSafe(false)
                .hideSummary(false);
    }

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

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder id(String id);

        public abstract Builder title(String title);

        public abstract Builder summary(String summary);

        public abstract Builder imageId(String imageId);

        public abstract Builder contentLength(int contentLength);

        public abstract Builder url(String url);

        public abstract Builder VPID(String VPID);

        public abstract Builder holderImageId(String holderImageId);

        public abstract Builder portraitSafe(boolean portraitSafe);

        public abstract Builder shareUrl(String shareUrl);

        public abstract Builder section(String section);

        public abstract Builder pageType(String pageType);

        public abstract Builder allowAdvertising(boolean allowAdvertising);

        public abstract Builder countername(String countername);

        public abstract Builder hideSummary(boolean hideSummary);

        public abstract NewstreamItemImpl build();
    }
}
