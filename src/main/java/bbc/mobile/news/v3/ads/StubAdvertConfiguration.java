/*
 * Turns off every advert feature. Each toggle returns false and each count returns 0. Each string,
 * including unit IDs, the pre-roll URL format and the custom parameters, returns null, so callers
 * must handle null for every string here.
 */
package bbc.mobile.news.v3.ads;

public class StubAdvertConfiguration implements AdvertConfiguration {

	@Override
	public boolean getAdsEnabled() {
		return false;
	}

	@Override
	public int getCommercialExposure() {
		return 0;
	}

	@Override
	public String getAdUnitSuffix() {
		return null;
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
	public String getVideoPreRollCustomParameters() {
		return null;
	}

	@Override
	public boolean getInterstitialAdsEnabled() {
		return false;
	}

	@Override
	public String getInterstitialAdsUnitID() {
		return null;
	}

	@Override
	public int getInterstitialAdsSwipeFrequency() {
		return 0;
	}

	@Override
	public int getInterstitialAdsDailyMax() {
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
	public String getBannerAdsUnitID() {
		return null;
	}
}
