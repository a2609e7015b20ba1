package bbc.mobile.news.v3.common.provider;

/**
 * Developer override for the Optimizely "is tablet" setting.
 */
public enum OptimizelyIsTabletDevFlag {
    /**
     * DEFAULT comes first, so its ordinal is 0.
     */
    DEFAULT,
    TRUE,
    FALSE
}
