/*
 * Wraps a configured Picasso RequestCreator and offers the ways to run it: into a view or a
 * Target, a fetch that only fills the caches, or a blocking get.
 */
package bbc.mobile.news.v3.common.net;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.WorkerThread;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.IOException;

public final class ImageTarget {
    private final RequestCreator requestCreator;

    ImageTarget(RequestCreator creator) {
        requestCreator = creator;
    }

    public void into(ImageView target, Callback callback) {
        // A null callback falls back to the plain view overload.
        if (callback != null) {
            requestCreator.into(target, callback);
        } else {
            into(target);
        }
    }

    public void into(ImageView target) {
        requestCreator.into(target);
    }

    public void into(Target target) {
        requestCreator.into(target);
    }

    public void fetch() {
        requestCreator.fetch();
    }

    @WorkerThread
    public Bitmap get() throws IOException {
        return requestCreator.get();
    }
}
