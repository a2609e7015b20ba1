/*
 * Shows My News as a strip of followed topics alongside a mode fragment that lists news either by
 * topic or by time, chosen from a stored preference. The topic strip is used only when the
 * navigation feature is enabled. It is filled from the current follow state and then from each
 * follow change until the view is destroyed. The mode fragment goes into the activity's fragment
 * manager under the tag myn_fragment. It is reloaded on resume whenever the view is new or the
 * preference has changed, and scroll, refresh and visibility calls are delegated to it when it
 * exists.
 */
package bbc.mobile.news.v3.fragments.mynews;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;
import bbc.mobile.news.v3.fragments.mynews.topic.TopicLineAdapter;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;
import bbc.mobile.news.v3.util.AccessibilityUtils;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyNewsItemsFragment extends BaseFragment {

    //  ------------------------------------
    //      Properties
    //  ------------------------------------
    private Boolean lastTopicMode;
    @Inject
    FollowManager followManager;
    @Inject
    FeatureSetProvider featureSetProvider;
    /**
     * Created fresh in every onCreateView and cleared in onDestroyView; it stays null until the
     * first view is created.
     */
    @Nullable
    private CompositeDisposable disposables;




    //  ------------------------------------
    //      Private methods
    //  ------------------------------------
    private void loadModeFragment() {
        // The chosen mode is stored before the swap so that onResume can detect a later change of
        // preference.
        lastTopicMode = SharedPreferencesManager.isMyNewsByTopic();
        BaseFragment baseFragment;
        if (lastTopicMode) {
            baseFragment = new MyNewsByTopicFragment();
        } else {
            baseFragment = MyNewsByTimeFragment.newInstance();
        }
        // This uses the activity's fragment manager, not the child manager, so currentModeFragment
        // must look the tag up there too; it is only called from onResume, when getActivity() is
        // set.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.myn_content, baseFragment, "myn_fragment")
                .commit();
    }

    private void updateTopics(TopicLineAdapter topicsRecyclerAdapter, FollowManager.Followed followed) {
        // The followed entries are copied into a new list, so the adapter is not handed the
        // event's own list.
        List<FollowModel> topics = new ArrayList<>();
        topics.addAll(followed.getFollowed());
        topicsRecyclerAdapter.addItems(topics);
    }



    //  ------------------------------------
    //      Override overload methods
    //  ------------------------------------
    @Override
    public boolean canScrollVertically(int direction) {
        BaseFragment fragment = currentModeFragment();
        if (fragment != null) {
            return fragment.canScrollVertically(direction);
        }

        return super.canScrollVertically(direction);
    }

    @Override
    public boolean isRefreshing() {
        BaseFragment fragment = currentModeFragment();
        // With no mode fragment loaded yet, the screen reports that it is not refreshing.
        return fragment != null && fragment.isRefreshing();
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myn, container, false);

        final RecyclerView recyclerView = view.findViewById(R.id.topics_recycler_view);
        // The feature is read synchronously during inflation, and a missing feature counts as
        // disabled, so the topic strip is hidden.
        final PolicyModel.Feature feature = featureSetProvider.getFeatureBlocking("navigation");
        // The composite is created even when the strip is hidden, so onDestroyView always finds
        // one to clear.
        disposables = new CompositeDisposable();

        if (feature == null || !feature.isEnabled()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            final TopicLineAdapter recyclerAdapter = new TopicLineAdapter(featureSetProvider);
            recyclerView.setAdapter(recyclerAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            // getFollowed fills the strip with the current state and listen adds each later
            // change, and both pass through updateTopics in the same way.
            disposables.add(followManager.getFollowed().subscribe(f -> handleFollowed(recyclerAdapter, f)));
            disposables.add(followManager.listen().subscribe(f -> handleFollowChange(recyclerAdapter, f)));
        }

        // Resetting to null marks that this view has no mode fragment yet, so onResume loads one
        // even when the preference has not changed.
        lastTopicMode = null;

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing disposes both follow subscriptions, so the adapter of the destroyed view stops
        // receiving updates.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: with lastTopicMode false (by time) and the preference now true, the two values
        // differ and the by-topic fragment replaces the by-time one; equal values skip the reload.
        if ((lastTopicMode == null)
                || (SharedPreferencesManager.isMyNewsByTopic() != lastTopicMode)) {
            loadModeFragment();
        }
    }

    @Override
    public void refresh() {
        super.refresh();

        BaseFragment baseFragment = currentModeFragment();
        if (baseFragment != null) {
            baseFragment.refresh();
        }

        // stopRefreshing runs right after the delegation, so this fragment's own refresh state
        // ends at once, whatever the mode fragment is still doing.
        stopRefreshing();
    }

    @Override
    public void scrollToTop() {
        BaseFragment fragment = currentModeFragment();
        if (fragment != null) {
            fragment.scrollToTop();
        }
    }

    @Override
    public void setSafeUserVisibleHint(boolean isVisibleToUser) {
        super.setSafeUserVisibleHint(isVisibleToUser);
        // Only becoming visible announces the title for accessibility; becoming hidden sends
        // nothing.
        if (isVisibleToUser) {
            AccessibilityUtils.sendAccessibleTextAlert(getView(),
                    getTitle());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint is forwarded only once the fragment has started, because the mode fragment
        // lookup goes through getActivity().
        if (isStarted()) {
            final Fragment fragment = currentModeFragment();
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }



    // ------------------------------------
    //     Single methods
    // ------------------------------------
    public static MyNewsTabFragmentFactory newFactory() {
        return new MyNewsTabFragmentFactory();
    }

    public static MyNewsItemsFragment newInstance() {
        return new MyNewsItemsFragment();
    }


    public static class MyNewsTabFragmentFactory implements FragmentFactory {

        /**
         * MyNewsFragment finds this fragment under this tag when it forwards scroll and visibility
         * calls.
         */
        public static final String TAG = "MyNewsTabFragment";

        @Override
        public Fragment create() {
            return MyNewsItemsFragment.newInstance();
        }

        @Override
        public String getTag() {
            return TAG;
        }

    }

    /**
     * The initial follow state and later changes are handled identically, each through
     * updateTopics.
     */
    private void handleFollowed(TopicLineAdapter recyclerAdapter, FollowManager.Followed f) throws Exception {
        updateTopics(recyclerAdapter, f);
    }

    private void handleFollowChange(TopicLineAdapter recyclerAdapter, FollowManager.Followed f) throws Exception {
        updateTopics(recyclerAdapter, f);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    BaseFragment currentModeFragment() {
        // Returns null when no mode fragment has been added; the cast relies on loadModeFragment
        // only ever placing a BaseFragment under this tag.
        return (BaseFragment) getActivity()
                .getSupportFragmentManager()
                .findFragmentByTag("myn_fragment");
    }
}
