/*
 * Abstract base for content items that answers its lookups by querying the relation list inherited
 * from TrevorItem through filter, passing a content type and a second key such as a placement or
 * role. Single-result getters return the first qualifying match or null, while list getters
 * collect every match, casting each relation's content to the subtype the caller expects. The
 * read-more and AV getters both derive from getRelatedStories, and getRelatedTopics and
 * setHomedSection both build on getHomedCollection. The nested Deserializer chooses the concrete
 * subclass from the JSON type and format fields.
 */
package bbc.mobile.news.v3.common.model.content;

import bbc.mobile.news.v3.common.util.InternalTypes;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ItemContent extends TrevorItem implements Serializable {

    /**
     * Keys into mIStatsLabels read by the three iStats getters; the page type key is protected so
     * subclasses can reuse it.
     */
    protected static final String ISTATS_LABEL_PAGE_TYPE = "page_type";
    private static final String ISTATS_LABEL_BY_NATION = "by_nation";
    private static final String ISTATS_LABEL_ASSET_ID = "cps_asset_id";

    private static final long serialVersionUID = 2L;
    private String mName;
    private String mShortName;
    private String mIStatsCounter;
    private ItemContentFormat mFormat;
    private String mSummary;
    private String mBody;
    private long mLastUpdated;
    private String mResponseEtag;
    private String mNameOverride;
    private String mSummaryOverride;
    protected boolean mAllowAdvertising;
    /**
     * The label map may be absent; each iStats getter returns null both when the map is null and
     * when its key is missing.
     */
    protected HashMap<String, String> mIStatsLabels;
    private String mShareUrl;
    private String mSite;

    public ItemContentFormat getFormat() {
        return mFormat;
    }

    public String getName() {
        // Never returns null: an unset name yields the empty string, which lets getRelatedTopics
        // call equals on names without a null check.
        return mName != null ? mName : "";
    }

    public String getSummary() {
        return mSummary;
    }

    public String getShortName() {
        return mShortName;
    }

    public long getLastUpdated() {
        return mLastUpdated;
    }

    public String getIStatsCounterName() {
        return mIStatsCounter;
    }

    public String getBody() {
        return mBody;
    }

    public String getOverriddenName() {
        return mNameOverride;
    }

    public String getOverriddenSummary() {
        return mSummaryOverride;
    }

    public boolean getAllowAdvertising() {
        return mAllowAdvertising;
    }

    public String getEtag() {
        return mResponseEtag;
    }

    public String getIStatsPageType() {
        return mIStatsLabels != null ? mIStatsLabels.get(ISTATS_LABEL_PAGE_TYPE) : null;
    }

    public String getIStatsByNation() {
        return mIStatsLabels != null ? mIStatsLabels.get(ISTATS_LABEL_BY_NATION) : null;
    }

    public String getIStatsAssetId() {
        return mIStatsLabels != null ? mIStatsLabels.get(ISTATS_LABEL_ASSET_ID) : null;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public ItemCollection getHomedCollection() {
        // The homed collection is the first collection relation under the home-section key;
        // getSection runs the same query, so both return the same object or null.
        List<RelationModel> relations = filter(new RelationFilter("bbc.mobile.news.collection",
                "bbc.mobile.news.home_section"));
        return relations != null && relations.size() > 0 ? (ItemCollection) relations
                .get(0).getContent() : null;
    }

    public String getSite() {
        return mSite;
    }

    public void setFormat(ItemContentFormat format) {
        mFormat = format;
    }

    /**
     * Used by setHomedSection to rename an existing collection; a null name later reads back as
     * the empty string through getName.
     */
    public void setName(String name) {
        mName = name;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setEtag(String etag) {
        mResponseEtag = etag;
    }

    /**
     * Get {@link ItemMedia} from contents via
     * {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return {@link ItemMedia}
     */
    public ItemMedia getMediaForId(String id) {
        // Videos are searched before audio, so if both share an id, the video is returned. Content
        // without an id is passed over. A null id argument matches nothing and gives null.
        List<RelationModel> relations = filter(new RelationFilter("bbc.mobile.news.video", null));
        if (relations != null && relations.size() > 0) {
            for (RelationModel relation : relations) {
                if (relation.getContent().getId() != null && relation.getContent().getId().equals(id)) {
                    return (ItemVideo) relation.getContent();
                }
            }
        }

        // Reached only when no video matched, including when there are no video relations at all.
        relations = filter(new RelationFilter("bbc.mobile.news.audio", null));
        if (relations != null && relations.size() > 0) {
            for (RelationModel relation : relations) {
                if (relation.getContent().getId() != null && relation.getContent().getId().equals(id)) {
                    return (ItemAudio) relation.getContent();
                }
            }
        }

        return null;
    }

    /**
     * Looks up an image by id in body placements first, then primary ones, returning the first
     * whose id equals the argument; a null id or an id found in neither list gives null, and a
     * body match hides a primary image with the same id.
     */
    public ItemImage getImageForId(String id) {
        List<RelationModel> relations = filter(new RelationFilter("bbc.mobile.news.image",
                "bbc.mobile.news.placement.body"));
        if (relations != null && relations.size() > 0) {
            for (RelationModel relation : relations) {
                if (relation.getContent().getId() != null && relation.getContent().getId().equals(id)) {
                    return (ItemImage) relation.getContent();
                }
            }
        }
        relations = filter(new RelationFilter("bbc.mobile.news.image",
                "bbc.mobile.news.placement.primary"));
        if (relations != null && relations.size() > 0) {
            for (RelationModel relation : relations) {
                if (relation.getContent().getId() != null && relation.getContent().getId().equals(id)) {
                    return (ItemImage) relation.getContent();
                }
            }
        }
        return null;
    }

    /**
     * Get first primary {@link ItemVideo} from a Live Event.
     * 
     * @return {@link ItemVideo} or <code>null</code>
     */

    public ItemVideo getFirstPrimaryLiveEventVideo() {
        // Walks the lmp-placed videos in order and returns the first that has an id and reports
        // itself available; for example, if the first lacks an id and the second is available, the
        // second is returned, and null comes back if none qualify.
        List<RelationModel> models = filter(new RelationFilter("bbc.mobile.news.video",
                "bbc.mobile.news.placement.lmp"));
        if (models != null && models.size() > 0) {
            for (RelationModel r : models) {
                ItemVideo v = (ItemVideo) r.getContent();
                if (v.getId() != null && v.getIsAvailable()) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Get first primary {@link ItemMedia} from contents via
     * {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return {@link ItemMedia}
     */
    public ItemMedia getFirstPrimaryMedia() {
        // Video takes precedence: audio is looked up only when no primary video exists, so content
        // with both returns the video.
        ItemMedia model = getFirstPrimaryVideo();
        if (model == null) {
            model = getFirstPrimaryAudio();
        }
        return model;
    }

    /**
     * Get first primary {@link ItemVideo} from contents via
     * {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return {@link ItemVideo}
     */
    public ItemVideo getFirstPrimaryVideo() {
        return (ItemVideo) getFirstPrimaryMedia("bbc.mobile.news.video");
    }

    /**
     * Get first primary {@link ItemAudio} from contents via
     * {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return {@link ItemAudio}
     */
    public ItemAudio getFirstPrimaryAudio() {
        return (ItemAudio) getFirstPrimaryMedia("bbc.mobile.news.audio");
    }

    /**
     * Get {@link ItemMedia} from contents via
     * {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return {@link ItemMedia}
     */
    private ItemMedia getFirstPrimaryMedia(String internalType) {
        // Shared by the video and audio getters: only the first primary relation of the given type
        // counts, and its content is cast to ItemMedia.
        List<RelationModel> models = filter(new RelationFilter(internalType,
                "bbc.mobile.news.placement.primary"));
        return models != null && models.size() > 0 ? (ItemMedia) models.get(0).getContent() : null;
    }

    /**
     * Get an index {@link ItemImage} from contents via
     * {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return {@link ItemImage}
     */
    public ItemImage getIndexImage() {
        // Only the first index image is used; null when none exists.
        List<RelationModel> models = filter(new RelationFilter("bbc.mobile.news.image",
                "bbc.mobile.news.placement.index"));
        return models != null && models.size() > 0 ? (ItemImage) models.get(0).getContent() : null;
    }

    /**
     * Get a home section {@link ItemCollection} from contents via
     * {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return {@link ItemCollection}
     */
    public ItemCollection getSection() {
        List<RelationModel> models = filter(new RelationFilter("bbc.mobile.news.collection",
                "bbc.mobile.news.home_section"));
        return models != null && models.size() > 0 ? (ItemCollection) models.get(0).getContent()
                : null;
    }

    /**
     * Get a {@link ItemPerson} with a byline from contents via
     * {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return {@link ItemPerson}
     */
    public ItemPerson getContributor() {
        // Both queries pass the byline key as the second argument; the byline-typed list takes
        // priority over the person list below.
        List<RelationModel> people = filter(new RelationFilter("bbc.mobile.news.person",
                "bbc.mobile.news.byline"));
        List<RelationModel> byline = filter(new RelationFilter("bbc.mobile.news.byline",
                "bbc.mobile.news.byline"));

        ItemPerson content = null;
        if (byline != null && byline.size() > 0) {
            content = (ItemPerson) byline.get(0).getContent();

            // With exactly one person, a fresh ItemPerson keeps the byline's name and function but
            // takes the person's thumbnail; with two or more people the byline is returned
            // unchanged.
            if (people != null && people.size() == 1) {
                ItemPerson person = (ItemPerson) people.get(0).getContent();
                content = new ItemPerson(content.getName(), content.getFunction(),
                        person.getThumbImageUrl());
            }
        }
        else {
            // Without a byline, a single person is returned as is, while several are merged into
            // one ItemPerson whose name joins theirs with commas, so people named X, Y and Z give
            // "X, Y, Z"; no people gives null.
            if (people != null && people.size() > 0) {
                if (people.size() == 1) {
                    content = (ItemPerson) people.get(0).getContent();
                }
                else {
                    StringBuilder b = new StringBuilder();
                    for (int i = 0; i < people.size(); i++) {
                        if (i != 0) {
                            b.append(", ");
                        }
                        ItemPerson p = (ItemPerson) people.get(i).getContent();
                        b.append(p.getName());
                    }
                    content = new ItemPerson(b.toString());
                }
            }
        }

        return content;
    }

    /**
     * Get {@link ItemPerson}s from contents via
     * {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return List of {@link ItemPerson}
     */
    public List<ItemPerson> getPrimaryContributors() {
        // Returns null rather than an empty list when there are no person relations, so callers
        // must check for null.
        ArrayList<ItemPerson> people = null;

        List<RelationModel> models = filter(new RelationFilter("bbc.mobile.news.person", null));
        if (models != null && models.size() > 0) {
            people = new ArrayList<ItemPerson>();
            for (RelationModel mod : models) {
                people.add((ItemPerson) mod.getContent());
            }
        }
        return people;
    }

    /**
     * Get {@link ItemImage}s for photogallery images from contents via
     * {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return List of {@link ItemImage}
     */
    public List<ItemImage> getPictureGalleryImages() {
        List<RelationModel> models = filter(new RelationFilter("bbc.mobile.news.image",
                "bbc.mobile.news.placement.photogallery"));

        // Null, not an empty list, when no photogallery images exist.
        ArrayList<ItemImage> list = null;
        if (models != null && models.size() > 0) {
            list = new ArrayList<ItemImage>();
            for (RelationModel mod : models) {
                list.add((ItemImage) mod.getContent());
            }
        }
        return list;
    }

    /**
     * Get grouped and see-also {@link ItemContent}s from contents via
     * {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return Array of {@link ItemContent}
     */
    public ItemContent[] getRelatedStories() {
        // Grouped assets come first, then see-alsos, appended in query order without removing
        // duplicates; the result is an empty array, never null, when neither exists.
        List<RelationModel> models = filter(new RelationFilter("bbc.mobile.news.item",
                "bbc.mobile.news.group.grouped-assets"));
        ArrayList<ItemContent> related = new ArrayList<ItemContent>();

        if (models != null && models.size() > 0) {
            for (RelationModel mod : models) {
                related.add((ItemContent) mod.getContent());
            }
        }

        models = filter(new RelationFilter("bbc.mobile.news.item",
                "bbc.mobile.news.group.see-alsos"));
        if (models != null && models.size() > 0) {
            for (RelationModel mod : models) {
                related.add((ItemContent) mod.getContent());
            }
        }

        return related.toArray(new ItemContent[related.size()]);
    }

    /**
     * Get the related stories that are not in a media format.
     * 
     * @return Array of {@link ItemContent}
     */
    public ItemContent[] getReadMores() {
        // Copies into an ArrayList because the fixed-size list from Arrays.asList rejects removal;
        // items whose format InternalTypes.isMediaFormat accepts are dropped, and the rest keep
        // their order.
        ArrayList<ItemContent> related = new ArrayList<ItemContent>(
                Arrays.asList(getRelatedStories()));
        Iterator<ItemContent> it = related.iterator();
        while (it.hasNext()) {
            ItemContent content = it.next();
            if (InternalTypes.isMediaFormat(content.getFormat())) {
                it.remove();
            }
        }
        return related.toArray(new ItemContent[related.size()]);
    }

    /**
     * Get the related stories that are in a media format.
     * 
     * @return Array of {@link ItemContent}
     */
    public ItemContent[] getRelatedAV() {
        // Mirror of getReadMores that keeps only media-format items, so each related story lands
        // in exactly one of the two results.
        ArrayList<ItemContent> related = new ArrayList<ItemContent>(
                Arrays.asList(getRelatedStories()));
        Iterator<ItemContent> it = related.iterator();
        while (it.hasNext()) {
            ItemContent content = it.next();
            if (!InternalTypes.isMediaFormat(content.getFormat())) {
                it.remove();
            }
        }
        return related.toArray(new ItemContent[related.size()]);
    }

    /**
     * Gathers primary images before body images; an image must be taller than 10 to count, so a
     * height of 10 or an unset height of 0 is skipped while 11 is kept.
     */
    public ItemImage[] getArticleImages() {
        List<RelationModel> models = filter(new RelationFilter("bbc.mobile.news.image",
                "bbc.mobile.news.placement.primary"));
        List<RelationModel> models2 = filter(new RelationFilter("bbc.mobile.news.image",
                "bbc.mobile.news.placement.body"));

        ArrayList<ItemImage> images = new ArrayList<ItemImage>();

        if (models != null && models.size() > 0) {

            for (RelationModel mod : models) {

                // The instanceof test lets non-image relations share these placements without
                // being cast.
                if (mod.getContent() instanceof ItemImage
                        && ((ItemImage) mod.getContent()).getHeight() > 10) {
                    images.add((ItemImage) mod.getContent());
                }

            }

        }

        if (models2 != null && models2.size() > 0) {

            for (RelationModel mod : models2) {

                if (mod.getContent() instanceof ItemImage
                        && ((ItemImage) mod.getContent()).getHeight() > 10) {
                    images.add((ItemImage) mod.getContent());
                }
                else if (mod.getContent() instanceof ItemInclude
                        && !((ItemInclude) mod.getContent()).isClickable()) {
                    images.add(((ItemInclude) mod.getContent()).toItemImage());
                }
            }
        }

        return images.toArray(new ItemImage[images.size()]);
    }

    /**
     * Get a collection of related topics {@link ItemCollection}s from contents
     * via {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return List of related {@link ItemCollection}
     */
    public List<ItemCollection> getRelatedTopics() {
        List<RelationModel> models = filter(new RelationFilter("bbc.mobile.news.collection",
                "bbc.mobile.news.topic"));
        ArrayList<ItemCollection> related = new ArrayList<ItemCollection>();
        if (models != null && models.size() > 0) {
            for (RelationModel mod : models) {
                related.add((ItemCollection) mod.getContent());
            }
        }

        // The homed section is inserted at index 0 and any later topic with the same name is
        // removed, so topics [A, B] with homed B give [B, A]; the list is never null.
        ItemCollection homedSection = getHomedCollection();
        if (homedSection != null) {
            related.add(0, homedSection);
            Iterator<ItemCollection> it = related.iterator();
            // Skips the just-inserted homed section so it is not removed for matching its own
            // name.
            it.next();

            while (it.hasNext()) {
                ItemCollection ic = it.next();
                if (ic.getName().equals(homedSection.getName())) {
                    it.remove();
                }
            }
        }
        return related;
    }

    /**
     * Get the {@link ItemImage} with a "hero" position from contents via
     * {@link TrevorItem#filter(RelationFilter)}.
     * 
     * @return {@link ItemImage}
     */
    public ItemImage getHeroImage() {
        List<RelationModel> models = filter(new RelationFilter("bbc.mobile.news.image",
                "bbc.mobile.news.placement.hero"));
        // First hero-placed image only; null when none exists.
        return models != null && models.size() > 0 ? (ItemImage) models.get(0).getContent() : null;
    }

    /**
     * Updates the existing homed collection in place when there is one, so every holder of that
     * object sees the change; otherwise it appends a new collection relation under the same keys
     * getHomedCollection queries.
     */
    public void setHomedSection(String name, String id) {
        ItemContent title = getHomedCollection();
        if (title != null) {
            title.setName(name);
            title.setId(id);
        }
        else {
            RelationModel relationModel = new RelationModel("bbc.mobile.news.collection",
                    "bbc.mobile.news.home_section");
            ItemCollection itemCollection = new ItemCollection();
            relationModel.setContent(itemCollection);
            itemCollection.setName(name);
            itemCollection.setId(id);

            // mRelations is inherited and changed directly, so the new relation joins the list
            // that later filter calls on this item search.
            mRelations.add(relationModel);
        }
    }

    /**
     * Picks the concrete subtype from the JSON type and format fields before delegating to the
     * context: live_event or item with the live-event format gives ItemLiveEvent, collection gives
     * ItemCollection, live_event_ext gives ItemLiveEventExt, and everything else, including a
     * missing type, becomes ItemStory.
     */
    public static class Deserializer implements JsonDeserializer<ItemContent> {

        @Override public ItemContent deserialize(JsonElement json, Type typeOfT,
                                                JsonDeserializationContext context)
                throws JsonParseException {
            // getAsJsonObject throws when the element is not a JSON object, so arrays and
            // primitives fail here.
            JsonObject jsonContent = json.getAsJsonObject();
            if (jsonContent.has("type")) {
                String type = jsonContent.get("type").getAsString();
                // Both types fall through to ItemStory unless the format matches, so type item
                // with the textual format, or with no format at all, yields ItemStory.
                if ("bbc.mobile.news.live_event".equals(type) || "bbc.mobile.news.item".equals(type)) {
                    if (jsonContent.has("format") &&
                            ItemContentFormat.LiveEvent.getFormat()
                                    .equals(jsonContent.get("format").getAsString())) {
                        return context.deserialize(json, ItemLiveEvent.class);
                    }
                }
                else if ("bbc.mobile.news.collection".equals(type)) {
                    return context.deserialize(json, ItemCollection.class);
                }
                else if ("bbc.mobile.news.live_event_ext".equals(type)) {
                    return context.deserialize(json, ItemLiveEventExt.class);
                }
            }
            return context.deserialize(json, ItemStory.class);
        }
    }

}
