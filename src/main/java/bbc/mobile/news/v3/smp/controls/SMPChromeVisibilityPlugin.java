package bbc.mobile.news.v3.smp.controls;

import bbc.mobile.news.v3.ui.newstream.items.story.states.video.TopFurnitureCallback;

import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

/**
 * Mirrors the player chrome onto the top furniture: chrome hidden hides the furniture, and chrome
 * shown shows it.
 */
public class SMPChromeVisibilityPlugin implements PlayoutWindow.Plugin {

    /**
     * The listener is registered here at construction, not in attachPlugin, so it is live as soon
     * as the factory builds the plugin. Attach and detach do nothing.
     */
    public SMPChromeVisibilityPlugin(SMPChromeObservable systemUIControl, final TopFurnitureCallback furnitureCallback) {
        systemUIControl.addUIListener(new SMPChromeObservable.ChromeEventListener() {
            @Override
            public void hidden() {
                furnitureCallback.hide();
            }

            @Override
            public void shown() {
                furnitureCallback.show();
            }
        });
    }

    @Override
    public void attachPlugin() {

    }

    @Override
    public void detachPlugin() {

    }

    public static class Factory implements PlayoutWindow.PluginFactory {

        private final TopFurnitureCallback furnitureCallback;

        /**
         * Every plugin this factory creates shares this one callback.
         */
        public Factory(TopFurnitureCallback furnitureCallback) {
            this.furnitureCallback = furnitureCallback;
        }

        @Override
        public PlayoutWindow.Plugin initialisePlugin(PluginInitialisationContext initialisationContext) {
            return new SMPChromeVisibilityPlugin(initialisationContext.getSystemUIControl(), furnitureCallback);
        }
    }

}
