/*
 * Groups an ordered list of WearItemContent under a collection type such as top stories, my news
 * or most read. It is created through the nested Builder and is serializable for transfer to the
 * wearable.
 */
package bbc.mobile.news.wear.common.domain;

import bbc.mobile.news.wear.common.communication.WearCommunicationConstants;

import java.io.Serializable;
import java.util.List;

public class WearItemContentCollection implements Serializable {

    private WearCommunicationConstants.WearContentCollectionType wearContentCollectionType;
    /**
     * Stored exactly as the builder holds it, with no copy made, so this collection and whoever
     * supplied the list share the same list object.
     */
    private List<WearItemContent> wearItemContentList;

    public WearItemContentCollection(Builder builder) {
        this.wearItemContentList = builder.wearItemContentList;
        this.wearContentCollectionType = builder.wearContentCollectionType;
    }

    public List<WearItemContent> getWearItemContentList() {
        return wearItemContentList;
    }

    public WearCommunicationConstants.WearContentCollectionType getWearContentCollectionType() {
        return wearContentCollectionType;
    }

    /**
     * Both fields start null, and build does not check them.
     */
    public static class Builder {

        private WearCommunicationConstants.WearContentCollectionType wearContentCollectionType;
        private List<WearItemContent> wearItemContentList;

        private Builder() {
        }

        public static Builder wearItemContentCollectionBuilder() {
            return new Builder();
        }

        /**
         * Copies the type and the list reference. This lets callers such as the low-quality image
         * conversion keep the type while swapping in a different list.
         */
        public static Builder from(WearItemContentCollection wearItemContentCollection) {
            Builder builder = new Builder();

            builder.wearItemContentList = wearItemContentCollection.wearItemContentList;
            builder.wearContentCollectionType = wearItemContentCollection.wearContentCollectionType;

            return builder;
        }

        public Builder withWearContentCollectionType(WearCommunicationConstants.WearContentCollectionType wearContentCollectionType) {
            this.wearContentCollectionType = wearContentCollectionType;
            return this;
        }

        public Builder withWearItemContentList(List<WearItemContent> wearItemContentList) {
            this.wearItemContentList = wearItemContentList;
            return this;
        }

        public WearItemContentCollection build() {
            return new WearItemContentCollection(this);
        }
    }
}
