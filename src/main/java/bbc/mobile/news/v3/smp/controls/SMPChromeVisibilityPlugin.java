package bbc.mobile.news.v3.smp.controls;

import bbc.mobile.news.v3.ui.newstream.items.story.states.video.TopFurnitureCallback;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

/**
 * Mirrors the player chrome onto the top furniture: chrome hidden hides the furniture, and chrome
 * shown shows it.
 */
public class SMPChromeVisibilityPlugin implements PlayoutWindow.Plugin, SMPObservable.PlayerState.Playing {

    private final SMPChrome chrome;
    private final SMPObservable smpObservable;

    /**
     * The listener is registered here at construction, not in attachPlugin, so it is live as soon
     * as the factory builds the plugin. While attached, the chrome hides as the video plays.
     */
    public SMPChromeVisibilityPlugin(SMPChromeObservable systemUIControl, SMPChrome chrome, SMPObservable smpObservable, final TopFurnitureCallback furnitureCallback) {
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
        this.chrome = chrome;
        this.smpObservable = smpObservable;
    }

    /**
     * The story hides its top furniture as its video plays, so the chrome hides then too and a
     * tap shows both again.
     */
    @Override
    public void playing() {
        chrome.hide();
    }

    @Override
    public void leavingPlaying() {

    }

    @Override
    public void attachPlugin() {
        smpObservable.addPlayingListener(this);
    }

    @Override
    public void detachPlugin() {
        smpObservable.removePlayingListener(this);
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
            return new SMPChromeVisibilityPlugin(initialisationContext.getSystemUIControl(), initialisationContext.getChrome(),
                    initialisationContext.getSmpObservable(), furnitureCallback);
        }
    }

}
