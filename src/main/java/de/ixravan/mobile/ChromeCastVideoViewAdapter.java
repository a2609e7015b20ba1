/*
 * Reports a VideoView's playback figures to the stream tracker. As a Cast session listener, it
 * also sends the connected receiver's device id as a JSON message on the channel's namespace. The
 * constructor sends the id at once if a session is already connected. A started session first gets
 * the channel registered as its message callback and then gets the id message. A resumed session
 * gets only the id message. Each other callback just stores the session it is handed.
 */
package de.ixravan.mobile;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;
import android.widget.VideoView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * SpringStreams Adapter for videos played in an VideoView.
 *
 */
public class ChromeCastVideoViewAdapter implements StreamAdapter, SessionManagerListener<CastSession> {
    /**
     * Held weakly so the adapter does not keep the view alive; every getter falls back to 0 once
     * the view has been collected.
     */
    private WeakReference<VideoView> videoView;
    /**
     * Starts as the session that is current at construction and is then overwritten by most
     * listener callbacks; the resumed and started callbacks do not store theirs.
     */
    private CastSession castSession;
    /**
     * Supplies the namespace for both registration and sending, so the receiver sees messages on
     * the same namespace the callback was bound to.
     */
    private final CastNamespaceChannel channel = new CastNamespaceChannel();

    /**
     * Both arguments must be non-null. The current session is read before the listener is added,
     * so a session that already exists is still served by the direct send below.
     */
    public ChromeCastVideoViewAdapter(VideoView videoView, CastContext castContext) {
        if (videoView == null) {
            throw new NullPointerException("videoView may not be null");
        }
        if (castContext == null) {
            throw new NullPointerException("castContext may not be null");
        }
        this.videoView = new WeakReference<>(videoView);
        this.castSession = castContext.getSessionManager().getCurrentCastSession();
        castContext.getSessionManager().addSessionManagerListener(this, CastSession.class);
        if (this.castSession != null && this.castSession.isConnected()) {
            sendDeviceIdMessage(this.castSession);
        }
    }

    /**
     * Builds {"id": deviceId}, sends it asynchronously and logs a failed result. Any exception,
     * for example from the JSON put or from a session without a device, is caught and logged, so
     * the constructor and the callbacks never see it.
     */
    private void sendDeviceIdMessage(CastSession castSession) {
        Log.i("onApplicationConnected", "onApplicationConnected");
        if (this.channel != null) {
            try {
                JSONObject msg = new JSONObject();
                msg.put("id", castSession.getCastDevice().getDeviceId());
                // The send completes later; the callback only logs, so a failed send is neither
                // retried nor reported to the caller.
                castSession.sendMessage(this.channel.getNamespace(), msg.toString()).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status result) {
                        if (!result.isSuccess()) {
                            Log.e("KMAChromecastChannel", "Sending message failed");
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(" KMAChromecastChannel", "Exception while sending message", e);
            }
        }
    }
    /**
     * VideoView gives milliseconds; dividing by 1000.0 keeps the fraction so that rounding goes to
     * the nearest second, e.g. 90500 ms becomes 90.5 and then 91.
     */
    @Override
    public int getDuration() {
        VideoView v = videoView.get();
        if (v != null) {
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
     * Builds a new Meta on each call; its screen-size getters query the view each time rather than
     * caching a value.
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

            // Asks the window manager of the view's context for the default display size and
            // returns its height in pixels, or 0 if the view is gone.
            @Override
            public int getScreenHeight() {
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

    /**
     * Rounds to the nearest second, e.g. 1499 ms gives 1 and 1500 ms gives 2, so the position can
     * step at the half-second.
     */
    @Override
    public int getPosition() {
        VideoView v = videoView.get();
        if (v != null) {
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
    public void onSessionEnded(CastSession castSession, int i) {
        this.castSession = castSession;

    }

    @Override
    public void onSessionEnding(CastSession castSession) {
        this.castSession = castSession;
    }

    @Override
    public void onSessionResumeFailed(CastSession castSession, int i) {
        this.castSession = castSession;
    }

    /**
     * Unlike a started session, no message callback is registered here and the field is not
     * updated; only the id message is sent.
     */
    @Override
    public void onSessionResumed(CastSession castSession, boolean b) {
        sendDeviceIdMessage(castSession);
    }

    @Override
    public void onSessionResuming(CastSession castSession, String s) {
        this.castSession = castSession;
    }

    @Override
    public void onSessionStartFailed(CastSession castSession, int i) {
        this.castSession = castSession;
    }

    /**
     * If registering the callback throws, the error is logged and the id message is still
     * attempted.
     */
    @Override
    public void onSessionStarted(CastSession castSession, String s) {
        try {
            castSession.setMessageReceivedCallbacks(channel.getNamespace(), channel);
        } catch (IOException ex) {
            Log.e("Error", "Exception while creating channel", ex);
        }
        sendDeviceIdMessage(castSession);
    }

    @Override
    public void onSessionStarting(CastSession castSession) {
        this.castSession = castSession;
    }

    /**
     * Logs under the plain VideoViewAdapter class name, then keeps the suspended session.
     */
    @Override
    public void onSessionSuspended(CastSession castSession, int i) {
        Log.d(VideoViewAdapter.class.getSimpleName(), "Chromecast device disconnected");
        this.castSession = castSession;
    }

    /**
     * Returns false whatever the state of castSession.
     */
    @Override
    public boolean isCasting() {
        return false;
    }
}
