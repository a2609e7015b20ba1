/*
 * Builds the property animators used for story transitions: a toolbar icon morph, alpha fades, a
 * scale zoom and a two-stage vertical bounce. Each static method creates a fresh animator with its
 * own duration and interpolator and returns it unstarted, so the caller chooses when and with what
 * to play it. Only viewFadeIn2xAnimator and viewZoom change the view before it starts.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.anim.InterpolatorConstants;
import bbc.mobile.news.v3.ui.anim.LayerEnablingAnimatorListener;
import bbc.mobile.news.v3.ui.graphics.ChevronCrossDrawable;

public class StoryAnimationFactory {

    /**
     * Durations in milliseconds, as passed to Animator.setDuration.
     */
    public static final long TRANSITION_DURATION = 300L;
    public static final long TRANSITION_FAST_DURATION = 150L;
    public static final long BOUNCE_DOWN_DURATION_MS = 400L;
    public static final long BOUNCE_UP_DURATION_MS = 100L;

    /**
     * Returns an animator that takes the toolbar's chevron-cross icon from its current progress back to 0.
     *
     * @param toolbar  The toolbar to use to get the back icon.
     * @param animated Whether the change is animated; if false it is instantaneous.
     * @return An ObjectAnimator.
     */
    public static ObjectAnimator crossChevronAnimator(Toolbar toolbar, boolean animated) {
        ChevronCrossDrawable chevronCrossDrawable = (ChevronCrossDrawable) toolbar.getMenu()
                .findItem(R.id.action_toolbar_back)
                .getIcon();

        // Starting from the icon's current progress rather than a fixed value lets a half-finished
        // morph continue without a jump; with animated false the duration is 0, so the value goes
        // straight to 0.
        float currentProgress = chevronCrossDrawable.getProgress();
        ObjectAnimator oa = ObjectAnimator.ofFloat(
                chevronCrossDrawable,
                ChevronCrossDrawable.PROPERTY_PROGRESS,
                currentProgress, 0);
        oa.setDuration(animated ? TRANSITION_DURATION : 0);
        oa.setInterpolator(InterpolatorConstants.INTERPOLATOR_DECELERATE);

        return oa;
    }

    public static ObjectAnimator fadeInTopFurnitureAnimator(View view,
            @TopFurnitureState.TopFurnitureVisibility int furnitureVisibility) {
        final float start = view.getAlpha();
        // A visibility value of 0 fades towards fully opaque and any other value towards
        // transparent, in each case starting from the view's current alpha.
        final float finish = furnitureVisibility == 0 ?
                1.0f :
                0.0f;
        final ObjectAnimator oa = ObjectAnimator.ofFloat(
                view,
                View.ALPHA,
                start,
                finish);
        oa.setDuration(TRANSITION_FAST_DURATION);
        oa.setInterpolator(InterpolatorConstants.INTERPOLATOR_LINEAR);
        return oa;
    }

    public static Animator verticalBounce(View view, float dy) {
        // The view first rises to -dy, then falls back to its resting translation: for dy = 20 it
        // decelerates from 0 to -20 px over 100 ms, then bounces from -20 back to 0 over 400 ms,
        // 500 ms in all.
        final float finalOffset = 0 - dy;
        final Animator oa2 = ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_Y,
                0,
                finalOffset);

        oa2.setInterpolator(new DecelerateInterpolator());

        final Animator oa1 = ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_Y,
                finalOffset,
                0);

        oa2.setDuration(BOUNCE_UP_DURATION_MS);
        oa1.setInterpolator(new BounceInterpolator());
        oa1.setDuration(BOUNCE_DOWN_DURATION_MS);

        AnimatorSet set = new AnimatorSet();
        // before() chains the two animators so the bounce back starts only after the rise ends.
        set.play(oa2).before(oa1);

        return set;
    }

    public static ObjectAnimator viewFadeIn2xAnimator(View view, boolean animateOut) {
        float start = animateOut ? 1 : 0;
        float end = animateOut ? 0 : 1;

        // Alpha is set at once so the view shows its start state even before the animator is
        // started or during any start delay.
        view.setAlpha(start);
        ObjectAnimator oa = ObjectAnimator.ofFloat(
                view,
                View.ALPHA,
                start,
                end);
        oa.setDuration(TRANSITION_FAST_DURATION);
        oa.addListener(new LayerEnablingAnimatorListener(view));
        oa.setInterpolator(InterpolatorConstants.INTERPOLATOR_LINEAR);

        return oa;
    }

    public static Animator viewFadeOutAnimator(View view, boolean reverse) {
        // With reverse true this fades in instead, over the longer 300 ms duration.
        float start = reverse ? 0.0f : 1.0f;
        float finish = reverse ? 1.0f : 0.0f;

        ObjectAnimator oa = ObjectAnimator.ofFloat(
                view,
                View.ALPHA,
                start,
                finish);
        oa.setDuration(TRANSITION_DURATION);
        oa.addListener(new LayerEnablingAnimatorListener(view));
        oa.setInterpolator(InterpolatorConstants.INTERPOLATOR_LINEAR);

        return oa;
    }

    public static ObjectAnimator viewZoom(View view, int pivotX, int pivotY, float startScale, float endScale, long duration) {
        // The pivot is set on the view immediately and stays after the animation ends; both axes
        // scale together from startScale to endScale.
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);

        final PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, startScale, endScale);
        final PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, startScale, endScale);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addListener(new LayerEnablingAnimatorListener(view, true));

        return animator;
    }
}
