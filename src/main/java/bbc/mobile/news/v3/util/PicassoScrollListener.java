/*
 * Pauses Picasso requests tagged "picasso" while a list is scrolling and resumes them once
 * scrolling stops.
 */
package bbc.mobile.news.v3.util;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.squareup.picasso.Picasso;

public class PicassoScrollListener implements OnScrollListener {

    private Picasso mPicasso;

    public PicassoScrollListener(Picasso picasso) {
        this.mPicasso = picasso;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        onScrollStateChanged(scrollState);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    /**
     * Public overload so the pause/resume logic can run without an AbsListView. Only
     * SCROLL_STATE_IDLE resumes, while touch scrolling and flinging both pause.
     */
    public void onScrollStateChanged(int scrollState) {
        switch (scrollState) {
        case OnScrollListener.SCROLL_STATE_IDLE:
            // Only requests tagged with this exact string are paused or resumed.
            mPicasso.resumeTag("picasso");
            break;
        default:
            mPicasso.pauseTag("picasso");
            break;
        }

    }

}
