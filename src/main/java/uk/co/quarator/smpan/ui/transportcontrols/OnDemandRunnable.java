/*
 * Configures the transport controls for on-demand media: shows the elapsed time and the seek bar,
 * hides the live and simulcast indicators, and switches the presenter to digital-time formatting.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

class OnDemandRunnable implements Runnable {

    private final MediaTypeRunnableMap runnableMap;

    OnDemandRunnable(MediaTypeRunnableMap runnableMap) {
        this.runnableMap = runnableMap;
    }

    @Override
    public void run() {
        runnableMap.scene.showTimeIndicator();
        runnableMap.scene.hideSimulcastTimeIndicator();
        runnableMap.scene.hideLiveIndicator();
        runnableMap.scene.showSeekBar();
        // Clearing the flag makes scrub labels and the seek-bar description use digital time
        // rather than clock time.
        runnableMap.presenter.setPlaying(false);
        runnableMap.presenter.setProgressFormatter(new TransportControlsPresenter.OnDemandProgressFormatter(runnableMap.scene));
    }
}
