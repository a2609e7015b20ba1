package bbc.mobile.news.v3.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Base of the v3 loaders whose work is one blocking call: a subclass gives loadInBackground. The
 * result is kept and handed again when the loader is started while it holds one.
 */
public abstract class GenericAsyncTaskLoader<T> extends AsyncTaskLoader<T> {

    private T mResult;

    public GenericAsyncTaskLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (mResult != null) {
            deliverResult(mResult);
        }
        if (mResult == null || takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(T data) {
        // A reset loader drops late results from work that was already running.
        if (isReset()) {
            return;
        }
        mResult = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        mResult = null;
    }
}
