/*
 * Describes the advert and feature settings read from remote config, filled by Gson through the
 * @SerializedName keys or, where a field has none, its property name. Because every top-level
 * field has an initializer and the class has a no-arg constructor, keys missing from the JSON keep
 * these defaults. The nested classes build the tree: index and article slots are lists of
 * AdvertPositions, each with optional AdvertSize entries. @Keep holds the names Gson reflects on
 * through code shrinking, and Serializable lets the whole tree be written out as one object.
 */
package com.quarator.news.remoteconfiguration.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class for Adverts remote-config.
 */
@Keep
class AdvertParams : Serializable {
    /**
     * Defaults to false, so article adverts stay off unless the remote JSON turns them on.
     */
    @SerializedName("ad_articleEnabled")
    var articleEnabled: Boolean = false

    /**
     * One entry per index, each carrying its own slot list; an absent key leaves this empty rather
     * than null.
     */
    @SerializedName("indexes")
    var indexes: ArrayList<IndexAdsModel> = ArrayList()

    @SerializedName("articles")
    var articles: ArrayList<AdvertPositions> = ArrayList()

    /**
     * Values are typed Any, so Gson decodes JSON numbers as Double, objects as maps and arrays as
     * lists; callers must cast each value.
     */
    @SerializedName("ad_targeting")
    var targeting: java.util.HashMap<String, Any> = HashMap()

    @SerializedName("ad_interstitialEnabled")
    var interstitialEnabled: Boolean = false

    /**
     * With the default 0 the per-session limit allows no interstitials until config sets it.
     */
    @SerializedName("ad_maxInterstitialAdsPerSession")
    var maxInterstitialAdsPerSession: Int = 0

    @SerializedName("ad_freqOfInterstitialSeconds")
    var freqOfInterstitialSeconds: Long = 0

    @SerializedName("ad_indexEnabled")
    var indexEnabled: Boolean = false

    @SerializedName("ad_prerollEnabled")
    var prerollEnabled: Boolean = false

    /**
     * Each list layout has its own MPU and banner slot field, and every one falls back to 0 when
     * its key is missing.
     */
    @SerializedName("ad_myNewsByTimeStandardMpuPosition")
    var myNewsByTimeStandardMpuPosition: Int = 0
    @SerializedName("ad_myNewsByTimeStandardBannerPosition")
    var myNewsByTimeStandardBannerPosition: Int = 0

    @SerializedName("ad_myNewsByTimeCompactMpuPosition")
    var myNewsByTimeCompactMpuPosition: Int = 0
    @SerializedName("ad_myNewsByTimeCompactBannerPosition")
    var myNewsByTimeCompactBannerPosition: Int = 0

    @SerializedName("ad_myNewsByTopicStandardMpuPosition")
    var myNewsByTopicStandardMpuPosition: Int = 0
    @SerializedName("ad_myNewsByTopicStandardBannerPosition")
    var myNewsByTopicStandardBannerPosition: Int = 0

    @SerializedName("ad_myNewsByTopicCarouselMpuPosition")
    var myNewsByTopicCarouselMpuPosition: Int = 0
    @SerializedName("ad_myNewsByTopicCarouselBannerPosition")
    var myNewsByTopicCarouselBannerPosition: Int = 0

    @SerializedName("ad_myNewsByTopicCompactMpuPosition")
    var myNewsByTopicCompactMpuPosition: Int = 0
    @SerializedName("ad_myNewsByTopicCompactBannerPosition")
    var myNewsByTopicCompactBannerPosition: Int = 0

    @Keep
    class Flagpole : Serializable {
        /**
         * Gson leaves lateinit fields unset when the key is absent, and reading one then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var key: String
        /**
         * 600 is kept whenever the JSON gives no ttl.
         */
        var ttl: Int = 600
        lateinit var upValue: String
        lateinit var href: String
    }

    @Keep
    class Optimizely : Serializable {
        var sdkKey: String? = null
        var datafileEndpoint: String? = null
    }

    /**
     * The main settings for Maru.
     */
    @Keep
    class Maru : Serializable {
        /**
         * Flagpole information.
         */
        lateinit var flagpole: Flagpole

        /**
         * The URL of the layout config.
         */
        var layoutConfigHref: String? = null

        /**
         * The ratio of visitors which should receive the feature.
         */
        var audienceRatio: Int = 0

        /**
         * number of page views before a user is "in" the feedback group
         */
        var pageViewsBeforeAttempt: Int? = 0
        /**
         * number of days which must elapse between attempt to shown survey
         */
        var daysBetweenAttempts: Int? = 0
        /**
         * url of survey on phones
         */
        var phoneSurveyUrl: String? = null
        /**
         * url of survey on tablets
         */
        var tabletSurveyUrl: String? = null
    }

    @Keep
    class AdvertSize : Serializable {
        var templateId: String? = null
        var size: String? = null
        var width: Int = 0
        var height: Int = 0
    }

    @Keep
    class AdvertPositions : Serializable {
        var position: Int? = null
        var customTargeting: HashMap<String, String>? = null
        var adSizes: ArrayList<AdvertSize>? = null
    }

    @Keep
    class IndexAdsModel : Serializable {
        var indexId: String? = null
        var adPositions: ArrayList<AdvertPositions>? = null
    }

    var optimizely: Optimizely? = null
    @SerializedName("features")
    var features: HashMap<String, Boolean>? = null
    var newstream: NewstreamModel? = null
    var maru: Maru? = null

    /**
     * Being inner, each NewstreamModel and NewstreamModelInstance holds a hidden reference to its
     * enclosing object, which Java serialization writes out with it.
     */
    inner class NewstreamModel : Serializable {

        inner class NewstreamModelInstance : Serializable {
            var newstreamId: String? = null
            var secondLevelAdUnit: String? = null
            var nativeAdTemplateId: String? = null
            var adPositions: IntArray? = null
        }

        var instances: Array<NewstreamModelInstance>? = null
    }

    companion object {
        /**
         * A fixed UID keeps stored streams readable after field changes that stay compatible.
         */
        private const val serialVersionUID = 1L
    }
}
