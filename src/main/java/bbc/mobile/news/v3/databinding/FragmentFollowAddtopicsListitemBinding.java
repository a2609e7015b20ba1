/*
 * Binds the fragment_follow_addtopics_listitem layout: a FrameLayout root holding an add button
 * image, a tick image and a text label. Each inflate overload passes the new view to bind. bind
 * locates the three children in the order add, tick, text and stops at the first that cannot be
 * found. Callers get either a fully populated binding or an exception naming the missing ID.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

/**
 * A [[ViewBinding]] for [fragment_follow_addtopics_listitem]
 */

public final class FragmentFollowAddtopicsListitemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView buttonAdd;

    @NonNull
    public final ImageView buttonTick;

    @NonNull
    public final TextView text;

    private FragmentFollowAddtopicsListitemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView buttonAdd, @NonNull ImageView buttonTick, @NonNull TextView text) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.buttonTick = buttonTick;
        this.text = text;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowAddtopicsListitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowAddtopicsListitemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_follow_addtopics_listitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowAddtopicsListitemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path with id still
        // holding the failed ID. Reaching the return means every lookup succeeded.
        missingId: {
            id = R.id.button_add;
            ImageView buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            id = R.id.button_tick;
            ImageView buttonTick = ViewBindings.findChildViewById(rootView, id);
            if (buttonTick == null) {
                break missingId;
            }

            // The search is confined to the views under rootView, so the text ID can be shared
            // with other layouts without clashing.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new FragmentFollowAddtopicsListitemBinding((FrameLayout) rootView, buttonAdd, buttonTick, text);
        }
        // Example: if button_tick is missing, id is R.id.button_tick here and the message carries
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
