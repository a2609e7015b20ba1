package com.quarator.news.remoteconfiguration.model

/**
 * The endpoints that the remote configuration names; [id] is the endpoint's key in the
 * configuration's "endpoints" map.
 */
enum class EndPointType(val id: String) {
    ABL("abl"),
    AD_UNIT("ad_unit"),
    COMMENTARY("commentary"),
    CONTENT("content"),
    FOLLOW_TOPICS("follow_topics"),
    HANDRAIL_LIST("handrail_list"),
    ICHEF("ichef"),
    LAYOUT("layout"),
    MEDIA("media"),
    MEDIA_SELECTOR_INSECURE("media_selector_insecure"),
    MEDIA_SELECTOR_SECURE("media_selector_secure"),
    POLICY("policy"),
    RESOLVER("resolver"),
    SEARCH_ARTICLES("search_articles"),
    SEARCH_TOPICS("search_topics"),
    VISUAL_JOURNALISM("visual_journalism")
}
