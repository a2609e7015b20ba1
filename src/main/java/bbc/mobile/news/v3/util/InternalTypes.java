package bbc.mobile.news.v3.util;

import bbc.mobile.news.v3.model.content.ItemContentFormat;

/**
 * Identifiers of internal types
 */
@SuppressWarnings("SpellCheckingInspection")
public final class InternalTypes {

	private InternalTypes() {
		// Only static fields
	}

	// TODO: Investigate usage of internal types and classes for them

    /** Prefix to identify internal types */
	public static final String PREFIX = "bbc.mobile.news.";

    /** Item, content or otherwise */
	public static final String ITEM = PREFIX + "item";
    
    /** Collection of items or layout/uid pair */
	public static final String COLLECTION = PREFIX + "collection";

	/** Collection of items */
	public static final String SUB_COLLECTION = PREFIX + "sub_collection";

    /** Layout of items */
	public static final String LAYOUT = PREFIX + "layout";
	
	/** Indicating placement in collection for items */
	public static final String PLACEMENT = PREFIX + "placement";

    /** Prefix indicating something is a group */
	public static final String GROUP = PREFIX + "group";

    /** Topic, story, continuing story, person, and the like */
	public static final String TOPIC = PREFIX + "topic";

    /** Person: contributor or author $FIXME duplicate with Contributor? */
	public static final String PERSON = PREFIX + "person";

    /** Byline for a story */
	public static final String BYLINE = PREFIX + "byline";

    /** Image which may be the cover for a topic */
	public static final String IMAGE = PREFIX + "image";

    /** Audio associated with a layout sequence */
	public static final String AUDIO = PREFIX + "audio";

    /** Comment or editorial, or news watch po; associated with a layout sequence */
	public static final String COMMENT = PREFIX + "commentary";

    /** Video associated with a layout sequence */
	public static final String VIDEO = PREFIX + "video";
    
    public static final String HOME_SECTION = PREFIX + "home_section";
    
    /** Live Event */
    public static final String LIVE_EVENT = PREFIX + "live_event";
    
    /** Live Event which contains extra metadata */
    public static final String LIVE_EVENT_EXT = PREFIX + "live_event_ext";

	/** Policy identifier */
	public static final String POLICY = PREFIX + "policy";
	
	public static final String CORRESPONDENT = PREFIX + "correspondent";

	/**
	 * The trailing dot gives "bbc.mobile.news.most_popular.most_read" for MOST_READ, so this value
	 * also works as a prefix for both lists.
	 */
	public static final String MOST_POPULAR = PREFIX + "most_popular.";

	public static final String MOST_READ = MOST_POPULAR + "most_read";

	public static final String MOST_WATCHED = MOST_POPULAR + "most_watched";

	public static final String HANDRAIL = PREFIX + "handrail";

	/**
	 * This value does not start with PREFIX, so checks against PREFIX never match the linked-data
	 * types.
	 */
	public static final String LINKED_DATA = "bbc.linkeddata.";

	public static final String LDP_ABOUT = LINKED_DATA + "about";

	public static final String LDP_MENTIONS = LINKED_DATA + "mentions";

	public static final String CONTRIBUTOR = PREFIX + "contributor";

	/**
	 * Workaround to check if the MediaView should be inserted into the Body.
	 *
	 * @param type The ItemContentFormat to check
	 * @return True if the ItemContentFormat is a media format type, so the MediaView handles it separately.
	 */
	public static boolean isMediaFormat(ItemContentFormat type) {
		// The constants are the receivers, so a null type returns false.
		return ItemContentFormat.Audio.equals(type) || ItemContentFormat.Video.equals(type);
	}

}
