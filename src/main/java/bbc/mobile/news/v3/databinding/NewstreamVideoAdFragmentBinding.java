/*
 * Binds the views of the newstream_video_ad_fragment layout: a RelativeLayout root holding two
 * ImageViews, a plain View and a TextureView. Both inflate overloads end in bind, and bind can
 * also be called on an already inflated tree. bind looks up every required child and returns one
 * holder whose final fields point into that tree.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class NewstreamVideoAdFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView muteButton;

    @NonNull
    public final View shadow;

    @NonNull
    public final TextureView textureView;

    private NewstreamVideoAdFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageView, @NonNull ImageView muteButton, @NonNull View shadow,
            @NonNull TextureView textureView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.muteButton = muteButton;
        this.shadow = shadow;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewstreamVideoAdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewstreamVideoAdFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root and not parent,
        // while parent still supplies layout params. If attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.newstream_video_ad_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewstreamVideoAdFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // A failed lookup breaks to the throw below with id still naming that view, and the later
        // lookups are skipped; only when all four succeed does control reach the return.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.mute_button;
            ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
            if (muteButton == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.texture_view;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new NewstreamVideoAdFragmentBinding((RelativeLayout) rootView, imageView,
                    muteButton, shadow, textureView);
        }
        // Example: if mute_button is absent, id still holds R.id.mute_button, so the message names
        // that resource and texture_view is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
