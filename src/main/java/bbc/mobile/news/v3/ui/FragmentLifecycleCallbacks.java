/*
 * The methods are declared in lifecycle order, from attach to detach, with the visible-hint and
 * hidden changes between resume and pause. Each takes the fragment, so one listener can serve many
 * fragments.
 */
package bbc.mobile.news.v3.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Told of each lifecycle event of every {@link ListenableFragment}; registered with
 * {@link ListenableFragment#addLifecycleCallback}.
 */
public interface FragmentLifecycleCallbacks {

    void onFragmentAttach(Fragment fragment);

    void onFragmentCreate(Fragment fragment);

    void onFragmentCreateView(Fragment fragment);

    /**
     * In Android's fragment model savedInstanceState is null for a fragment that has no saved
     * state to restore.
     */
    void onFragmentViewCreated(Fragment fragment, View view, Bundle savedInstanceState);

    void onFragmentViewStateRestored(Fragment fragment, Bundle savedInstanceState);

    void onFragmentStart(Fragment fragment);

    void onFragmentResume(Fragment fragment);

    void onFragmentSetUserVisibleHint(Fragment fragment, boolean isVisibleToUser);

    void onFragmentHiddenChanged(Fragment fragment, boolean hidden);

    void onFragmentPause(Fragment fragment);

    /**
     * Values put into outState come back as savedInstanceState in the restore and view-created
     * callbacks when the fragment is recreated.
     */
    void onFragmentSaveInstanceState(Fragment fragment, Bundle outState);

    void onFragmentStop(Fragment fragment);

    void onFragmentDestroyView(Fragment fragment);

    void onFragmentDestroy(Fragment fragment);

    void onFragmentDetach(Fragment fragment);
}
