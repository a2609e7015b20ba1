/*
 * Holds string keys for three sets of tracking fields: ABL_TRACKER_ keys in snake case, ECHO_KEY_
 * keys (several prefixed bbc_) and TRACKER_ keys in camel case, plus the ATI_V1_TRACKER name.
 * Content id, content type, counter name and page title appear in all three sets; producer and
 * section appear only in the echo and tracker sets.
 */
package bbc.mobile.news.v3.articleui;

import org.jetbrains.annotations.NotNull;

public final class AtiConstants {

    @NotNull
    public static final String ABL_TRACKER_CONTENT_ID = "content_id";

    @NotNull
    public static final String ABL_TRACKER_CONTENT_TYPE = "content_type";

    @NotNull
    public static final String ABL_TRACKER_COUNTER_NAME = "countername";

    @NotNull
    public static final String ABL_TRACKER_PAGE_TITLE = "page_title";

    @NotNull
    public static final String ATI_V1_TRACKER = "ati_v1";

    @NotNull
    public static final String ECHO_KEY_CONTENT_ID = "bbc_content_id";

    @NotNull
    public static final String ECHO_KEY_CONTENT_TYPE = "bbc_content_type";

    @NotNull
    public static final String ECHO_KEY_COUNTER_NAME = "name";

    /**
     * Same string as ABL_TRACKER_PAGE_TITLE, as ECHO_KEY_SECTION is with TRACKER_SECTION; they
     * remain distinct constants, so editing one leaves the other unchanged.
     */
    @NotNull
    public static final String ECHO_KEY_PAGE_TITLE = "page_title";

    @NotNull
    public static final String ECHO_KEY_PRODUCER = "bbc_producer";

    @NotNull
    public static final String ECHO_KEY_SECTION = "section";

    /**
     * The private constructor stops other classes creating instances; INSTANCE holds no state,
     * since every other member is a static constant.
     */
    @NotNull
    public static final AtiConstants INSTANCE = new AtiConstants();

    @NotNull
    public static final String TRACKER_CONTENT_ID = "contentId";

    @NotNull
    public static final String TRACKER_CONTENT_TYPE = "contentType";

    @NotNull
    public static final String TRACKER_COUNTER_NAME = "counterName";

    @NotNull
    public static final String TRACKER_PAGE_TITLE = "pageTitle";

    @NotNull
    public static final String TRACKER_PRODUCER = "producer";

    @NotNull
    public static final String TRACKER_SECTION = "section";

    private AtiConstants() {
    }
}
