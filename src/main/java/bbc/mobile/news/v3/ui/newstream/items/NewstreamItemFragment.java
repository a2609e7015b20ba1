/*
 * Wraps one page of the newstream pager: it holds a toolbar, a progress bar and one child
 * fragment, which it builds from the factory passed in its arguments. Most queries (content,
 * analytics, back press, top furniture, extra menu items) are forwarded to that child when it
 * implements the matching interface. A visibility hint that arrives before onStart is stored and
 * passed to the child once the fragment has started. As the pager scrolls, transformPage masks,
 * fades and offsets the page and slides the progress bar. The top-furniture methods build a list
 * of animators and start them together only when asked to animate.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;
import bbc.mobile.news.v3.ui.graphics.ChevronCrossDrawable;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamProgressBar;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.StoryAnimationFactory;
import bbc.mobile.news.v3.ui.newstream.items.story.TopFurnitureState;
import bbc.mobile.news.v3.ui.newstream.items.story.states.NewstreamStoryDataViewBinder;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TopFurnitureInvalidate;
import bbc.mobile.news.v3.ui.view.MaskLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareIntentCreator;

/**
 * Wrapper fragment containing the top furniture views, and a child fragment.
 *
 * The child fragment is driven by a {@link ParcelableFragmentFactory}.
 */
public class NewstreamItemFragment extends ListenableFragment
        implements ViewPager.PageTransformer, HandleBackPress, Toolbar.OnMenuItemClickListener, TopFurnitureState, NewstreamAnalyticsProvider {
    private static final String tag = NewstreamItemFragment.class.getSimpleName();

    /**
     * Set once onStart runs and never reset, so setUserVisibleHint forwards hints directly from
     * then on.
     */
    private boolean started;
    /**
     * Holds the latest hint received before onStart, or null when none is pending; only the most
     * recent value survives.
     */
    private Boolean pendingUserVisibleHint;

    private Toolbar toolbar;
    private FrameLayout progressContainer;
    private NewstreamProgressBar progressBar;
    @Nullable
    private ItemState itemState;

    /**
     * The two argument keys must match those read in onCreate and onCreateView. A null itemState
     * is allowed and is used for ad pages.
     */
    public static NewstreamItemFragment newInstance(
            ParcelableFragmentFactory fragmentFactory,
            @Nullable ItemState itemState) {
        Bundle args = new Bundle();
        args.putParcelable("fragment_factory", fragmentFactory);
        args.putParcelable("key_item_state", itemState);

        NewstreamItemFragment fragment = new NewstreamItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTopFurnitureVisibility() {
        // Falls back to 0 when the child does not report its own top-furniture visibility.
        Fragment child = getChildFragment();
        return child instanceof TopFurnitureState
                ? ((TopFurnitureState) child).getTopFurnitureVisibility()
                : 0;
    }

    // Lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemState = getArguments().getParcelable("key_item_state");
    }

    @NonNull
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newstream_item_fragment, container, false);
        // Tags the root view with a weak reference so code holding the view can reach this
        // fragment without keeping it alive.
        view.setTag(new WeakReference<>(this));
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        ParcelableFragmentFactory parcelableFragmentFactory =
                getArguments().getParcelable("fragment_factory");

        // The child manager restores its child after recreation, so a new child is added only when
        // none is in the container. commitNow makes the child visible to the instanceof check
        // below.
        if (getChildFragment() == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.newstream_item_container, parcelableFragmentFactory.newFragment())
                    .commitNow();
        }

        ChevronCrossDrawable crossDrawable = new ChevronCrossDrawable(toolbar.getContext());
        // Order 1 puts the close item after share, which has order 0.
        toolbar.getMenu()
                .add(Menu.NONE, R.id.action_toolbar_back, 1, R.string.newstream_exit)
                .setIcon(crossDrawable)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Only story children get a share item; the share case in onMenuItemClick relies on this.
        if (getChildFragment() instanceof NewstreamStoryFragment) {
            toolbar.getMenu()
                    .add(Menu.NONE, R.id.action_share, 0, R.string.share)
                    .setIcon(R.drawable.ic_share_white_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        toolbar.setOnMenuItemClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressContainer = view.findViewById(R.id.newstream_progress_container);
        progressBar = view.findViewById(R.id.newstream_progress);

        NewstreamStoryDataViewBinder dataViewBinder = new NewstreamStoryDataViewBinder(view);

        // Ad pages have no itemState, so no progress is bound for them.
        if (itemState != null) {
            dataViewBinder.bindProgressBar(itemState);

            // A single-item stream has no progress to show, so the whole container is hidden.
            if (itemState.getTotal() == 1) {
                progressContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        // Replays a hint that setUserVisibleHint stored before the fragment started, then clears
        // it so it is applied only once.
        if (pendingUserVisibleHint != null) {
            setSafeUserVisibleHint(pendingUserVisibleHint);
            pendingUserVisibleHint = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the toolbar's reference to this fragment now that its view is gone.
        toolbar.setOnMenuItemClickListener(null);
    }

    // Event handling

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_toolbar_back:
                // With no itemState (ad pages) this does nothing but still reports the click as
                // handled. With a total of 1 the whole activity is closed; otherwise the
                // activity's normal back handling runs.
                if (getActivity() != null && itemState != null) {
                    if (itemState.getTotal() == 1) {
                        getActivity().finish();
                    } else {
                        getActivity().onBackPressed();
                    }
                }
                return true;
            case R.id.action_share:
                // getNewstreamItem casts the child to ContentQuery, so this relies on the child
                // being a story, which is the only case that gets this item.
                NewstreamItem newstreamItem = getNewstreamItem();
                if (newstreamItem != null && getActivity() != null) {
                    Intent sharingIntent =
                            ShareIntentCreator.articleShareIntent(
                                    getActivity(),
                                    newstreamItem.getShareUrl(),
                                    newstreamItem.getTitle());
                    startActivity(sharingIntent);
                }
                return true;
            default:
                // Menu items this fragment does not own are offered to the child; the result is
                // false when the child is not a listener.
                Fragment child = getChildFragment();
                return child instanceof Toolbar.OnMenuItemClickListener
                        && ((Toolbar.OnMenuItemClickListener) child).onMenuItemClick(item);
        }
    }

    @Override
    public boolean onBackPressed() {
        Fragment childFragment = getChildFragment();
        if (childFragment instanceof HandleBackPress) {
            return ((HandleBackPress) childFragment).onBackPressed();
        }
        // False tells the caller that nothing consumed the back press.
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onStart the child may not be ready, so the value is kept for onStart to apply.
        if (isStarted()) {
            setSafeUserVisibleHint(isVisibleToUser);
        } else {
            pendingUserVisibleHint = isVisibleToUser;
        }
    }

    /**
     * Apply animations to child views while the parent {@link NewstreamFragment}
     * scrolls between fragments.
     *
     * @param child the page view to transform
     * @param relativePosition current position relative to the view center (0 when the view is
     *                         centered).
     *                         Its absolute value is zero while the view is centered, 1 if the view
     *                         is off screen.
     *                         It is negative if the view is left of center, positive otherwise.
     */
    @CallSuper
    @Override
    public void transformPage(
            View child,
            float relativePosition) {
        // The child gets its own transform first; the masking below then applies to the whole
        // page.
        Fragment childFragment = getChildFragment();
        if (childFragment instanceof ViewPager.PageTransformer) {
            ((ViewPager.PageTransformer) childFragment).transformPage(child, relativePosition);
        }

        // The page view passed in must be a MaskLayout, or this cast fails.
        MaskLayout maskLayout = (MaskLayout) child;
        int width = maskLayout.getWidth();
        // The final else covers pages off screen to the right, and NaN.
        if (relativePosition < -1) {
            // off screen to the left
            maskLayout.setAlpha(0);
        } else if (relativePosition < 0) {
            // partially visible, animate out to the left
            maskLayout.setMaskRightPercentage(relativePosition + 1);
            // Example with relativePosition -0.25: right mask 0.75, left mask 1. Translating by
            // width * 0.25 cancels the pager's slide, so the page stays in place while the mask
            // narrows.
            maskLayout.setMaskLeftPercentage(1);
            maskLayout.setAlpha(1);
            maskLayout.setTranslationX(width * (-relativePosition));
            updateMaskVisibility(-relativePosition, maskLayout);
            // Example with a page width of 1000 and a label width of 200. At -0.9 only 100px
            // remain, so the bar moves to -100 and the label slides off to the left. At -0.5, 500
            // >= 200 and the bar stays at 0.
            if ((relativePosition + 1) * child.getWidth() < progressBar.getLabelWidth()) {
                progressBar.setTranslationX(
                        (relativePosition + 1) * child.getWidth() - progressBar.getLabelWidth());
            } else {
                progressBar.setTranslationX(0);
            }
            // At -0.25 the child content alpha becomes 0.75.
            darkenContentContainer(-relativePosition, getChildView());
        } else if (relativePosition <= 1) {
            // centered or partially visible, animate out to the right
            maskLayout.setMaskLeftPercentage(1 - relativePosition);
            maskLayout.setMaskRightPercentage(1);
            maskLayout.setAlpha(1);
            maskLayout.setTranslationX(width * (-relativePosition));
            updateMaskVisibility(relativePosition, maskLayout);
            // Example: at 0.3 with a width of 1000, the left mask is 0.7 and the bar moves 300px
            // right along with the page edge.
            progressBar.setTranslationX(relativePosition * child.getWidth());
            darkenContentContainer(relativePosition, getChildView());
        } else {
            maskLayout.setAlpha(0);
        }
    }

    /**
     * Fades the given view out as the scroll position approaches 1.
     *
     * @param relativePosition A value 0-1 inclusive, indicating the scroll percentage either to the
     *                         next or previous {@link NewstreamFragment}, depending on direction.
     * @param child The view to fade.
     */
    public static void darkenContentContainer(
            @FloatRange(from = 0, to = 1) float relativePosition,
            @NonNull View child) {
        // Alpha falls linearly from 1 at position 0 to 0 at position 1.
        child.setAlpha(1 - relativePosition);
    }

    private void updateMaskVisibility(
            @FloatRange(from = 0, to = 1) float relativePosition,
            MaskLayout maskLayout) {
        // Only a fully off-screen value of exactly 1 hides the mask; any smaller value makes it
        // visible again. Visibility is set only when it actually changes.
        if (relativePosition == 1) {
            if (maskLayout.getVisibility() == View.VISIBLE) {
                maskLayout.setVisibility(View.GONE);
            }
        } else {
            if (maskLayout.getVisibility() == View.GONE) {
                maskLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public NewstreamItem getNewstreamItem() {
        // Assumes the child implements ContentQuery; any other child fails with a
        // ClassCastException.
        return ((ContentQuery) getChildFragment()).getNewstreamItem();
    }

    public NewstreamProgressBar getNewstreamProgress() {
        return progressBar;
    }

    public FrameLayout getNewstreamProgressContainer() {
        return progressContainer;
    }

    @Nullable
    @Override
    public NewstreamItemAnalytics getNewstreamItemAnalytics() {
        Fragment fragment = getChildFragment();
        if (fragment instanceof NewstreamAnalyticsProvider) {
            return ((NewstreamAnalyticsProvider) fragment).getNewstreamItemAnalytics();
        } else {
            // Unlike the other forwarding methods, a child without analytics is treated as an
            // error rather than giving null.
            throw new IllegalArgumentException("NewstreamItemFragment must have a child fragment "
                    + "that implements NewstreamAnalyticsProvider");
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public NewstreamFragment getNewstreamFragment() {
        // Assumes the parent fragment is a NewstreamFragment.
        return (NewstreamFragment) getParentFragment();
    }

    public boolean hasNewstreamAd(NewstreamAd newstreamAd) {
        return ((ContentQuery) getChildFragment()).hasNewstreamAd(newstreamAd);
    }

    public boolean hasNewstreamItem(NewstreamItem newstreamItem) {
        return ((ContentQuery) getChildFragment()).hasNewstreamItem(newstreamItem);
    }

    public List<Animator> invalidateTopFurniture(final boolean animate, final boolean animateUp) {
        // Uses the child's own reported visibility, or 0 when it reports none.
        return createTopFurnitureAnimators(animate, animateUp, getTopFurnitureVisibility());
    }

    public List<Animator> manuallyInvalidateTopFurniture(
            boolean animate, boolean animateUp, @TopFurnitureState.TopFurnitureVisibility int visibility) {
        // Same as invalidateTopFurniture, but the caller supplies the visibility instead of the
        // child.
        return createTopFurnitureAnimators(animate, animateUp, visibility);
    }

    private Fragment getChildFragment() {
        return getChildFragmentManager().findFragmentById(R.id.newstream_item_container);
    }

    private View getChildView() {
        return getChildFragment().getView();
    }

    private List<Animator> createTopFurnitureAnimators(boolean animate, boolean animateUp, @TopFurnitureState.TopFurnitureVisibility int visibility) {
        // The list holds the child's animators first, then the toolbar chevron and fade animators.
        List<Animator> animators = new ArrayList<>();

        Fragment child = getChildFragment();
        if (child instanceof TopFurnitureInvalidate) {
            animators.addAll(((TopFurnitureInvalidate) child).getTopFurnitureAnimators(animate, animateUp, visibility));
        }

        animators.add(StoryAnimationFactory.crossChevronAnimator(getToolbar(), animateUp));
        ObjectAnimator fadeInAnimator = StoryAnimationFactory.fadeInTopFurnitureAnimator(getToolbar(), visibility);
        // The toolbar's final visibility is set after the fade ends. An end value of 0 means it
        // faded out, so it becomes GONE and stops taking touches; any other value makes it
        // VISIBLE. The cast assumes the fade animates a float.
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hide the toolbar once it has fully faded out
                if ((float) fadeInAnimator.getAnimatedValue() == 0F) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });
        animators.add(fadeInAnimator);

        // When animate is false the animators are returned unstarted, so the caller can run or
        // combine them.
        if (animate) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.start();
        }
        return animators;
    }

    private void setSafeUserVisibleHint(boolean isVisibleToUser) {
        // Hints that arrive before a child exists are dropped.
        if (getChildFragment() == null) {
            return;
        }
        getChildFragment().setUserVisibleHint(isVisibleToUser);
    }

    private boolean isStarted() {
        return started;
    }
}
