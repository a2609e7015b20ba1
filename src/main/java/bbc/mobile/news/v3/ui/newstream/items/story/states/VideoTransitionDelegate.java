/*
 * Coordinates the hand-off between a story's content view and its video player for one
 * VideoFragment. onEnterVideo starts playback with the player view visible but transparent and the
 * play button loading. When the fragment reports real playback, onPlaying fades the player in; at
 * the end of the fade it disables the content view and finishes the delayed fragment transition.
 * onExitVideo reverses this and cancels a running fade. The videoActive flag pairs the calls:
 * enter runs only when inactive, exit only when active, and onPlaying only when active.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.StackFragmentManager;
import bbc.mobile.news.v3.ui.newstream.items.story.StoryAnimationFactory;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.NewstreamVideoPlayer;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.VideoFragment;

public class VideoTransitionDelegate {

    private final VideoFragment fragment;
    /**
     * The running fade-in, set back to null when it ends or is cancelled, so cancelAnimation does
     * nothing afterwards.
     */
    private Animator animator;
    private boolean videoActive;

    public VideoTransitionDelegate(final VideoFragment fragment) {
        this.fragment = fragment;
    }

    private void setPlayButtonLoading(final boolean loading) {
        if (fragment.getPlayButtonHelper() != null) {
            fragment.getPlayButtonHelper().setIsLoading(loading);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void onEnterVideo() {
        if (getPlayer() != null && getContentRoot() != null && !videoActive) {
            videoActive = true;

            getPlayer().play();

            getPlayer().root().setVisibility(View.VISIBLE);
            // Alpha 0 keeps the player hidden until onPlaying fades it in, so nothing of the
            // player shows while the video is still loading.
            getPlayer().root().setAlpha(0f);

            getContentRoot().setEnabled(true);

            setPlayButtonLoading(true);
        }
    }

    public void onExitVideo() {
        if (getPlayer() != null && getContentRoot() != null && videoActive) {
            videoActive = false;

            // A fade still running when video is left is cancelled, and its cancel listener also
            // refreshes the top furniture.
            cancelAnimation();

            getContentRoot().setVisibility(View.VISIBLE);
            getPlayer().root().setVisibility(View.GONE);

            getPlayer().stop();

            setPlayButtonLoading(false);
        }
    }

    public void onPlaying() {
        if (videoActive) {
            animator = StoryAnimationFactory.viewFadeIn2xAnimator(getPlayer().root(), false);

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    getStoryFragment().getNewstreamItemFragment().invalidateTopFurniture(true, true);
                    getStoryFragment().onBackStackChanged();
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    getContentRoot().setEnabled(false);
                    // The content view is disabled and the delayed stack transition completed only
                    // once the player is fully faded in, so the content view stays enabled
                    // throughout the fade.
                    StackFragmentManager.getDelayedFragmentTransition(fragment).finishTransition(getStoryFragment().getStackFragmentManager());
                    setPlayButtonLoading(false);
                    animator = null;
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                    getStoryFragment().getNewstreamItemFragment().invalidateTopFurniture(true, true);
                    animator.removeAllListeners();
                    animator = null;
                }
            });

            animator.start();
        }
    }

    private View getContentRoot() {
        return fragment.getContentRoot();
    }

    private NewstreamVideoPlayer getPlayer() {
        return fragment.getPlayer();
    }

    private NewstreamStoryFragment getStoryFragment() {
        return fragment.getStoryFragment();
    }
}
