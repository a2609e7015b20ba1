package uk.co.quarator.smpan.ui.medialayer;

import android.view.ViewGroup;

/**
 * Puts a new rendering surface into a playout window's media hole.
 */
public interface MediaRenderingSurfaceFactory {
    MediaRenderingSurface createMediaRenderingSurface(ViewGroup hole);
}
