package bbc.mobile.news.v3.ads;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Helpers for building advert requests.
 */
public final class AdvertUtils {

    private AdvertUtils() {
    }

    /**
     * The asset type (the page type of the story that holds the media) as it goes into the
     * "[asset_type]" placeholder of the pre-roll ad tag URL: URL-encoded; empty when
     * there is none.
     */
    public static String getFormattedAssetType(String assetType) {
        if (assetType == null) {
            return "";
        }
        try {
            return URLEncoder.encode(assetType, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
