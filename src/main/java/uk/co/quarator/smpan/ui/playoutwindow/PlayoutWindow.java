package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.ViewGroup;

import uk.co.quarator.smpan.annotation.SMPKeep;

/**
 * The window that plays: media, subtitles, controls and the plugins that add to them. A client
 * puts it into one of its view groups.
 */
@SMPKeep
public interface PlayoutWindow {

    void attachToViewGroup(ViewGroup viewGroup);

    /**
     * Adds something to the window; made once for each window by its factory.
     */
    interface Plugin {
        void attachPlugin();

        void detachPlugin();
    }

    interface PluginFactory {
        Plugin initialisePlugin(PluginInitialisationContext pluginInitialisationContext);
    }

    /**
     * The layers of the window that plugins put their views into.
     */
    interface ViewLayers {
        ViewGroup top();

        ViewGroup bottom();
    }

    /**
     * The trays of icons in the window's controls.
     */
    interface IconTrays {
    }
}
