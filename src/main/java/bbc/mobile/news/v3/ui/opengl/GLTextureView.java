/*
 * The view listens to its own texture. Once the texture is available and a renderer is set, it
 * starts one GLThread for that texture. The thread reads the client version, the config sizes and
 * the render mode from the view. Pause, resume, render requests and size changes are passed to the
 * thread under the thread's monitor, and each wakes it. When the texture is destroyed, the thread
 * is told to finish and is joined before the view returns.
 */
package bbc.mobile.news.v3.ui.opengl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView that a {@link GLSurfaceView.Renderer} draws into from its own GL thread, in the
 * way GLSurfaceView does; unlike a SurfaceView it can be translucent and animated with the view
 * tree. The thread runs while the texture is available and the view is not paused.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * WHEN_DIRTY draws only after requestRender or a size change. CONTINUOUSLY draws in a loop,
     * sleeping between frames.
     */
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;
    /**
     * Sleep after each continuous frame, on top of draw and swap time, so the rate is at most 1000
     * / 16 = 62.5 frames per second.
     */
    private static final long FRAME_MILLIS = 16;

    private int clientVersion = 1;
    /**
     * Same order as setEGLConfigChooser's arguments: 8 bits for each colour and alpha, a 16-bit
     * depth buffer and no stencil. chooseConfig reads them by index.
     */
    private int[] configSizes = {8, 8, 8, 8, 16, 0};
    private GLSurfaceView.Renderer renderer;
    /**
     * The GL thread reads this in its loop while the UI side may write it; volatile makes each new
     * value visible to that thread.
     */
    private volatile int renderMode = RENDERMODE_CONTINUOUSLY;
    /**
     * Kept so that a thread created later starts in the paused state the view already has.
     */
    private boolean paused;
    /**
     * Null before the texture is available, when no renderer was set at that moment, and after the
     * texture is destroyed; every forwarding method checks for null.
     */
    private GLThread glThread;

    public GLTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Read by the GL thread only when it creates its context, so it must be set before the texture
     * becomes available.
     */
    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    /**
     * Sizes in bits of the red, green, blue, alpha, depth and stencil buffers.
     */
    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        // Like the client version, these are read once, when the thread chooses its config.
        configSizes = new int[]{red, green, blue, alpha, depth, stencil};
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        // Must be set before onSurfaceTextureAvailable; otherwise no thread is started for that
        // texture.
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        // Wakes the thread so that a switch to continuous mode starts drawing without waiting for
        // another request.
        requestRender();
    }

    public void requestRender() {
        GLThread thread = glThread;
        if (thread != null) {
            // With no thread yet, the request is dropped, but a new thread draws its first frame
            // anyway.
            thread.requestRender();
        }
    }

    public void onPause() {
        paused = true;
        GLThread thread = glThread;
        if (thread != null) {
            thread.setPaused(true);
        }
    }

    public void onResume() {
        paused = false;
        GLThread thread = glThread;
        if (thread != null) {
            thread.setPaused(false);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (renderer != null) {
            // The thread starts with sizeChanged set, so onSurfaceChanged gets this first width
            // and height.
            glThread = new GLThread(surface, renderer, width, height);
            // Applied before start(), so a view paused before its texture arrived never draws.
            glThread.setPaused(paused);
            glThread.start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        GLThread thread = glThread;
        if (thread != null) {
            thread.setSize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        GLThread thread = glThread;
        // Cleared first, so later pause, resume or size calls no longer reach the finishing
        // thread.
        glThread = null;
        if (thread != null) {
            thread.finish();
            try {
                // Blocks until the thread has released its EGL surface and context, so the texture
                // is not released while GL may still use it.
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // True lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Owns the EGL display, context and window surface, and calls the renderer on them.
     */
    private final class GLThread extends Thread {
        private final SurfaceTexture surfaceTexture;
        private final GLSurfaceView.Renderer threadRenderer;
        private int width;
        private int height;
        private boolean sizeChanged = true;
        private boolean paused;
        /**
         * Starts true so that the first pass of the loop draws even in WHEN_DIRTY mode.
         */
        private boolean renderRequested = true;
        private boolean finished;

        GLThread(SurfaceTexture surfaceTexture, GLSurfaceView.Renderer renderer, int width, int height) {
            super("GLTextureView");
            this.surfaceTexture = surfaceTexture;
            this.threadRenderer = renderer;
            this.width = width;
            this.height = height;
        }

        synchronized void setSize(int width, int height) {
            this.width = width;
            this.height = height;
            sizeChanged = true;
            notifyAll();
        }

        synchronized void setPaused(boolean paused) {
            this.paused = paused;
            notifyAll();
        }

        synchronized void requestRender() {
            renderRequested = true;
            notifyAll();
        }

        synchronized void finish() {
            finished = true;
            notifyAll();
        }

        @Override
        public void run() {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            EGLConfig config = chooseConfig(egl, display);
            // Attribute list of key/value pairs ended by EGL_NONE, asking for the configured
            // client version.
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                    new int[]{EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE});
            EGLSurface surface = egl.eglCreateWindowSurface(display, config, surfaceTexture, null);
            try {
                egl.eglMakeCurrent(display, surface, surface, context);
                GL10 gl = (GL10) context.getGL();
                threadRenderer.onSurfaceCreated(gl, config);
                while (true) {
                    int w;
                    int h;
                    boolean resized;
                    synchronized (this) {
                        // For example, in WHEN_DIRTY with no request and no size change the thread
                        // waits; while paused it waits in either mode; finishing always ends the
                        // wait.
                        while (!finished && (paused
                                || (renderMode == RENDERMODE_WHEN_DIRTY && !renderRequested && !sizeChanged))) {
                            wait();
                        }
                        if (finished) {
                            return;
                        }
                        // The state is copied under the lock and the renderer is called outside
                        // it, so the setters never block while a frame is drawn.
                        renderRequested = false;
                        resized = sizeChanged;
                        sizeChanged = false;
                        w = width;
                        h = height;
                    }
                    if (resized) {
                        threadRenderer.onSurfaceChanged(gl, w, h);
                    }
                    threadRenderer.onDrawFrame(gl);
                    egl.eglSwapBuffers(display, surface);
                    if (renderMode == RENDERMODE_CONTINUOUSLY) {
                        // An interrupt during this sleep ends the loop through the catch below.
                        Thread.sleep(FRAME_MILLIS);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                // Runs however the loop ends, including when the renderer throws: the context is
                // unbound before the surface and context are destroyed and the display is
                // terminated.
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                egl.eglDestroySurface(display, surface);
                egl.eglDestroyContext(display, context);
                egl.eglTerminate(display);
            }
        }

        private EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] attributes = {
                    EGL10.EGL_RED_SIZE, configSizes[0],
                    EGL10.EGL_GREEN_SIZE, configSizes[1],
                    EGL10.EGL_BLUE_SIZE, configSizes[2],
                    EGL10.EGL_ALPHA_SIZE, configSizes[3],
                    EGL10.EGL_DEPTH_SIZE, configSizes[4],
                    EGL10.EGL_STENCIL_SIZE, configSizes[5],
                    EGL10.EGL_RENDERABLE_TYPE, clientVersion >= 2 ? EGL_OPENGL_ES2_BIT : 1,
                    EGL10.EGL_NONE};
            // Room for a single config: the first match the implementation returns is used.
            EGLConfig[] configs = new EGLConfig[1];
            egl.eglChooseConfig(display, attributes, configs, 1, new int[1]);
            return configs[0];
        }
    }
}
