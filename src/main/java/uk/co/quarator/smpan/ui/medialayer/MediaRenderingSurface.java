package uk.co.quarator.smpan.ui.medialayer;

import android.view.Surface;

import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

/**
 * A view that video is drawn onto: it offers its surface while it has one, holds the subtitles,
 * and keeps the video's aspect ratio.
 */
public interface MediaRenderingSurface {

    SubtitlesHolder getSubtitlesHolder();

    void setSurfaceStateListener(SurfaceStateListener surfaceStateListener);

    void setAspectRatio(float aspectRatio);

    interface SurfaceStateListener {
        void surfaceAvailable(Surface surface);

        void surfaceDestroyed(Surface surface);
    }
}
