/*
 * Newstream ad backed by a video and a still image. isCached is true only when both the bitmap and
 * the video cache Uri have been set, through setBitmap and setVideoCAcheUri; either one alone
 * leaves it uncached.
 */
package bbc.mobile.news.v3.model.app.newstream;

import android.graphics.Bitmap;
import android.net.Uri;

public abstract class NewstreamVideoAd extends NewstreamAd {

    private Bitmap bitmap;
    private Uri videoCacheUri;

    protected NewstreamVideoAd(int position) {
        super(position);
    }

    public abstract String getUrl();

    public abstract String getImageUrl();

    @Override
    public boolean isCached() {
        return bitmap != null && videoCacheUri != null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Uri getVideoCacheUri() {
        return videoCacheUri;
    }

    public void setVideoCAcheUri(Uri uri) {
        this.videoCacheUri = uri;
    }
}
