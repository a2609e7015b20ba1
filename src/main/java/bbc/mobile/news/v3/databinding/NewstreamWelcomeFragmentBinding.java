/*
 * Binds the newstream_welcome_fragment layout, whose MaskLayout root holds an anchor View, a
 * background ImageView, a date TextView, a CircleWrapLayout, a LinearLayout and two dash
 * ImageViews. Both inflate overloads end in bind, which can also take a tree inflated elsewhere.
 * bind checks the six children in a fixed order and fails on the first one absent. One of the nine
 * fields, contentMaskLayout, is not a child at all but the root again.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.view.CircleWrapLayout;
import bbc.mobile.news.v3.ui.view.MaskLayout;

public final class NewstreamWelcomeFragmentBinding implements ViewBinding {
    @NonNull
    private final MaskLayout rootView;

    @NonNull
    public final View anchor;

    @NonNull
    public final MaskLayout contentMaskLayout;

    @NonNull
    public final ImageView itemBackground;

    @NonNull
    public final TextView lastUpdatedDate;

    @NonNull
    public final CircleWrapLayout welcomeCircle;

    @NonNull
    public final LinearLayout welcomeDetailsContainer;

    @NonNull
    public final ImageView welcomeEntryDash;

    @NonNull
    public final ImageView welcomeExitDash;

    private NewstreamWelcomeFragmentBinding(@NonNull MaskLayout rootView, @NonNull View anchor,
            @NonNull MaskLayout contentMaskLayout, @NonNull ImageView itemBackground,
            @NonNull TextView lastUpdatedDate, @NonNull CircleWrapLayout welcomeCircle,
            @NonNull LinearLayout welcomeDetailsContainer, @NonNull ImageView welcomeEntryDash,
            @NonNull ImageView welcomeExitDash) {
        this.rootView = rootView;
        this.anchor = anchor;
        this.contentMaskLayout = contentMaskLayout;
        this.itemBackground = itemBackground;
        this.lastUpdatedDate = lastUpdatedDate;
        this.welcomeCircle = welcomeCircle;
        this.welcomeDetailsContainer = welcomeDetailsContainer;
        this.welcomeEntryDash = welcomeEntryDash;
        this.welcomeExitDash = welcomeExitDash;
    }

    @Override
    @NonNull
    public MaskLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewstreamWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewstreamWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the layout root and not parent; parent only
        // shapes the root's layout params. It is added to parent only when attachToParent is true,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.newstream_welcome_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewstreamWelcomeFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // A failed lookup jumps out of this block to the throw, leaving id set to that view's id;
        // only a pass where all six lookups succeed returns a binding.
        missingId: {
            // anchor is checked first, so if anchor and welcome_circle are both missing, the error
            // names anchor.
            id = R.id.anchor;
            View anchor = ViewBindings.findChildViewById(rootView, id);
            if (anchor == null) {
                break missingId;
            }

            // contentMaskLayout is the root cast, not a lookup, so it can never be missing and
            // always equals getRoot(); a root that is not a MaskLayout throws ClassCastException
            // here.
            MaskLayout contentMaskLayout = (MaskLayout) rootView;

            id = R.id.item_background;
            ImageView itemBackground = ViewBindings.findChildViewById(rootView, id);
            if (itemBackground == null) {
                break missingId;
            }

            id = R.id.last_updated_date;
            TextView lastUpdatedDate = ViewBindings.findChildViewById(rootView, id);
            if (lastUpdatedDate == null) {
                break missingId;
            }

            id = R.id.welcome_circle;
            CircleWrapLayout welcomeCircle = ViewBindings.findChildViewById(rootView, id);
            if (welcomeCircle == null) {
                break missingId;
            }

            id = R.id.welcome_details_container;
            LinearLayout welcomeDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (welcomeDetailsContainer == null) {
                break missingId;
            }

            id = R.id.welcome_entry_dash;
            ImageView welcomeEntryDash = ViewBindings.findChildViewById(rootView, id);
            if (welcomeEntryDash == null) {
                break missingId;
            }

            id = R.id.welcome_exit_dash;
            ImageView welcomeExitDash = ViewBindings.findChildViewById(rootView, id);
            if (welcomeExitDash == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field; both casts yield the same
            // object.
            return new NewstreamWelcomeFragmentBinding((MaskLayout) rootView, anchor,
                    contentMaskLayout, itemBackground, lastUpdatedDate, welcomeCircle,
                    welcomeDetailsContainer, welcomeEntryDash, welcomeExitDash);
        }
        // Example: if only welcome_exit_dash is absent, the first five lookups pass, id holds
        // R.id.welcome_exit_dash, and getResourceName turns it into the full resource name used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
