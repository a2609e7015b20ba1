/*
 * Builds a player window inside a host ViewGroup and connects the presenters that drive it.
 * attachToViewGroup asks the TransportControlsProvider to create the window and adds the window's
 * view to the shell. It then hands that window to the PresenterFactory, together with every
 * collaborator given to the constructor and a set of Android-backed helpers built from the
 * window's own view. The factory returns DetachmentListeners, and each is invoked whenever the
 * window's view leaves its window. b removes the view again and depends on attachToViewGroup
 * having run first.
 */
package bbc.mobile.news.v3.smp.upstream;

import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.smp.controls.MediaProgressDisplayerProvider;

import java.util.Collection;
import java.util.TimeZone;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.accessibility.AndroidAccessibility;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.subtitles.SubtitlesSource;
import uk.co.quarator.smpan.timing.DelayedExecutor;
import uk.co.quarator.smpan.timing.HandlerDelayedExecutor;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.DetachmentListener;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.accessibility.Accessibility;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.playoutwindow.AndroidScreen;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.Screen;
import uk.co.quarator.smpan.ui.transportcontrols.AudioManagerVolumeControl;

public final class PlayoutWindowComposer implements PlayoutWindow {
    private final TransportControlsProvider transportControlsProvider;
    private final SMPCommandable smpCommandable;
    private SMPObservable smpObservable;
    private final CanManageSurfaces canManageSurfaces;
    private final PresenterFactory presenterFactory;
    private PluginRegistry pluginRegistry;
    private final SubtitlesSource subtitlesSource;
    /**
     * Null until attachToViewGroup runs; each attach call replaces it with a newly created window.
     */
    private PlayoutWindowInterface playoutWindowInterface;
    private CanManageAudioVolume canManageAudioVolume;
    private UINavigationController navigationController;
    private ArtworkFetcher artworkFetcher;
    private UiConfigOptionsFactory uiConfigOptionsFactory;

    /**
     * The constructor only stores references; no view is created or touched until
     * attachToViewGroup.
     */
    public PlayoutWindowComposer(TransportControlsProvider transportControlsProvider, SMPCommandable smpCommandable, SMPObservable smpObservable, CanManageSurfaces canManageSurfaces, SubtitlesSource subtitlesSource, PluginRegistry pluginRegistry, CanManageAudioVolume canManageAudioVolume, PresenterFactory presenterFactory, UINavigationController navigationController, ArtworkFetcher artworkFetcher, UiConfigOptionsFactory uiConfigOptionsFactory) {
        this.smpCommandable = smpCommandable;
        this.smpObservable = smpObservable;
        this.canManageSurfaces = canManageSurfaces;
        this.pluginRegistry = pluginRegistry;
        this.subtitlesSource = subtitlesSource;
        this.canManageAudioVolume = canManageAudioVolume;
        this.presenterFactory = presenterFactory;
        this.transportControlsProvider = transportControlsProvider;
        this.navigationController = navigationController;
        this.artworkFetcher = artworkFetcher;
        this.uiConfigOptionsFactory = uiConfigOptionsFactory;
    }

    @Override
    public final void attachToViewGroup(ViewGroup shellView) {
        // The shell is passed as the intended parent, but adding the view to it is done in the
        // next step rather than by the provider.
        this.playoutWindowInterface = transportControlsProvider.createWindow(shellView);

        // If attach is called twice, a second view is added and this field points only at the
        // newer one, so b removes just that one.
        shellView.addView(playoutWindowInterface.getView());


        // The last six arguments are built here because the helpers need the window's view or its
        // Context. They therefore cannot exist before createWindow returns. The Context is read
        // from the window view, not the shell.
        final Collection<DetachmentListener> detachmentListeners = presenterFactory.createDetachmentListeners(
                        playoutWindowInterface,
                        smpCommandable,
                        smpObservable,
                        canManageAudioVolume,
                        subtitlesSource,
                        canManageSurfaces,
                        pluginRegistry,
                        navigationController,
                        artworkFetcher,
                        uiConfigOptionsFactory,
                        new AudioManagerVolumeControl(playoutWindowInterface.getView().getContext()),
                        new AndroidAccessibility(playoutWindowInterface.getView().getContext()),
                        new AndroidScreen(playoutWindowInterface.getView()),
                        new HandlerDelayedExecutor(),
                        transportControlsProvider,
                        java.util.TimeZone.getDefault());

        // Registration happens only after the factory returns, so the listeners exist before any
        // detach can fire.
        addDetachmentListeners(detachmentListeners);
    }

    private void addDetachmentListeners(final Collection<DetachmentListener> detachmentListeners) {
        // The listener is attached to the window's root view, not the shell, so it follows that
        // view wherever it is detached.
        playoutWindowInterface.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Runs on every detach, in the collection's iteration order. Because the listener
                // is never removed, a view that is detached, reattached and detached again calls
                // a() on each listener a second time.
                for(DetachmentListener detachable : detachmentListeners) {
                    detachable.a();
                }
            }
        });
    }

    /**
     * Must be called after attachToViewGroup(), because playoutWindowInterface is only assigned there and is null
     * before it.
     */
    @Override
    public void b(ViewGroup shellView) {
        shellView.removeView(playoutWindowInterface.getView());
    }

    /**
     * Supplies the window itself and, through the inherited interface, progress displayers.
     * isAvailable is not called in this class.
     */
    public interface TransportControlsProvider extends MediaProgressDisplayerProvider {
        boolean isAvailable();

        PlayoutWindowInterface createWindow(ViewGroup playoutView);
    }

    /**
     * Receives every collaborator the presenters may need and returns the listeners to call on
     * detach. The argument order matches the call in attachToViewGroup positionally.
     */
    public interface PresenterFactory {
        Collection<DetachmentListener> createDetachmentListeners(
                PlayoutWindowInterface playoutWindowScene,
                SMPCommandable smpCommandable,
                SMPObservable smpObservable,
                CanManageAudioVolume audioManageable,
                SubtitlesSource subtitlesSource,
                CanManageSurfaces surfaceManageable,
                PluginRegistry pluginRegistry,
                UINavigationController uiNavigation,
                ArtworkFetcher artworkFetcher,
                UiConfigOptionsFactory uiConfigOptionsFactory,
                VolumeControlScene volumeControlScene,
                Accessibility accessibility,
                Screen screen,
                DelayedExecutor delayedExecutor,
                TransportControlsProvider transportControlsProvider,
                TimeZone timeZone);
    }
}
