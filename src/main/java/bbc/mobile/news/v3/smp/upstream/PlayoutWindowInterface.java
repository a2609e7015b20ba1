/*
 * Gathers the player library's window roles into one type: accessibility helper, icon trays, view
 * layers, playout scene and chrome observable. It adds getters for the root view and each
 * sub-scene. PlayoutWindowComposer obtains one from its provider and passes it to the presenter
 * factory.
 */
package bbc.mobile.news.v3.smp.upstream;

import android.view.View;

import uk.co.quarator.smpan.ui.accessibility.AccessibilityHelper;
import uk.co.quarator.smpan.ui.playoutwindow.ErrorMessageScene;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitleDisplayScene;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.systemui.SMPChromeScene;
import uk.co.quarator.smpan.ui.topbar.TopBarScene;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public interface PlayoutWindowInterface extends
    AccessibilityHelper,
    PlayoutWindow.IconTrays,
    PlayoutWindow.ViewLayers,
    PlayoutWindowScene,
    SMPChromeObservable {

    ErrorMessageScene getErrorMessageScene();

    /**
     * PlayoutWindowComposer adds this root view to the shell and removes it from there. It also
     * takes the Context for the volume, accessibility and screen helpers from it.
     */
    View getView();

    TransportControlsScene getTransportControlsScene();

    TopBarScene getTopBarScene();

    SubtitleDisplayScene getSubtitleDisplayScene();

    SubtitleControlsScene getSubtitleControlsScene();

    SMPChromeScene getSMPChromeScene();
}
