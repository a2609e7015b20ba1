/*
 * Binds the fragment_layout_collection layout, whose root is a RecyclerView exposed both as the
 * root and as recyclerview. The inflate overloads inflate the layout and call bind, which rejects
 * null and casts without any child lookups.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;

/**
 * A [[ViewBinding]] for [fragment_layout_collection]
 */

public final class FragmentLayoutCollectionBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Same object as rootView, so adapters or layout managers set here apply to the layout root.
     */
    @NonNull
    public final RecyclerView recyclerview;

    private FragmentLayoutCollectionBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
    }

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLayoutCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLayoutCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced off so the parent only provides layout params. Attaching is done next
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_layout_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLayoutCollectionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type fails here with ClassCastException.
        RecyclerView recyclerview = (RecyclerView) rootView;

        return new FragmentLayoutCollectionBinding((RecyclerView) rootView, recyclerview);
    }
}
