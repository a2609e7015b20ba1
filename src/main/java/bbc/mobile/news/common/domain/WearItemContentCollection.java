/*
 * Pairs a list of content items with the collection type it represents, as a serialisable value
 * built through its Builder. Builder.from starts from an existing collection so one field can be
 * swapped; WearDataCollection uses this to replace item lists while keeping the type.
 */
package bbc.mobile.news.common.domain;

import bbc.mobile.news.common.communication.WearCommunicationConstants;

import java.io.Serializable;
import java.util.List;

public class WearItemContentCollection implements Serializable {

    private List<WearItemContent> mWearItemContentList;
    private WearCommunicationConstants.WearContentCollectionType mWearContentCollectionType;

    public WearItemContentCollection(final Builder builder) {
        // Stores the builder's list reference, so later changes to that list show through
        // getWearItemContentList.
        mWearItemContentList = builder.mWearItemContentList;
        mWearContentCollectionType = builder.mWearContentCollectionType;
    }

    public List<WearItemContent> getWearItemContentList() {
        return mWearItemContentList;
    }

    public WearCommunicationConstants.WearContentCollectionType getWearContentCollectionType() {
        return mWearContentCollectionType;
    }

    /**
     * Both fields default to null and build() checks neither, so a collection can lack a type or a
     * list.
     */
    public static class Builder {
        private List<WearItemContent> mWearItemContentList;
        private WearCommunicationConstants.WearContentCollectionType mWearContentCollectionType;

        private Builder() {
            //NOP
        }

        public static Builder wearItemContentCollectionBuilder() {
            return new Builder();
        }

        /**
         * The new builder shares the source's list object, not a copy.
         */
        public static Builder from(final WearItemContentCollection wearItemContentCollection) {
            Builder builder = new Builder();
            builder.mWearItemContentList = wearItemContentCollection.mWearItemContentList;
            builder.mWearContentCollectionType = wearItemContentCollection.mWearContentCollectionType;
            return builder;
        }

        public Builder withWearContentCollectionType(final WearCommunicationConstants.WearContentCollectionType wearContentCollectionType) {
            mWearContentCollectionType = wearContentCollectionType;
            return this;
        }

        public Builder withWearItemContentList(final List<WearItemContent> wearItemContentList) {
            mWearItemContentList = wearItemContentList;
            return this;
        }

        public WearItemContentCollection build() {
            return new WearItemContentCollection(this);
        }
    }

}
