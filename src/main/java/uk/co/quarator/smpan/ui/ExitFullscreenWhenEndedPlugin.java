/*
 * A playout-window plugin that leaves full screen whenever playback ends. It builds one Ended
 * listener in its constructor, and attachPlugin and detachPlugin add and remove that same instance
 * on the observable, so the listener follows the window's attachment.
 */
package uk.co.quarator.smpan.ui;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;

@SMPUnpublished
public class ExitFullscreenWhenEndedPlugin implements PlayoutWindow.Plugin {

    private SMPObservable.PlayerState.Ended endedListener;
    private SMPObservable observable;

    public ExitFullscreenWhenEndedPlugin(SMPCommandable smpCommandable, SMPObservable smpObservable,
                                         final AndroidUINavigationController androidUINavigationController) {
        observable = smpObservable;
        // The full-screen state is checked at the moment playback ends, so ending while windowed
        // does nothing.
        endedListener = new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                if (androidUINavigationController.isInFullScreen()) {
                    androidUINavigationController.exitFullScreen();
                }
            }
        };
        // The listener is registered here; attachPlugin, which PluginRegistry calls right after
        // initialisePlugin returns, replaces that registration.
        smpObservable.addEndedListener(endedListener);
    }

    @Override
    public void attachPlugin() {
        // Removing before adding is meant to leave one registration of this listener instance
        // after any number of attaches, including the first attach that follows construction,
        // rather than stacking another on top.
        observable.removeEndedListener(endedListener);
        observable.addEndedListener(endedListener);
    }

    @Override
    public void detachPlugin() {
        observable.removeEndedListener(endedListener);
    }

    public static class Factory implements PlayoutWindow.PluginFactory {
        @Override
        public PlayoutWindow.Plugin initialisePlugin(PluginInitialisationContext context) {
            // Builds a separate plugin for each context, taking the full-screen navigation
            // controller from the context's user interface.
            return new ExitFullscreenWhenEndedPlugin(
                    context.getSmpCommandable(),
                    context.getSmpObservable(),
                    context.getSmpUserInterface().fullScreenNavigationController()
            );
        }
    }
}
