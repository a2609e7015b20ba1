/*
 * Binds the fragment_follow_header_listitem layout: a RelativeLayout root with an add-all TextView
 * and a label TextView. The inflate overloads create the view and call bind. bind finds add_all
 * first, then text, and throws on the first absent child.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

/**
 * A [[ViewBinding]] for [fragment_follow_header_listitem]
 */

public final class FragmentFollowHeaderListitemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView addAll;

    @NonNull
    public final TextView text;

    private FragmentFollowHeaderListitemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView addAll, @NonNull TextView text) {
        this.rootView = rootView;
        this.addAll = addAll;
        this.text = text;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowHeaderListitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowHeaderListitemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done separately, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_follow_header_listitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowHeaderListitemBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block means a lookup failed, and id names the view that was not found.
        // The return is reached only once both views are present.
        missingId: {
            id = R.id.add_all;
            TextView addAll = ViewBindings.findChildViewById(rootView, id);
            if (addAll == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root cast is done last, so a root that is not a RelativeLayout throws
            // ClassCastException only after both children were found.
            return new FragmentFollowHeaderListitemBinding((RelativeLayout) rootView, addAll, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
