/*
 * Keeps the story ViewPager from taking over touches while the user drags the video scrubber. A
 * touch on the scrubber asks the pager not to intercept touch events, and releasing it lets the
 * pager intercept again; the other scrub events are ignored.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states.video;

import androidx.viewpager.widget.ViewPager;

import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public class DisableViewPagerScrubberEventListener implements TransportControlsScene.ScrubEventListener {

    private final ViewPager viewPager;

    public DisableViewPagerScrubberEventListener(final ViewPager storyScrollingView) {
        this.viewPager = storyScrollingView;
    }

    @Override
    public void onDragTo(final long pos) {

    }

    @Override
    public void scrubTo(final long pos, final long total) {

    }

    @Override
    public void jumpBackward() {

    }

    @Override
    public void jumpForward() {

    }

    @Override
    public void onRelease() {
        viewPager.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public void onTouch(final long pos) {
        viewPager.requestDisallowInterceptTouchEvent(true);
    }
}
