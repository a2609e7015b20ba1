/*
 * Base content item built from JSON, holding text fields, advert and analytics settings, and a
 * list of typed relations to other items. Most lookups filter those relations by primary type and
 * placement, either here through findRelated and filter or by handing mRelations to ItemFilterer,
 * then cast the related content to the expected subtype. Relations can also be added after
 * loading, as addVisualJournalismRelation does. The nested Deserializer picks the concrete
 * subclass from the JSON type and format fields.
 */
package bbc.mobile.news.v3.model.content;

import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import bbc.mobile.news.v3.common.util.InternalTypes;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ItemContent extends TrevorItem {
    private static final long serialVersionUID = 2L;

    private String mBody;
    private String mLanguage;
    private String mName;
    private String mSummary;
    private String mSite;
    private long mLastUpdated;
    private String mETag;
    protected boolean mAllowAdvertising;
    private String mNameOverride;
    private String mSummaryOverride;
    private ItemContentFormat mFormat;
    private String mShortName;
    private String mIStatsCounter;
    protected List<ItemAnalytics> mAnalytics;
    /**
     * Analytics labels keyed by label name. The map is null when absent, and the three getIStats
     * getters turn that into a null result.
     */
    protected HashMap<String, String> mIStatsLabels;

    private String mShareUrl;
    private ItemPassport mPassport;

    private static final String ISTATS_LABEL_ASSET_ID = "cps_asset_id";
    private static final String ISTATS_LABEL_BY_NATION = "by_nation";
    protected static final String ISTATS_LABEL_PAGE_TYPE = "page_type";

    /**
     * Gets all images to be displayed in an article.
     */
    public ItemImage[] getArticleImages() {
        ArrayList<ItemImage> articleImages = new ArrayList<>();
        List<RelationModel> primaryImages = filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.primary"));
        List<RelationModel> bodyImages = filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.body"));
        // Primary images are added before body images, so the gallery opens with them; within each
        // group the relation order is kept.
        if (primaryImages != null && primaryImages.size() > 0) {
            for (RelationModel relation : primaryImages) {
                // Only ItemImage content taller than 10 is kept; an image of height 10 or less, or
                // content that is not an image, is skipped.
                if (relation.getContent() instanceof ItemImage && ((ItemImage) relation.getContent()).getHeight() > 10) {
                    articleImages.add((ItemImage)relation.getContent());
                }
            }
        }
        if (bodyImages != null && bodyImages.size() > 0) {
            for (RelationModel relation : bodyImages) {
                if (relation.getContent() instanceof ItemImage && ((ItemImage) relation.getContent()).getHeight() > 10) {
                    articleImages.add((ItemImage)relation.getContent());
                }
            }
        }
        // Returns an empty array, never null, when nothing qualifies.
        return articleImages.toArray(new ItemImage[articleImages.size()]);
    }

    public ItemMedia getFirstPrimaryMedia() {
        ItemMedia primaryVideo = getFirstPrimaryVideo();
        // Video wins over audio: audio is looked up only when there is no primary video.
        return primaryVideo == null ? getFirstPrimaryAudio() : primaryVideo;
    }

    @Nullable
    public String getIStatsAssetId() {
        return mIStatsLabels != null ? mIStatsLabels.get(ISTATS_LABEL_ASSET_ID) : null;
    }

    @Nullable
    public String getIStatsByNation() {
        return mIStatsLabels != null ? mIStatsLabels.get(ISTATS_LABEL_BY_NATION) : null;
    }

    @Nullable
    public String getIStatsPageType() {
        return mIStatsLabels != null ? mIStatsLabels.get(ISTATS_LABEL_PAGE_TYPE) : null;
    }

    /**
     * Takes the first relation of the given type with primary placement, in relation order.
     */
    private ItemMedia getFirstPrimaryMedia(String type) {
        return ItemFilterer.findFirstPrimaryMedia(type, mRelations);
    }

    /**
     * The video, else the audio, among the relations whose id is the given one; null if none.
     */
    @Nullable
    public ItemMedia getMediaForId(String id) {
        TrevorItem video = findRelated("bbc.mobile.news.video", null, id);
        // The cast assumes that a video or audio relation always holds ItemMedia content.
        return (ItemMedia) (video != null ? video : findRelated("bbc.mobile.news.audio", null, id));
    }

    /**
     * The body image, else the primary image, whose id is the given one; null if none.
     */
    @Nullable
    public ItemImage getImageForId(String id) {
        TrevorItem image = findRelated("bbc.mobile.news.image", "bbc.mobile.news.placement.body", id);
        // Body placement is searched first, so a body image wins when both placements hold an
        // image with that id.
        return (ItemImage) (image != null ? image
                : findRelated("bbc.mobile.news.image", "bbc.mobile.news.placement.primary", id));
    }

    private TrevorItem findRelated(String primaryType, String secondaryType, String id) {
        List<RelationModel> relations = filter(new TrevorItem.RelationFilter(primaryType, secondaryType));
        if (relations != null) {
            for (RelationModel relation : relations) {
                // Relations whose content has no id are skipped, so a null id never matches.
                if (relation.getContent().getId() != null && relation.getContent().getId().equals(id)) {
                    return relation.getContent();
                }
            }
        }
        // Null both when no relation matches and when filter gives no list.
        return null;
    }

    /**
     * Adds the include's image as a body image, so that the article's image gallery holds it.
     */
    public void addVisualJournalismRelation(ItemInclude include) {
        ItemImage image = include.toItemImage();
        if (image != null) {
            // The relation list is created on demand, so the first call on an item without
            // relations still works.
            if (mRelations == null) {
                mRelations = new ArrayList<>();
            }
            // The relation is appended at the end. The image therefore follows the existing body
            // images in getArticleImages, and becomes the newstream image only if no other body
            // image exists.
            mRelations.add(new RelationModel("bbc.mobile.news.image", "bbc.mobile.news.placement.body", image));
        }
    }

    public boolean getAllowAdvertising() {
        return mAllowAdvertising;
    }

    @Nullable
    public List<ItemAnalytics> getAnalytics() {
        return mAnalytics;
    }

    public String getBody() {
        return mBody;
    }

    /**
     * Delegates to ItemFilterer, which prefers a byline relation over person relations.
     */
    public ItemPerson getContributor() {
        return ItemFilterer.findContributor(mRelations);
    }

    /**
     * The people related to this item, or null (not an empty list) when there are none.
     */
    public List<ItemPerson> getPrimaryContributors() {
        ArrayList<ItemPerson> people = null;
        List<RelationModel> models = filter(new RelationFilter("bbc.mobile.news.person", null));
        if (models != null && models.size() > 0) {
            people = new ArrayList<>();
            for (RelationModel mod : models) {
                // Assumes that every person relation holds ItemPerson content.
                people.add((ItemPerson) mod.getContent());
            }
        }
        return people;
    }

    public String getETag() {
        return mETag;
    }

    public ItemAudio getFirstPrimaryAudio() {
        return (ItemAudio) getFirstPrimaryMedia("bbc.mobile.news.audio");
    }

    public ItemVideo getFirstPrimaryVideo() {
        return (ItemVideo) getFirstPrimaryMedia("bbc.mobile.news.video");
    }

    public ItemContentFormat getFormat() {
        return mFormat;
    }

    public ItemImage getHeroImage() {
        return ItemFilterer.findHeroImage(mRelations);
    }

    @Nullable
    public ItemCollection getHomedCollection() {
        return ItemFilterer.getHomedCollection(mRelations);
    }

    @Nullable
    public String getIStatsCounterName() {
        return mIStatsCounter;
    }

    public ItemImage getIndexImage() {
        return ItemFilterer.findIndexImage(mRelations);
    }

    public String getLanguage() {
        return mLanguage;
    }

    public long getLastUpdated() {
        return mLastUpdated;
    }

    public String getName() {
        // Never null: a missing name reads as an empty string, unlike the other getters.
        return mName != null ? mName : "";
    }

    /**
     * Body image first, else the index image, as ItemFilterer chooses.
     */
    public ItemImage getNewstreamImage() {
        return ItemFilterer.findNewstreamImage(mRelations);
    }

    public String getOverriddenName() {
        return mNameOverride;
    }

    public String getOverriddenSummary() {
        return mSummaryOverride;
    }

    public ItemPassport getPassport() {
        return mPassport;
    }

    public List<ItemImage> getPictureGalleryImages() {
        return ItemFilterer.findPictureGalleryImages(mRelations);
    }

    /**
     * Grouped assets come first, then see-also items.
     */
    public ItemContent[] getRelatedStories() {
        return ItemFilterer.findRelatedStories(mRelations);
    }

    /**
     * The first available live page video (placement lmp) with an id, or null.
     */
    public ItemVideo getFirstPrimaryLiveEventVideo() {
        List<RelationModel> models = filter(new RelationFilter("bbc.mobile.news.video",
                "bbc.mobile.news.placement.lmp"));
        if (models != null) {
            for (RelationModel r : models) {
                ItemVideo v = (ItemVideo) r.getContent();
                // Casts each lmp video relation to ItemVideo and returns the first one, in
                // relation order, that passes both checks.
                if (v.getId() != null && v.getIsAvailable()) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * The related stories that are not in a media format, in their order.
     */
    public ItemContent[] getReadMores() {
        List<ItemContent> related = new ArrayList<>();
        // getRelatedStories never returns null, so the loop needs no guard; an item without
        // relations gives an empty result.
        for (ItemContent content : getRelatedStories()) {
            if (!InternalTypes.isMediaFormat(content.getFormat())) {
                related.add(content);
            }
        }
        return related.toArray(new ItemContent[0]);
    }

    /**
     * The related stories in a media format: the complement of getReadMores.
     */
    public ItemContent[] getRelatedAV() {
        List<ItemContent> related = new ArrayList<>();
        for (ItemContent content : getRelatedStories()) {
            // Uses the same media-format test as getReadMores with the opposite result, so each
            // related story lands in exactly one of the two arrays.
            if (InternalTypes.isMediaFormat(content.getFormat())) {
                related.add(content);
            }
        }
        return related.toArray(new ItemContent[0]);
    }

    /**
     * The home-section collection comes first, and topics with the same name are removed.
     */
    public List<ItemCollection> getRelatedTopics() {
        return ItemFilterer.findRelatedTopics(mRelations);
    }

    public String getShareUrl() { return mShareUrl; }

    public String getShortName() {
        return mShortName;
    }

    public String getSite() {
        return mSite;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setSummary(final String summary) {
        mSummary = summary;
    }

    /**
     * Chooses the subclass from the type and format fields. A collection type gives
     * ItemCollection, and live_event_ext gives ItemLiveEventExt. live_event or item gives
     * ItemLiveEvent only when the format is the live event format; everything else, including a
     * missing type, becomes ItemStory.
     */
    public static class Deserializer implements JsonDeserializer<ItemContent> {
        @Override
        public ItemContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = json.getAsJsonObject();

            if (object.has("type")) {
                String type = object.get("type").getAsString();

                // Example: type bbc.mobile.news.item with format bbc.mobile.news.format.textual
                // matches here but fails the format test, so it falls through to ItemStory below.
                if ("bbc.mobile.news.live_event".equals(type) || "bbc.mobile.news.item".equals(type)) {
                    if (object.has("format") && ItemContentFormat.LiveEvent.getFormat().equals(object.get("format").getAsString())) {
                        return context.deserialize(json, ItemLiveEvent.class);
                    }

                } else if ("bbc.mobile.news.collection".equals(type)) {
                    return context.deserialize(json, ItemCollection.class);
                } else if ("bbc.mobile.news.live_event_ext".equals(type)) {
                    return context.deserialize(json, ItemLiveEventExt.class);
                }
            }

            // The default for every JSON object that no branch above claimed.
            return context.deserialize(json, ItemStory.class);
        }
    }

}
