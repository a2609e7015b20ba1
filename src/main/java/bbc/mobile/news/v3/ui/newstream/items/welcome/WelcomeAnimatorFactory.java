/*
 * Builds the single AnimatorSet played on the welcome screen from three child animators. The
 * circle progress shrinks from 1 to 0 over 200 ms. The dash is drawn from 0 to 1, starting at 200
 * ms and lasting 300 ms. The content mask opens from 0 to the layout's width, starting at 500 ms
 * and lasting 200 ms. All three are played together, so their own start delays stagger them into a
 * sequence that ends at 700 ms. The mask animator reads the layout width when it is built, so the
 * set must be created after layout.
 */
package bbc.mobile.news.v3.ui.newstream.items.welcome;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import bbc.mobile.news.v3.ui.anim.LayerEnablingAnimatorListener;
import bbc.mobile.news.v3.ui.graphics.DashDrawable;
import bbc.mobile.news.v3.ui.view.CircleWrapLayout;
import bbc.mobile.news.v3.ui.view.MaskLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility class for creating the {@link AnimatorSet} that is played on the welcome screen.
 */

class WelcomeAnimatorFactory {

    private static Animator createProgressAnimator(CircleWrapLayout circleWrapperLayout) {

        ObjectAnimator circleProgressAnimator = ObjectAnimator.ofFloat(circleWrapperLayout,
                CircleWrapLayout.PROPERTY_PROGRESS, 1f, 0);
        // Accelerating means the circle shrinks slowly at first and fastest just before the dash
        // begins.
        circleProgressAnimator.setInterpolator(new AccelerateInterpolator());
        circleProgressAnimator.setDuration(200);
        // Use a hardware layer while animating.
        circleProgressAnimator.addListener(new LayerEnablingAnimatorListener(circleWrapperLayout, true));
        return circleProgressAnimator;
    }

    private static Animator createDashAnimator(ImageView dashView) {
        // A fresh DashDrawable is created and set on the view on every call, replacing whatever
        // image the view had; direction 3 is passed through as given.
        DashDrawable dashDrawable = new DashDrawable();
        dashDrawable.setDirection(3);
        dashView.setImageDrawable(dashDrawable);
        ObjectAnimator dashAnimator = ObjectAnimator.ofFloat(dashDrawable, DashDrawable.PROPERTY_PROGRESS, 0, 1f);
        // The 200 ms delay equals the progress animator's duration, so the dash starts as the
        // circle finishes.
        dashAnimator.setStartDelay(200);
        dashAnimator.setDuration(300);
        // Use a hardware layer while animating.
        dashAnimator.addListener(new LayerEnablingAnimatorListener(dashView, true));
        return dashAnimator;
    }

    private static Animator createMaskAnimator(MaskLayout contentMaskLayout) {
        // The width is read once, here; if the layout is not yet measured it is 0 and the mask
        // animates from 0 to 0.
        ObjectAnimator maskAnimator = ObjectAnimator.ofInt(contentMaskLayout,
                MaskLayout.PROPERTY_MASK_RIGHT, 0, contentMaskLayout.getWidth());
        maskAnimator.setDuration(200);
        // The 500 ms delay equals the dash's 200 ms delay plus its 300 ms duration, so the mask
        // opens when the dash completes.
        maskAnimator.setStartDelay(500);
        return maskAnimator;
    }

    static AnimatorSet createWelcomeAnimatorSet(CircleWrapLayout circleWrapperLayout,
                                                ImageView dashView,
                                                MaskLayout contentMaskLayout) {
        List<Animator> animators = new ArrayList<>();
        animators.add(createProgressAnimator(circleWrapperLayout));
        animators.add(createDashAnimator(dashView));
        animators.add(createMaskAnimator(contentMaskLayout));

        // Order the animators by their start delay
        Collections.sort(animators, (a1, a2) -> compareStartDelays(a1, a2));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    private static int compareStartDelays(Animator a1, Animator a2) {
        // Example: dash 200 minus mask 500 gives -300, placing the dash first; the long difference
        // is narrowed to int.
        return (int) (a1.getStartDelay() - a2.getStartDelay());
    }
}
