/*
 * Picks the ad container layout for full-width banners: the leaderboard layout on large tablets,
 * the standard banner layout otherwise.
 */
package bbc.mobile.news.v3.common.util;

import bbc.mobile.news.v3.common.R;

public class AdsUtil {

    public static int getBannerContainerLayoutIdForFullScreenWidth() {
        if (DeviceUtils.isLargeTablet()) {
            return R.layout.gnl_leaderboard_container;
        }
        return R.layout.gnl_banner_container;
    }

}
