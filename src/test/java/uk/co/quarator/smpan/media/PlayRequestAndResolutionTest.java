package uk.co.quarator.smpan.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.ResolvedContentConnection;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.DashResolvedContentUrl;
import uk.co.quarator.smpan.media.model.MediaContentDashUrl;
import uk.co.quarator.smpan.media.model.MediaContentEpisodeTitle;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaDuration;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.resolution.ContentConnections;
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;

public class PlayRequestAndResolutionTest {

    private final AVStatisticsProvider stats = new AVStatisticsProvider() {
    };

    @Test
    public void playRequestKeepsWhatItWasBuiltWithAndMatchesItsContent() {
        PlayRequest unset = PlayRequest.create(new MediaContentDashUrl("https://cdn.test/a.mpd", null),
                MediaMetadata.MediaType.ONDEMAND, MediaMetadata.MediaAvType.VIDEO, stats).build();
        assertFalse(unset.hasTitle());
        assertFalse(unset.getMediaDuration().isKnown());
        assertSame(MediaPosition.UNKNOWN, unset.getPlaybackPosition());
        assertTrue(unset.isAutoplay());

        PlayRequest request = PlayRequest.create(new MediaContentDashUrl("https://cdn.test/a.mpd", null),
                        MediaMetadata.MediaType.ONDEMAND, MediaMetadata.MediaAvType.VIDEO, stats)
                .with(new MediaContentEpisodeTitle("News at Six"))
                .with(MediaDuration.fromMilliseconds(90_000))
                .with(MediaPosition.fromMilliseconds(30_000))
                .withAutoplay(false)
                .build();
        assertEquals("News at Six", request.getTitle().toString());
        assertEquals(90_000, request.getMediaDuration().asMilliseconds());
        assertEquals(30_000, request.getPlaybackPosition().toMilliseconds());
        assertFalse(request.isAutoplay());
        assertTrue(request.matches(new MediaContentDashUrl("https://cdn.test/a.mpd", "subs.xml")));
        assertFalse(request.matches(new MediaContentDashUrl("https://cdn.test/b.mpd", null)));
        assertFalse(request.matches(null));
    }

    @Test
    public void unmediatedContentResolvesToItsOneConnectionAndFailoverExhaustsIt() {
        final List<ResolvedContentConnection> connections = new ArrayList<>();
        final List<SMPError> errors = new ArrayList<>();
        final ContentConnections[] resolved = new ContentConnections[1];
        MediaContentIdentifier dash = new MediaContentDashUrl("https://cdn.test/a.mpd", "https://cdn.test/a.xml");
        dash.resolve(new MediaResolutionCallback() {
            @Override
            public void mediaResolutionSuccessful(ContentConnections contentConnections) {
                resolved[0] = contentConnections;
            }

            @Override
            public void mediaResolutionFailure(SMPError error) {
                errors.add(error);
            }
        });
        resolved[0].getConnection(connections::add);
        assertEquals(1, connections.size());
        assertTrue(connections.get(0).getResolvedContentUrl() instanceof DashResolvedContentUrl);
        assertEquals("https://cdn.test/a.mpd", connections.get(0).getResolvedContentUrl().contentUrl());
        assertEquals("https://cdn.test/a.xml", connections.get(0).getResolvedContentUrl().subTitleUrl());
        assertEquals("dash", connections.get(0).getTransferFormat().toString());
        assertNull(connections.get(0).getDecoder());

        final Throwable cause = new RuntimeException("404");
        resolved[0].failover(cause, new ContentConnections.FailoverCallback() {
            @Override
            public void success(ResolvedContentConnection activeConnection) {
                connections.add(activeConnection);
            }

            @Override
            public void failure(SMPError failoverError) {
                errors.add(failoverError);
            }
        });
        assertEquals(1, connections.size());
        assertEquals(1, errors.size());
        assertEquals("5000", errors.get(0).id());
        assertSame(cause, errors.get(0).cause());
    }
}
