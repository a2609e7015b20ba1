/*
 * Fetches follows matching the given filters and hands the returned list straight to a
 * UASTaskFetchFollowListener. Failures reach onFetchFollowError through the UASTask error
 * handlers, and auth and token errors also sign out.
 */
package bbc.mobile.news.v3.signin.common.uas.tasks;

import android.support.annotation.NonNull;

import java.util.List;

import uk.co.quarator.uas.filters.UASFilter;
import uk.co.quarator.uas.follows.UASFollow;
import uk.co.quarator.uas.follows.UASFollowsManager;
import uk.co.quarator.uas.follows.UASFollowsManagerFetchListener;

public class UASTaskFetchFollow extends UASTask implements UASFollowsManagerFetchListener {

    private final static String TAG = UASTaskFetchFollow.class.getSimpleName();

    private final List<UASFilter> mFilters;
    private final UASTaskFetchFollowListener mListener;

    public UASTaskFetchFollow(@NonNull UASFollowsManager followsManager, @NonNull List<UASFilter> filters, @NonNull UASTaskFetchFollowListener listener) {
        super(followsManager);

        mFilters = filters;
        mListener = listener;
    }

    @Override
    public void execute() {
        // The filter list is passed as given, and this task acts as both the fetch listener and
        // the error listener.
        mFollowsManager.fetchFollows(mFilters, this, this);
    }

    @Override
    public void onSuccess(List<UASFollow> follows) {
        mListener.onFetchFollowSuccess(follows);
    }

    public interface UASTaskFetchFollowListener {
        void onFetchFollowSuccess(List<UASFollow> follows);
        void onFetchFollowError();
    }


    @Override
    protected void onErrorActions() {
        mListener.onFetchFollowError();
    }
}
