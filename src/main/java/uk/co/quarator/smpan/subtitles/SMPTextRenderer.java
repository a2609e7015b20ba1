/*
 * Receives subtitle cues as an ExoPlayer text renderer and fans each cue list out to the
 * registered listeners, in the order they were added.
 */
package uk.co.quarator.smpan.subtitles;

import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.TextRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SMPTextRenderer implements TextRenderer, SubtitlesSource {

    private List<SubtitlesListener> listeners = new ArrayList<SubtitlesListener>();

    @Override
    public final void onCues(List<Cue> cues) {
        for (SubtitlesListener subtitlesListener : listeners) {
            subtitlesListener.onCues(cues);
        }
    }

    @Override
    public final void addListener(SubtitlesListener listener) {
        // Null is ignored. The same listener may be added more than once and is then called once
        // per registration.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public final void removeListener(SubtitlesListener listener) {
        // Removing by singleton drops every registration of the listener, not just the first.
        if (listener != null)
            listeners.removeAll(Collections.singleton(listener));
    }

}
