/*
 * Base for media items such as ItemVideo. It holds media metadata read from JSON and works out a
 * poster image from an explicitly set value, from an image-service URL, or from a poster relation.
 * Boxed flags that the JSON left out are reported as false instead of null.
 */
package bbc.mobile.news.v3.model.content;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class ItemMedia extends TrevorItem {
    private static final long serialVersionUID = 1;
    /**
     * The JSON key differs from the field name, so it is named explicitly.
     */
    @SerializedName("aspect_ratio")
    private String mAspectRatio;
    private String mCaption;
    private long mDuration;
    private String mExternalId;
    private String mGuidance;
    private String mIChefUrl;
    private Boolean mIsAvailable;
    private Boolean mIsLive;
    /**
     * Transient fields are skipped by Java serialization and by Gson's default handling, so the
     * parent id and a set poster image are lost when the item is serialized and must be set again
     * afterwards.
     */
    private transient String mParentId;
    private transient ItemImage mPosterImage;

    /**
     * Order: a set poster wins; otherwise mIChefUrl becomes the id of a new bare ItemImage, built
     * afresh on each call and never cached; otherwise the first relation of type image with a
     * secondary type starting with the poster placement. It returns null when there are no
     * relations or no match.
     */
    public ItemImage getPosterImage() {
        if (this.mPosterImage != null) {
            return this.mPosterImage;
        }
        if (this.mIChefUrl != null) {
            ItemImage ret = new ItemImage();
            ret.setId(this.mIChefUrl);
            return ret;
        } else if (getRelations() == null) {
            return null;
        } else {
            List<RelationModel> results = filter(new RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.poster"));
            if (results == null || results.size() <= 0) {
                return null;
            }
            return (ItemImage) results.get(0).getContent();
        }
    }

    @Nullable
    public String getAspectRatio() {
        return this.mAspectRatio;
    }

    public String getCaption() {
        return this.mCaption;
    }

    public long getDuration() {
        return this.mDuration;
    }

    public String getExternalId() {
        return this.mExternalId;
    }

    public String getGuidance() {
        return this.mGuidance;
    }

    public Boolean getIsAvailable() {
        // A key missing from the JSON leaves the boxed field null; reporting false means callers
        // never receive null to unbox.
        if (this.mIsAvailable == null) {
            return Boolean.valueOf(false);
        }
        return this.mIsAvailable;
    }

    public String getParentId() {
        return this.mParentId;
    }

    public Boolean isLive() {
        if (this.mIsLive == null) {
            return Boolean.valueOf(false);
        }
        return this.mIsLive;
    }

    public void setCaption(String caption) {
        this.mCaption = caption;
    }

    public void setParentId(String parentId) {
        this.mParentId = parentId;
    }

    public void setPosterImage(ItemImage itemImage) {
        this.mPosterImage = itemImage;
    }
}
