package uk.co.quarator.smpan.ui.medialayer;

import android.view.ViewGroup;

/**
 * Puts a MediaLayerView (a texture view with the subtitles over it), filling the hole, into each
 * hole it is given.
 */
public final class MediaLayerViewFactory implements MediaRenderingSurfaceFactory {
    @Override
    public MediaRenderingSurface createMediaRenderingSurface(ViewGroup hole) {
        MediaLayerView mediaLayerView = new MediaLayerView(hole.getContext());
        hole.addView(mediaLayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mediaLayerView;
    }
}
