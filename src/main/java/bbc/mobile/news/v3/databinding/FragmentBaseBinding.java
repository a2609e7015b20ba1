/*
 * Binds the fragment_base layout: a SwipeRefreshLayout root holding a ViewAnimator and three
 * ViewStubs for the empty, error and loading states. Inflation goes through the inflate overloads
 * into bind. bind looks the four children up by ID in a fixed order and throws on the first one
 * that is absent. Each of the four child fields is therefore non-null once a binding exists, so
 * callers can use them without checks.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.view.support.pulltorefresh.SwipeRefreshLayout;

/**
 * A [[ViewBinding]] for [fragment_base]
 */

public final class FragmentBaseBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * A ViewStub stays an empty placeholder until it is inflated. After inflation the stub leaves
     * the hierarchy, but this field still points at the stub, not at the inflated view.
     */
    @NonNull
    public final ViewStub stateEmpty;

    @NonNull
    public final ViewStub stateError;

    @NonNull
    public final ViewStub stateLoading;

    @NonNull
    public final ViewAnimator viewAnimator;

    private FragmentBaseBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ViewStub stateEmpty,
            @NonNull ViewStub stateError, @NonNull ViewStub stateLoading,
            @NonNull ViewAnimator viewAnimator) {
        this.rootView = rootView;
        this.stateEmpty = stateEmpty;
        this.stateError = stateError;
        this.stateLoading = stateLoading;
        this.viewAnimator = viewAnimator;
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup runs only if the one before it found its view. A missing view breaks out of
        // the block with id still set to its ID, so the message below names exactly which view was
        // absent. Example: if state_error is missing, state_loading and view_animator are never
        // searched.
        missingId: {
            id = R.id.state_empty;
            ViewStub stateEmpty = ViewBindings.findChildViewById(rootView, id);
            if (stateEmpty == null) {
                break missingId;
            }

            id = R.id.state_error;
            ViewStub stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.state_loading;
            ViewStub stateLoading = ViewBindings.findChildViewById(rootView, id);
            if (stateLoading == null) {
                break missingId;
            }

            id = R.id.view_animator;
            ViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
            if (viewAnimator == null) {
                break missingId;
            }

            return new FragmentBaseBinding((SwipeRefreshLayout) rootView, stateEmpty, stateError,
                    stateLoading, viewAnimator);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
