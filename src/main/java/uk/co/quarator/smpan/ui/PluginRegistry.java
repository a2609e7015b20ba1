/*
 * Collects plugin factories and turns them into live plugins for a playout window. initialiseAll
 * builds one plugin per registered factory, in registration order, and attaches each one at once.
 * It returns a listener that attaches or detaches the whole list when the window is later attached
 * or detached.
 */
package uk.co.quarator.smpan.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservableOnExecutor;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

@SMPUnpublished
public final class PluginRegistry {
    private final SMP smp;
    private final Executor executor;
    /**
     * Copy-on-write, so register can run while initialiseAll iterates; the loop sees the list as
     * it was when iteration began.
     */
    private CopyOnWriteArrayList<PlayoutWindow.PluginFactory> factories;

    public PluginRegistry(SMP smp, Executor executor) {
        this.smp = smp;
        this.executor = executor;
        factories = new CopyOnWriteArrayList<>();
    }

    public final AttachmentDetachmentListener initialiseAll(PlayoutWindow.IconTrays iconTrays, PlayoutWindow.ViewLayers viewLayers, SMPChrome chrome, SMPChromeObservable smpChromeObservable) {
        // One executor-backed observable is shared by every plugin created in this call.
        SMPObservableOnExecutor smpObservableOnExecutor = new SMPObservableOnExecutor(smp, executor);
        List<PlayoutWindow.Plugin> plugins = new ArrayList<>(factories.size());

        for (PlayoutWindow.PluginFactory factory : factories) {
            // A fresh context is made for each factory, though all of them refer to the same
            // player, trays, layers and chrome.
            PluginInitialisationContext context = new PluginInitialisationContext(smp, smpObservableOnExecutor, smp, iconTrays, viewLayers, chrome, smpChromeObservable);
            PlayoutWindow.Plugin plugin = factory.initialisePlugin(context);
            plugins.add(plugin);
            plugin.attachPlugin();
        }

        return new PluginListAttachment(plugins);
    }

    public final void register(PlayoutWindow.PluginFactory factory) {
        factories.add(factory);
    }

    @Override
    public PluginRegistry clone() {
        // The copy shares the player and executor but has its own factory list, so later
        // registrations on either registry do not reach the other.
        PluginRegistry clone = new PluginRegistry(smp, executor);
        clone.factories.addAll(factories);
        return clone;
    }

    private static class PluginListAttachment implements AttachmentDetachmentListener {
        private final List<PlayoutWindow.Plugin> plugins;

        public PluginListAttachment(List<PlayoutWindow.Plugin> plugins) {
            // Keeps the list built by initialiseAll; attached and detached walk it in creation
            // order.
            this.plugins = plugins;
        }

        public final void attachAll(List<PlayoutWindow.Plugin> plugins) {
            for (PlayoutWindow.Plugin plugin : plugins) {
                plugin.attachPlugin();
            }
        }

        @Override
        public void attached() {
            attachAll(plugins);
        }

        public final void detachAll(List<PlayoutWindow.Plugin> plugins) {
            for (PlayoutWindow.Plugin plugin : plugins) {
                plugin.detachPlugin();
            }
        }

        @Override
        public void detached() {
            detachAll(plugins);
        }
    }
}
