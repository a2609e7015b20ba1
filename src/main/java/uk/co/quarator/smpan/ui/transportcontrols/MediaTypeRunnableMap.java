package uk.co.quarator.smpan.ui.transportcontrols;

import java.util.HashMap;

import uk.co.quarator.smpan.media.model.MediaMetadata;

// Maps each media type to the scene setup run when metadata of that type arrives
class MediaTypeRunnableMap extends HashMap<MediaMetadata.MediaType, Runnable> {
    /**
     * Only SIMULCAST and ONDEMAND have entries; metadata of any other type triggers no scene
     * setup.
     */
    final TransportControlsPresenter presenter;
    final TransportControlsScene scene;

    /**
     * Takes the scene as a parameter because the presenter builds this map before assigning its
     * own scene field.
     */
    MediaTypeRunnableMap(TransportControlsPresenter presenter, final TransportControlsScene scene) {
        super();
        this.presenter = presenter;
        this.scene = scene;
        put(MediaMetadata.MediaType.SIMULCAST, new SimulcastRunnable(this));
        put(MediaMetadata.MediaType.ONDEMAND, new OnDemandRunnable(this));
    }
}
