/*
 * Live event for "bbc.mobile.news.live_event_ext" content, adding nothing to ItemLiveEvent.
 */
package bbc.mobile.news.v3.model.content;

public class ItemLiveEventExt extends ItemLiveEvent {
	private static final long serialVersionUID = 1L;
}
