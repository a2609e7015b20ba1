/*
 * Advert settings held as public mutable fields that are read and written directly, with no
 * accessors or checks. The boxed Boolean, Integer and Long fields can be null when unset, so
 * readers must check them before unboxing. The int position fields default to 0 and cannot show
 * absence.
 */
package bbc.mobile.news.v3.model.content;

import java.io.Serializable;

public class AdvertParams implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mAd_adUnitID;
    public String mAd_bannerUnitId;
    public int mAd_articleBannerPosition;
    public int mAd_articleMpuPosition;
    public int mAd_myNewsByTimeCompactBannerPosition;
    public int mAd_myNewsByTimeCompactMpuPosition;
    public int mAd_myNewsByTimeStandardBannerPosition;
    public int mAd_myNewsByTimeStandardMpuPosition;
    public int mAd_myNewsByTopicCarouselBannerPosition;
    public int mAd_myNewsByTopicCarouselMpuPosition;
    public int mAd_myNewsByTopicCompactBannerPosition;
    public int mAd_myNewsByTopicCompactMpuPosition;
    public int mAd_myNewsByTopicStandardBannerPosition;
    public int mAd_myNewsByTopicStandardMpuPosition;
    public String mAd_prerollAdURLFormat;
    public String mAd_prerollCustomParams;
    public Boolean mAd_bannerDisplayAds;
    public Boolean mAd_enabled;
    public Boolean mAd_inlineDisplayAds;
    public Boolean mAd_prerollEnabled;
    public Boolean mAd_interstitialEnabled;
    public Integer mAd_maxInterstitialAdsPerSession;
    public Long mAd_freqOfInterstitialSeconds;
    public Integer mAd_commercialExposure;

}
