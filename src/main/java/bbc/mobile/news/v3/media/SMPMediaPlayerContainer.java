package bbc.mobile.news.v3.media;

import android.app.PendingIntent;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bbc.mobile.news.medianotification.NotificationMetadataController;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.MediaContentMetadata;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;

import uk.co.quarator.chrysalis.core.stats.DummyAVStatisticsProvider;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.PlayRequestBuilder;
import uk.co.quarator.smpan.media.model.MediaGuidanceMessage;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;

/**
 * Shows one media item (video or audio) in the SMP player's embedded playout window. The media is
 * set with setMediaContent; the window then shows its holding image and play button, or starts at
 * once when autoplay is on. Its fields are injected by the application's injector.
 */
public class SMPMediaPlayerContainer extends FrameLayout {

    private static final String TAG = SMPMediaPlayerContainer.class.getSimpleName();

    @Inject
    SMP smp;

    @Inject
    ImageIdTransformer imageIdTransformer;

    @Inject
    NotificationMetadataController notificationMetadataController;

    @Inject
    EndpointProvider endpointProvider;

    private boolean autoplay;
    @Nullable
    private MediaContentMetadata mediaContent;
    @Nullable
    private PlayRequest playRequest;
    private Disposable requestDisposable = Disposables.disposed();

    public SMPMediaPlayerContainer(Context context) {
        this(context, null);
    }

    public SMPMediaPlayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((BBCNewsApp) context.getApplicationContext()).getApplicationInjector().inject(this);
    }

    /** The player this container shows its media in. */
    public SMP getSMP() {
        return smp;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    /**
     * Replaces any earlier media: its window is removed and the play request for the new one is
     * built (the media selector is asked on a background thread), then its window is attached.
     */
    public void setMediaContent(@NonNull MediaContentMetadata media) {
        mediaContent = media;
        playRequest = null;
        requestDisposable.dispose();
        removeAllViews();

        notificationMetadataController.putMetadata(media.getId(), new Metadata(media));

        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        requestDisposable = new SMPPlayRequestCreator(imageIdTransformer, endpointProvider, new DummyAVStatisticsProvider.Factory())
                .create(media.getImageId(), width, media.getId(), media.isLive(), media.isVideo(), null)
                .subscribe(this::onPlayRequestBuilt,
                        error -> BBCLog.e(TAG, "Could not build the play request", error));
    }

    private void onPlayRequestBuilt(PlayRequestBuilder builder) {
        if (mediaContent != null && mediaContent.getGuidanceMessage() != null) {
            builder.with(new MediaGuidanceMessage(mediaContent.getGuidanceMessage()));
        }
        playRequest = builder.withAutoplay(autoplay).build();
        smp.embeddedPlayoutWindow(playRequest, new EmbeddedWindowPresentation(false, 0f)).attachToViewGroup(this);
    }

    /**
     * Loads and plays the media; does nothing until its play request is built.
     */
    public void play() {
        if (playRequest != null) {
            smp.load(playRequest);
            smp.play();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        requestDisposable.dispose();
        super.onDetachedFromWindow();
    }

    /**
     * What the media notification shows while this media plays.
     */
    private final class Metadata implements NotificationMetadataController.NotificationMetadata {

        private final MediaContentMetadata media;

        Metadata(MediaContentMetadata media) {
            this.media = media;
        }

        @NonNull
        @Override
        public String getTitle() {
            return media.getTitle() != null ? media.getTitle() : "";
        }

        @NonNull
        @Override
        public String getSubtitle() {
            return media.getCaption() != null ? media.getCaption() : "";
        }

        @Nullable
        @Override
        public String getArtworkUrl() {
            return media.getImageId() != null
                    ? imageIdTransformer.transform(media.getImageId(), getResources().getDisplayMetrics().widthPixels)
                    : null;
        }

        @Nullable
        @Override
        public PendingIntent getLaunchIntent() {
            return null;
        }
    }
}
