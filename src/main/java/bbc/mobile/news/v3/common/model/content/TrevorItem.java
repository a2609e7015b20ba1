/*
 * Serializable base model for a content item, identified by an id and carrying a type, a fetch
 * time and a mutable list of relations to other content. Relations can be read as a read-only
 * view, or filtered by primary and secondary type through the nested RelationFilter. addRelation
 * appends a new image relation and first drops any existing relation whose content has the same
 * id. Equality and hash code use only the id and the exact runtime class, so relations and fetch
 * time never affect them.
 */
package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class TrevorItem implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String mId;
    protected String mType;
    protected ArrayList<RelationModel> mRelations;
    protected Date mFetchedTime;

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public Date getFetchedTime() {
        return mFetchedTime;
    }

    /**
     * Returns null, not an empty list, when no relations were set; otherwise it returns a
     * read-only view that still shows later changes made through addRelation or to the list passed
     * to setRelations.
     */
    public List<RelationModel> getRelations() {
        if (mRelations == null) {
            return null;
        }
        return Collections.unmodifiableList(mRelations);
    }

    public List<RelationModel> filter(final RelationFilter filter) {
        return filter(filter, mRelations);
    }

    /**
     * Returns null when relations is null; otherwise a new list of the accepted items in their
     * original order. The filter is only consulted per item, so an empty list returns an empty
     * result without calling it.
     */
    public static List<RelationModel> filter(final RelationFilter filter, List<RelationModel> relations) {
        List<RelationModel> result = null;
        if(relations == null) {
            result = null;
        } else {
            result = new ArrayList<>();
            for(RelationModel item: relations) {
                if(filter.filter(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * mRelations must already be set, and every existing relation must have content with a
     * non-null id, because the loop dereferences both. At most one earlier relation with the same
     * id is removed, and the new one is appended at the end, so a replaced relation moves to the
     * last position.
     */
    public void addRelation(ItemInclude item) {
        RelationModel relationModel = new RelationModel();
        relationModel.setPrimaryType("bbc.mobile.news.image");
        relationModel.setSecondaryType("bbc.mobile.news.placement.body");
        relationModel.setContent(item);
        RelationModel duplicatedRelation = null;
        boolean shouldReplaceReleated = false;
        for(RelationModel relation : mRelations){
            if(relation.getContent().getId().equals(item.getId())){
              duplicatedRelation = relation;
              shouldReplaceReleated = true;
              break;
            }
        }
        if(shouldReplaceReleated){
            mRelations.remove(duplicatedRelation);
        }
        mRelations.add(relationModel);
    }

    public void setId(String id) {
        mId = id;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setRelations(ArrayList<RelationModel> relations) {
        mRelations = relations;
    }

    public void setFetchedTime (Date fetchedTime) {
        mFetchedTime = fetchedTime;
    }

    @Override
    public int hashCode() {
        // Only mId feeds the hash, matching equals; a null id hashes to 31 * 1 + 0 = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mId == null) ? 0 : mId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes means two different subclasses with the same id are never equal.
        if (getClass() != obj.getClass())
            return false;
        TrevorItem other = (TrevorItem) obj;
        if (mId == null) {
            if (other.mId != null)
                return false;
        } else if (!mId.equals(other.mId))
            return false;
        return true;
    }


    /**
     * Matches relations by exact primary type and by secondary-type prefix; at least one type must
     * be non-null or filter throws.
     */
    public static class RelationFilter {
        private final String primaryType;
        private final String secondaryType;

        public RelationFilter(String primaryType, String secondaryType) {
            this.primaryType = primaryType;
            this.secondaryType = secondaryType;
        }

        public boolean filter(RelationModel item) {
            boolean result = true;
            // Prefix matching lets a broad secondary type select narrower ones, e.g.
            // "bbc.mobile.news.placement" accepts "bbc.mobile.news.placement.body".
            if((primaryType != null) && (secondaryType != null)) {
                // Rule: primary type must match and secondary type must start with what is asked for
                result = primaryType.equals(item.getPrimaryType()) && (item.getSecondaryType() != null && item.getSecondaryType().startsWith(secondaryType));
            } else if(primaryType != null) {
                // Rule: only primary type - must match
                result = primaryType.equals(item.getPrimaryType());
            } else if(secondaryType != null) {
                // Rule: only secondary type - must start with what's asked for
                result = item.getSecondaryType() != null && item.getSecondaryType().startsWith(secondaryType);
            } else {
                throw new RuntimeException("At least one type must be non-null");
            }
            return result;
        }
    }



}
