/*
 * Binds the fragment_daily_briefing layout to typed fields. Its CoordinatorLayout root holds ten
 * children: a view pager, its page indicator, loading, error and close views, two tap areas, a
 * guideline, a bottom sheet and a motion layout. inflate creates the tree detached, adds it to the
 * parent only on request, and passes it to bind. bind looks up the ten children in a fixed order,
 * recording each ID before its lookup so the first missing one is named in the exception. Only
 * after all ten are found does it cast the root and build the binding.
 */
package uk.co.quarator.chrysalis.dailybriefing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import uk.co.quarator.rubik.plugin.ui.DefaultErrorLayout;
import uk.co.quarator.chrysalis.dailybriefing.R;
import uk.co.quarator.chrysalis.views.indicator.ChameleonIndicatorView;

public final class FragmentDailyBriefingBinding implements ViewBinding {
    @NonNull
    public final Guideline dailyBriefingButtonGuideline;
    @NonNull
    public final ImageView dailyBriefingClose;
    @NonNull
    public final DefaultErrorLayout dailyBriefingErrorView;
    @NonNull
    public final ChameleonIndicatorView dailyBriefingIndicator;
    @NonNull
    public final ProgressBar dailyBriefingLoadingView;
    /**
     * Typed as a plain View, so bind takes this field and its right-hand partner without any cast,
     * and any view type at that ID is accepted.
     */
    @NonNull
    public final View dailyBriefingTapNavLeft;
    @NonNull
    public final View dailyBriefingTapNavRight;
    @NonNull
    public final ViewPager2 dailyBriefingViewpager;
    @NonNull
    public final ConstraintLayout dbBottomSheet;
    @NonNull
    public final MotionLayout dbMotionLayout;
    /**
     * This is the same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final CoordinatorLayout dbRoot;
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Takes the root first, then the ten children in the same alphabetical order in which bind
     * looks them up, and finally the root again as dbRoot. Arguments are positional, so a new view
     * must be inserted at the matching place in both.
     */
    private FragmentDailyBriefingBinding(@NonNull CoordinatorLayout rootView, @NonNull Guideline dailyBriefingButtonGuideline, @NonNull ImageView dailyBriefingClose, @NonNull DefaultErrorLayout dailyBriefingErrorView, @NonNull ChameleonIndicatorView dailyBriefingIndicator, @NonNull ProgressBar dailyBriefingLoadingView, @NonNull View dailyBriefingTapNavLeft, @NonNull View dailyBriefingTapNavRight, @NonNull ViewPager2 dailyBriefingViewpager, @NonNull ConstraintLayout dbBottomSheet, @NonNull MotionLayout dbMotionLayout, @NonNull CoordinatorLayout dbRoot) {
        this.rootView = rootView;
        this.dailyBriefingButtonGuideline = dailyBriefingButtonGuideline;
        this.dailyBriefingClose = dailyBriefingClose;
        this.dailyBriefingErrorView = dailyBriefingErrorView;
        this.dailyBriefingIndicator = dailyBriefingIndicator;
        this.dailyBriefingLoadingView = dailyBriefingLoadingView;
        this.dailyBriefingTapNavLeft = dailyBriefingTapNavLeft;
        this.dailyBriefingTapNavRight = dailyBriefingTapNavRight;
        this.dailyBriefingViewpager = dailyBriefingViewpager;
        this.dbBottomSheet = dbBottomSheet;
        this.dbMotionLayout = dbMotionLayout;
        this.dbRoot = dbRoot;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentDailyBriefingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyBriefingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only supplying layout params. When attachToParent is true
        // the add is done below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_daily_briefing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDailyBriefingBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If, say, the viewpager is absent, id was last set to
        // R.id.daily_briefing_viewpager and the message names that resource, even though the
        // earlier seven lookups succeeded.
        int id = R.id.daily_briefing_button_guideline;
        // Each lookup searches the descendants of rootView and returns null when the ID is not
        // found. A view found with the wrong type fails its cast with a ClassCastException instead
        // of reaching the message below.
        Guideline dailyBriefingButtonGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.daily_briefing_button_guideline);
        if (dailyBriefingButtonGuideline != null) {
            id = R.id.daily_briefing_close;
            ImageView dailyBriefingClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.daily_briefing_close);
            if (dailyBriefingClose != null) {
                id = R.id.daily_briefing_error_view;
                DefaultErrorLayout dailyBriefingErrorView = (DefaultErrorLayout) ViewBindings.findChildViewById(rootView, R.id.daily_briefing_error_view);
                if (dailyBriefingErrorView != null) {
                    id = R.id.daily_briefing_indicator;
                    ChameleonIndicatorView dailyBriefingIndicator = (ChameleonIndicatorView) ViewBindings.findChildViewById(rootView, R.id.daily_briefing_indicator);
                    if (dailyBriefingIndicator != null) {
                        id = R.id.daily_briefing_loading_view;
                        ProgressBar dailyBriefingLoadingView = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.daily_briefing_loading_view);
                        if (dailyBriefingLoadingView != null) {
                            id = R.id.daily_briefing_tap_nav_left;
                            View dailyBriefingTapNavLeft = ViewBindings.findChildViewById(rootView, R.id.daily_briefing_tap_nav_left);
                            if (dailyBriefingTapNavLeft != null) {
                                id = R.id.daily_briefing_tap_nav_right;
                                View dailyBriefingTapNavRight = ViewBindings.findChildViewById(rootView, R.id.daily_briefing_tap_nav_right);
                                if (dailyBriefingTapNavRight != null) {
                                    id = R.id.daily_briefing_viewpager;
                                    ViewPager2 dailyBriefingViewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.daily_briefing_viewpager);
                                    if (dailyBriefingViewpager != null) {
                                        id = R.id.db_bottom_sheet;
                                        ConstraintLayout dbBottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.db_bottom_sheet);
                                        if (dbBottomSheet != null) {
                                            id = R.id.db_motion_layout;
                                            MotionLayout dbMotionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, R.id.db_motion_layout);
                                            if (dbMotionLayout != null) {
                                                // The root is cast only after all ten children are
                                                // found, so a root ViewGroup of another type is
                                                // reported by a ClassCastException here, not by the
                                                // missing-view message.
                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                                // The same coordinatorLayout fills both the rootView
                                                // and dbRoot slots, so getRoot() and dbRoot return
                                                // one object.
                                                return new FragmentDailyBriefingBinding(coordinatorLayout, dailyBriefingButtonGuideline, dailyBriefingClose, dailyBriefingErrorView, dailyBriefingIndicator, dailyBriefingLoadingView, dailyBriefingTapNavLeft, dailyBriefingTapNavRight, dailyBriefingViewpager, dbBottomSheet, dbMotionLayout, coordinatorLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the chain returns null. rootView's resources turn the
        // recorded id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
