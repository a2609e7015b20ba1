/*
 * Binds the activity_daily_briefing layout, whose root is a lone FragmentContainerView, so that
 * root is exposed both through getRoot and as dailyBriefingContainer. Inflation creates the view
 * detached and adds it to parent only on request. bind casts the view after a null check and makes
 * no child lookups.
 */
package uk.co.quarator.chrysalis.dailybriefing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.dailybriefing.R;

public final class ActivityDailyBriefingBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView dailyBriefingContainer;
    @NonNull
    private final FragmentContainerView rootView;

    private ActivityDailyBriefingBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView dailyBriefingContainer) {
        this.rootView = rootView;
        this.dailyBriefingContainer = dailyBriefingContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FragmentContainerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDailyBriefingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDailyBriefingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed even when not attaching so that it can supply layout params. If
        // attachToParent is true and parent is null, addView below throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_daily_briefing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDailyBriefingBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast without error and yield a binding
        // holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FragmentContainerView dailyBriefingContainer = (FragmentContainerView) rootView;
        return new ActivityDailyBriefingBinding(dailyBriefingContainer, dailyBriefingContainer);
    }
}
