/*
 * Binds the fragment_follow_mytopics_listitem layout: a RelativeLayout root with a tick image, a
 * grab-handle image and a label. The inflate overloads hand the new view to bind. bind finds
 * button_tick, grab_handle and text by ID and throws on the first one missing. The root itself is
 * exposed twice, as rootView and as container. A returned binding always has every child field
 * set.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

/**
 * A [[ViewBinding]] for [fragment_follow_mytopics_listitem]
 */

public final class FragmentFollowMytopicsListitemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView buttonTick;

    /**
     * Refers to the same object as rootView rather than to a separate child view.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView grabHandle;

    @NonNull
    public final TextView text;

    private FragmentFollowMytopicsListitemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView buttonTick, @NonNull RelativeLayout container,
            @NonNull ImageView grabHandle, @NonNull TextView text) {
        this.rootView = rootView;
        this.buttonTick = buttonTick;
        this.container = container;
        this.grabHandle = grabHandle;
        this.text = text;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowMytopicsListitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowMytopicsListitemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_follow_mytopics_listitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowMytopicsListitemBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id holding the ID just searched, which the error path below turns into a
        // message.
        missingId: {
            id = R.id.button_tick;
            ImageView buttonTick = ViewBindings.findChildViewById(rootView, id);
            if (buttonTick == null) {
                break missingId;
            }

            // The root layout itself is the container
            RelativeLayout container = (RelativeLayout) rootView;

            // If the root is not a RelativeLayout, the cast above has already thrown
            // ClassCastException before grab_handle is searched.
            id = R.id.grab_handle;
            ImageView grabHandle = ViewBindings.findChildViewById(rootView, id);
            if (grabHandle == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new FragmentFollowMytopicsListitemBinding((RelativeLayout) rootView, buttonTick,
                    container, grabHandle, text);
        }
        // Example: if button_tick and grab_handle are found but text is absent, id equals
        // R.id.text, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
