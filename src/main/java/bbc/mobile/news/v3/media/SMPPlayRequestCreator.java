/*
 * Turns a vpid and poster details into a PlayRequestBuilder for the player. create fetches the
 * media selector configuration on the io scheduler, then on the main thread builds a
 * MediaSelectorClient from that configuration and wraps the vpid in a MediaContentVpid bound to
 * it. buildPlayRequest then sets the media and AV types, the statistics provider, the poster
 * image, centre-fit playback and an optional theme. The builder is returned unbuilt, and callers
 * finish it.
 */
package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.EndpointProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;
import uk.co.quarator.smpan.SMPMediaSelectorConfiguration;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.PlayRequestBuilder;
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaContentVpid;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;

public class SMPPlayRequestCreator {
    private final AVStatisticsProviderFactory avStatisticsProviderFactory;
    private final ImageIdTransformer imageIdTransformer;
    private final SMPMediaSelectorConfigurationProvider configurationProvider;

    public SMPPlayRequestCreator(ImageIdTransformer imageIdTransformer,
                                 EndpointProvider endpointProvider,
                                 AVStatisticsProviderFactory avStatisticsProviderFactory) {
        this.imageIdTransformer = imageIdTransformer;
        configurationProvider = new SMPMediaSelectorConfigurationProvider(endpointProvider);
        this.avStatisticsProviderFactory = avStatisticsProviderFactory;
    }

    /**
     * avStatsVpid and episodeId feed only the statistics provider; the content to play is
     * identified by mediaContentIdentifier alone.
     */
    private PlayRequestBuilder buildPlayRequest(
            String posterImageId,
            int posterImageWidth,
            MediaContentIdentifier mediaContentIdentifier,
            boolean isLive,
            boolean isVideo,
            SMPTheme theme,
            String avStatsVpid, String episodeId) {

        // The transformer resolves the poster id at the given width before the result is wrapped
        // as the holding image.
        MediaContentHoldingImage posterImage = new MediaContentHoldingImage(imageIdTransformer.transform(posterImageId, posterImageWidth));
        // Live maps to SIMULCAST and anything else to ONDEMAND, and isVideo false means AUDIO; the
        // same two values go to both PlayRequest.create and the statistics provider, so they
        // describe the content identically.
        MediaMetadata.MediaType mediaType = isLive ? MediaMetadata.MediaType.SIMULCAST : MediaMetadata.MediaType.ONDEMAND;
        MediaMetadata.MediaAvType avType = isVideo ? MediaMetadata.MediaAvType.VIDEO : MediaMetadata.MediaAvType.AUDIO;

        PlayRequestBuilder builder = PlayRequest
                .create(mediaContentIdentifier, mediaType, avType,
                        avStatisticsProviderFactory.newInstance(avStatsVpid, episodeId, "", mediaType, avType))
                .with(posterImage)
                .with(PlaybackMode.PLAYBACK_MODE_CENTER_FIT);

        // A null theme is skipped, so no theme is set on the builder.
        if (theme != null) {
            builder.with(theme);
        }
        return builder;
    }

    /**
     * Each subscription triggers a fresh configuration fetch, and the builder is emitted on the
     * Android main thread.
     */
    public Observable<PlayRequestBuilder> create(
            String posterImageId,
            int posterImageWidth,
            String vpid,
            boolean isLive,
            boolean isVideo,
            SMPTheme theme) {

        // subscribeOn moves the endpoint lookups onto the io scheduler, and observeOn makes the
        // map step below, and everything downstream, run on the main thread.
        return configurationProvider.fetchConfiguration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(configuration ->
                        buildPlayRequestForConfiguration(
                                posterImageId,
                                posterImageWidth,
                                vpid,
                                isLive,
                                isVideo,
                                theme,
                                configuration));
    }

    private PlayRequestBuilder buildPlayRequestForConfiguration(
            String posterImageId,
            int posterImageWidth,
            String vpid,
            boolean isLive,
            boolean isVideo,
            SMPTheme theme,
            SMPMediaSelectorConfiguration configuration) throws Exception {

        // The vpid doubles as the statistics vpid, and the episode id is passed as an empty
        // string.
        return buildPlayRequest(posterImageId,
                                posterImageWidth,
                                new MediaContentVpid(vpid, createMediaSelectorClient(configuration)),
                                isLive,
                                isVideo,
                                theme,
                                vpid, "");
    }

    /**
     * A new client is built for every request from the configuration just fetched, so URL changes
     * from the endpoint provider take effect on the next create call.
     */
    private MediaSelectorClient createMediaSelectorClient(SMPMediaSelectorConfiguration configuration) {
        return new MediaSelectorClient.MediaSelectorClientBuilder()
            .withConfig(configuration)
            .build();
    }
}
