/*
 * Binds the emptyview_add_topics layout, which consists of a single TextView root and nothing
 * else. The inflate overloads inflate the layout and pass the result to bind, which only checks
 * for null and casts.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;

/**
 * A [[ViewBinding]] for [emptyview_add_topics]
 */

public final class EmptyviewAddTopicsBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private EmptyviewAddTopicsBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyviewAddTopicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyviewAddTopicsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced off so the parent only supplies layout params. Adding to the parent
        // happens next, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.emptyview_add_topics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyviewAddTopicsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails here with ClassCastException.
        return new EmptyviewAddTopicsBinding((TextView) rootView);
    }
}
