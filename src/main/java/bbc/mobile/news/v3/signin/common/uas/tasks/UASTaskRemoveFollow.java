/*
 * Removes one follow and reports the result to a UASTaskRemoveFollowListener. Both the success and
 * error outcomes pass back the follow this task was built with; errors arrive through the UASTask
 * handlers.
 */
package bbc.mobile.news.v3.signin.common.uas.tasks;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.signin.common.uas.UASUtils;

import java.io.UnsupportedEncodingException;

import uk.co.quarator.uas.follows.UASFollow;
import uk.co.quarator.uas.follows.UASFollowsManager;
import uk.co.quarator.uas.follows.UASFollowsManagerRemoveListener;

public class UASTaskRemoveFollow extends UASTask implements UASFollowsManagerRemoveListener {
    private final static String TAG = UASTaskRemoveFollow.class.getSimpleName();
    private final UASFollow mFollow;
    private final UASTaskRemoveFollowListener mListener;

    public UASTaskRemoveFollow(@NonNull UASFollowsManager followsManager, @NonNull UASFollow follow, @NonNull UASTaskRemoveFollowListener listener) {
        super(followsManager);

        mFollow = follow;
        mListener = listener;
    }

    public void execute() {
        mFollowsManager.removeFollow(mFollow, this, this);
    }

    @Override
    public void onSuccess(UASFollow follow) {
        try {
            BBCLog.d(TAG, "onSuccess: " + UASUtils.decodeResourceId(follow));
        } catch (UnsupportedEncodingException e) {
            BBCLog.d(TAG, "onSuccess (encoding error): " + follow.getResourceId());
        }

        // Hands back the stored mFollow, not the follow from the callback, so the listener gets
        // the same object it asked to remove.
        mListener.onRemoveFollowSuccess(mFollow);
    }

    public interface UASTaskRemoveFollowListener {
        void onRemoveFollowSuccess(UASFollow follow);
        void onRemoveFollowError(UASFollow follow);
    }

    @Override
    protected void onErrorActions() {
        // The same follow object is passed on error, so the listener can tell which removal
        // failed.
        mListener.onRemoveFollowError(mFollow);
    }
}
