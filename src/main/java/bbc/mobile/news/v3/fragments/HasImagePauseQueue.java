/*
 * Callback through which a scroll listener asks its owner to pause queued image work.
 */
package bbc.mobile.news.v3.fragments;

public interface HasImagePauseQueue {
    void pauseImageQueue();
}
