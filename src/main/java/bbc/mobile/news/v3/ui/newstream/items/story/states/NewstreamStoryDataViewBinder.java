/*
 * Fills a story item's optional title, summary, progress-bar text and duration views from a
 * NewstreamItem and an ItemState. The constructor binds views from the given root, and any view
 * absent from that layout stays null. Each bind method therefore checks both its view and its
 * input and does nothing when either is null. bindAll runs the four binds in turn, and each one
 * can also be called alone to refresh a single view.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamProgressBar;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NewstreamStoryDataViewBinder {

    @BindView(R.id.newstream_title)
    @Nullable
    TextView mTitle;

    @BindView(R.id.newstream_summary)
    @Nullable
    TextView mSummary;

    @BindView(R.id.newstream_progress)
    @Nullable
    NewstreamProgressBar mProgressBar;

    @BindView(R.id.newstream_duration)
    @Nullable
    TextView mDurationView;

    public NewstreamStoryDataViewBinder(@NonNull final View view) {
        ButterKnife.bind(this, view);
    }

    public void bindAll(@Nullable final NewstreamItem item, @Nullable final ItemState itemState) {
        bindTitle(item);
        bindSummary(item);
        bindProgressBar(itemState);
        bindMediaDuration(item);
    }

    public void bindMediaDuration(@Nullable final NewstreamItem item) {
        if (item != null) {
            // The content length is treated as seconds and scaled to milliseconds, so a length of
            // 95 becomes 95000. The 1000L literal keeps the product in long arithmetic.
            final long positionInMilli = item.getContentLength() * 1000L;
            bindMediaLabel(BaseNewsDateUtils.formatElapsedTime(positionInMilli, false));
        }
    }

    /**
     * This can be called directly with any label. A null item in bindMediaDuration leaves the
     * previous label in place.
     */
    public void bindMediaLabel(final String label) {
        final TextView durationTextView = mDurationView;
        if (durationTextView != null) {
            durationTextView.setText(label);
        }
    }

    public void bindProgressBar(@Nullable final ItemState itemState) {
        if (mProgressBar != null && itemState != null) {
            // The progress bar shows the state's title as its text.
            mProgressBar.setText(itemState.getTitle());
        }
    }

    public void bindSummary(@Nullable final NewstreamItem item) {
        if (mSummary != null && item != null) {
            // A hidden summary is set to GONE and keeps its old text. The else branch only sets
            // text and never changes visibility.
            if (item.getHideSummary()) {
                mSummary.setVisibility(View.GONE);
            } else {
                mSummary.setText(item.getSummary());
            }
        }
    }

    public void bindTitle(@Nullable final NewstreamItem item) {
        if (mTitle != null && item != null) {
            mTitle.setText(item.getTitle());
        }
    }
}
