/*
 * Binds the cta_component layout's two text views and two buttons to typed fields. Unlike the
 * single-view bindings, inflation here always attaches to a required parent and then binds against
 * that parent, so getRoot returns the caller's ViewGroup rather than a newly inflated view. bind
 * looks up the four children in a fixed order and stops at the first one missing.
 */
package uk.co.quarator.chrysalis.cta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.quarator.chrysalis.cta.R;

public final class CtaComponentBinding implements ViewBinding {
    @NonNull
    public final TextView feedbackSubtitle;
    @NonNull
    public final TextView feedbackTitle;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    private final View rootView;

    private CtaComponentBinding(@NonNull View rootView, @NonNull TextView feedbackSubtitle, @NonNull TextView feedbackTitle, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
        this.rootView = rootView;
        this.feedbackSubtitle = feedbackSubtitle;
        this.feedbackTitle = feedbackTitle;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CtaComponentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views under parent, which is why bind is
        // given parent and not a separate inflated root.
        inflater.inflate(R.layout.cta_component, parent);
        return bind(parent);
    }

    @NonNull
    public static CtaComponentBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so the exception names the first
        // missing view. For example, if feedback_title is absent, id was just set to
        // R.id.feedback_title and the message ends with that resource name.
        int id = R.id.feedback_subtitle;
        TextView feedbackSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.feedback_subtitle);
        if (feedbackSubtitle != null) {
            id = R.id.feedback_title;
            TextView feedbackTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.feedback_title);
            if (feedbackTitle != null) {
                id = R.id.first_button;
                MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.first_button);
                if (firstButton != null) {
                    id = R.id.second_button;
                    MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.second_button);
                    if (secondButton != null) {
                        return new CtaComponentBinding(rootView, feedbackSubtitle, feedbackTitle, firstButton, secondButton);
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
