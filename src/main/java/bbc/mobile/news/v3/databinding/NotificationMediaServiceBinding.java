/*
 * Binds the notification_media_service layout, whose LinearLayout root holds three ImageViews, a
 * nested LinearLayout, a ProgressBar and two TextViews. Both inflate overloads finish in bind.
 * bind looks up all seven children in declaration order and returns a holder of final references,
 * or throws naming the first child it could not find.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class NotificationMediaServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView mediaImage;

    @NonNull
    public final LinearLayout metadata;

    @NonNull
    public final ImageView playpause;

    @NonNull
    public final ProgressBar preparing;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private NotificationMediaServiceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView close, @NonNull ImageView mediaImage,
            @NonNull LinearLayout metadata, @NonNull ImageView playpause,
            @NonNull ProgressBar preparing, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.mediaImage = mediaImage;
        this.metadata = metadata;
        this.playpause = playpause;
        this.preparing = preparing;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationMediaServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationMediaServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the inflater returns the layout's root instead of parent, and parent
        // only supplies layout params. addView attaches the root when asked and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.notification_media_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationMediaServiceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Each lookup that returns null breaks to the throw with id still naming it; only a run
        // where all seven lookups succeed reaches the constructor, so the binding never holds a
        // null field.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.media_image;
            ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
            if (mediaImage == null) {
                break missingId;
            }

            id = R.id.metadata;
            LinearLayout metadata = ViewBindings.findChildViewById(rootView, id);
            if (metadata == null) {
                break missingId;
            }

            id = R.id.playpause;
            ImageView playpause = ViewBindings.findChildViewById(rootView, id);
            if (playpause == null) {
                break missingId;
            }

            id = R.id.preparing;
            ProgressBar preparing = ViewBindings.findChildViewById(rootView, id);
            if (preparing == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException even after
            // every child was found.
            return new NotificationMediaServiceBinding((LinearLayout) rootView, close, mediaImage,
                    metadata, playpause, preparing, subtitle, title);
        }
        // Example: if both preparing and title are missing, the search stops at preparing, the
        // fifth lookup, so the message names preparing and title is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
