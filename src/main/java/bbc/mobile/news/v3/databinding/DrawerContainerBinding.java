/*
 * Binds the drawer_container layout, whose root is a ScrimInsetsFrameLayout, and does no child
 * lookups. Both inflate overloads inflate the layout and end in bind. A root inflated elsewhere
 * can be wrapped by calling bind directly.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;

import com.google.android.material.internal.ScrimInsetsFrameLayout;

/**
 * A [[ViewBinding]] for [drawer_container]
 */

public final class DrawerContainerBinding implements ViewBinding {
    @NonNull
    private final ScrimInsetsFrameLayout rootView;

    /**
     * Holds the very same object as rootView, since the layout root is itself the drawer
     * container.
     */
    @NonNull
    public final ScrimInsetsFrameLayout drawerContainer;

    private DrawerContainerBinding(@NonNull ScrimInsetsFrameLayout rootView,
            @NonNull ScrimInsetsFrameLayout drawerContainer) {
        this.rootView = rootView;
        this.drawerContainer = drawerContainer;
    }

    @NonNull
    @Override
    public ScrimInsetsFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params for the root. When
        // attachToParent is true, the addView call below does the attaching and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.drawer_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the given view is not a ScrimInsetsFrameLayout.
        ScrimInsetsFrameLayout drawerContainer = (ScrimInsetsFrameLayout) rootView;

        return new DrawerContainerBinding((ScrimInsetsFrameLayout) rootView, drawerContainer);
    }
}
