/*
 * Forwards every lifecycle callback of any fragment that extends this class to one static list of
 * observers. Each override first calls the superclass, then notifies every observer, and then
 * applies any removals that were queued. Removals are deferred so that an observer can unregister
 * itself while the list is being iterated. Since the lists are static, they are shared by all
 * instances, and a queued removal only takes effect at the next lifecycle event of some
 * ListenableFragment.
 */
package bbc.mobile.news.v3.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class ListenableFragment extends Fragment {

    /**
     * Shared by every instance. A callback that is added twice is notified twice and needs two
     * removals.
     */
    private static final List<FragmentLifecycleCallbacks> lifecycleCallbacks = new ArrayList<>();
    /**
     * Callbacks whose removal is queued, so the list above is never changed from inside a
     * notification loop.
     */
    private static final List<FragmentLifecycleCallbacks> pendingRemovals = new ArrayList<>();

    /**
     * List.remove drops only the first equal entry per queued item. An item that is not present is
     * skipped.
     */
    private void removePendingCallbacks() {
        if (pendingRemovals.isEmpty()) {
            return;
        }

        for (FragmentLifecycleCallbacks pendingKill : pendingRemovals) {
            lifecycleCallbacks.remove(pendingKill);
        }
        pendingRemovals.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Observers run after super.onAttach, so they see the fragment already attached. The other
        // overrides follow the same order.
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentAttach(this);
        }
        // Runs after the loop, because removing from lifecycleCallbacks inside the for-each would
        // throw ConcurrentModificationException.
        removePendingCallbacks();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentCreate(this);
        }
        removePendingCallbacks();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentCreateView(this);
        }
        removePendingCallbacks();
        // Here the observers are told before the view exists, and the superclass view is returned
        // unchanged.
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentDestroy(this);
        }
        removePendingCallbacks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentDestroyView(this);
        }
        removePendingCallbacks();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentDetach(this);
        }
        removePendingCallbacks();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentHiddenChanged(this, hidden);
        }
        removePendingCallbacks();
    }

    @Override
    public void onPause() {
        super.onPause();
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentPause(this);
        }
        removePendingCallbacks();
    }

    @Override
    public void onResume() {
        super.onResume();
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentResume(this);
        }
        removePendingCallbacks();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentSaveInstanceState(this, outState);
        }
        removePendingCallbacks();
    }

    @Override
    public void onStart() {
        super.onStart();
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentStart(this);
        }
        removePendingCallbacks();
    }

    @Override
    public void onStop() {
        super.onStop();
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentStop(this);
        }
        removePendingCallbacks();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentViewCreated(this, view, savedInstanceState);
        }
        removePendingCallbacks();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentViewStateRestored(this, savedInstanceState);
        }
        removePendingCallbacks();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        for (FragmentLifecycleCallbacks cb : lifecycleCallbacks) {
            cb.onFragmentSetUserVisibleHint(this, isVisibleToUser);
        }
        removePendingCallbacks();
    }

    public static void addLifecycleCallback(FragmentLifecycleCallbacks callback) {
        lifecycleCallbacks.add(callback);
    }

    /**
     * Only queues the callback. It keeps getting notified until the next lifecycle event of any
     * ListenableFragment.
     */
    public static void removeLifecycleCallback(FragmentLifecycleCallbacks callback) {
        pendingRemovals.add(callback);
    }

}
