/*
 * Combines the accessibility, icon tray, view layer, scene and chrome-observable contracts into
 * one playout window type. It also exposes sub-scenes for error messages, transport controls, the
 * top bar, subtitle display, subtitle controls and system chrome.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.ui.accessibility.AccessibilityHelper;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitleDisplayScene;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.systemui.SMPChromeScene;
import uk.co.quarator.smpan.ui.topbar.TopBarScene;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public interface PlayoutWindowInterface extends AccessibilityHelper, PlayoutWindow.IconTrays,PlayoutWindow.ViewLayers,
        PlayoutWindowScene, SMPChromeObservable {

    ErrorMessageScene getErrorMessageScene();

    TransportControlsScene getTransportControlsScene();

    TopBarScene getTopBarScene();

    SubtitleDisplayScene getSubtitleDisplayScene();

    SubtitleControlsScene getSubtitleControlsScene();

    SMPChromeScene getChromeScene();
}
