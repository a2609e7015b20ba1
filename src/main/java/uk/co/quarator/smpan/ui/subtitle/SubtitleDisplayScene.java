/*
 * Shows or hides subtitle cues and, separately, a spacer element.
 */
package uk.co.quarator.smpan.ui.subtitle;

import com.google.android.exoplayer.text.Cue;

import java.util.List;

public interface SubtitleDisplayScene {
    void setCues(List<Cue> cues);
    void show();
    void hide();
    void showSpacer();
    void hideSpacer();
}
