/*
 * Frame layout that inflates the media layer, passes its texture view's surface events to a
 * TextureViewSurfaceProducer and, once an aspect ratio is set, shrinks its own measured size to
 * match that ratio. The subtitles holder from the same layout is looked up on each call and is
 * also given to the producer. A surface state listener set here goes straight to the producer,
 * which reports the current surface at once if one already exists.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

final class MediaLayerView extends FrameLayout implements MediaRenderingSurface {

    /**
     * Requested width-to-height ratio; 0, the default, leaves measuring entirely to FrameLayout.
     */
    private float aspectRatio;
    private final TextureViewSurfaceProducer surfaceProducer;

    public MediaLayerView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.smp_media_layer_view, this);
        surfaceProducer = new TextureViewSurfaceProducer(getSubtitlesHolder());
        ((TextureView) findViewById(R.id.smp_media_layer_texture_view)).setSurfaceTextureListener(surfaceProducer);
    }

    @Override
    public SubtitlesHolder getSubtitlesHolder() {
        return findViewById(R.id.subtitles_holder);
    }

    @Override
    public void setSurfaceStateListener(SurfaceStateListener surfaceStateListener) {
        surfaceProducer.setSurfaceStateListener(surfaceStateListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measures normally first, then shrinks one side: for ratio 16/9 in 1080x1080 the
        // deviation is 0.78 > 0, so height becomes 607; in 1080x400 it is -0.34, so width becomes
        // 711. Gaps under 1% keep the first measure.
        if (aspectRatio != 0f) {
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            float viewAspect = (float) measuredWidth / measuredHeight;
            float deviationFromRequestedAspect = aspectRatio / viewAspect - 1.0f;
            if (Math.abs(deviationFromRequestedAspect) > 0.01f) {
                int newWidth = measuredWidth;
                int newHeight = measuredHeight;
                if (deviationFromRequestedAspect > 0) {
                    newHeight = (int) (newWidth / aspectRatio);
                } else {
                    newWidth = (int) (newHeight * aspectRatio);
                }
                super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    public void setAspectRatio(float width) {
        aspectRatio = width;
        requestLayout();
    }
}
