/*
 * Supplies advert settings for a beta build. Each on/off switch is read fresh from the app's
 * default shared preferences on every call and is false when no value is stored. Counts, unit IDs
 * and URL pieces are fixed constants. Nothing is cached, so a toggle changed on the beta settings
 * screen applies on the next call.
 */
package bbc.mobile.news.v3.ads;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;

public class BetaAdvertConfiguration implements AdvertConfiguration {

	/**
	 * Reads its own preference key, separate from the one getAdsEnabled reads, with the same false
	 * default when the key was never written.
	 */
	public boolean getAdsOverrideEnabled() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
		return sp.getBoolean(BBCNewsApp.get().getString(R.string.pref_key_beta_adverts_override), false);
	}

	@Override
	public boolean getAdsEnabled() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
		return sp.getBoolean(BBCNewsApp.get().getString(R.string.pref_key_beta_adverts), false);
	}
	
	@Override
	public int getCommercialExposure() {
		// Fixed value that no preference can change, unlike the toggles in this class.
		return 100;
	}

	@Override
	public String getAdUnitSuffix() {
		// Callers must accept a null suffix here.
		return null;
	}

	@Override
	public boolean getVideoPreRollAdsEnabled() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
		return sp.getBoolean(BBCNewsApp.get().getString(R.string.pref_key_beta_adverts_preroll), false);
	}

	@Override
	public String getVideoPreRollURLFormat() {
		// Returns an empty string rather than null, so code that handles both this class and the
		// stub configuration must cover both cases.
		return "";
	}

	@Override
	public String getVideoPreRollCustomParameters() {
		return "&cust_params=sdk%%3Dadmob%%26storyid%%3D%@%%26retina%%3D%@%%26carousel%%3D%@";
	}

	@Override
	public boolean getInterstitialAdsEnabled() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
		return sp.getBoolean(BBCNewsApp.get().getString(R.string.pref_key_beta_adverts_interstitial), false);
	}

	@Override
	public String getInterstitialAdsUnitID() {
		return "ca-app-pub-0000000000000000/0000000000";
	}

	@Override
	public int getInterstitialAdsSwipeFrequency() {
		// Fixed at 3, and the daily limit below is fixed at 5. Neither is exposed on the settings
		// screen.
		return 3;
	}

	@Override
	public int getInterstitialAdsDailyMax() {
		return 5;
	}

	@Override
	public boolean getInlineArticleAdsEnabled() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
		return sp.getBoolean(BBCNewsApp.get().getString(R.string.pref_key_beta_adverts_inline), false);
	}
	
	@Override
	public boolean getBannerAdsEnabled() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
		return sp.getBoolean(BBCNewsApp.get().getString(R.string.pref_key_beta_adverts_banner), false);
	}

	@Override
	public String getBannerAdsUnitID() {
		return "ca-app-pub-0000000000000000/0000000000";
	}
}
