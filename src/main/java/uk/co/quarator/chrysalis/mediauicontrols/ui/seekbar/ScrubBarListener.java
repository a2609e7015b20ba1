/*
 * Callback for when scrubbing starts and stops, each call given a long position.
 */
package uk.co.quarator.chrysalis.mediauicontrols.ui.seekbar;

public interface ScrubBarListener {
    void onStartScrubbing(long scrubbingPosition);

    void onStopScrubbing(long scrubEndedPosition);
}
