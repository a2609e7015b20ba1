/*
 * Base class for content screens that puts the content inside a pull-to-refresh layout holding a
 * ViewAnimator, whose children are the loading, empty, error and content states. The loading,
 * empty and error states are ViewStubs that are inflated the first time they are shown.
 * Menu-visibility and user-visible-hint changes that arrive before onStart are held back and
 * replayed there through setSafeMenuVisibility and setSafeUserVisibleHint, the hooks that
 * subclasses override. Page views go out once per showing through potentiallyReportPageView. A
 * scroll mark set through the main-thread handler is cleared after onStop when the back stack is
 * empty.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.util.ActionBarUtils;
import bbc.mobile.news.v3.util.UpdateActionBarTitle;

import java.util.HashMap;

@SuppressWarnings("ConstantConditions")
public class BaseFragment extends ListenableFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = BaseFragment.class.getSimpleName();
    public static final String EXTRA_ID = "extraId";

    /**
     * Bundle key under which inPager is saved and restored, so a recreated page still knows it
     * lives in a pager.
     */
    private static final String EXTRA_INPAGER = "is_in_pager";

    /**
     * Main-looper handler: both the scroll mark and the clearing after onStop run through it, so
     * userInteracted is only written on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted by onContentScrolled.
     */
    private final Runnable userInteractionMarker = new Runnable() {
        @Override
        public void run() {
            userInteracted = true;
        }
    };

    /**
     * Re-centres the error text each time the error view is laid out. It is kept in a field so
     * that showError can remove it before adding it again; the view the listener sits on is passed
     * as both view arguments.
     */
    private final View.OnLayoutChangeListener errorLayoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
            centerErrorMessage(v, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

    /**
     * The root view, set by onCreateView.
     */
    protected bbc.mobile.news.v3.view.support.pulltorefresh.SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the state children. It is null before onCreateView and after onDestroyView, which is
     * why most state methods check it first.
     */
    private ViewAnimator animator;
    /**
     * Created and cached by getThemedContext.
     */
    protected Context mThemedContext;
    private boolean userInteracted;
    private long viewCreationTime;

    /**
     * The subclass's choice from setSwipeRefreshEnabled. showChild combines it with the error
     * state, so pull-to-refresh comes back after an error only if this is still true.
     */
    private boolean swipeRefreshEnabled = true;

    /**
     * Set through setIsInPager by AssetPagerAdapter and kept across recreation through
     * EXTRA_INPAGER.
     */
    private boolean inPager;

    /**
     * Only onStart sets this, to true, and this class never clears it, so once the fragment has
     * started, later menu and visibility changes go straight to the safe hooks.
     */
    private boolean started = false;

    /**
     * Set once a page view is sent for the current showing, cleared when the fragment is paused or
     * hidden.
     */
    private boolean pageViewReported;

    /**
     * Values set before the fragment was started, applied in onStart.
     */
    private Boolean pendingMenuVisibility;
    private Boolean pendingUserVisibleHint;

    /**
     * Turns a state placeholder into its real view: a ViewStub is inflated, and inflating replaces
     * the stub in the animator. A view that is already real is returned unchanged, so callers can
     * pass in whatever findViewById returns.
     */
    private View resolveStub(View view) {
        if (view instanceof ViewStub) {
            // The error stub must be given its layout before it is inflated, which lets subclasses
            // choose it through getErrorLayout.
            if (view.getId() == R.id.state_error) {
                ((ViewStub) view).setLayoutResource(getErrorLayout());
            }

            view = ((ViewStub) view).inflate();
        }

        return view;
    }

    /**
     * Built lazily from the activity with AppTheme on the first call and then reused, so the first
     * call needs an attached activity.
     */
    public Context getThemedContext() {
        if (mThemedContext == null) {
            mThemedContext = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        }

        return mThemedContext;
    }

    /**
     * Inflates the error stub as a side effect if it has not been shown yet, then reports whether
     * the error child is the one on display.
     */
    public boolean isError() {
        boolean state = false;
        if (animator != null) {
            View errorView = resolveStub(animator.findViewById(R.id.state_error));
            state = animator.indexOfChild(errorView) == animator.getDisplayedChild();
        }
        return state;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Only a restored instance reads the flag; a fresh one relies on setIsInPager.
        if (savedInstanceState != null) {
            this.inPager = savedInstanceState.getBoolean(EXTRA_INPAGER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uptime in milliseconds, read back through getViewCreationTime.
        viewCreationTime = SystemClock.uptimeMillis();
        mSwipeRefreshLayout = (bbc.mobile.news.v3.view.support.pulltorefresh.SwipeRefreshLayout) inflater
                .inflate(R.layout.fragment_base, container, false);
        mSwipeRefreshLayout.setFragment(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner comes to rest 64dp from the top; for example, at a density of 2.0 that is
        // 128 pixels.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) (mSwipeRefreshLayout.getResources()
                .getDisplayMetrics().density * 64));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bbc_postbox);

        animator = (ViewAnimator) mSwipeRefreshLayout.findViewById(R.id.view_animator);

        return mSwipeRefreshLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the animator makes every later state call on this fragment a no-op until a new
        // view is created.
        animator = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing ends the current showing, so the next resume may report a page view again.
        pageViewReported = false;
        // Only a visible fragment's spinner is stopped here; a hidden fragment's spinner is
        // handled by syncRefreshState.
        if (isRefreshing() && getUserVisibleHint()) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        syncRefreshState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_INPAGER, this.inPager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The held values are replayed in a fixed order, menu visibility first, and each is
        // cleared so it is replayed only once.
        started = true;

        if (pendingMenuVisibility != null) {
            setSafeMenuVisibility(pendingMenuVisibility);
            pendingMenuVisibility = null;
        }

        if (pendingUserVisibleHint != null) {
            setSafeUserVisibleHint(pendingUserVisibleHint);
            pendingUserVisibleHint = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posted to the main handler, so the back-stack count is read after onStop has returned
        // rather than during it.
        handler.post(() -> {
            clearUserInteraction();
        });
    }

    private void clearUserInteraction() {
        if (getActivity() == null) {
            return;
        }
        // While any back-stack entry exists the mark survives the stop, so a return to this screen
        // still reports the earlier interaction.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0 && userInteracted) {
            userInteracted = false;
        }
    }

    void showToolbar() {
        // Only an activity that supplies a toolbar gets it animated back in; any other activity is
        // left as it is.
        if (getActivity() instanceof ToolbarProvider) {
            final Toolbar toolbar = ((ToolbarProvider) getActivity()).getToolbar();
            if (toolbar != null) {
                ActionBarUtils.animateAbIn(toolbar);
            }
        }
    }

    public void disableActionBarHiding() {
        showToolbar();
    }

    /**
     * Asks the activity, when it keeps its action bar title itself, to read the title again.
     */
    public void updateActionBarTitle() {
        if (getActivity() instanceof UpdateActionBarTitle) {
            ((UpdateActionBarTitle) getActivity()).updateActionBarTitle();
        }
    }

    protected void showActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    protected void hideActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Nullable
    private ActionBar getSupportActionBar() {
        // Null when there is no activity or the activity is not an AppCompatActivity, so the show
        // and hide helpers do nothing then.
        return getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
    }

    /**
     * The shorter overloads all funnel into the four-argument form, passing null for what they
     * lack.
     */
    protected void potentiallyReportPageView(ItemContent content) {
        potentiallyReportPageView(content, null, null);
    }

    public boolean hasSentPageViewEvent() {
        return pageViewReported;
    }

    protected void potentiallyReportPageView(String counterName, String pageType) {
        potentiallyReportPageView(null, counterName, pageType);
    }

    protected void potentiallyReportPageView(ItemContent content, String counterName, String pageType) {
        potentiallyReportPageView(content, counterName, pageType, null);
    }

    /**
     * Sends a page view for what this fragment shows, once each time it is shown: only while it is
     * resumed and visible to the user, and only when there is something to name the page (the
     * content or a counter name). Hiding or pausing the fragment lets the next showing report again.
     */
    protected void potentiallyReportPageView(ItemContent content, String counterName, String pageType, HashMap<String, String> additionalLabels) {
        if (pageViewReported || !isResumed() || !getUserVisibleHint() || (content == null && counterName == null)) {
            return;
        }
        pageViewReported = true;
        BBCNewsApp.get().getAnalyticsManager().sendPageView(content, additionalLabels, counterName, pageType);
    }

    protected Handler getHandler() {
        return handler;
    }

    /**
     * No title by default; subclasses that have one override this.
     */
    public String getTitle() {
        return null;
    }

    /**
     * Returns the string fed to the accessibility TTS when the article is landed upon
     */
    public String getTitleForAccessibility() {
        return null;
    }

    public boolean isInPager() {
        return this.inPager;
    }

    public boolean isRefreshing() {
        return mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Both the pull gesture and the error view's retry button end up here, and both go to refresh,
     * which subclasses override.
     */
    @Override
    public void onRefresh() {
        refresh();
    }

    public void refresh() {

    }

    public void refreshFromBackgroundUpdate() {

    }

    /**
     * By default the fragment claims it can scroll in either direction.
     */
    public boolean canScrollVertically(final int direction) {
        return true;
    }

    public void scrollToTop() {

    }

    public void setIsInPager() {
        this.inPager = true;
    }

    /**
     * Hook for subclasses, called only once the fragment has started, either directly or replayed
     * from onStart.
     */
    public void setSafeMenuVisibility(boolean visible) {

    }

    /**
     * If you need to know when this fragment's state has changed, then
     * override {@code setSafeMenuVisibility(boolean)}, avoiding this method,
     * which can be called before the fragment is started.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        if (isStarted()) {
            setSafeMenuVisibility(visible);
        } else {
            pendingMenuVisibility = visible;
        }
    }

    /**
     * Needs the view from onCreateView, because it touches mSwipeRefreshLayout without a null
     * check.
     */
    protected void setSwipeRefreshEnabled(boolean enable) {
        swipeRefreshEnabled = enable;
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /**
     * Hook for subclasses, with the same timing as setSafeMenuVisibility.
     */
    public void setSafeUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding ends the showing, so becoming visible again can report a new page view.
        if (!isVisibleToUser) {
            pageViewReported = false;
        }
        if (isStarted()) {
            setSafeUserVisibleHint(isVisibleToUser);
        } else {
            pendingUserVisibleHint = isVisibleToUser;
        }
        // The spinner is only synced once started; before that, onResume performs the sync.
        if (isStarted()) {
            syncRefreshState();
        }
    }

    /**
     * A hidden fragment switches without animation through showContentImmediate, while a visible
     * one animates. Either way, an id that cannot be found or that is not a direct child of the
     * animator throws, the spinner stops, and a content state already on display is left alone.
     */
    protected void showContent(int contentViewId) {
        if (!getUserVisibleHint()) {
            showContentImmediate(contentViewId);
            return;
        }
        if (animator != null) {
            final View content = animator.findViewById(contentViewId);
            if (content != null) {
                // indexOfChild only finds direct children, so a deeper view would give -1.
                if (content.getParent() != animator) {
                    throw new IllegalStateException("The content view must be a direct child of the ViewAnimator");
                }

                stopRefreshing();

                //already showing this content?
                if (animator.getDisplayedChild() == animator.indexOfChild(content)) {
                    return;
                }

                // Passing false lets pull-to-refresh follow swipeRefreshEnabled again after an
                // error.
                showChild(animator.indexOfChild(content), false);
                content.setVisibility(View.VISIBLE);
            } else {
                // The resource entry name makes the failing id readable in the exception.
                throw new IllegalStateException(
                        "Can't find contentView: " + getResources().getResourceEntryName(contentViewId));

            }
        }
    }

    /**
     * Same switch as showContent, but the animator's in and out animations are removed for the
     * swap and then put back, so the change is instant and later switches animate as before.
     */
    protected void showContentImmediate(int contentViewId) {
        if (animator != null) {
            final View content = animator.findViewById(contentViewId);
            if (content == null || content.getParent() != this.animator) {
                throw new IllegalStateException("The content view must be a direct child of the ViewAnimator");
            }

            stopRefreshing();

            //already show this content?
            if (animator.getDisplayedChild() == animator.indexOfChild(content)) {
                return;
            }

            final Animation animatorIn = animator.getInAnimation();
            final Animation animatorOut = animator.getOutAnimation();

            animator.setInAnimation(null);
            animator.setOutAnimation(null);

            showChild(animator.indexOfChild(content), false);

            animator.setInAnimation(animatorIn);
            animator.setOutAnimation(animatorOut);
        }
    }

    /**
     * Callers must have checked animator for null. Showing the error child disables
     * pull-to-refresh whatever swipeRefreshEnabled says.
     */
    private void showChild(int index, boolean isError) {
        animator.setDisplayedChild(index);
        mSwipeRefreshLayout.setEnabled(!isError && swipeRefreshEnabled);
    }

    /**
     * The spinner is stopped even when there is no view to switch.
     */
    protected void showEmpty() {
        if (animator != null) {
            View empty = animator.findViewById(R.id.state_empty);
            View emptyView = resolveStub(empty);
            showChild(animator.indexOfChild(emptyView), false);
        }
        stopRefreshing();
    }

    /**
     * getString needs an attached fragment, hence the early return.
     */
    public void showError(int message) {
        if (getActivity() == null) {
            return;
        }
        showError(getString(message));
    }

    /**
     * Builds the text as the generic error string, then a space and the message when one is given;
     * with a null message only the generic string is shown. The listener is removed before it is
     * added, so repeated calls leave a single listener, and retry goes through onRefresh.
     */
    public void showError(@Nullable String message) {
        if (getActivity() == null) {
            return;
        }
        if (animator != null) {
            View error = animator.findViewById(R.id.state_error);
            final View errorView = resolveStub(error);
            errorView.findViewById(R.id.error_retry).setOnClickListener(v -> onRetryClicked(v));
            StringBuilder errorMessageBuilder = new StringBuilder();
            errorMessageBuilder.append(getString(R.string.error_content));
            if (message != null) {
                errorMessageBuilder.append(' ').append(message);
            }
            ((TextView) errorView.findViewById(R.id.error_message)).setText(errorMessageBuilder);
            errorView.removeOnLayoutChangeListener(errorLayoutListener);
            errorView.addOnLayoutChangeListener(errorLayoutListener);
            showChild(animator.indexOfChild(errorView), true);
            stopRefreshing();
        }
    }

    /**
     * When the message container is taller than its scroll view, it scrolls down by half the
     * overflow so the middle of the message shows. For example, a 400-pixel scroll view with a
     * 600-pixel container gives scrollTo(0, 100); when the container fits, nothing scrolls. Of the
     * arguments, only errorView is read.
     */
    private static void centerErrorMessage(View errorView, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View scrollView = errorView.findViewById(R.id.error_scroll_view);
        View errorContainer = errorView.findViewById(R.id.error_message_container);
        BBCLog.d(TAG, "scrollView.getHeight()=" + scrollView.getHeight() + "; scrollView.getMeasuredHeight()=" + scrollView.getMeasuredHeight());
        BBCLog.d(TAG, "messageContainer.getHeight()=" + errorContainer.getHeight() + "; messageContainer.getMeasuredHeight()=" + errorContainer.getMeasuredHeight());
        int scrollViewHeight = scrollView.getHeight();
        int errorViewContainerHeight = errorContainer.getHeight();
        if (scrollViewHeight < errorViewContainerHeight) {
            int scrollBy = (errorViewContainerHeight - scrollViewHeight) / 2;
            scrollView.scrollTo(0, scrollBy);
        }
    }

    protected ViewAnimator getAnimator() {
        return animator;
    }

    /**
     * Call after onCreateView and while the empty state is still an uninflated stub, because the
     * result of findViewById is used as a ViewStub.
     */
    protected void setEmptyLayoutId(int emptyLayoutId) {
        ViewStub empty = animator.findViewById(R.id.state_empty);
        empty.setLayoutResource(emptyLayoutId);
    }

    protected void startRefreshing() {
        // Already refreshing means nothing to do, so repeated calls are harmless.
        if (isRefreshing()) {
            return;
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Leaves the refresh spinner as it is and only switches when loading is not already on
     * display.
     */
    protected void showLoading() {
        if (animator != null) {
            View loading = animator.findViewById(R.id.state_loading);
            final View loadingView = resolveStub(loading);
            final int index = animator.indexOfChild(loadingView);
            if (index != animator.getDisplayedChild()) {
                showChild(index, false);
            }
        }
    }

    protected void stopRefreshing() {
        if (!isRefreshing()) {
            return;
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void onRetryClicked(View v) {
        onRefresh();
    }

    /**
     * When hidden, a running spinner is stopped; when visible, a running spinner has refreshing
     * set to true again. A spinner that is not running is never started here.
     */
    private void syncRefreshState() {
        if (!getUserVisibleHint()) {
            if (isRefreshing()) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        } else {
            if (isRefreshing()) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }
        }
    }

    /**
     * Read once, when the error stub is first inflated by resolveStub; override it to change the
     * error layout.
     */
    @SuppressWarnings("SameReturnValue")
    protected int getErrorLayout() {
        return R.layout.include_default_error;
    }

    /**
     * The uptime (SystemClock.uptimeMillis) at which the view was last created.
     */
    protected long getViewCreationTime() {
        return viewCreationTime;
    }

    /**
     * The user scrolled the page's content: marks the interaction that hasUserInteractedWithList
     * reports, on the main thread.
     */
    protected void onContentScrolled() {
        handler.post(userInteractionMarker);
    }

    /**
     * The mark is set through a posted runnable, so a read in the same main-thread pass as
     * onContentScrolled still sees the old value.
     */
    protected boolean hasUserInteractedWithList() {
        return userInteracted;
    }

}
