/*
 * Binds the photoview_layout layout, whose root is a single TextView. bind makes no child lookups,
 * so it never fails for a missing id; both inflate overloads hand the inflated root to it.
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

public final class PhotoviewLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView copyrightText;

    private PhotoviewLayoutBinding(@NonNull TextView rootView, @NonNull TextView copyrightText) {
        this.rootView = rootView;
        this.copyrightText = copyrightText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the TextView root itself because attach is false; parent only
        // shapes its layout params, and addView needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.photoview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoviewLayoutBinding bind(@NonNull View rootView) {
        // No lookup runs here, so without this check a null root would pass through the casts and
        // be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView copyrightText = (TextView) rootView;

        return new PhotoviewLayoutBinding((TextView) rootView, copyrightText);
    }
}
