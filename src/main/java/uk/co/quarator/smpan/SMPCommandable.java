package uk.co.quarator.smpan;

import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * The commands a client of the player can give.
 */
@SMPKeep
public interface SMPCommandable {

    void load(PlayRequest playRequest);

    void play();

    void pause();

    void stop();

    void seekTo(MediaPosition mediaPosition);
}
