/*
 * Bundles the seven collaborators a plugin factory needs to build one plugin: the player's
 * commandable and observable sides, its user interface, the window's icon trays and view layers,
 * and the chrome with its show/hide observable. Each is set once in the constructor, held in a
 * final field and returned unchanged by its getter, so every plugin made from one context gets the
 * same references.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

/**
 * What a plugin factory is handed to make a plugin for one window.
 */
public final class PluginInitialisationContext {

    private final SMPCommandable smpCommandable;
    private final SMPObservable smpObservable;
    private final SMPUserInterface smpUserInterface;
    private final PlayoutWindow.IconTrays iconTrays;
    private final PlayoutWindow.ViewLayers viewLayers;
    private final SMPChrome chrome;
    /**
     * Holds the SMPChromeObservable that plugins add ChromeEventListeners to, while chrome above
     * is the side that enables or disables autohide and hides the chrome.
     */
    private final SMPChromeObservable systemUIControl;

    /**
     * No argument is checked, so whatever is passed here, null included, is exactly what the
     * matching getter returns later.
     */
    public PluginInitialisationContext(SMPCommandable smpCommandable, SMPObservable smpObservable, SMPUserInterface smpUserInterface,
                                       PlayoutWindow.IconTrays iconTrays, PlayoutWindow.ViewLayers viewLayers,
                                       SMPChrome chrome, SMPChromeObservable systemUIControl) {
        this.smpCommandable = smpCommandable;
        this.smpObservable = smpObservable;
        this.smpUserInterface = smpUserInterface;
        this.iconTrays = iconTrays;
        this.viewLayers = viewLayers;
        this.chrome = chrome;
        this.systemUIControl = systemUIControl;
    }

    public SMPCommandable getSmpCommandable() {
        return smpCommandable;
    }

    public SMPObservable getSmpObservable() {
        return smpObservable;
    }

    public SMPUserInterface getSmpUserInterface() {
        return smpUserInterface;
    }

    public PlayoutWindow.IconTrays getIconTrays() {
        return iconTrays;
    }

    public PlayoutWindow.ViewLayers getViewLayers() {
        return viewLayers;
    }

    public SMPChrome getChrome() {
        return chrome;
    }

    public SMPChromeObservable getSystemUIControl() {
        return systemUIControl;
    }
}
