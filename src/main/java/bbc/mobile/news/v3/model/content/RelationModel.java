/*
 * Links an item to related content through a primary and a secondary type, and turns JSON relation
 * objects into typed content. The deserializer picks a TrevorItem subclass from the content's
 * "type", and for plain items also its "format", then hands the body to Gson. An unknown or
 * missing type yields null. The nested RelationFilter picks and orders relations against a layout
 * ModuleFilter; it is separate from TrevorItem.RelationFilter, which matches fixed type strings.
 */
package bbc.mobile.news.v3.model.content;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.layout.model.ModuleFilter;
import bbc.mobile.news.v3.model.filter.Predicate;
import bbc.mobile.news.v3.util.ArrayUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Comparator;

public class RelationModel implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * Content is serialized along with the relation; TrevorItem implements Serializable for this.
     */
    private TrevorItem content;
    private String primaryType;
    private String secondaryType;

    public static class Deserializer implements JsonDeserializer<RelationModel> {
        public RelationModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            RelationModel relation = new RelationModel();
            // "primaryType" and "content" must be present: if either is absent, get returns null
            // and the chained call throws NullPointerException. "secondaryType" is optional and
            // stays null when absent.
            relation.primaryType = jsonObject.get("primaryType").getAsString();
            if (jsonObject.has("secondaryType")) {
                relation.secondaryType = jsonObject.get("secondaryType").getAsString();
            }
            // contentType and contentFormat are null when their keys are absent; itemClass starts
            // null so an unmatched case can be detected below.
            String contentType = jsonObject.get("content").getAsJsonObject().has("type") ? jsonObject.get("content").getAsJsonObject().get("type").getAsString() : null;
            Class<? extends TrevorItem> itemClass = null;
            String contentFormat = jsonObject.get("content").getAsJsonObject().has("format") ? jsonObject.get("content").getAsJsonObject().get("format").getAsString() : null;
            // With no type there is no class to build, so the whole relation is dropped as null
            // and "format" is never used.
            if (contentType == null) {
                return null;
            }
            // The match is exact string equality. A type string not listed here leaves itemClass
            // null, and the relation is dropped below.
            switch (contentType) {
                case "bbc.mobile.news.collection":
                    itemClass = ItemCollection.class;
                    break;
                case "bbc.mobile.news.commentary":
                    itemClass = ItemComment.class;
                    break;
                case "bbc.mobile.news.byline":
                    itemClass = ItemByline.class;
                    break;
                case "bbc.mobile.news.audio":
                    itemClass = ItemAudio.class;
                    break;
                case "bbc.mobile.news.image":
                    itemClass = ItemImage.class;
                    break;
                // Plain items split by format. A format equal to the Commentary format becomes
                // ItemComment; any other format, or none, becomes ItemStory. For example, type
                // "bbc.mobile.news.item" with no "format" gives ItemStory.
                case "bbc.mobile.news.item":
                    if (contentFormat == null || !contentFormat.equals(ItemContentFormat.Commentary.getFormat())) {
                        itemClass = ItemStory.class;
                        break;
                    }
                    itemClass = ItemComment.class;
                    break;
                // Because matching is exact, live_event_ext gets its own subclass and never falls
                // into the live_event case.
                case "bbc.mobile.news.live_event_ext":
                    itemClass = ItemLiveEventExt.class;
                    break;
                case "bbc.mobile.news.live_event":
                    itemClass = ItemLiveEvent.class;
                    break;
                case "bbc.mobile.news.group.link":
                    itemClass = ItemLink.class;
                    break;
                case "bbc.mobile.news.video":
                    itemClass = ItemVideo.class;
                    break;
                case "bbc.mobile.news.person":
                    itemClass = ItemPerson.class;
                    break;
            }
            if (itemClass == null) {
                return null;
            }
            // Deserializing against the concrete class lets Gson fill that subclass's own fields;
            // the cast back to TrevorItem always holds for the classes chosen above.
            relation.content = (TrevorItem) context.deserialize(jsonObject.get("content"), itemClass);
            return relation;
        }
    }

    public RelationModel(String primaryType, String secondaryType, TrevorItem content) {
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
        this.content = content;
    }

    /**
     * Content stays null until setContent is called; the same holds for the no-argument
     * constructor.
     */
    public RelationModel(String primaryType, String secondaryType) {
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
    }

    public RelationModel() {
    }

    public TrevorItem getContent() {
        return this.content;
    }

    public String getPrimaryType() {
        return this.primaryType;
    }

    public String getSecondaryType() {
        return this.secondaryType;
    }

    public void setContent(TrevorItem content) {
        this.content = content;
    }

    public void setPrimaryType(String primaryType) {
        this.primaryType = primaryType;
    }

    public void setSecondaryType(String secondaryType) {
        this.secondaryType = secondaryType;
    }

    /**
     * Only the two types are printed; the content is left out.
     */
    public String toString() {
        return String.format("Primary type: %s, Secondary type: %s", new Object[]{this.primaryType, this.secondaryType});
    }

    /**
     * Matches relations against a layout ModuleFilter: the primary type by prefix, the secondary
     * type by prefix or, for a strict filter, exactly. Matches sort by the position of their
     * secondary type in the filter's secondary list.
     */
    public static class RelationFilter implements Predicate<RelationModel>, Comparator<RelationModel> {

        private final ModuleFilter mFilter;

        public RelationFilter(final ModuleFilter filter) {
            mFilter = filter;
        }

        @Override
        public boolean apply(final RelationModel element) {
            // A null filter matches nothing instead of throwing.
            if (element == null || mFilter == null) {
                return false;
            }
            if (!Utils.anyStartsWith(mFilter.getPrimary(), new String[]{element.getPrimaryType()})) {
                return false;
            }
            if (mFilter.isStrictMatch()) {
                return Utils.anyEqual(mFilter.getSecondary(), new String[]{element.getSecondaryType()});
            }
            return Utils.anyStartsWith(mFilter.getSecondary(), new String[]{element.getSecondaryType()});
        }

        @Override
        public int compare(final RelationModel lhs, final RelationModel rhs) {
            // Relations whose secondary types sit at the same index compare as equal, so the sort
            // routine decides their relative order.
            return ArrayUtils.indexOf(mFilter.getSecondary(), lhs.getSecondaryType())
                    .compareTo(ArrayUtils.indexOf(mFilter.getSecondary(), rhs.getSecondaryType()));
        }
    }
}
