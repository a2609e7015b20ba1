/*
 * Binds the fragment_collection layout, whose root FrameLayout is also exposed as listContainer.
 * inflate builds the view and hands it to bind, which rejects null and casts without any child
 * lookups.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;

/**
 * A [[ViewBinding]] for [fragment_collection]
 */

public final class FragmentCollectionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, so any views placed in listContainer go straight into the layout
     * root.
     */
    @NonNull
    public final FrameLayout listContainer;

    private FragmentCollectionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout listContainer) {
        this.rootView = rootView;
        this.listContainer = listContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets a non-null parent provide layout params without
        // adding the view. The addView call that follows does the attaching and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCollectionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type throws ClassCastException here.
        FrameLayout listContainer = (FrameLayout) rootView;

        return new FragmentCollectionBinding((FrameLayout) rootView, listContainer);
    }
}
