/*
 * Hosts the My News tab and swaps one child fragment into its container: the items list when the
 * follow state has items, otherwise the call-to-action screen. It reads the current follow state
 * once the view exists. It then listens for follow changes until onPause, onStop or onDestroyView,
 * and drops events while the fragment is not visible. The options menu has an edit entry that
 * opens the edit screen, and the search action moves to the overflow when the navigation feature
 * is unavailable. Scroll and visibility calls are forwarded to the items child only.
 */
package bbc.mobile.news.v3.fragments.mynews;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.mynews.cta.MyNewsCtaFragment;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MyNewsFragment extends BaseFragment {


    //  ------------------------------------
    //      Properties
    //  ------------------------------------
    private FragmentFactory itemsFactory;
    private FragmentFactory ctaFactory;
    @Inject
    FollowManager followManager;
    @Inject
    FeatureSetProvider featureSetProvider;
    /**
     * Holds the live follow-change subscription so it can be disposed on pause, stop and view
     * teardown, and replaced on resume.
     */
    @Nullable
    private Disposable followDisposable;



    public MyNewsFragment() {}



    //  ------------------------------------
    //      Private methods
    //  ------------------------------------
    private static void hideSearchIfDisabled(Menu menu, Boolean aBoolean) throws Exception {
        // Only a false flag changes the menu: the search item, if this menu has one, is set to
        // never show as an action, which keeps it in the overflow rather than removing it.
        if (!aBoolean) {
            final MenuItem menuItem = menu.findItem(R.id.action_search);
            if (menuItem != null) {
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
        }
    }

    private void showTabFragment(FollowManager.Followed event) {
        // Example: an event whose hasItems() is false selects ctaFactory, so the call-to-action
        // fragment is shown; a later event with items selects itemsFactory and swaps in the items
        // fragment.
        final FragmentFactory factory = event.hasItems() ? itemsFactory : ctaFactory;
        final FragmentManager fragmentManager = getChildFragmentManager();
        // Skipping the replace when a fragment with this tag is already present stops repeated
        // events, such as the initial read followed by a change, from recreating the shown child
        // and discarding its state.
        if (fragmentManager.findFragmentByTag(factory.getTag()) == null) {
            // commitAllowingStateLoss lets the swap go ahead even if the event arrives after the
            // state was saved, at the cost of that swap not being kept in the saved state.
            fragmentManager.beginTransaction()
                    .replace(R.id.my_news_container, factory.create(), factory.getTag())
                    .commitAllowingStateLoss();
        }
    }

    private void subscribeToFollows() {
        // Disposing first means the calls from both onViewCreated and onResume leave a single live
        // subscription, not two.
        disposeFollowSubscription();
        followDisposable = followManager.listen()
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(this::isVisibleForUpdate)
                .subscribe(this::showTabFragment);
    }

    /**
     * Called from onPause, onStop, onDestroyView and before each new follow subscription. A null
     * or already disposed subscription is left as it is.
     */
    private void disposeFollowSubscription() {
        if (followDisposable != null && !followDisposable.isDisposed()) {
            followDisposable.dispose();
        }
    }

    private boolean isVisibleForUpdate(FollowManager.Followed ignore) throws Exception {
        return isVisible();
    }



    //  ------------------------------------
    //      Override overload methods
    //  ------------------------------------
    @Override
    public String getTitle() {
        // getString needs an attached context, so the My News string is used only while an
        // activity is present; otherwise the base title is returned.
        if (getActivity() != null) {
            return getString(R.string.navigation_my_news);
        }
        final String superTitle = super.getTitle();
        return superTitle;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so followManager and featureSetProvider are set
        // before any later callback uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both factories are built here, and scrollToTop and setUserVisibleHint read
        // itemsFactory's tag, so they rely on onCreate having run.
        itemsFactory = MyNewsItemsFragment.newFactory();
        ctaFactory = MyNewsCtaFragment.newFactory();

        setHasOptionsMenu(true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_news, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.my_news, menu);
    }

    @Override
    public void onDestroyView() {
        disposeFollowSubscription();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Any other item returns false, leaving it for the activity or other fragments to handle.
        if (id == R.id.menu_edit_followed) {
            startActivity(EditMyNewsActivity.createLaunchIntent(getContext()));
            return true;
        }

        return false;
    }

    @Override
    public void onPause() {
        disposeFollowSubscription();
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The feature check runs on an io thread and the menu is changed on the main thread; an
        // error is swallowed, which leaves the menu as inflated.
        featureSetProvider.isFeatureAvailable("navigation")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isAvaliable -> hideSearchIfDisabled(menu, isAvaliable), throwable -> { });
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        subscribeToFollows();
        super.onResume();
    }

    @Override
    public void onStop() {
        disposeFollowSubscription();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This one-off read of the current follow state picks the first child before any change
        // arrives, and unlike the listener it has no visibility filter.
        followManager.getFollowed()
                .subscribe(this::showTabFragment);
        subscribeToFollows();
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        if (isAdded()) {
            // Only the items child is told to scroll, and the call is a no-op while the
            // call-to-action child or no child is shown; the cast holds because itemsFactory
            // creates a MyNewsItemsFragment under this tag.
            final Fragment fragment = getChildFragmentManager().findFragmentByTag(itemsFactory.getTag());
            if (fragment != null) {
                ((MyNewsItemsFragment) fragment).scrollToTop();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded guards the child fragment manager lookup, because the hint can be set before the
        // fragment is attached.
        if (isAdded()) {
            final Fragment fragment = getChildFragmentManager().findFragmentByTag(itemsFactory.getTag());
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }



    // ------------------------------------
    //     Single methods
    // ------------------------------------
    public static MyNewsFragment newInstance() {
        return new MyNewsFragment();
    }
}
