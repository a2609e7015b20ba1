/*
 * Texture view that renders with a transparent background through an OpenGL ES 2 context and
 * forwards start and cancel requests to its renderer. The renderer is kept in a field so those
 * calls can reach it; before one is set they do nothing.
 */
package bbc.mobile.news.v3.ui.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class TransparentGLTextureView extends GLTextureView {
    @Nullable
    private TransparentRenderer renderer;

    public TransparentGLTextureView(Context context) {
        super(context);
        this.init();
    }

    public TransparentGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public TransparentGLTextureView(Context context, TransparentRenderer renderer) {
        super(context);
        this.init();
        this.setTransparentRenderer(renderer);
    }

    private void init() {
        this.setOpaque(false);
        this.setEGLContextClientVersion(2);
        // Asks for 8 bits each of red, green, blue and alpha, 16 depth bits and no stencil; the
        // alpha channel lets the cleared background stay see-through.
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
    }

    public void cancelAnimation() {
        if(this.renderer != null) {
            this.renderer.cancelAnimation();
        }

    }

    public void setTransparentRenderer(TransparentRenderer renderer) {
        this.renderer = renderer;
        this.setRenderer(renderer);
        this.setRenderMode(1);
    }

    public void startAnimation() {
        if(this.renderer != null) {
            this.renderer.startAnimation();
        }

    }

    public interface TransparentRenderer extends GLSurfaceView.Renderer {
        void startAnimation();

        void cancelAnimation();

        void setOnAnimationCompleteListener(GLAnimationRenderer.OnAnimationCompleteListener listener);
    }
}
