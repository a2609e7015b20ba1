package uk.co.quarator.smpan.ui.launchview;

import android.view.ViewGroup;

/**
 * A window that a client puts into one of its view groups.
 */
public interface EmbeddedPlayoutWindow {
    void attachToViewGroup(ViewGroup viewGroup);
}
