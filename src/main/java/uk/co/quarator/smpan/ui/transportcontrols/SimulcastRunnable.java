/*
 * Configures the transport controls for simulcast media when the presenter receives simulcast
 * metadata: it swaps in the simulcast time display, refreshes the live indicator from the last
 * stored progress, and switches the presenter to clock-time formatting.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

class SimulcastRunnable implements Runnable {

    private final MediaTypeRunnableMap runnableMap;

    SimulcastRunnable(MediaTypeRunnableMap runnableMap) {
        this.runnableMap = runnableMap;
    }

    @Override
    public void run() {
        runnableMap.scene.hideTimeIndicator();
        runnableMap.scene.showSimulcastTimeIndicator();
        runnableMap.presenter.updateLiveIndicator(runnableMap.presenter.getProgress(), runnableMap.scene);
        // The seek bar is only hidden here, never shown; the progress listener shows it once a
        // scrubbable progress event arrives.
        if (!runnableMap.presenter.isScrubbable()) {
            runnableMap.scene.hideSeekBar();
        }
        runnableMap.presenter.setPlaying(true);
        runnableMap.presenter.setProgressFormatter(new TransportControlsPresenter.SimulcastProgressFormatter(runnableMap.scene));
    }
}
