/*
 * NewstreamAdProvider that never yields an ad. loadAds completes at once without items, getAds
 * returns a new empty list on each call, getAd returns null for every position, and reset does
 * nothing.
 */
package bbc.mobile.news.v3.model.app.newstream;

import android.content.Context;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NoopNewstreamAdProvider implements NewstreamAdProvider {

    @NonNull
    @Override
    public Observable<NewstreamAd> loadAds(Context context,
                                           AdvertStatusProvider advertStatusProvider,
                                           AdvertConfigurationInterface advertConfiguration,
                                           String adControllerContext,
                                           List<NewstreamItem> items) {
        return Observable.empty();
    }

    @Override
    public List<NewstreamAd> getAds() {
        return new ArrayList<>();
    }

    @Override
    public NewstreamAd getAd(int position) {
        // Callers get null here for every position, so code written against the interface has to
        // handle a missing ad.
        return null;
    }

    @Override
    public void reset() {}
}
