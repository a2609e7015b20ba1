package uk.co.quarator.smpan.ui.playoutwindow;

/**
 * How video is fitted into the playout window: whole inside it, or filling it and cropped.
 */
public enum PlaybackMode {
    PLAYBACK_MODE_CENTER_FIT,
    PLAYBACK_MODE_CENTER_CROP
}
