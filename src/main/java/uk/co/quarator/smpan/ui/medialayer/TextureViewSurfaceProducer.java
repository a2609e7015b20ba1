/*
 * Turns a TextureView's SurfaceTexture into a Surface, tells the current listener when it appears
 * and before it goes, and then releases it. The listener may be set before or after the texture is
 * ready, so setSurfaceStateListener replays an existing surface at once.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

@SMPKeep
final class TextureViewSurfaceProducer implements TextureView.SurfaceTextureListener {

    private final SubtitlesHolder holder;

    private MediaRenderingSurface.SurfaceStateListener surfaceStateListener;
    private Surface surface;

    TextureViewSurfaceProducer(SubtitlesHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);

        if(surfaceStateListener != null) {
            surfaceStateListener.surfaceAvailable(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if(surfaceStateListener != null) {
            surfaceStateListener.surfaceDestroyed(this.surface);
        }

        if(this.surface != null) {
            this.surface.release();
        }
        this.surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    void setSurfaceStateListener(MediaRenderingSurface.SurfaceStateListener surfaceStateListener) {
        this.surfaceStateListener = surfaceStateListener;

        // A listener set after the texture became available would otherwise never receive it.
        if(this.surface != null) {
            surfaceStateListener.surfaceAvailable(surface);
        }
    }
}
