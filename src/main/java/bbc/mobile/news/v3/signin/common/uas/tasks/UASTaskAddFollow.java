/*
 * Adds one follow through the follows manager and reports the outcome to a
 * UASTaskAddFollowListener. Success arrives in onSuccess; failures arrive through the UASTask
 * error handlers, which call onErrorActions and may sign out.
 */
package bbc.mobile.news.v3.signin.common.uas.tasks;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.signin.common.uas.UASUtils;

import java.io.UnsupportedEncodingException;

import uk.co.quarator.uas.follows.UASFollow;
import uk.co.quarator.uas.follows.UASFollowsManager;
import uk.co.quarator.uas.follows.UASFollowsManagerAddListener;

public class UASTaskAddFollow extends UASTask implements UASFollowsManagerAddListener {

    private final static String TAG = UASTaskAddFollow.class.getSimpleName();
    private final UASFollow mFollow;
    private final UASTaskAddFollowListener mListener;

    public UASTaskAddFollow(@NonNull UASFollowsManager followsManager, @NonNull UASFollow follow, @NonNull UASTaskAddFollowListener listener) {
        super(followsManager);

        mFollow = follow;
        mListener = listener;
    }

    public void execute() {
        // This task serves as both the add-result listener and the error listener.
        mFollowsManager.addFollow(mFollow, this, this);
    }

    @Override
    public void onSuccess(UASFollow follow) {
        // The decoded resource id is only logged; if decoding throws, the raw id is logged instead
        // and success is still reported.
        try {
            BBCLog.d(TAG, "onSuccess: " + UASUtils.decodeResourceId(follow));
        } catch (UnsupportedEncodingException e) {
            BBCLog.d(TAG, "onSuccess (encoding error): " + follow.getResourceId());
        }

        mListener.onAddFollowSuccess();
    }

    public interface UASTaskAddFollowListener {
        void onAddFollowSuccess();
        void onAddFollowError();
    }

    @Override
    protected void onErrorActions() {
        mListener.onAddFollowError();
    }
}
