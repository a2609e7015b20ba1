package uk.co.quarator.smpan.ui.medialayer;

import android.view.ViewGroup;

/**
 * The layer that video is rendered into, put into a view group by the client.
 */
public interface MediaLayer {
    void attachToViewGroup(ViewGroup hole);
}
