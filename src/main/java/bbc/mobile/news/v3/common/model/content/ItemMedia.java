package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;
import java.util.List;

/**
 * Shared fields for media items such as ItemVideo. Fields marked transient are skipped by Java
 * serialization and by Gson's default settings, so a restored copy has no poster image or parent
 * id until they are set again.
 */
public abstract class ItemMedia extends TrevorItem implements Serializable {

    /**
     * Version of this class serialized.
     */
    private static final long serialVersionUID = 1L;

    private long mDuration;
    private String mCaption;
    private String mGuidance;
    private String mExternalId;
    /**
     * If the user can view this media item.
     */
    private Boolean mIsAvailable;
    /**
     * If the media is live.
     */
    private Boolean mIsLive;
    /**
     * Points at a poster image (thumbnail) for the media.
     */
    private transient ItemImage mPosterImage;
    /**
     * An iChef url used to build the poster image when mPosterImage is not set.
     */
    private String mIChefUrl;

    /**
     * Parent node id: if this item is child of another.
     */
    private transient String mParentId;

    public long getDuration() {
        return mDuration;
    }

    public String getCaption() {
        return mCaption;
    }

    public String getGuidance() {
        return mGuidance;
    }

    public String getExternalId() {
        return mExternalId;
    }

    public Boolean getIsAvailable() {
        // A missing availability flag reads as false, so callers never receive null.
        return mIsAvailable == null ? Boolean.FALSE : mIsAvailable;
    }

    public Boolean isLive() {
        // An absent live flag is treated as not live.
        return mIsLive == null ? Boolean.FALSE : mIsLive;
    }

    /**
     * The poster image set on this item when present, else one built from mIChefUrl when that's present,
     * else the 'bbc.mobile.news.placement.poster' relation content when present, or null.
     *
     * @return the poster image
     */
    public ItemImage getPosterImage() {

        ItemImage posterImage;

        // Resolution order is the explicit image first, then the iChef url, then the poster
        // relation.
        if (mPosterImage != null) {

            posterImage = mPosterImage;
        } else if (mIChefUrl != null) {

            // The built image carries only the iChef url as its id; no other field is set.
            posterImage = new ItemImage();
            posterImage.setId(mIChefUrl);
        } else {

            posterImage = null;

            if (this.getRelations() != null) {

                String primaryType = "bbc.mobile.news.image";
                String secondaryType = "bbc.mobile.news.placement.poster";

                TrevorItem.RelationFilter filter = new TrevorItem.RelationFilter(primaryType, secondaryType);

                List<RelationModel> posterImages = this.filter(filter);
                // Only the first matching relation is used. A null or empty match list leaves the
                // result null.
                if (posterImages != null && posterImages.size() > 0) {
                    RelationModel posterImageRelation = posterImages.get(0);
                    // The cast relies on the relation deserializer mapping the image content type
                    // to ItemImage.
                    posterImage = (ItemImage) posterImageRelation.getContent();
                }
            }
        }

        return posterImage;
    }

    /**
     * Setter method for the poster image.
     * @param posterImage the poster image.
     */
    public void setPosterImage(final ItemImage posterImage) {
        this.mPosterImage = posterImage;
    }

    public String getParentId() {
        return mParentId;
    }

    public void setParentId(String parentId) {
        this.mParentId = parentId;
    }

    public void setCaption(String caption) {
        mCaption = caption;
    }
}
