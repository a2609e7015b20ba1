/*
 * Base for all content items: an id, a type, a fetch time and a list of relations to other items.
 * Equality and hash code depend only on the id and the exact runtime class, so two separately
 * fetched copies of the same item compare equal. RelationFilter with filter() lets subclasses pick
 * relations by primary and secondary type, handing the list walk to ItemFilterer.
 */
package bbc.mobile.news.v3.model.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class TrevorItem implements Serializable {
    private static final long serialVersionUID = 1;
    private Date mFetchedTime;
    protected String mId;
    /**
     * Package-private and typed as ArrayList, so setRelations takes only an ArrayList; it is null
     * until set or deserialized.
     */
    ArrayList<RelationModel> mRelations;
    protected String mType;

    public static class RelationFilter {
        private final String primaryType;
        private final String secondaryType;

        public RelationFilter(String primaryType, String secondaryType) {
            this.primaryType = primaryType;
            this.secondaryType = secondaryType;
        }

        /**
         * The primary type matches exactly; the secondary type matches by prefix. With both set,
         * both must hold; with one set, only that one is checked. For example, secondary "ab"
         * matches a relation's "abc" but not "xab", and a relation with a null secondary type
         * never matches a secondary filter.
         */
        public boolean filter(RelationModel item) {
            if (this.primaryType != null && this.secondaryType != null) {
                return this.primaryType.equals(item.getPrimaryType()) && item.getSecondaryType() != null && item.getSecondaryType().startsWith(this.secondaryType);
            } else if (this.primaryType != null) {
                return this.primaryType.equals(item.getPrimaryType());
            } else {
                if (this.secondaryType != null) {
                    return item.getSecondaryType() != null && item.getSecondaryType().startsWith(this.secondaryType);
                } else {
                    // A filter with both types null is accepted at construction and only fails
                    // when applied.
                    throw new RuntimeException("At least one type must be non-null");
                }
            }
        }
    }

    /**
     * Passes mRelations through ItemFilterer, which may give null; ItemMedia and ItemLiveEvent
     * check the result for both null and empty.
     */
    public List<RelationModel> filter(RelationFilter filter) {
        return ItemFilterer.filter(filter, this.mRelations);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof keeps equals symmetric: an ItemVideo never equals an
        // ItemImage with the same id.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrevorItem other = (TrevorItem) obj;
        if (this.mId == null) {
            if (other.mId != null) {
                return false;
            }
        } else if (!this.mId.equals(other.mId)) {
            return false;
        }
        return true;
    }

    public Date getFetchedTime() {
        return this.mFetchedTime;
    }

    public String getId() {
        return this.mId;
    }

    public List<RelationModel> getRelations() {
        return this.mRelations;
    }

    public String getType() {
        return this.mType;
    }

    public int hashCode() {
        // Matches equals: equal items share an id, so they share 31 plus its hash, or 31 when the
        // id is null.
        return 31 + (this.mId == null ? 0 : this.mId.hashCode());
    }

    public void setFetchedTime(Date fetchedTime) {
        this.mFetchedTime = fetchedTime;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setRelations(ArrayList<RelationModel> relations) {
        this.mRelations = relations;
    }

    public void setType(String type) {
        this.mType = type;
    }
}
