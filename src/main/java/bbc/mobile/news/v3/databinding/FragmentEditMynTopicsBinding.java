/*
 * Binds the fragment_edit_myn_topics layout: a RelativeLayout root with a LinearLayout content
 * area, an empty-state TextView and a RecyclerView. The inflate overloads feed bind, which finds
 * the three children by ID in a fixed order and throws on the first one absent. A successful bind
 * therefore guarantees that all three child fields are non-null.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

/**
 * A [[ViewBinding]] for [fragment_edit_myn_topics]
 */

public final class FragmentEditMynTopicsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView emptyTextView;

    @NonNull
    public final RecyclerView recyclerview;

    private FragmentEditMynTopicsBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull TextView emptyTextView,
            @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyTextView = emptyTextView;
        this.recyclerview = recyclerview;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditMynTopicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditMynTopicsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_myn_topics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditMynTopicsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the view that was not
        // found. Example: if contentLayout and emptyTextView are found but recyclerview is absent,
        // id holds R.id.recyclerview when the block is left.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.emptyTextView;
            TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // The root is cast only after all children were found, so a wrong root type shows up
            // as ClassCastException only when no child is missing.
            return new FragmentEditMynTopicsBinding((RelativeLayout) rootView, contentLayout,
                    emptyTextView, recyclerview);
        }
        // Converts the numeric ID into its resource name so the NullPointerException says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
