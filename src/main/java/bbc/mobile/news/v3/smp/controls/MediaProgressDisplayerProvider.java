package bbc.mobile.news.v3.smp.controls;

import bbc.mobile.news.v3.smp.upstream.MediaProgressDisplayer;

import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

/**
 * Makes the displayer that shows playback progress on the transport controls: one for on-demand
 * media and one for simulcast (live) media.
 */
public interface MediaProgressDisplayerProvider {

    MediaProgressDisplayer createVodProgressDisplayer(TransportControlsScene transportControlsScene);

    MediaProgressDisplayer createSimulcastProgressDisplayer(TransportControlsScene transportControlsScene);
}
