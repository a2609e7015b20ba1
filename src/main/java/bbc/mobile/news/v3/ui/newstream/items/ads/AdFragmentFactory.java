/*
 * Picks the parcelable fragment factory that matches an ad's runtime type and passes along only
 * the ad's index, so the fragment it creates can fetch the ad from the provider itself.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamImageAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamVideoAd;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;

/**
 * Class for creating correct AdFragment for given newstream ad.
 */
public class AdFragmentFactory {
    public static ParcelableFragmentFactory getFragmentFactory(NewstreamAd newstreamAd, int index) {

        // Image is checked before video. Any other type, or null (which fails both instanceof
        // tests), throws IllegalArgumentException.
        if (newstreamAd instanceof NewstreamImageAd) {
            return ImageAdFragment.ImageAdFragmentFactory.newInstance(index);
        } else if (newstreamAd instanceof NewstreamVideoAd) {
            return VideoAdFragment.VideoAdFragmentFactory.newInstance(index);
        } else {
            throw new IllegalArgumentException("Unexpected ad format");
        }
    }
}
