/*
 * Carries one news item for the wearable (an id, a title, a summary and optional image bytes),
 * built through the nested Builder and serializable so it can travel inside a WearDataCollection.
 */
package bbc.mobile.news.wear.common.domain;

import java.io.Serializable;

public class WearItemContent implements Serializable {

    private String id;
    private String title;
    private String summaryText;
    /**
     * Encoded image bytes. This may be null when the item has no image or when the low-quality
     * conversion could not decode it.
     */
    private byte[] imageByteArray;

    public WearItemContent(Builder builder) {
        this.id = builder.id;
        this.title = builder.title;
        this.summaryText = builder.summaryText;
        this.imageByteArray = builder.imageByteArray;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public byte[] getImageByteArray() {
        return imageByteArray;
    }

    /**
     * All fields start null, and build performs no checks, so any field may be null in the result.
     */
    public static class Builder {
        private String id;
        private String title;
        private String summaryText;
        private byte[] imageByteArray;

        private Builder() {

        }

        public static Builder wearItemContentBuilder() {
            return new Builder();
        }

        /**
         * Shares the source's image array rather than cloning it, so a builder made this way and
         * its source point at the same bytes until withImageByteArray replaces them.
         */
        public static Builder from(WearItemContent wearItemContent) {
            Builder builder = new Builder();

            builder.id = wearItemContent.id;
            builder.title = wearItemContent.title;
            builder.summaryText = wearItemContent.summaryText;
            builder.imageByteArray = wearItemContent.imageByteArray;

            return builder;
        }

        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withSummaryText(String summaryText) {
            this.summaryText = summaryText;
            return this;
        }

        public Builder withImageByteArray(byte[] imageByteArray) {
            this.imageByteArray = imageByteArray;
            return this;
        }

        public WearItemContent build() {
            return new WearItemContent(this);
        }
    }
}
