/*
 * Adapts a VideoView to the StreamAdapter interface that the tracker polls. It reports duration
 * and position in whole seconds, view and screen size in pixels, and always reports that it is not
 * casting. The view is held weakly, so every figure drops to 0 once it is collected.
 */
package de.ixravan.mobile;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

/**
 * SpringStreams Adapter for videos played in an VideoView.
 *
 */
public class VideoViewAdapter implements StreamAdapter {
    /**
     * Weak so that tracking does not keep a destroyed view and its context in memory.
     */
    private WeakReference<VideoView> videoView;

    public VideoViewAdapter(VideoView videoView) {
        if (videoView == null) {
            throw new NullPointerException("videoView may not be null");
        }
        this.videoView = new WeakReference<>(videoView);
    }

    @Override
    public int getDuration() {
        VideoView v = videoView.get();
        if (v != null) {
            // Milliseconds rounded to the nearest second, e.g. 90500 ms gives 91 and 90499 ms
            // gives 90.
            return (int) Math.round(v.getDuration() / 1000.0);
        }
        return 0;
    }

    @Override
    public int getHeight() {
        VideoView v = videoView.get();
        if (v != null) {
            return v.getHeight();
        }
        return 0;
    }

    /**
     * Creates a fresh Meta per call. The player name is the VideoView class name and the version
     * is the platform release string.
     */
    @Override
    public de.ixravan.mobile.StreamAdapter.Meta getMeta() {
        return new StreamAdapter.Meta() {
            @Override
            public String getPlayerName() {
                return VideoView.class.getName();
            }

            @Override
            public String getPlayerVersion() {
                return Build.VERSION.RELEASE;
            }

            @Override
            public int getScreenHeight() {
                // Reads the default display size through the window manager of the view's context
                // and returns its height in pixels, or 0 once the view is gone.
                VideoView v = videoView.get();
                if (v != null) {
                    Point size = new Point();
                    WindowManager w = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
                    w.getDefaultDisplay().getSize(size);
                    return size.y;
                }
                return 0;
            }

            @Override
            public int getScreenWidth() {
                VideoView v = videoView.get();
                if (v != null) {
                    Point size = new Point();
                    WindowManager w = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
                    w.getDefaultDisplay().getSize(size);
                    return size.x;
                }
                return 0;
            }
        };
    }

    @Override
    public int getPosition() {
        VideoView v = videoView.get();
        if (v != null) {
            // Same rounding as the duration, e.g. 1500 ms gives 2 seconds.
            return (int) Math.round(v.getCurrentPosition() / 1000.0);
        }
        return 0;
    }

    @Override
    public int getWidth() {
        VideoView v = videoView.get();
        if (v != null) {
            return v.getWidth();
        }
        return 0;
    }

    @Override
    public boolean isCasting() {
        return false;
    }
}
