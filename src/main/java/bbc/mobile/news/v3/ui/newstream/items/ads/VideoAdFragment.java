/*
 * Video variant of the ad page. It shows the ad's preview image and plays the ad's cached video on
 * a loop with ExoPlayer in a TextureView. The player is built in onStart and released in onStop.
 * It is paused and muted in onPause, when the page becomes invisible, and when the ad is clicked.
 * Playback starts only through updatePlayback, which runs again from onResume, from player events
 * and from transformPage. It requests play once per pause cycle, and only while the player is not
 * loading and the page sits exactly at pager position zero.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamVideoAd;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.auto.value.AutoValue;
import com.squareup.picasso.Picasso;

public class VideoAdFragment extends AdFragment implements ViewPager.PageTransformer {

    private static final String TAG3 = VideoAdFragment.class.getSimpleName();
    
    /**
     * Set once setPlayWhenReady(true) has been issued, so updatePlayback does not issue it again;
     * pausePlayback clears it so the next visible moment can request play again.
     */
    private boolean playRequested;
    /**
     * Written only by the player listener, and true only while play is wanted and the player is
     * ready.
     */
    private boolean playing;
    /**
     * Set by transformPage; true only while the page is at exact position zero and a player
     * exists.
     */
    private boolean pageVisible;
    private SimpleExoPlayer player;
    private TextureView textureView;
    private ImageView muteButton;
    /**
     * Stays null when the ad at this index is not a video ad. initializePlayer then does nothing,
     * player stays null, and every player-guarded method becomes a no-op.
     */
    private NewstreamVideoAd videoAd;

    private static VideoAdFragment createFragment(int index) {
        VideoAdFragment fragment = new VideoAdFragment();
        fragment.setArguments(newArguments(index));
        return fragment;
    }

    @AutoValue
    public static abstract class VideoAdFragmentFactory implements ParcelableFragmentFactory {
        public static VideoAdFragmentFactory newInstance(int index) {
            return new AutoValue_VideoAdFragment_VideoAdFragmentFactory(index);
        }

        @Override
        @NonNull
        public Fragment newFragment() {
            return createFragment(getIndex());
        }

        abstract int getIndex();
    }

    private void pausePlayback() {
        if (player != null) {
            // Pausing also mutes, so playback that starts again later is silent until the user
            // unmutes.
            mute();
            player.setPlayWhenReady(false);
            playRequested = false;
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // The listener is removed before release so no callbacks arrive on a released player.
            // Setting player to null turns the other methods into no-ops until onStart builds a
            // new one.
            player.removeListener(eventListener);
            player.release();
            player = null;
        }
    }

    /**
     * Fits the video inside the display and keeps its aspect ratio. For example, a 1920x1080 video
     * (ratio 1.78) on a 1080x1920 display (ratio 0.5625) is wider, so it gets width 1080 and
     * height 1080/1.78 = 607. A 720x1280 video (0.5625) on a 1080x1800 display (0.6) is narrower,
     * so it gets width 0.5625*1800 = 1012 and height 1800.
     */
    private void resizeTexture(int width, int height) {
        float videoAspectRatio = (float) width / height;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int displayWidth = metrics.widthPixels;
        int displayHeight = metrics.heightPixels;

        float aspectRatio = (float) displayWidth / displayHeight;

        ViewGroup.LayoutParams lp = textureView.getLayoutParams();
        if (videoAspectRatio > aspectRatio) {
            lp.width = displayWidth;
            lp.height = (int) ((float) displayWidth / videoAspectRatio);
        } else {
            lp.width = (int) (videoAspectRatio * displayHeight);
            lp.height = displayHeight;
        }
        textureView.setLayoutParams(lp);
    }

    private void initializePlayer() {
        // videoAd and textureView are assigned together in onViewCreated, so this return also
        // stops an unset texture view from being used.
        if (videoAd == null) {
            return;
        }
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext());
        player = new SimpleExoPlayer.Builder(getContext())
            .setTrackSelector(trackSelector)
            .setLoadControl(new DefaultLoadControl())
            .build();
        player.setVideoTextureView(textureView);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
            Util.getUserAgent(getContext(), "BBC News"));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .createMediaSource(MediaItem.fromUri(videoAd.getVideoCacheUri()));
        // Wrapping the source in LoopingMediaSource makes the video repeat without end; prepare
        // starts loading, and onLoadingChanged resumes from there.
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(source);
        player.prepare(loopingMediaSource);
        player.addListener(eventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Muting here means every resume starts silent. Play is requested only if transformPage
        // has already marked the page visible.
        mute();
        updatePlayback();
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        initializePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NewstreamAd ad = getAd();
        if (ad instanceof NewstreamVideoAd) {
            videoAd = (NewstreamVideoAd) ad;
            ImageView imageView = view.findViewById(R.id.image_view);

            // A cached ad already holds its preview bitmap; otherwise Picasso loads it from the
            // ad's image URL.
            if (ad.isCached()) {
                imageView.setImageBitmap(videoAd.getBitmap());
            } else {
                Picasso.with(getContext())
                        .load(videoAd.getImageUrl())
                        .into(imageView);
            }

            textureView = view.findViewById(R.id.texture_view);
        }

        // The mute button is looked up for any ad type, and mute() and toggleMute() update its
        // icon.
        muteButton = view.findViewById(R.id.mute_button);
        muteButton.setOnClickListener(this::onMuteClicked);
    }

    private void toggleMute() {
        if (player != null) {
            // A volume above zero mutes; otherwise full volume 1.0 is restored and the icon is
            // switched to match.
            if (player.getVolume() > 0.0f) {
                mute();
            } else {
                player.setVolume(1.0f);
                muteButton.setImageResource(R.drawable.ic_volume_on);
            }
        }
    }

    private void mute() {
        if (player != null) {
            player.setVolume(0.0f);
            muteButton.setImageResource(R.drawable.ic_volume_off);
        }
    }

    private void updatePlayback() {
        // While the player is loading this does nothing; onLoadingChanged calls it again once
        // loading stops.
        if (player != null && !player.isLoading()) {
            if (!playRequested && pageVisible) {
                player.setPlayWhenReady(true);
                playRequested = true;
            }
            // The texture is only made visible once the player reports it is playing; nothing here
            // hides it again.
            if (playing) {
                textureView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to invisible is handled here. Starting play when the page becomes
        // visible relies on transformPage.
        if (!isVisibleToUser) {
            pausePlayback();
        }
    }

    @Override
    public void transformPage(View page, float position) {
        // The page argument is ignored. Each call clears the flag, so a mid-swipe position such as
        // 0.3 stops playback from starting, and only an exact 0.0 with a player sets it again.
        pageVisible = false;
        if (position == 0.0f && player != null) {
            pageVisible = true;
            updatePlayback();
        }
    }

    @Override
    void onAdClicked() {
        // Following the ad's learn-more action pauses and mutes the video.
        pausePlayback();
    }

    @Override
    int getLayoutId() {
        return R.layout.newstream_video_ad_fragment;
    }

    private void onMuteClicked(View view) {
        toggleMute();
    }

    private final Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
            if (!isLoading && player != null) {
                if (player.getVideoFormat() != null) {
                    // Once loading stops, the texture is sized to the known video format, and then
                    // the play request that updatePlayback skipped while loading is retried.
                    resizeTexture(player.getVideoFormat().width, player.getVideoFormat().height);
                }
                updatePlayback();
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // For example, playWhenReady true while buffering gives false; only STATE_READY with
            // play requested counts as playing.
            playing = playWhenReady && (playbackState == Player.STATE_READY);
            updatePlayback();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }
    };
}
