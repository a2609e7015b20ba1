/*
 * Binds the fragment_daily_briefing_end_slate_page layout, a ConstraintLayout root with two text
 * views and a Lottie animation view, to typed fields. inflate creates the view detached, adds it
 * to parent only when asked, and delegates to bind. bind looks up the three children in turn and
 * keeps the ID of the current lookup, so a failure names the first missing child. It casts the
 * root only after all three are found.
 */
package uk.co.quarator.chrysalis.dailybriefing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import uk.co.quarator.chrysalis.dailybriefing.R;

public final class FragmentDailyBriefingEndSlatePageBinding implements ViewBinding {
    @NonNull
    public final TextView dailyBriefingEndSlateCheckBack;
    @NonNull
    public final TextView dailyBriefingEndSlateUpToDate;
    @NonNull
    public final LottieAnimationView endSlateAnimation;
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentDailyBriefingEndSlatePageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dailyBriefingEndSlateCheckBack, @NonNull TextView dailyBriefingEndSlateUpToDate, @NonNull LottieAnimationView endSlateAnimation) {
        this.rootView = rootView;
        this.dailyBriefingEndSlateCheckBack = dailyBriefingEndSlateCheckBack;
        this.dailyBriefingEndSlateUpToDate = dailyBriefingEndSlateUpToDate;
        this.endSlateAnimation = endSlateAnimation;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentDailyBriefingEndSlatePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyBriefingEndSlatePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The manual addView below needs a
        // non-null parent whenever the flag is true.
        View root = inflater.inflate(R.layout.fragment_daily_briefing_end_slate_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDailyBriefingEndSlatePageBinding bind(@NonNull View rootView) {
        // If both texts are present but the animation is missing, the first two checks pass, id
        // becomes R.id.end_slate_animation, that lookup returns null, and the exception names that
        // ID.
        int id = R.id.daily_briefing_end_slate_check_back;
        TextView dailyBriefingEndSlateCheckBack = (TextView) ViewBindings.findChildViewById(rootView, R.id.daily_briefing_end_slate_check_back);
        if (dailyBriefingEndSlateCheckBack != null) {
            id = R.id.daily_briefing_end_slate_up_to_date;
            TextView dailyBriefingEndSlateUpToDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.daily_briefing_end_slate_up_to_date);
            if (dailyBriefingEndSlateUpToDate != null) {
                id = R.id.end_slate_animation;
                LottieAnimationView endSlateAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.end_slate_animation);
                if (endSlateAnimation != null) {
                    // The root is cast only here, so a root other than a ConstraintLayout surfaces
                    // as a ClassCastException after the children are found, not as the
                    // missing-view message.
                    return new FragmentDailyBriefingEndSlatePageBinding((ConstraintLayout) rootView, dailyBriefingEndSlateCheckBack, dailyBriefingEndSlateUpToDate, endSlateAnimation);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
