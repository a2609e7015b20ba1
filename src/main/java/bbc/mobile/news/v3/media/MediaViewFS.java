/*
 * The fullscreen variant of MediaView. Its pre-draw listener reattaches the surface only while the
 * controller is in fullscreen, and it always plays in place and never shows the caption, because
 * the parent checks instanceof MediaViewFS. It leaves fullscreen when the controls ask to or when
 * its own media finishes, hides the system UI while media prepares, and measures its container the
 * normal LinearLayout way.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;
import android.util.AttributeSet;

import bbc.mobile.news.v3.model.content.ItemMedia;

public class MediaViewFS extends MediaView {

    public static final String TAG = MediaViewFS.class.getSimpleName();

    public MediaViewFS(Context context) {
        super(context);
        // Reattaches the surface only while the controller is in fullscreen, the opposite of the
        // inline rule. Every constructor swaps the listener.
        mDrawListener = this::handleFullscreenPreDraw;
    }

    /**
     * Returns true so the frame is always drawn; with no controller it does nothing.
     */
    private boolean handleFullscreenPreDraw() {
        final MediaController controller = getMediaController();
        if (controller != null && getMediaController().isFullscreen()) {
            reattachSurfaceIfNeeded();
        }
        return true;
    }

    public MediaViewFS(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDrawListener = this::handleFullscreenPreDraw;
    }

    public MediaViewFS(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDrawListener = this::handleFullscreenPreDraw;
    }

    @Override
    public void onFullscreenEnter(ItemMedia itemMedia) {
    }

    @Override
    public void onFullscreenExit(ItemMedia itemMedia) {
        final MediaController controller = getMediaController();
        if (controller != null) {
            // The surface is detached first so that the inline view can take it back when the
            // controller exits fullscreen.
            mDisplayView.detachSurface();
            controller.exitFullscreen(mMedia);
        }
    }

    @Override
    public void onMediaStateChange(MediaController controller, MediaState mediaState) {
        // A finished state for this media, matched by id, leaves fullscreen instead of showing the
        // idle layout.
        if (mediaState != null && mediaState.isFinished() &&
                mediaState.getItemMedia().getId().equals(mMedia.getId())) {
            onFullscreenExit(mMedia);
        } else {
            if (mediaState != null && mediaState.isPreparing()) {
                // hide the system UI
                setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            super.onMediaStateChange(controller, mediaState);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mControlsView.setHideSystemUi(true);
    }

    @Override
    protected boolean internalMeasureChildWithMargins() {
        return false;
    }

    public void detachSurface() {
        mDisplayView.detachSurface();
    }
}
