package bbc.mobile.news.v3.fragments;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import bbc.mobile.news.v3.common.net.ImageManager;

public class ImagePauseOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final Handler handler;
    private final ImageManager imageManager;
    private final Runnable resumeRunnable = this::resumeImageLoading;

    public ImagePauseOnPageChangeListener(final Handler handler, final ImageManager imageManager) {
        this.handler = handler;
        this.imageManager = imageManager;
    }

    // Pause image loading while the pager scrolls, resume shortly after it settles
    @Override
    public void onPageScrollStateChanged(final int state) {
        if(state == ViewPager.SCROLL_STATE_IDLE) {
            // Every return to idle posts a new delayed resume after 500 ms. Earlier posts are
            // removed first, and again when scrolling starts.
            handler.removeCallbacks(resumeRunnable);
            handler.postDelayed(resumeRunnable, 500);
        } else {
            handler.removeCallbacks(resumeRunnable);
            imageManager.getPicasso().pauseTag("picasso");
        }
    }

    void resumeImageLoading() {
        imageManager.getPicasso().resumeTag("picasso");
    }

}
