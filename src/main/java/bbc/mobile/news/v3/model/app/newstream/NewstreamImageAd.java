/*
 * Newstream ad shown as an image. It counts as cached once a bitmap has been set, and setting the
 * bitmap back to null makes it uncached again.
 */
package bbc.mobile.news.v3.model.app.newstream;

import android.graphics.Bitmap;

public abstract class NewstreamImageAd extends NewstreamAd {

    private Bitmap bitmap;

    protected NewstreamImageAd(int position) {
        super(position);
    }

    public abstract String getImageUrl();

    @Override
    public boolean isCached() {
        return bitmap != null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
