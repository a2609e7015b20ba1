/*
 * Holds a title and a one-item list built from media metadata. It serialises itself to JSON with
 * Gson and then URL-encodes the result as UTF-8.
 */
package uk.co.quarator.smpan.fallback;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.media.model.MediaMetadata;

@SMPKeep
@Deprecated
final class PlaylistObject {
    private String title;
    private class Item {
        private final String vpid;
        private final boolean live;

        public Item(String vpid, boolean live) {
            this.vpid = vpid;
            this.live = live;
        }
    }

    private ArrayList<Item> items = new ArrayList<Item>();

    public PlaylistObject(MediaMetadata mediaMetadata) {
        // A null title leaves the field null, and Gson leaves null fields out by default.
        if (mediaMetadata.getTitle() != null) {
            title = mediaMetadata.getTitle().toString();
        }
        // Only SIMULCAST media is marked live; every other media type gives false.
        boolean isLive = mediaMetadata.getMediaType() == MediaMetadata.MediaType.SIMULCAST;
        items.add(new Item(mediaMetadata.getMediaContentIdentified().toString(), isLive));
    }

    public String toUrlEncodedJson() throws UnsupportedEncodingException {
        // The JSON keys come from the field names: title and items, with vpid and live inside each
        // item.
        return URLEncoder.encode(new Gson().toJson(this), "UTF-8");
    }
}
