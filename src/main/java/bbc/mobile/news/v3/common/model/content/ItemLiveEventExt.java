/*
 * Live-event variant the deserializer chooses for live_event_ext JSON; adds no members.
 */
package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;

public class ItemLiveEventExt extends ItemLiveEvent implements Serializable {
    private static final long serialVersionUID = 1L;

}
