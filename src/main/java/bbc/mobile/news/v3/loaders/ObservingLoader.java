/*
 * A loader base that listens for change notifications on a content URI built from its content id
 * and forwards each one to onDatasetChanged. The observer is registered in onStartLoading and
 * unregistered in onStopLoading, so notifications reach subclasses only while loading is started.
 * The content id also serves as the loader's name and string form.
 */
package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import bbc.mobile.news.v3.common.ContextManager;

public class ObservingLoader<T> extends GenericLoader<T> {

    private DataChangeObserver mObserver;
    protected final String mContentId;

    public ObservingLoader(Context context, Bundle args, final String contentId) {
        super(context, args);
        this.mContentId = contentId;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // A new observer on every start; its callbacks arrive on mHandler's thread.
        mObserver = new DataChangeObserver(mHandler, this);
        ContextManager.getContext().getContentResolver()
            .registerContentObserver(Uri.parse("bbcnews://" + mContentId), false, mObserver);
    }

    /**
     * No-op by default; subclasses reload from the database here.
     */
    protected void onDatasetChanged() {

    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        // The field is not cleared, so a repeated stop unregisters the same observer again.
        if (mObserver != null) {
            ContextManager.getContext().getContentResolver().unregisterContentObserver(mObserver);
        }
    }

    public String getContentId() {
        return this.mContentId;
    }

    @Override
    public String getName() {
        return this.mContentId;
    }

    @Override
    public String toString() {
        return getName();
    }

    private static class DataChangeObserver extends ContentObserver {

        private final ObservingLoader<?> mLoader;

        public DataChangeObserver(Handler handler, final ObservingLoader<?> loader) {
            super(handler);
            this.mLoader = loader;
        }

        /**
         * The selfChange flag is ignored, so every notification triggers a reload.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            mLoader.onDatasetChanged();
        }
    }


}
