/*
 * Adds a list of follows in one manager call and tells a UASTaskBatchAddFollowsListener whether
 * the batch succeeded. Errors go through the UASTask handlers, which run onErrorActions and sign
 * out on auth or token errors.
 */
package bbc.mobile.news.v3.signin.common.uas.tasks;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.signin.common.uas.UASUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

import uk.co.quarator.uas.follows.UASFollow;
import uk.co.quarator.uas.follows.UASFollowsManager;
import uk.co.quarator.uas.follows.UASFollowsManagerBatchAddListener;

public class UASTaskBatchAddFollows extends UASTask implements UASFollowsManagerBatchAddListener {
    private final static String TAG = UASTaskBatchAddFollows.class.getSimpleName();

    private final List<UASFollow> mFollows;
    private final UASTaskBatchAddFollowsListener mListener;

    public UASTaskBatchAddFollows(@NonNull UASFollowsManager followsManager, @NonNull List<UASFollow> follows, @NonNull UASTaskBatchAddFollowsListener listener) {
        super(followsManager);

        mFollows = follows;
        mListener = listener;
    }

    @Override
    public void execute() {
        mFollowsManager.addFollows(mFollows, this, this);
    }

    /**
     * Logs the count and each returned follow's decoded id, then notifies the listener once for
     * the whole batch; the listener receives none of the returned follows.
     */
    @Override
    public void onSuccess(List<UASFollow> follows) {

        BBCLog.d(TAG, "onSuccess count: " + follows.size());

        for (UASFollow follow : follows) {
            // If decoding fails for one follow, its raw id is logged and the loop moves on to the
            // next follow.
            try {
                BBCLog.d(TAG, UASUtils.decodeResourceId(follow));
            } catch (UnsupportedEncodingException e) {
                BBCLog.d(TAG, "(encoding error) " + follow.getResourceId());
            }
        }

        mListener.onBatchAddFollowsSuccess();
    }

    public interface UASTaskBatchAddFollowsListener {
        void onBatchAddFollowsSuccess();
        void onBatchAddFollowsError();
    }

    @Override
    protected void onErrorActions() {
        mListener.onBatchAddFollowsError();
    }
}
