/*
 * Builds playout window objects for a player from the collaborators that player was built with.
 * Each call to embeddedPlayoutWindow or getPlayoutWindow makes a new composer. It wraps the
 * player's observable side in SMPObservableOnExecutor with the stored executor and takes the
 * fullscreen navigation controller from the player.
 */
package bbc.mobile.news.v3.smp.upstream;

import java.util.concurrent.Executor;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPFacade;
import uk.co.quarator.smpan.SMPObservableOnExecutor;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.config.NavigationControlledUiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowComposer;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * Package-private and subclassed by NewsSMPWrapper, which passes in the same player it delegates
 * to.
 */
class SMPUserInterfaceWrapper implements SMPUserInterface {
    private final SMP smp;
    private final ArtworkFetcher artworkFetcher;
    private final Executor executor;
    private final PluginRegistry pluginRegistry;
    private final UiConfigOptions embeddedUiConfigOptions;
    private final UiConfigOptions fullScreenUiConfigOptions;
    private final PlayoutWindowComposer.TransportControlsProvider transportControlsProvider;

    SMPUserInterfaceWrapper(SMP smp, ArtworkFetcher artworkFetcher, Executor executor, UiConfigOptions embeddedUiConfigOptions, UiConfigOptions fullScreenUiConfigOptions, PlayoutWindowComposer.TransportControlsProvider transportControlsProvider, PluginRegistry pluginRegistry) {
        this.smp = smp;
        this.artworkFetcher = artworkFetcher;
        this.executor = executor;
        this.pluginRegistry = pluginRegistry;
        this.embeddedUiConfigOptions = embeddedUiConfigOptions;
        this.fullScreenUiConfigOptions = fullScreenUiConfigOptions;
        this.transportControlsProvider = transportControlsProvider;
    }

    @Override
    public EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest, EmbeddedWindowPresentation embeddedWindowPresentation) {
        // Passes this object as the composer's user interface argument, alongside the player and
        // its executor-bound observable.
        return new EmbeddedPlayoutWindowComposer(smp, new SMPObservableOnExecutor(smp, executor), this, playRequest, artworkFetcher, fullScreenNavigationController(), embeddedWindowPresentation);
    }

    @Override
    public PlayoutWindow getPlayoutWindow() {
        // The player must also implement SMPFacade and CanManageAudioVolume, or these casts throw
        // ClassCastException. The navigation controller is fetched twice: once for the composer
        // and once for the config factory, which also receives both option sets.
        PlayoutWindowComposer playoutWindowComposer = new PlayoutWindowComposer(transportControlsProvider, smp, new SMPObservableOnExecutor(smp, executor), ((SMPFacade) smp).i(), pluginRegistry, (CanManageAudioVolume) smp, new NewsVideoPresenterFactory(), fullScreenNavigationController(), artworkFetcher, new NavigationControlledUiConfigOptionsFactory(fullScreenNavigationController(), fullScreenUiConfigOptions, embeddedUiConfigOptions));
        return playoutWindowComposer;
    }

    /**
     * Not cached; every call asks the wrapped player.
     */
    @Override
    public UINavigationController fullScreenNavigationController() {
        return smp.fullScreenNavigationController();
    }
}
