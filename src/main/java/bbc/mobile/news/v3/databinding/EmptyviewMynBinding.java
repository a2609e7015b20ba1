/*
 * Binds the emptyview_myn layout, whose whole content is one TextView used as the root. Inflation
 * goes through the inflate overloads into bind, and callers holding an already inflated view can
 * call bind directly.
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
 * A [[ViewBinding]] for [emptyview_myn]
 */

public final class EmptyviewMynBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private EmptyviewMynBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyviewMynBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyviewMynBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The single-argument overload lands here with a null parent and false, so the root gets
        // no parent layout params and is never added anywhere.
        View root = inflater.inflate(R.layout.emptyview_myn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyviewMynBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Null input is rejected above with a NullPointerException naming rootView, and any other
        // view that is not a TextView fails this cast.
        return new EmptyviewMynBinding((TextView) rootView);
    }
}
