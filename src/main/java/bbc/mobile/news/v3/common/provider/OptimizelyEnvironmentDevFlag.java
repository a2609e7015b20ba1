package bbc.mobile.news.v3.common.provider;

/**
 * Developer override for the Optimizely environment.
 */
public enum OptimizelyEnvironmentDevFlag {
    /**
     * DEFAULT comes first, so its ordinal is 0.
     */
    DEFAULT,
    PRODUCTION,
    DEVELOPMENT
}
