/*
 * Event carrying the latest seek-bar media position, published by LatestSeekBarPositionListener.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public class LatestSeekBarPosition {

    public MediaPosition position;

    public LatestSeekBarPosition(MediaPosition position) {
        this.position = position;
    }

}
