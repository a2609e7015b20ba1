/*
 * Models a typed link from an item to a piece of content, identified by a primary and an optional
 * secondary type string. Its Deserializer reads those types from JSON, then uses the content's
 * type and format to choose a concrete content class and lets Gson build the content as that
 * class. RelationFilter lets one object both select relations matching a ModuleFilter and sort
 * them by the order of the filter's secondary types.
 */
package bbc.mobile.news.v3.common.model.content;

import bbc.mobile.news.v3.common.layout.model.ModuleFilter;
import bbc.mobile.news.v3.common.model.filter.Predicate;
import bbc.mobile.news.v3.common.util.ArrayUtils;
import bbc.mobile.news.v3.common.util.Utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Comparator;

public class RelationModel implements Serializable {

    /**
     * Version of this class serialized.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Holds the concrete subclass chosen at deserialization, so callers may cast it, for example
     * to ItemImage for an image relation.
     */
    private TrevorItem mContent;
    private String mPrimaryType;
    private String mSecondaryType;

    public RelationModel() {
    }

    public RelationModel(final String primaryType, final String secondaryType) {
        this.mPrimaryType = primaryType;
        this.mSecondaryType = secondaryType;
    }

    public String getPrimaryType() {
        return mPrimaryType;
    }

    public String getSecondaryType() {
        return mSecondaryType;
    }

    public TrevorItem getContent() {
        return mContent;
    }

    public void setPrimaryType(final String primaryType) {
        this.mPrimaryType = primaryType;
    }

    public void setSecondaryType(final String secondaryType) {
        this.mSecondaryType = secondaryType;
    }

    public void setContent(final TrevorItem content) {
        this.mContent = content;
    }

    @Override
    public String toString() {
        return String.format("Primary type: %s, Secondary type: %s", mPrimaryType, mSecondaryType);
    }

    public static class Deserializer implements JsonDeserializer<RelationModel> {

        @Override
        public RelationModel deserialize(final JsonElement json, final Type typeOfT,
                                         final JsonDeserializationContext context) throws JsonParseException {

            Class<?> contentClazz;

            JsonObject jsonRelation = json.getAsJsonObject();

            RelationModel relation = new RelationModel();

            // primaryType and content must be present, since their lookups are dereferenced
            // directly; only secondaryType is optional and stays null when missing.
            relation.mPrimaryType = jsonRelation.get("primaryType").getAsString();

            if (jsonRelation.has("secondaryType")) {
                relation.mSecondaryType = jsonRelation.get("secondaryType").getAsString();
            }

            String contentType = null;
            String contentFormat = null;
            // Type and format are read from the nested content object; the format matters only for
            // the generic item type below.
            if (jsonRelation.get("content").getAsJsonObject().has("type")) {
                contentType = jsonRelation.get("content").getAsJsonObject().get("type").getAsString();
            }
            if (jsonRelation.get("content").getAsJsonObject().has("format")) {
                contentFormat = jsonRelation.get("content").getAsJsonObject().get("format").getAsString();
            }

            // A content object without a type aborts the whole relation with an unchecked
            // exception rather than skipping it.
            if (contentType == null) {
                 throw new RuntimeException("Unexpected content type, contentType is null.");
            }

            // Picks the content class from the relation content type.
            switch (contentType) {
                case "bbc.mobile.news.item":
                    // An item whose format equals the Commentary format string becomes an
                    // ItemComment, the same class a commentary relation gets; a missing or other
                    // format gives an ItemStory.
                    if (contentFormat != null && contentFormat.equals(ItemContentFormat.Commentary.getFormat())) {
                        contentClazz = ItemComment.class;
                    } else {
                        contentClazz = ItemStory.class;
                    }
                    break;
                case "bbc.mobile.news.commentary":
                    contentClazz = ItemComment.class;
                    break;
                case "bbc.mobile.news.collection":
                    contentClazz = ItemCollection.class;
                    break;
                case "bbc.mobile.news.image":
                    contentClazz = ItemImage.class;
                    break;
                case "bbc.mobile.news.video":
                    contentClazz = ItemVideo.class;
                    break;
                case "bbc.mobile.news.live_event":
                    contentClazz = ItemLiveEvent.class;
                    break;
                case "bbc.mobile.news.live_event_ext":
                    contentClazz = ItemLiveEventExt.class;
                    break;
                case "bbc.mobile.news.person":
                    contentClazz = ItemPerson.class;
                    break;
                case "bbc.mobile.news.byline":
                    contentClazz = ItemByline.class;
                    break;
                case "bbc.mobile.news.audio":
                    contentClazz = ItemAudio.class;
                    break;
                // Any unlisted type throws, so one unknown relation fails the whole
                // deserialization instead of being dropped.
                default:
                    throw new RuntimeException("Unexpected content type :" + contentType);
            }

            // The content is deserialized as the chosen concrete class, so that class's own fields
            // and any adapter registered for it apply.
            relation.mContent = context.deserialize(jsonRelation.get("content"), contentClazz);

            return relation;
        }

    }

    /**
     * Implements both Predicate and Comparator over the same ModuleFilter, so a caller can filter
     * relations and then sort the survivors with one object.
     */
    public static class RelationFilter implements Predicate<RelationModel>, Comparator<RelationModel> {

        private ModuleFilter mFilter;

        public RelationFilter(final ModuleFilter filter) {
            mFilter = filter;
        }

        @Override
        public boolean apply(final RelationModel element) {
            boolean applies = false;
            if (element == null || mFilter == null) {
                return false;
            }

            // The primary type is checked first and short-circuits; the secondary type is examined
            // only when it passes.
            applies = Utils.anyStartsWith(mFilter.getPrimary(), new String[]{element.mPrimaryType});
            if (!applies) {
                return false;
            }

            // Strict filters use the equality check from Utils against the filter's secondaries;
            // otherwise the looser anyStartsWith check is used, as for the primary type.
            if (mFilter.isStrictMatch()) {
                applies = Utils.anyEqual(mFilter.getSecondary(), new String[]{element.mSecondaryType});
            } else {
                applies = Utils.anyStartsWith(mFilter.getSecondary(), new String[]{element.mSecondaryType});
            }

            return applies;
        }

        /**
         * Orders relations by where their secondary type sits in the filter's secondary list, so
         * one whose type comes earlier sorts first; unlike apply, it needs a non-null filter and
         * non-null relations.
         */
        @Override
        public int compare(final RelationModel lhs, final RelationModel rhs) {
            return ArrayUtils.indexOf(mFilter.getSecondary(), lhs.getSecondaryType())
                    .compareTo(ArrayUtils.indexOf(mFilter.getSecondary(), rhs.getSecondaryType()));
        }
    }
}
