/*
 * Declares a stream of media items for observers to subscribe to.
 */
package bbc.mobile.news.v3.ui.videowall;

import io.reactivex.Observable;

import uk.co.quarator.cubit.adapter.media.MediaItem;

interface MediaItemAdapter {
    Observable<MediaItem> observeMediaItems();
}
