/*
 * Hosts one newstream story page: onCreate reads the item, page state and meta from the arguments,
 * and onViewCreated puts a teaser child fragment into a stack of child fragments kept by
 * StackFragmentManager. A play event from the EventBus starts a Lottie countdown on the visible
 * page whose index matches the current index, and when the countdown ends a VideoFragment is shown
 * in the teaser's place. Visibility hints that arrive before the first onStart are held and
 * replayed there. Pager swipes fade and slide the detail container and are passed on to the
 * current child. Each back-stack change re-runs the media fade and refreshes the media label from
 * the parent's video state helper.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.newstream.items.ContentQuery;
import bbc.mobile.news.v3.ui.newstream.items.HandleBackPress;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsDelegate;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsProvider;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemAnalytics;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.EventActionPlay;
import bbc.mobile.news.v3.ui.newstream.items.story.states.NewstreamStoryDataViewBinder;
import bbc.mobile.news.v3.ui.newstream.items.story.states.NewstreamStoryItemFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TopFurnitureInvalidate;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.VideoFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.jakewharton.rxbinding2.view.RxView;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.quarator.echo.interfaces.Echo;

public class NewstreamStoryFragment extends ListenableFragment implements HandleBackPress,
        FragmentManager.OnBackStackChangedListener, TopFurnitureState, TopFurnitureInvalidate,
        NewstreamAnalyticsProvider, ViewPager.PageTransformer, ContentQuery, PlayingState {
    private static final String TAG = NewstreamStoryFragment.class.getSimpleName();
    /**
     * Shared by every instance; with factor 0.6 it maps an input x to 1 - (1 - x)^1.2, which
     * updateDetailTransition uses.
     */
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(0.6f);
    /**
     * Evaluated once, when the class is initialised, so ContextManager must already hold a context
     * by then.
     */
    private static final float translationDistance = Utils.dipToPixels(ContextManager.getContext(), 50);
    @BindView(R.id.newstream_tint_overlay)
    View mTintOverlay;
    @BindView(R.id.teaser_media_info_container)
    FrameLayout mMediaInfoContainer;
    @BindView(R.id.teaser_media_info_inner_container)
    LinearLayout mMediaInfoInnerContainer;
    @BindView(R.id.teaser_media_info_icon)
    ImageView mMediaInfoIcon;
    @BindView(R.id.countdown_view)
    LottieAnimationView mCountDownView;
    @BindView(R.id.newstream_summary)
    TextView mSummary;
    @BindView(R.id.newstream_details_container)
    View mDetailContainer;
    @Inject
    @Named("item-fetcher")
    ItemFetcher<ItemContent> mItemFetcher;
    @Inject
    Echo mEcho;
    /**
     * Borrowed from the parent item fragment in onCreateView and animated together with the
     * details in getTopFurnitureAnimators.
     */
    private FrameLayout newstreamProgressContainer;
    private NewstreamItem item;
    private ItemState itemState;
    private NewstreamMeta meta;
    /**
     * Created in onCreate with the saved state, so it owns the child stack of teaser and video
     * fragments across recreation.
     */
    private StackFragmentManager stackFragmentManager;
    private NewstreamStoryDataViewBinder dataViewBinder;
    @Nullable
    private PlayButtonHelper playButtonHelper;
    private NewstreamAnalyticsDelegate analyticsDelegate;
    /**
     * Set in onStart; until then setUserVisibleHint only records the value in
     * pendingUserVisibleHint.
     */
    private boolean started;
    @Nullable
    private Boolean pendingUserVisibleHint = null;

    /**
     * Example: an offset of 0.5 interpolates to about 0.565, and times 1.7 gives 0.96, so alpha is
     * 0.04 and the shift is about 48dp. The cap at 1 is reached near an offset of 0.52, so the
     * details are fully hidden before the swipe is complete.
     */
    private void updateDetailTransition(@FloatRange(from = 0.0, to = 1.0) float positionOffset) {
        float progress = Math.min(1.0f, decelerateInterpolator.getInterpolation(positionOffset) * 1.7f);
        mDetailContainer.setAlpha(1.0f - progress);
        mDetailContainer.setTranslationY(progress * translationDistance);
    }

    /**
     * Only swaps which view is visible; it does not stop a countdown that is still running.
     */
    private void showPlayIcon() {
        mCountDownView.setVisibility(View.GONE);
        mMediaInfoIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The three keys written here must match the keys that onCreate reads back.
     */
    public static NewstreamStoryFragment newTeaserInstance(final NewstreamItem item,
                                                           ItemState itemState,
                                                           final NewstreamMeta meta) {
        Bundle arg = new Bundle();
        arg.putParcelable("newstream_item", item);
        arg.putParcelable("page_state", itemState);
        arg.putParcelable("newstream_meta", meta);
        NewstreamStoryFragment fragment = new NewstreamStoryFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * State 0 shows the play icon with the item's duration, 1 shows the play icon with the resume
     * label, and 2 shows the replay icon with the watch-again label. Any other value leaves the
     * icon and label unchanged.
     */
    private void updateMediaLabel(VideoHistory videoHistory) {
        switch (videoHistory.getState()) {
            case 0:
                mMediaInfoIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                dataViewBinder.bindMediaDuration(item);
                break;
            case 1:
                mMediaInfoIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                dataViewBinder.bindMediaLabel(getString(R.string.newstream_resume));
                break;
            case 2:
                mMediaInfoIcon.setImageResource(R.drawable.ic_replay_white_24dp);
                dataViewBinder.bindMediaLabel(getString(R.string.newstream_watch_again));
                break;
        }
    }

    /**
     * Each call replaces the end listener of an earlier countdown, so one video starts. When the
     * animation finishes, the play icon is restored and the video starts with autoPlay set.
     */
    private void startCountDown() {

        mCountDownView.setVisibility(View.VISIBLE);
        mMediaInfoIcon.setVisibility(View.GONE);
        mCountDownView.removeAllAnimatorListeners();
        mCountDownView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showPlayIcon();
                startVideo(true);
            }
        });
        mCountDownView.playAnimation();
    }

    /**
     * Rewinds the progress to 0 before cancelling, so the countdown does not stay paused partway;
     * does nothing when no countdown is animating.
     */
    public void cancel() {
        if (mCountDownView.isAnimating()) {
            mCountDownView.setProgress(0);
            mCountDownView.cancelAnimation();
        }
    }

    @EventBus.EventMethod
    @SuppressLint("unused")
    @Keep
    public void eventPlay(EventActionPlay event) {
        // Only the page that is shown, is visible to the user and sits at the state's current
        // index reacts, so the other pages in the pager ignore the same event.
        if (isVisible() && getUserVisibleHint() && event.getIndexToPlay() == itemState.getCurrentIndex()) {
            startCountDown();
        }
    }

    /**
     * The progress container always gets an animator. The detail container gets one only when no
     * video is playing, or when the details are already visible and so must be animated away.
     */
    @Override
    public List<Animator> getTopFurnitureAnimators(boolean show, boolean animated, @TopFurnitureVisibility int state) {
        List<Animator> animators = new ArrayList<>();
        animators.add(StoryAnimationFactory.fadeInTopFurnitureAnimator(newstreamProgressContainer, state));
        if (!isPlayingVideo() || mDetailContainer.getVisibility() == View.VISIBLE) {
            final Animator topDetail = StoryAnimationFactory.fadeInTopFurnitureAnimator(mDetailContainer, state);
            topDetail.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Visibility and enabled state are set at both start and end, so the final
                    // state holds even if only one callback runs; state 1 hides and disables the
                    // details, and any other state shows them.
                    mDetailContainer.setEnabled(state != 1);
                    mDetailContainer.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mDetailContainer.setEnabled(state != 1);
                    mDetailContainer.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
                }
            });
            animators.add(topDetail);

        }
        return animators;
    }

    /**
     * Asks the current child, cast to TopFurnitureState, and falls back to 0 when the content
     * container is empty.
     */
    @Override
    public int getTopFurnitureVisibility() {
        TopFurnitureState clone = getContentFragment();
        if (clone != null) {
            return clone.getTopFurnitureVisibility();
        } else {
            return 0;
        }
    }

    /**
     * Fades the media info only when its alpha disagrees with playback: a playing video with the
     * info fully opaque fades it out, and no playback with it partly faded fades it back in. The
     * parent's top-furniture animators are started in the same set.
     */
    public void invalidateMediaContainer() {
        List<Animator> animList = new ArrayList<>();
        if (isPlayingVideo() && mMediaInfoInnerContainer.getAlpha() == 1 ||
                !isPlayingVideo() && mMediaInfoInnerContainer.getAlpha() != 1) {
            mMediaInfoInnerContainer.clearAnimation();
            animList.add(StoryAnimationFactory.viewFadeOutAnimator(mMediaInfoInnerContainer, !isPlayingVideo()));
        }
        animList.addAll(getNewstreamItemFragment().invalidateTopFurniture(false, true));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animList);
        Collections.sort(animList, (o1, o2) -> (int) (o1.getStartDelay() - o2.getStartDelay()));
        animatorSet.start();
    }

    /**
     * True only when the top child is a VideoFragment that is neither being removed nor detached
     * and reports that it is playing.
     */
    @Override
    public boolean isPlayingVideo() {
        Fragment fragment = getContentFragment();
        return fragment instanceof VideoFragment && !fragment.isRemoving() && !fragment.isDetached() && ((VideoFragment) fragment).isPlayingVideo();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so mItemFetcher and mEcho are set before any later
        // lifecycle step uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onBackStackChanged() {
        // A push or pop of the child stack, such as returning from the video to the teaser,
        // changes isPlayingVideo, so the media fade and the label are brought up to date.
        invalidateMediaContainer();
        getNewstreamItemFragment().getNewstreamFragment().getVideoStateHelper().getState(item, this::updateMediaLabel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the arguments are read and given savedInstanceState, which holds what
        // onSaveInstanceState stored for it.
        stackFragmentManager = new StackFragmentManager(getChildFragmentManager(), this, savedInstanceState);

        Bundle arg = getArguments();
        // A fragment made without newTeaserInstance has no arguments bundle and fails here.
        item = arg.getParcelable("newstream_item");
        itemState = arg.getParcelable("page_state");
        meta = arg.getParcelable("newstream_meta");
        analyticsDelegate = new StoryItemNewstreamAnalyticsDelegate(meta, itemState, item);
    }

    @NonNull
    @Override
    @SuppressLint("CheckResult")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.newstream_story_fragment, container, false);
        // Paired with the unsubscribe in onDestroyView, so events only arrive while the view
        // exists.
        EventBus.get().subscribe(this);
        ButterKnife.bind(this, view);
        playButtonHelper = new PlayButtonHelper(mMediaInfoInnerContainer);
        // A tap on the countdown first restores the play icon and then cancels the running
        // animation.
        RxView.clicks(mCountDownView).subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCountDownClicked).subscribe(this::onCountDownCancelClicked);
        // getNewstreamItemFragment casts the parent, so this fragment must sit inside a
        // NewstreamItemFragment.
        newstreamProgressContainer = getNewstreamItemFragment().getNewstreamProgressContainer();
        dataViewBinder = new NewstreamStoryDataViewBinder(view);
        dataViewBinder.bindAll(item, itemState);
        // Clears the stack manager's saved flag for a new view; onStart clears it again after any
        // save.
        getStackFragmentManager().setInstanceSaved(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.get().unsubscribe(this);
        getStackFragmentManager().popBackStack(null);
        // Drops the countdown's end listener, so a countdown still in progress cannot start a
        // video once the view is gone.
        mCountDownView.removeAllAnimatorListeners();
        // Removes the listener that the getState calls in onViewCreated and onBackStackChanged
        // registered for this item.
        getNewstreamItemFragment().getNewstreamFragment().getVideoStateHelper().removeStateChangedListener(item);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The stack manager writes into the same bundle that onCreate later passes back to it.
        getStackFragmentManager().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getStackFragmentManager().setInstanceSaved(false);
        started = true;
        // started is true by now, so replaying the held hint goes down the applying branch of
        // setUserVisibleHint.
        if (pendingUserVisibleHint != null) {
            setUserVisibleHint(pendingUserVisibleHint);
            pendingUserVisibleHint = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // A teaser is added only when the container is empty, so a child restored after
        // recreation, for example a video, is kept.
        if (childFragmentManager.findFragmentById(R.id.newstream_item_content) == null) {
            show(TeaserFragment.newInstance(meta, item, itemState), "teaser_fragment");
        }
        // updateMediaLabel receives the item's playback state once the helper has it.
        getNewstreamItemFragment().getNewstreamFragment().getVideoStateHelper().getState(item, this::updateMediaLabel);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager can call this before the fragment starts, and before views exist, so it is
        // applied only after onStart.
        if (started) {
            super.setUserVisibleHint(isVisibleToUser);
            NewstreamStoryItemFragment topFragment = getContentFragment();
            if (topFragment != null) {
                topFragment.setUserVisibleHint(isVisibleToUser);
            }
            invalidateMediaContainer();
        } else {
            pendingUserVisibleHint = isVisibleToUser;
        }
        // Hiding the page always resets the countdown to the play icon; the null check covers
        // calls made before the views are bound.
        if (!isVisibleToUser && mCountDownView != null) {
            showPlayIcon();
        }
    }

    @Override
    public void transformPage(View page, float position) {
        NewstreamStoryItemFragment content = getContentFragment();
        if (content != null) {
            content.transformPage(page, position);
        }
        // Both branches pass the absolute position, so pages at -0.3 and 0.3 get the same detail
        // offset of 0.3.
        if (position < 0) {
            updateDetailTransition(-position);
        } else if (position >= 0) {
            updateDetailTransition(position);
        }
    }

    /**
     * Assumes any fragment in the content container is a NewstreamStoryItemFragment; returns null
     * while the container is empty.
     */
    private NewstreamStoryItemFragment getContentFragment() {
        return (NewstreamStoryItemFragment) getChildFragmentManager().findFragmentById(R.id.newstream_item_content);
    }

    /**
     * The throws clause fits the RxJava consumer signature used in onCreateView.
     */
    private void onCountDownClicked(Object o) throws Exception {
        showPlayIcon();
    }

    private void onCountDownCancelClicked(Object o) throws Exception {
        cancel();
    }

    @Deprecated
    public Echo getEcho() {
        return mEcho;
    }

    @Override
    public NewstreamItem getNewstreamItem() {
        return item;
    }

    @Override
    public NewstreamItemAnalytics getNewstreamItemAnalytics() {
        return analyticsDelegate;
    }

    /**
     * Fails with a ClassCastException if the parent is not a NewstreamItemFragment.
     */
    public NewstreamItemFragment getNewstreamItemFragment() {
        return (NewstreamItemFragment) getParentFragment();
    }


    /**
     * Null if called before onCreateView.
     */
    public PlayButtonHelper getPlayButtonHelper() {
        return playButtonHelper;
    }


    public StackFragmentManager getStackFragmentManager() {
        return stackFragmentManager;
    }

    /**
     * Always false: a story page holds an item and never an ad.
     */
    @Override
    public boolean hasNewstreamAd(NewstreamAd newstreamAd) {
        return false;
    }

    /**
     * Compares by reference, so an equal but separate item object does not match.
     */
    @Override
    public boolean hasNewstreamItem(NewstreamItem newstreamItem) {
        return item == newstreamItem;
    }

    /**
     * Delegates to the child stack, so a back press can pop the video off and return to the
     * teaser.
     */
    @Override
    public boolean onBackPressed() {
        return stackFragmentManager.popBackStack();
    }

    @Override
    public void onBackStackChangeCommitted(Fragment f, boolean pop) {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeCommitted(f, pop);
    }

    @Override
    public void onBackStackChangeStarted(Fragment fragment, boolean pop) {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeStarted(fragment, pop);
    }

    public void show(Fragment fragment, String tag) {
        stackFragmentManager.show(fragment, tag);
    }

    /**
     * Replaces the content child with a video for this item; the countdown passes autoPlay as
     * true.
     */
    public void startVideo(boolean autoPlay) {
        show(VideoFragment.newInstance(meta, item, itemState, autoPlay), "video_fragment");
    }
}
