/*
 * Lets consumers subscribe to lists of subtitle cues as they arrive.
 */
package uk.co.quarator.smpan.subtitles;

import com.google.android.exoplayer.text.Cue;

import java.util.List;

public interface SubtitlesSource {

    interface SubtitlesListener {
        void onCues(List<Cue> cues);
    }

    void addListener(SubtitlesListener listener);
    void removeListener(SubtitlesListener listener);


}
