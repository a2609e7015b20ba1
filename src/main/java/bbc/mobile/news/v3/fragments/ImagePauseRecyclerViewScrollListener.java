/*
 * Scroll listener that pauses or resumes Picasso requests tagged "picasso" depending on scroll
 * state and the device's year class. It also asks its owner to pause its image queue whenever the
 * list moves vertically.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import bbc.mobile.news.v3.common.net.ImageManager;

import com.facebook.device.yearclass.YearClass;

/**
 * Pauses image loading while scrolling on older devices.
 */
public class ImagePauseRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private final HasImagePauseQueue pauseQueueOwner;
    private final ImageManager imageManager;
    private final int deviceYearClass;

    public ImagePauseRecyclerViewScrollListener(Context context, HasImagePauseQueue pauseQueueOwner, ImageManager imageManager) {
        this.pauseQueueOwner = pauseQueueOwner;
        this.imageManager = imageManager;
        // The year class is read once here and reused for every scroll-state change.
        deviceYearClass = YearClass.get(context);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Settling pauses loading on devices classed before 2014, and dragging pauses it only
        // before 2013. For example, a 2013 device pauses while settling but resumes while
        // dragging. The idle state, and every case not matched here, resumes loading.
        if ((newState == RecyclerView.SCROLL_STATE_SETTLING && deviceYearClass < 2014) || (newState == RecyclerView.SCROLL_STATE_DRAGGING && deviceYearClass < 2013)) {
            imageManager.getPicasso().pauseTag("picasso");
        } else {
            imageManager.getPicasso().resumeTag("picasso");
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Movement that is only horizontal (dy of 0) does not pause the queue.
        if (dy != 0) {
            pauseQueueOwner.pauseImageQueue();
        }
    }
}
