/*
 * Builds a play-button overlay inside a given view group and drives it by an integer state. The
 * constructor adds a countdown animation, a play icon and a transparent touch overlay, in that
 * order. The state picks whether the icon, the countdown or neither is shown. play then runs the
 * request at once, runs it after the countdown completes, or, in guidance mode, cancels and shows
 * the icon. A click on the countdown calls the cancel action and resets the animation.
 */
package bbc.mobile.news.v3.ui.videowall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bbc.mobile.news.v3.R;

import com.airbnb.lottie.LottieAnimationView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;

final class PlayButtonBinder {
    /**
     * The children get FrameLayout params, so their gravity and margins only take effect in a
     * FrameLayout parent.
     */
    static PlayButtonController createPlayButton(ViewGroup viewGroup,
                                                 PlayButtonController.PlayCancelAction cancelAction,
                                                 boolean useGuidance) {
        return new PlayButton(viewGroup, cancelAction, useGuidance);
    }

    private static class PlayButton implements PlayButtonController {
        private final LottieAnimationView animationView;
        private final View playIcon;
        private final View touchOverlay;
        private final PlayCancelAction cancelAction;
        private final boolean hasGuidance;
        /**
         * The state starts at -1, which matches none of 0, 1 and 2. So the first setState always
         * applies, and a play before any setState does nothing unless guidance mode is on.
         */
        private int state = -1;
        PlayButton(ViewGroup viewGroup, PlayCancelAction cancelAction, boolean hasGuidance) {
            animationView = createAnimationView(viewGroup.getContext());
            // A countdown click first runs the cancel action, then stops and rewinds the animation
            // on the main thread.
            RxView.clicks(animationView)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(click -> cancelAction.onCancel())
                .subscribe(click -> resetAnimation());

            // Later children are drawn on top, so the touch overlay, added last, covers the
            // countdown and the icon.
            viewGroup.addView(animationView);
            playIcon = createPlayIcon(viewGroup.getContext(), hasGuidance);
            viewGroup.addView(playIcon);
            touchOverlay = createTouchOverlay(viewGroup.getContext());
            viewGroup.addView(touchOverlay);
            this.cancelAction = cancelAction;
            this.hasGuidance = hasGuidance;
        }

        @Override
        public void play(PlaySession.PlayAction playRequest) {
            // In guidance mode play never runs the request; it cancels and moves to state 1, which
            // shows the icon and hides the countdown.
            if (hasGuidance) {
                //Play button is just a guidance icon, if click it, behaves same as cancelAction
                cancelAction.onCancel();
                setState(1);
            } else {
                // In state 2 the request runs only after the countdown finishes. In state 0 it
                // runs at once. States 1 and -1 ignore play.
                switch (state) {
                    case 2:
                        animationView.setVisibility(View.VISIBLE);
                        // A new listener is added on each play; it removes itself when the
                        // animation ends, whether the animation finished or was cancelled.
                        animationView.addAnimatorListener(new PlayListener(animationView, playRequest));
                        animationView.playAnimation();
                        break;
                    case 0:
                        playRequest.run();
                        break;
                }
            }
        }

        @Override
        public void resetAnimation() {
            // The progress is rewound before cancelling, so the view shows the first frame. The
            // cancel then marks the listener, so a pending play is skipped.
            if (animationView.isAnimating()) {
                animationView.setProgress(0F);
                animationView.cancelAnimation();
            }
        }

        @Override
        public void hidePlayIcon() {
            // Only state 1 shows the icon, so in every other state there is nothing to hide.
            switch (state) {
                case 1:
                    playIcon.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void setState(int state) {
            // Setting the same state again is ignored, so a running countdown survives a repeated
            // state 2.
            if (this.state != state) {
                this.state = state;
                // Any real state change stops a running countdown before the views switch.
                resetAnimation();
                // 0 hides both views, 1 shows only the icon, and 2 shows only the countdown view.
                switch (state) {
                    case 0:
                        playIcon.setVisibility(View.GONE);
                        animationView.setVisibility(View.GONE);
                        break;
                    case 1:
                        playIcon.setVisibility(View.VISIBLE);
                        animationView.setVisibility(View.GONE);
                        break;
                    case 2:
                        playIcon.setVisibility(View.GONE);
                        animationView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        @Override
        public void setRespondToClicks(boolean respond) {
            // The overlay is shown when clicks must be ignored; it takes the touches before the
            // views beneath it.
            touchOverlay.setVisibility(respond ? View.GONE : View.VISIBLE);
        }

        private LottieAnimationView createAnimationView(Context context) {
            LottieAnimationView animationView = new LottieAnimationView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.BOTTOM | Gravity.START;
            // The countdown animation is loaded from the app's assets by file name.
            animationView.setAnimation("countdown.json");
            animationView.setLayoutParams(params);
            animationView.setVisibility(View.GONE);
            return animationView;
        }

        private View createPlayIcon(Context context, boolean useGuidance) {
            ImageView imageView = new ImageView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.BOTTOM | Gravity.START;
            if (useGuidance) {
                // In guidance mode a bottom margin lifts the icon above the corner.
                params.bottomMargin = getGuidanceOffset(context);
            }
            imageView.setLayoutParams(params);
            // The dimension is rounded to whole pixels for padding; for example, 12.6 becomes 13.
            int padding = Math.round(context.getResources().getDimension(R.dimen.video_wall_play_button_padding));
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_portrait_play_white_30dp));
            imageView.setVisibility(View.GONE);
            return imageView;
        }

        private View createTouchOverlay(Context context) {
            View overlay = new View(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            overlay.setLayoutParams(params);
            overlay.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            overlay.setVisibility(View.GONE);
            // The empty listener makes the overlay clickable, so it consumes the taps it receives.
            overlay.setOnClickListener(v -> {});
            return overlay;
        }


        private int getGuidanceOffset(Context context) {
            float guidanceOffset = context.getResources().getDimension(R.dimen.video_wall_guidance_offset);
            return Math.round(guidanceOffset);
        }

        private static class PlayListener extends AnimatorListenerAdapter {
            /**
             * The flag is reset at each start, so a cancel from an earlier run does not block the
             * next one.
             */
            private boolean cancelled = false;
            private final View view;
            private final PlaySession.PlayAction playAction;

            PlayListener(View view, PlaySession.PlayAction playAction) {
                this.view = view;
                this.playAction = playAction;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a completed, uncancelled countdown hides the animation and runs the action.
                if (!cancelled) {
                    view.setVisibility(View.GONE);
                    playAction.run();
                }
                // The listener detaches after every end, so one listener serves exactly one run.
                animation.removeListener(this);
            }
        }
    }
}
