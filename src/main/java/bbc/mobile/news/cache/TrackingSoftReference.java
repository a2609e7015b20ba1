/*
 * Soft reference that carries a tracking object alongside its referent; clearing drops both.
 */
package bbc.mobile.news.cache;

import java.lang.ref.SoftReference;

public class TrackingSoftReference<T> extends SoftReference<T> {

    public static final String TAG = TrackingSoftReference.class.getSimpleName();

    private Object obj;

    public TrackingSoftReference(T obj) {
        super(obj);
        try {
            // A null referent only prints a stack trace; construction still succeeds.
            if (obj == null) {
                throw new Exception("Null value in TrackingSoftReference : " + this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Releases the tracking object along with the referent.
        obj = null;
    }

    @Override
    public T get() {
        return super.get();
    }

    public void setTrackObject(Object obj) {
        this.obj = obj;
    }
}
