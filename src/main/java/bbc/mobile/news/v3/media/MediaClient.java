/*
 * Contract a MediaController client fulfils: it exposes its item and owner, takes state and
 * invalidation callbacks, and releases its surface.
 */
package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.model.content.ItemMedia;

public interface MediaClient {
	MediaClientOwner getMediaClientOwner();

	void onMediaStateChange(MediaController controller, MediaState state);

	void onMediaInvalidation(MediaController controller);

	ItemMedia getItemMedia();

    boolean getUserVisibleHint();

    void releaseSurface();
}
