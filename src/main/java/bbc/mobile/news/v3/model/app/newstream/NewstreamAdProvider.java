/*
 * Contract for a source of newstream ads. loadAds emits ads for a list of feed items as an
 * Observable. getAds and getAd look ads up, getAd by position, and reset clears the provider's
 * state.
 */
package bbc.mobile.news.v3.model.app.newstream;

import android.content.Context;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;

import io.reactivex.Observable;

import java.util.List;

public interface NewstreamAdProvider {

    @NonNull Observable<NewstreamAd> loadAds(
            Context context,
            AdvertStatusProvider advertStatusProvider,
            AdvertConfigurationInterface advertConfiguration,
            String adControllerContext,
            List<NewstreamItem> items);

    List<NewstreamAd> getAds();

    NewstreamAd getAd(int position);

    void reset();
}
