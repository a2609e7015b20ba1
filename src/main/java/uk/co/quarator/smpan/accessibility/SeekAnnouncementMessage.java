/*
 * Builds the spoken text announced during a seek from one media progress snapshot. The current
 * position and the end time are each converted from milliseconds to a FormattedTime and rendered
 * in words inside a fixed sentence.
 */
package uk.co.quarator.smpan.accessibility;

import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.ui.FormattedTime;

@SMPUnpublished
public class SeekAnnouncementMessage implements AnnouncementMessage {

    private MediaProgress progress;

    public SeekAnnouncementMessage(MediaProgress progress) {
        this.progress = progress;
    }

    @Override
    public String getMessage() {
        FormattedTime positionTime = FormattedTime.fromMilliseconds(progress.getPositionInMilliseconds());
        FormattedTime endTime = FormattedTime.fromMilliseconds(progress.getEndTimeInMilliseconds());

        return String.format("Seeking to %s of %s",
                positionTime.toWords(),
                endTime.toWords());
    }
}
