/*
 * Plays IMA SDK video ads before content on one InternalMediaPlayer, which ads and content share.
 * The constructor builds the ads loader around a display container and the VideoAdPlayer adapter
 * below. requestAndPlayAds sends a request for the stored ad tag URL. The loaded AdsManager's
 * events then drive playback: LOADED starts the ads, CONTENT_PAUSE_REQUESTED arms the ad timeout,
 * and CONTENT_RESUME_REQUESTED or any error returns to content through resumeContent. The player
 * reports its events through getPlayerCallback, which relays them to the SDK's callbacks with the
 * current ad media. setContentVideo and setAdTagUrl must be called before requestAndPlayAds.
 */
package bbc.mobile.news.v3.media;

import android.view.TextureView;
import android.view.View;

import bbc.mobile.news.v3.common.util.BBCLog;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

public class MediaAdController {

    private static final String TAG = MediaAdController.class.getSimpleName();
    private DisplayView mDisplayView;
    private InternalMediaPlayer mMediaPlayer;
    private ImaSdkFactory mSdkFactory;
    private AdsLoader mAdsLoader;
    private AdDisplayContainer mAdDisplayContainer;
    private AdsRequest mAdsRequest;
    private AdsManager mAdsManager;

    private String mContentVideoUrl;
    private String mCurrentAdTagUrl;
    private String mCurrentAdMediaUrl;
    private AdMediaInfo mCurrentAdMediaInfo;
    /**
     * Set once the SDK loads or plays an ad and cleared by resumeContent. It decides whether the
     * content or the ad progress provider reports a time.
     */
    private boolean mIsAdDisplayed;

    /**
     * Filled by the SDK through addCallback; the player events below are relayed to every entry.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback> mAdCallbacks = new ArrayList<>(1);

    private PlayerCallback mPlayerCallback = new PlayerCallback() {
        @Override
        public void onPlay() {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                callback.onPlay(mCurrentAdMediaInfo);
            }
        }

        @Override
        public void onPause() {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                callback.onPause(mCurrentAdMediaInfo);
            }
        }

        @Override
        public void onResume() {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                callback.onResume(mCurrentAdMediaInfo);
            }
        }

        @Override
        public void onCompleted() {
            // With no ad playing, the finished media is the content, so the loader is told so.
            // This lets it schedule any post-content ads.
            if (!isAdPlaying()) {
                mAdsLoader.contentComplete();
            }
            for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                // onEnded goes out either way, with whatever ad media is current, which is null
                // after release.
                callback.onEnded(mCurrentAdMediaInfo);
            }
        }

        @Override
        public void onError() {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                callback.onError(mCurrentAdMediaInfo);
            }
        }
    };

    private ContentProgressProvider mContentProgressProvider = new ContentProgressProvider() {
        @Override
        public VideoProgressUpdate getContentProgress() {
            // Content time is withheld while an ad is shown, so the SDK does not read the ad's
            // position as content progress.
            if (mIsAdDisplayed || mMediaPlayer.getDuration() <= 0) {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
            return new VideoProgressUpdate(mMediaPlayer.getPosition(),
                    mMediaPlayer.getDuration());
        }
    };

    /**
     * loadAd only records the ad media and its URL. playAd plays it; the SDK resumes an ad by
     * calling playAd again, which plays that same URL.
     */
    private VideoAdPlayer mVideoAdPlayer = new VideoAdPlayer() {
        @Override
        public void playAd(AdMediaInfo adMediaInfo) {
            mIsAdDisplayed = true;
            BBCLog.d(TAG, "VAP.playAd");
            // Plays the URL recorded by loadAd, not one taken from the argument.
            mMediaPlayer.play(mCurrentAdMediaUrl, true);
        }

        @Override
        public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
            mIsAdDisplayed = true;
            mCurrentAdMediaInfo = adMediaInfo;
            mCurrentAdMediaUrl = adMediaInfo.getUrl();
        }

        @Override
        public void stopAd(AdMediaInfo adMediaInfo) {
            mMediaPlayer.finish();
        }

        @Override
        public void pauseAd(AdMediaInfo adMediaInfo) {
            mMediaPlayer.pause();
        }

        /**
         * The player is the content's and stays; only the ad's media is let go.
         */
        @Override
        public void release() {
            mCurrentAdMediaInfo = null;
        }

        /**
         * The ad plays on the content player, at its volume (as a percentage).
         */
        @Override
        public int getVolume() {
            // For example, a player volume of 0.756 is reported as 76.
            return Math.round(mMediaPlayer.getVolume() * 100);
        }

        @Override
        public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
            mAdCallbacks.add(videoAdPlayerCallback);
        }

        @Override
        public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
            mAdCallbacks.remove(videoAdPlayerCallback);
        }

        @Override
        public VideoProgressUpdate getAdProgress() {
            // Mirrors the content provider: ad time is only reported while an ad is shown and the
            // duration is known.
            if (!mIsAdDisplayed || mMediaPlayer.getDuration() <= 0) {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
            return new VideoProgressUpdate(mMediaPlayer.getPosition(),
                    mMediaPlayer.getDuration());
        }
    };

    /**
     * Set on CONTENT_PAUSE_REQUESTED and RESUMED, and cleared on PAUSED, by resumeContent and by
     * preMediaPlayerFinish.
     */
    private boolean mIsAdPlaying = false;


    /**
     * Starts the content URL from setContentVideo, which is null if that was never called.
     */
    private void resumeContent() {
        mIsAdDisplayed = false;
        mMediaPlayer.play(mContentVideoUrl);
        mIsAdPlaying = false;
    }


    public boolean isAdDisplayed() {
        return mIsAdDisplayed;
    }

    public void setAdTagUrl(String adTagUrl) {
        mCurrentAdTagUrl = adTagUrl;
    }

    public interface PlayerCallback {
        void onPlay();

        void onPause();

        void onResume();

        void onCompleted();

        void onError();
    }

    public interface AdTimeoutController {
        void applyAdTimeout();
        void cancelAdTimeout();
    }

    /**
     * userLanguage sets the language of the SDK's own UI. The loader and display container are
     * made once here and reused for every request.
     */
    public MediaAdController(final AdTimeoutController adTimeoutController, DisplayView displayView, String userLanguage, InternalMediaPlayer internalMediaPlayer) {
        mDisplayView = displayView;
        mMediaPlayer = internalMediaPlayer;
        mSdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings imaSdkSettings = mSdkFactory.createImaSdkSettings();
        imaSdkSettings.setLanguage(userLanguage);
        // The loader keeps the display container it is made with; later views only take its place
        // as the container's ad view.
        mAdDisplayContainer = ImaSdkFactory.createAdDisplayContainer(mDisplayView, mVideoAdPlayer);
        mAdsLoader = mSdkFactory.createAdsLoader(mDisplayView.getContext(), imaSdkSettings, mAdDisplayContainer);

        mAdsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent adErrorEvent) {
                BBCLog.w(TAG, "Ad Error: " + adErrorEvent.getError().getMessage());
                // A loader error, such as a failed ad request, falls back to playing the content.
                resumeContent();
            }
        });

        mAdsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
            @Override
            public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                // A new manager arrives for each request; requestAndPlayAds destroys the previous
                // one.
                mAdsManager = adsManagerLoadedEvent.getAdsManager();
                mAdsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {

                    @Override
                    public void onAdError(AdErrorEvent adErrorEvent) {
                        BBCLog.w(TAG, "Ad Error: " + adErrorEvent.getError().getMessage());
                        resumeContent();
                    }
                });
                mAdsManager.addAdEventListener(new AdEvent.AdEventListener() {
                    @Override
                    public void onAdEvent(AdEvent adEvent) {
                        BBCLog.d(TAG, "Event: " + adEvent.getType());
                        switch (adEvent.getType()) {
                            case LOADED:
                                // The ad loaded properly, so start the ad playback.
                                mAdsManager.start();
                                break;
                            case CONTENT_PAUSE_REQUESTED:
                                BBCLog.d(TAG, "onAdEvent content pause requested");
                                // apply ad timeout
                                adTimeoutController.applyAdTimeout();
                                mIsAdPlaying = true;
                                break;
                            case CONTENT_RESUME_REQUESTED:
                                resumeContent();
                                break;
                            case STARTED:
                                // cancel ad timeout
                                adTimeoutController.cancelAdTimeout();
                                break;
                            case PAUSED:
                                mIsAdPlaying = false;
                                break;
                            case RESUMED:
                                mIsAdPlaying = true;
                                break;
                            case ALL_ADS_COMPLETED:
                                // The SDK is done with the AdsManager, so clean up.
                                if (mAdsManager != null) {
                                    mAdsManager.destroy();
                                    mAdsManager = null;
                                }
                                break;
                        }
                    }
                });
                // init makes the manager load its ads, which leads to the LOADED event handled
                // above.
                mAdsManager.init();
            }

        });
    }

    /**
     * Only the first child that is not a TextureView, the SDK's controls, moves to the new view.
     * The video surface stays where it is.
     */
    public void onNewContainerView(final DisplayView displayView) {
        final DisplayView oldDisplayView = mDisplayView;
        mDisplayView = displayView;
        View sdkControls = null;

        // Moves only the first view that is not a TextureView; any later views stay in the old
        // container.
        for (int i =0; i < oldDisplayView.getChildCount(); i++) {
            if (!(oldDisplayView.getChildAt(i) instanceof TextureView)) {
                sdkControls = oldDisplayView.getChildAt(i);
                oldDisplayView.removeView(sdkControls);
                break;
            }
        }

        // The container is pointed at the new view before the controls are added there.
        mAdDisplayContainer.setAdContainer(mDisplayView);

        if (sdkControls != null) {
            mDisplayView.addView(sdkControls);
        }
    }

    public void requestAndPlayAds()  {
        if (mCurrentAdTagUrl == null || mCurrentAdTagUrl.isEmpty()) {
            // No advert to play
            // Just pass over to the mediaplayer to start the content.
            BBCLog.e(TAG, "No VAST ad tag URL specified");
            resumeContent();
            return;
        }
        // A fresh request gets its own manager, so the old one is shut down first.
        if (mAdsManager != null) {
            mAdsManager.destroy();
        }
        // Tell the SDK that the content video is completed.
        mAdsLoader.contentComplete();
        // Container, then request, then requestAds. The loader's container shows the ads in the
        // current view, and the request must carry the progress provider before it is sent.
        mAdDisplayContainer.setAdContainer(mDisplayView);
        // A new request is built on each call, carrying the current tag URL.
        mAdsRequest = mSdkFactory.createAdsRequest();
        mAdsRequest.setAdTagUrl(mCurrentAdTagUrl);
        mAdsRequest.setContentProgressProvider(mContentProgressProvider);

        mAdsLoader.requestAds(mAdsRequest);
    }

    /**
     * The real video file.  Call this before requestAndPlayAds
     */
    public void setContentVideo(String videoPath) {
        mContentVideoUrl = videoPath;
    }

    public boolean isAdPlaying() {
        return mIsAdPlaying;
    }

    /**
     * Clearing the flag lets the next onCompleted count as the end of content and call
     * contentComplete.
     */
    public void preMediaPlayerFinish() {
        if (mIsAdPlaying) {
            mIsAdPlaying = false;
        }
    }

    public void onTimeOut() {
        BBCLog.d(TAG, "Ads timed out: show content");
        // onCompleted runs while mIsAdPlaying is still true, so the SDK callbacks get onEnded but
        // no contentComplete is sent before the player finishes.
        if (mIsAdPlaying) {
            getPlayerCallback().onCompleted();
            mMediaPlayer.finish();
        }
    }


    public PlayerCallback getPlayerCallback() {
        return mPlayerCallback;
    }
}
