/*
 * Binds the picture_gallery_grid_fragment layout, a RelativeLayout root holding a GridView, two
 * TextViews and a LinearLayout. Both inflate overloads finish in bind. bind looks up the four
 * children in a fixed order and returns a holder only if all are found; otherwise it throws naming
 * the first one that is absent.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class PictureGalleryGridFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GridView grid;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout titleContainer;

    private PictureGalleryGridFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull GridView grid, @NonNull TextView subtitle, @NonNull TextView title,
            @NonNull LinearLayout titleContainer) {
        this.rootView = rootView;
        this.grid = grid;
        this.subtitle = subtitle;
        this.title = title;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictureGalleryGridFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PictureGalleryGridFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the inflater returns the layout's root and not parent, while parent
        // still provides layout params. addView runs only when attachToParent is true and then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.picture_gallery_grid_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PictureGalleryGridFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Lookups run in the order grid, subtitle, title, title_container; the first null breaks
        // out of the block with id still holding that view's id.
        missingId: {
            id = R.id.grid;
            GridView grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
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

            id = R.id.title_container;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException even
            // though every child lookup succeeded.
            return new PictureGalleryGridFragmentBinding((RelativeLayout) rootView, grid, subtitle,
                    title, titleContainer);
        }
        // Example: if title and title_container are both missing, grid and subtitle pass, the
        // search stops at title, and the message names title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
