/*
 * Holds one news item (id, title, summary and optional image bytes) as a serialisable value built
 * through its Builder. The from method copies an existing item so a single field can be changed,
 * as the image compression in WearDataCollection does.
 */
package bbc.mobile.news.common.domain;

import java.io.Serializable;

public class WearItemContent implements Serializable {

    private String mId;
    private String mTitle;
    private String mSummaryText;
    private byte[] mImageByteArray;

    public WearItemContent(final Builder builder) {
        mId = builder.mId;
        mTitle = builder.mTitle;
        mSummaryText = builder.mSummaryText;
        mImageByteArray = builder.mImageByteArray;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSummaryText() {
        return mSummaryText;
    }

    /**
     * Returns the stored array itself, so writes to it change this item and any other item sharing
     * it through Builder.from.
     */
    public byte[] getImageByteArray() {
        return mImageByteArray;
    }

    /**
     * Every field defaults to null, and build() accepts any combination without checks.
     */
    public static class Builder {
        private String mId;
        private String mTitle;
        private String mSummaryText;
        private byte[] mImageByteArray;

        private Builder() {
            //NOP
        }

        public static Builder wearItemContentBuilder() {
            return new Builder();
        }

        /**
         * Copies field references, including the image array, which the new item shares until
         * withImageByteArray replaces it.
         */
        public static Builder from(final WearItemContent wearItemContent) {
            Builder builder = new Builder();
            builder.mId = wearItemContent.mId;
            builder.mTitle = wearItemContent.mTitle;
            builder.mSummaryText = wearItemContent.mSummaryText;
            builder.mImageByteArray = wearItemContent.mImageByteArray;
            return builder;
        }

        public Builder withId(final String id) {
            mId = id;
            return this;
        }

        public Builder withTitle(final String title) {
            mTitle = title;
            return this;
        }

        public Builder withSummaryText(final String summaryText) {
            mSummaryText = summaryText;
            return this;
        }

        public Builder withImageByteArray(final byte[] imageByteArray) {
            mImageByteArray = imageByteArray;
            return this;
        }

        public WearItemContent build() {
            return new WearItemContent(this);
        }

    }

}
