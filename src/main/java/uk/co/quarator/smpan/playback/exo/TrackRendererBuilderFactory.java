package uk.co.quarator.smpan.playback.exo;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playercontroller.TrackRendererBuilder;

/**
 * Keeps TrackRendererBuilders in registration order and picks one for a content URL. The first
 * builder whose canHandle accepts the URL wins, so earlier registrations take precedence, and null
 * comes back when none accepts it.
 */
public class TrackRendererBuilderFactory {

    private List<TrackRendererBuilder> trackRendererBuilders = new ArrayList<>();

    public void addTrackRendererBuilder(TrackRendererBuilder trackRendererBuilder) {
        trackRendererBuilders.add(trackRendererBuilder);
    }

    public TrackRendererBuilder findTrackRendererBuilder(ResolvedContentUrl contentUrl) {
        TrackRendererBuilder rendererBuilder = null;
        for (TrackRendererBuilder builder : trackRendererBuilders) {
            // Stops at the first match; for example, if two builders both accept a URL, the one
            // added first is returned.
            if (builder.canHandle(contentUrl)) {
                rendererBuilder = builder;
                break;
            }
        }
        return rendererBuilder;
    }
}
