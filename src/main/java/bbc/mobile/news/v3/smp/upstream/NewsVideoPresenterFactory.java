/*
 * Builds every presenter for one playout window and returns them together as one collection of
 * DetachmentListeners. Each presenter takes its scenes from the window's getters. Several also
 * take the window itself or the chrome presenter as collaborators. For that reason
 * smpChromePresenter is built before the error, accessibility and plugin steps that receive it.
 * The top bar presenter is added only when the window supplies a top bar scene. The chrome
 * presenter's g() is called only when the transport controls provider reports itself available.
 */
package bbc.mobile.news.v3.smp.upstream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TimeZone;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.subtitles.SubtitlesSource;
import uk.co.quarator.smpan.timing.DelayedExecutor;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.DetachmentListener;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.accessibility.Accessibility;
import uk.co.quarator.smpan.ui.accessibility.AccessibilityPresenter;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.playoutwindow.DisplaySleepManager;
import uk.co.quarator.smpan.ui.playoutwindow.ErrorMessagePresenter;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowPresenter;
import uk.co.quarator.smpan.ui.playoutwindow.Screen;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesPresenter;
import uk.co.quarator.smpan.ui.systemui.HideChromeIntervalFactory;
import uk.co.quarator.smpan.ui.systemui.SMPChromePresenter;
import uk.co.quarator.smpan.ui.topbar.TopBarPresenter;

public class NewsVideoPresenterFactory implements PlayoutWindowComposer.PresenterFactory {

    @Override
    public Collection<DetachmentListener> createDetachmentListeners(PlayoutWindowInterface playoutWindow, SMPCommandable commandable,
                                                                    SMPObservable smpObservable, CanManageAudioVolume volumeManager,
                                                                    SubtitlesSource subtitlesSource, CanManageSurfaces surfaceManager,
                                                                    PluginRegistry pluginRegistry, UINavigationController navigationController,
                                                                    ArtworkFetcher artworkFetcher, UiConfigOptionsFactory uiConfigOptionsFactory,
                                                                    VolumeControlScene volumeControlScene, Accessibility accessibility,
                                                                    Screen screen, DelayedExecutor delayedExecutor,
                                                                    PlayoutWindowComposer.TransportControlsProvider transportControlsProvider,
                                                                    TimeZone timeZone) {

        // ArrayList keeps insertion order, so callers iterating the collection see the top bar
        // presenter first when there is one.
        Collection<DetachmentListener> detachables = new ArrayList<DetachmentListener>();
        // Registers its observable listeners as soon as it is constructed, before the rest of the
        // presenters exist.
        NewsTransportControlsPresenter transportControlsPresenter = new NewsTransportControlsPresenter(playoutWindow.getTransportControlsScene(), commandable, smpObservable, volumeControlScene, volumeManager, navigationController, uiConfigOptionsFactory, transportControlsProvider, timeZone);
        // In AndroidPlayoutWindow, getSubtitleControlsScene() is the same transport controls object
        // that getTransportControlsScene() gives the transport presenter.
        SubtitlesPresenter subtitlesPresenter = new SubtitlesPresenter(commandable, smpObservable, subtitlesSource, playoutWindow.getSubtitleControlsScene(), playoutWindow.getSubtitleDisplayScene());
        PlayoutWindowPresenter playoutWindowPresenter = new PlayoutWindowPresenter(playoutWindow, commandable, smpObservable, surfaceManager);
        // The hide interval comes from a HideChromeIntervalFactory built on the navigation
        // controller. The error and accessibility presenters and the plugin registry below all
        // receive this instance.
        SMPChromePresenter smpChromePresenter = new SMPChromePresenter(null, playoutWindow.getSMPChromeScene(), playoutWindow, playoutWindow, playoutWindow.getSubtitleDisplayScene(), delayedExecutor, (new HideChromeIntervalFactory(navigationController)).a());
        ErrorMessagePresenter errorMessagePresenter = new ErrorMessagePresenter(commandable, smpObservable, playoutWindow.getErrorMessageScene(), artworkFetcher, smpChromePresenter, playoutWindow);
        AccessibilityPresenter accessibilityPresenter = new AccessibilityPresenter(commandable, smpObservable, accessibility, smpChromePresenter, playoutWindow, playoutWindow.getTransportControlsScene());
        DisplaySleepManager displaySleepManager = new DisplaySleepManager(smpObservable, screen);
        // A single DetachmentListener stands for every plugin and is added below like any
        // presenter.
        DetachmentListener plugins = pluginRegistry.initialiseAll(playoutWindow, playoutWindow, smpChromePresenter, playoutWindow);

        // For AndroidPlayoutWindow this is null only when the layout has no top_bar view, because
        // findViewById returns null for a missing id.
        if(playoutWindow.getTopBarScene()!=null) {
            TopBarPresenter topBarPresenter = new TopBarPresenter(smpObservable, playoutWindow.getTopBarScene());
            detachables.add(topBarPresenter);
        }

        // Every presenter built above goes into the collection, so detaching the collection
        // reaches all of them, plugins included.
        detachables.add(transportControlsPresenter);
        detachables.add(subtitlesPresenter);
        detachables.add(playoutWindowPresenter);
        detachables.add(smpChromePresenter);
        detachables.add(accessibilityPresenter);
        detachables.add(plugins);
        detachables.add(displaySleepManager);
        detachables.add(errorMessagePresenter);

        // AndroidPlayoutWindowBuilder reports false, so with that provider g() is not called.
        if(transportControlsProvider.isAvailable()) {smpChromePresenter.g();}

        return detachables;
    }

}
