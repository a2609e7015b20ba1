/*
 * Holds typed references to the onboarding screen's views: the pager, its indicator, and a
 * container with the main and "maybe later" buttons. Both inflate overloads read the layout and
 * hand its root to bind, which finds each view by id beneath that root and builds the binding only
 * when all five are present; getRoot then returns the LinearLayout root they were found under.
 */
package uk.co.quarator.chrysalis.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import uk.co.quarator.chrysalis.views.indicator.IndicatorView;

import uk.co.quarator.chrysalis.onboarding.R;

public final class FragmentOnboardingBinding implements ViewBinding {
    /**
     * rootView is the view bind was given, cast to LinearLayout; every view field below was found
     * beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 onboardingViewpager;

    @NonNull
    public final IndicatorView onboardingIndicator;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button maybeLater;

    private FragmentOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 onboardingViewpager, @NonNull IndicatorView onboardingIndicator, @NonNull LinearLayout buttonContainer, @NonNull Button actionButton, @NonNull Button maybeLater) {
        this.rootView = rootView;
        this.onboardingViewpager = onboardingViewpager;
        this.onboardingIndicator = onboardingIndicator;
        this.buttonContainer = buttonContainer;
        this.actionButton = actionButton;
        this.maybeLater = maybeLater;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and the caller must
        // attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand below, so bind always gets the
        // layout's own root; inflating attached would return parent instead.
        View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when a view the binding names is missing from the layout.
     */
    @NonNull
    public static FragmentOnboardingBinding bind(@NonNull View rootView) {
        // Each lookup sets id before searching, so after a break id names the view that was not
        // found.
        int id;
        // The lookups run in order and the labelled block is left at the first missing view, so
        // only that one is reported even if later views are also absent.
        missingId: {
            id = R.id.onboarding_viewpager;
            ViewPager2 onboardingViewpager = rootView.findViewById(id);
            if (onboardingViewpager == null) {
                break missingId;
            }
            id = R.id.onboarding_indicator;
            IndicatorView onboardingIndicator = rootView.findViewById(id);
            if (onboardingIndicator == null) {
                break missingId;
            }
            id = R.id.button_container;
            LinearLayout buttonContainer = rootView.findViewById(id);
            if (buttonContainer == null) {
                break missingId;
            }
            id = R.id.action_button;
            Button actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.maybe_later;
            Button maybeLater = rootView.findViewById(id);
            if (maybeLater == null) {
                break missingId;
            }
            // Reached only when all five views exist; a root that is not a LinearLayout throws
            // ClassCastException on this cast.
            return new FragmentOnboardingBinding((LinearLayout) rootView, onboardingViewpager, onboardingIndicator, buttonContainer, actionButton, maybeLater);
        }
        // getResourceName turns the numeric id into its resource name, so the message says which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
