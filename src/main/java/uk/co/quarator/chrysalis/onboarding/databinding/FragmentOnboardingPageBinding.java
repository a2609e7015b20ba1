/*
 * Holds typed references to one onboarding page's views: a background image, a header text and a
 * Lottie animation. The inflate overloads read the page layout and pass its root to bind, which
 * finds all three views by id under a FrameLayout root or throws naming the first one absent.
 */
package uk.co.quarator.chrysalis.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import uk.co.quarator.chrysalis.onboarding.R;

public final class FragmentOnboardingPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView onboardingPageBackground;

    @NonNull
    public final TextView onboardingPageHeader;

    @NonNull
    public final LottieAnimationView onboardingPageAnimation;

    private FragmentOnboardingPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView onboardingPageBackground, @NonNull TextView onboardingPageHeader, @NonNull LottieAnimationView onboardingPageAnimation) {
        this.rootView = rootView;
        this.onboardingPageBackground = onboardingPageBackground;
        this.onboardingPageHeader = onboardingPageHeader;
        this.onboardingPageAnimation = onboardingPageAnimation;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller attaches the root itself and it takes no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the page's own root; when attachToParent is set,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_onboarding_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when a view the binding names is missing from the layout.
     */
    @NonNull
    public static FragmentOnboardingPageBinding bind(@NonNull View rootView) {
        // After a break, id holds the id of the first view not found, because each lookup sets it
        // before searching and the block is left at once.
        int id;
        missingId: {
            id = R.id.onboarding_page_background;
            ImageView onboardingPageBackground = rootView.findViewById(id);
            if (onboardingPageBackground == null) {
                break missingId;
            }
            id = R.id.onboarding_page_header;
            TextView onboardingPageHeader = rootView.findViewById(id);
            if (onboardingPageHeader == null) {
                break missingId;
            }
            id = R.id.onboarding_page_animation;
            LottieAnimationView onboardingPageAnimation = rootView.findViewById(id);
            if (onboardingPageAnimation == null) {
                break missingId;
            }
            // Reached only when all three views exist; a root that is not a FrameLayout throws
            // ClassCastException on this cast.
            return new FragmentOnboardingPageBinding((FrameLayout) rootView, onboardingPageBackground, onboardingPageHeader, onboardingPageAnimation);
        }
        // The missing view's resource name goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
