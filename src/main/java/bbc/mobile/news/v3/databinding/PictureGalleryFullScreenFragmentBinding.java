/*
 * Binds the picture_gallery_full_screen_fragment layout, a RelativeLayout root holding a
 * ViewPager. Both inflate overloads end in bind, which finds the ViewPager by id and returns a
 * holder for it and the root, or throws naming view_pager when it is absent.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;

public final class PictureGalleryFullScreenFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager viewPager;

    private PictureGalleryFullScreenFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictureGalleryFullScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PictureGalleryFullScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the RelativeLayout root is returned rather than parent, with layout
        // params built for parent. It is added only when attachToParent is true, and then parent
        // must be non-null.
        View root = inflater.inflate(R.layout.picture_gallery_full_screen_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PictureGalleryFullScreenFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // A null lookup breaks to the throw with id set to R.id.view_pager; that is the only id
        // this method can report.
        missingId: {
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after the
            // ViewPager was found.
            return new PictureGalleryFullScreenFragmentBinding((RelativeLayout) rootView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
