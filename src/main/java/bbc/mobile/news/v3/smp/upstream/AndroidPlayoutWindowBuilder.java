/*
 * Supplies the playout window and the progress displayers for NewsTransportControlsPresenter.
 * createWindow inflates the playout_window_upstream layout. The two factory methods each wrap a
 * TransportControlsScene in a displayer that writes formatted progress text to it. The simulcast
 * displayer formats progress.e() in the device's default zone. The VOD displayer formats both
 * progress.e() and progress.b() without a zone.
 */
package bbc.mobile.news.v3.smp.upstream;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;

import java.util.TimeZone;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public class AndroidPlayoutWindowBuilder implements PlayoutWindowComposer.TransportControlsProvider {

    @Override
    public PlayoutWindowInterface createWindow(ViewGroup viewGroup) {
        return inflateWindow(viewGroup);
    }

    public AndroidPlayoutWindow inflateWindow(ViewGroup viewGroup) {
        // With attachToRoot false, viewGroup only supplies the context and layout params, and the
        // caller must add the returned view itself. The cast fails unless the layout's root is an
        // AndroidPlayoutWindow.
        AndroidPlayoutWindow playoutWindowView = (AndroidPlayoutWindow) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .playout_window_upstream, viewGroup, false);
        return playoutWindowView;
    }

    @Override
    public boolean isAvailable() {
        // NewsVideoPresenterFactory calls smpChromePresenter.g() only when this returns true, so
        // with this provider that call is skipped.
        return false;
    }

    @Override
    public MediaProgressDisplayer createVodProgressDisplayer(TransportControlsScene transportControlsScene) {
        return new VODMediaProgressDisplayer(transportControlsScene);
    }

    @Override
    public MediaProgressDisplayer createSimulcastProgressDisplayer(TransportControlsScene transportControlsScene) {
        return new SimulcastMediaProgressDisplayer(transportControlsScene);
    }

    private static class SimulcastMediaProgressDisplayer implements MediaProgressDisplayer {
        private TransportControlsScene scene;

        public SimulcastMediaProgressDisplayer(TransportControlsScene scene) {
            this.scene = scene;
        }

        @Override
        public void display(MediaProgress progress) {
            // TimeZone.getDefault() is read on every call, so a change to the device zone shows on
            // the next update.
            scene.a(FormattedTime.a(progress.e()).a(TimeZone.getDefault()));
        }
    }

    private static class VODMediaProgressDisplayer implements MediaProgressDisplayer {

        private TransportControlsScene scene;

        public VODMediaProgressDisplayer(TransportControlsScene scene) {
            this.scene = scene;
        }

        @Override
        public void display(MediaProgress progress) {
            scene.a(FormattedTime.a(progress.e()).a(), FormattedTime.a(progress.b()).a());
        }
    }
}
