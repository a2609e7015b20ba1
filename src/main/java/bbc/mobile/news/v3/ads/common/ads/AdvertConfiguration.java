/*
 * Answers every advert setting with a disabled value, whatever parameters it is built with: false
 * flags, null strings, zero counts, zero frequency and zero article positions, and -1 for My News
 * positions.
 */
package bbc.mobile.news.v3.ads.common.ads;

import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.model.content.AdvertParams;

public class AdvertConfiguration implements AdvertConfigurationInterface {

  /**
   * The parameters are accepted but not stored, so no answer below depends on them.
   */
  public AdvertConfiguration(AdvertParams advertParams) {

  }
  @Override
  public boolean getAdsEnabled() {
    return false;
  }

  @Override
  public boolean getVideoPreRollAdsEnabled() {
    return false;
  }

  @Override
  public String getVideoPreRollURLFormat() {
    return null;
  }

  @Override
  public boolean getInterstitialAdsEnabled() {
    return false;
  }

  /**
   * The interstitial count and frequency are both zero, consistent with interstitials being
   * reported as disabled.
   */
  @Override
  public int getMaxInterstitialAdsPerSession() {
    return 0;
  }

  @Override
  public String getAdsUnitID(boolean isTablet) {
    return null;
  }

  @Override
  public long getInterstitialAdsFrequencySeconds() {
    return 0;
  }

  @Override
  public boolean getInlineArticleAdsEnabled() {
    return false;
  }

  @Override
  public boolean getBannerAdsEnabled() {
    return false;
  }

  @Override
  public int getArticleBannerPosition() {
    return 0;
  }

  @Override
  public int getArticleMpuPosition() {
    return 0;
  }

  /**
   * Returns -1 for each My News banner and MPU position, whatever the compact and carousel flags
   * are, unlike the 0 returned for article positions.
   */
  @Override
  public int getAdsMyNewsByTimeBannerPosition(boolean isCompactMode) {
    return -1;
  }

  @Override
  public int getAdsMyNewsByTimeMpuPosition(boolean isCompactMode) {
    return -1;
  }

  @Override
  public int getAdsMyNewsByTopicBannerPosition(boolean isCompactMode, boolean isCarouselMode) {
    return -1;
  }

  @Override
  public int getAdsMyNewsByTopicMpuPosition(boolean isCompactMode, boolean isCarouselMode) {
    return -1;
  }

  @Override
  public String getVendorUID() {
    return null;
  }
}
