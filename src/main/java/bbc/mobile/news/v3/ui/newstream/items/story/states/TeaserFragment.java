/*
 * Shows a story's teaser page: an image loaded once its width is known, zoomed when the page
 * becomes visible, and dimmed by whether the item's video was played. The item comes from the
 * arguments bundle and the video state from a VideoStateHelper reached through the parent fragment
 * chain. The image loader is injected in onAttach. A tap on the content asks the parent story
 * fragment to start the video. The fragment subscribes to the event bus in onViewCreated and
 * unsubscribes in onDestroyView.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.StoryAnimationFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class TeaserFragment extends NewstreamStoryItemFragment {

    public static final String FRAGMENT_TAG = "teaser_fragment";
    private static final String simpleName = TeaserFragment.class.getSimpleName();

    @BindView(R.id.teaser_image)
    ImageView mImageView;

    @BindView(R.id.main_content_container)
    FrameLayout mContentContainer;

    @Inject
    ImageManager mImageManager;

    /**
     * This is read from the arguments in onCreate. Only the item is read back, although
     * newInstance also stores the meta and the state.
     */
    private NewstreamItem item;
    /**
     * This helper is shared from the enclosing newstream fragment. The state request in onStart
     * may therefore be answered at once from its cache, or later when its fetch completes.
     */
    private VideoStateHelper videoStateHelper;

    /**
     * Zoom inputs filled by captureImageCenter after the first global layout. Both stay 0 until
     * then.
     */
    private int halfWidth;
    private int halfHeight;

    @Override
    public void onAttach(final Context context) {
        // Injection runs before super.onAttach, so mImageManager is set before any later lifecycle
        // step.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = getArguments().getParcelable("newstream_item");
        // This walks three parent levels. The fragment must sit under a story fragment whose chain
        // reaches the newstream fragment, or a cast or null link fails here.
        videoStateHelper = getStoryFragment().getNewstreamItemFragment().getNewstreamFragment().getVideoStateHelper();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.newstream_teaser_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.get().unsubscribe(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The callback runs at once if the state is cached, or later from the helper's onSuccess.
        // applyVideoState uses mImageView, which is bound by onStart.
        videoStateHelper.getState(item, history -> applyVideoState(history));
    }

    @Override
    protected
    @Nullable
    View getDarkenView() {
        return mContentContainer;
    }

    @Override
    public NewstreamStoryFragment getStoryFragment() {
        return (NewstreamStoryFragment) getParentFragment();
    }

    @Override
    public int getTopFurnitureVisibility() {
        return View.VISIBLE;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.get().subscribe(this);
        mContentContainer.setOnClickListener(clickedView -> onContentClicked(clickedView));
        // Loading waits for the first layout so that the real width, right minus left, can size
        // the request. The listener removes itself, so the image loads only once.
        mImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                mImageView.removeOnLayoutChangeListener(this);

                ImageRequest.with(mImageManager).centerCrop().fit()
                        .load(item.getImageId(), right - left)
                        .into(mImageView);

            }
        });
        // Registers a separate one-shot listener that records half the image's size for the zoom.
        captureImageCenter();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A scale of 1 means no zoom has been applied yet, so the zoom starts only the first
            // time the page becomes visible while the view exists. The null check covers calls
            // made before onCreateView. The zoom call receives the captured half sizes, the scales
            // 1 and 1.14, and 8000 ms.
            if (mImageView != null && mImageView.getScaleX() == 1) {
                StoryAnimationFactory.viewZoom(mImageView, halfWidth, halfHeight, 1f, 1.14f, 8000L).start();
            }
        }
    }

    private void applyVideoState(final VideoHistory videoHistory) {
        // state 2 means the video has already been played
        final boolean videoIsPlayed = videoHistory.getState() == 2;
        // Played videos dim the image to alpha 0.2; all other states use 0.8.
        mImageView.setAlpha(videoIsPlayed ? 0.2f : 0.8f);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }

    private void captureImageCenter() {
        mImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Integer division halves the measured size, so a width of 1081 gives 540. The
                // listener removes itself after its first run.
                halfWidth = mImageView.getMeasuredWidth() / 2;
                halfHeight = mImageView.getMeasuredHeight() / 2;
                Utils.removeOnGlobalLayoutListener(mImageView, this);
            }
        });
    }

    private void onContentClicked(final View view) {
        // Every tap passes false to startVideo.
        getStoryFragment().startVideo(false);
    }

    /**
     * The three values are stored under fixed keys. onCreate reads back only the item, using the
     * same key.
     */
    public static TeaserFragment newInstance(final NewstreamMeta newstreamMeta, final NewstreamItem item, final ItemState itemState) {
        final Bundle args = new Bundle();
        args.putParcelable("newstream_item", item);
        args.putParcelable("newstream_meta", newstreamMeta);
        args.putParcelable("page_state", itemState);
        final TeaserFragment fragment = new TeaserFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
