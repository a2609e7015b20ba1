/*
 * Carries width and height measure specs for a later measure pass of an AdContainerView. When run
 * it gives the view default layout params if it has none, measures it through
 * AdContainerView.measureAd, copies the measured size onto the view, and finally notifies a thread
 * waiting on this runnable's monitor.
 */
package bbc.mobile.news.v3.widget;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

class AdContainerViewMeasureRunnable implements Runnable {
    final AdContainerView adContainerView;
    final int heightMeasureSpec;
    final int widthMeasureSpec;

    AdContainerViewMeasureRunnable(AdContainerView adContainerView, int widthMeasureSpec, int heightMeasureSpec) {
        this.adContainerView = adContainerView;
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
    }

    @Override
    @SuppressLint("WrongCall")
    public void run() {
        // A view never added to a parent has no layout params; it gets match-parent width and
        // wrap-content height.
        if (this.adContainerView.getLayoutParams() == null) {
            this.adContainerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        AdContainerView.measureAd(this.adContainerView, widthMeasureSpec, heightMeasureSpec);
        // The size is copied only after measureAd returns, so the stored values reflect the specs
        // held by this runnable.
        this.adContainerView.setMeasuredAdHeight(this.adContainerView.getMeasuredHeight());
        this.adContainerView.setMeasuredAdWidth(this.adContainerView.getMeasuredWidth());
        // Wake up whoever is waiting for the measurement to finish
        synchronized (this) {
            // notify must be called while holding this object's lock, so a waiter must synchronize
            // on this same runnable instance; a notify that happens before the waiter starts
            // waiting is lost.
            notify();
        }
    }
}
