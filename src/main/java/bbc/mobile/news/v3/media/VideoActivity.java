package bbc.mobile.news.v3.media;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.BaseActionBarActivity;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.common.util.BBCLog;

/**
 * Full-screen player for one ItemMedia, which must be passed through createIntent. Playback starts
 * once the media service binds, not in onCreate.
 */
public class VideoActivity extends BaseActionBarActivity implements MediaController.OnMediaServiceBound {
    private static final String TAG = VideoActivity.class.getSimpleName();
    private static final String EXTRA_ITEM_MEDIA = "extraItemMedia";
    private VideoFragment mVideoFragment;
    private ItemMedia mItemMedia;
    private boolean mAutoPlaying;

    public VideoActivity() {
        mAutoPlaying = false;
    }

    /**
     * @param context   The context.
     * @param itemMedia Media to be displayed by this activity.
     * @return An intent that will start an instance of this activity.
     */
    public static Intent createIntent(Context context, ItemMedia itemMedia) {
        return new Intent(context, VideoActivity.class).putExtra(EXTRA_ITEM_MEDIA, itemMedia);
    }

    /**
     * On create activity.
     *
     * @param savedInstanceState Saved Instance State
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ensure the window has a black colour while video is loading
        getWindow().getDecorView().setBackgroundColor(0xff000000);

        // Stop the screen from being switched off
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Translucent status bar on KitKat and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Null when the activity was started without the createIntent extra; the activity then
        // finishes without building any UI.
        mItemMedia = (ItemMedia) getIntent().getSerializableExtra(EXTRA_ITEM_MEDIA);

        if (null == mItemMedia) {
            BBCLog.e(TAG, "Cannot start VideoActivity without ItemMedia");
            // Hidden before finishing, so the black window set above is never shown.
            setVisible(false);
            finish();
        } else {
            getSupportActionBar().hide();

            FragmentManager fm = getSupportFragmentManager();

            // On recreation the fragment manager has already restored the fragment; adding it
            // again would put a second one in android.R.id.content.
            if (null == savedInstanceState) {
                mVideoFragment = VideoFragment.newInstance(mItemMedia);
                fm.beginTransaction().add(android.R.id.content, mVideoFragment).commit();
            } else {
                mVideoFragment = (VideoFragment) fm.findFragmentById(android.R.id.content);
            }
            // Cleared again in onDestroy, which runs even when onCreate took the finish path.
            BBCNewsApp.get().setVideoActivityStarted(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BBCNewsApp.get().setVideoActivityStarted(false);
    }

    /**
     * On media service bound.
     *
     * @param binder MediaBinder
     */
    @Override
    public void onMediaServiceBound(MediaService.MediaBinder binder) {
        // only start playback if we just launched the activity (OR) user pressed restart (OR) playback complete
        MediaState ms = getMediaControllerEx().getCurrentMediaState();
        // Autoplay unless this same item is current, unfinished, and playing or paused. The last
        // clause catches the same item in neither state.
        if (ms == null // just launched
                || ms.getItemMedia() == null // shouldnt happen, but better be safe
                // a different item is current
                || !ms.getItemMedia().equals(mItemMedia)
                // user wants to replay a finished item
                || (ms.getItemMedia().equals(mItemMedia) && ms.isFinished())
                || (!ms.isPlaying() && !ms.isPaused())) {
            // Records that this activity started playback, so that finish() stops it first.
            mAutoPlaying = true;
            mVideoFragment.play();
        }
        // Immersive full screen only when a media state exists and the item has no guidance.
        if (ms != null && mItemMedia.getGuidance() == null) {
            getWindow().getDecorView().setSystemUiVisibility(0
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    /**
     * Called when the user taps the Back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // detach the playback surfaces before exiting fullscreen
        mVideoFragment.detachSurfaces();

        getMediaControllerEx().exitFullscreen(mItemMedia);

    }

    @Override
    public void finish() {
        BBCLog.d(TAG, "Finishing");
        // While auto-playing, a call only stops playback and clears the flag without closing the
        // activity. A later call closes it. onBackPressed reaches here through
        // super.onBackPressed.
        if (mAutoPlaying) {
            mAutoPlaying = false;
            getMediaControllerEx().stop(mItemMedia);
        }  else {
            super.finish();
        }
    }
}
