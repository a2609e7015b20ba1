/*
 * Turns a load error into user feedback for a fragment. Subclasses say whether content is already
 * on screen and which view anchors a snackbar. With content shown, only a snackbar appears, and
 * only when the fragment is visible; otherwise the fragment's full error state is used. Every path
 * logs the error and stops the refresh indicator.
 */
package bbc.mobile.news.v3.fragments;

import android.support.annotation.Nullable;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;

import java.io.IOException;

public abstract class BaseFragmentIndexErrorDelegate {

    public static final String logTag = BaseFragmentIndexErrorDelegate.class.getSimpleName();

    private final BaseFragment fragment;

    public BaseFragmentIndexErrorDelegate(final BaseFragment mFragment) {
        fragment = mFragment;
    }

    public void handleError(Throwable error){
        if (isShowingContent()) {
            BBCLog.e(logTag, "Error loading data", error);
            if (fragment.getUserVisibleHint() && getAnchorView() != null) {
                BBCSnackbar.show(getAnchorView(), error);
            }
        } else {
            // IOException and DownloadException both map to the network message; anything else
            // gets the generic one.
            if (error instanceof IOException) {
                fragment.showError(R.string.error_network);
            } else if (error instanceof DownloadManager.DownloadException) {
                fragment.showError(R.string.error_network);
            } else {
                fragment.showError(R.string.error_other);
            }
        }
        BBCLog.e(logTag, "Error loading data", error);
        fragment.stopRefreshing();
    }

    protected abstract boolean isShowingContent();

    @Nullable
    protected abstract View getAnchorView();
}
