package uk.co.quarator.smpan.ui;

/**
 * How an embedded window behaves: whether playback stops when the window leaves the screen, and
 * the width-to-height ratio of its placeholder (0 for the ratio of the view it is put in).
 */
public final class EmbeddedWindowPresentation {

    public static final EmbeddedWindowPresentation EMBEDDED = new EmbeddedWindowPresentation(true, 0f);

    public final boolean stopOnExit;
    public final float aspectRatio;

    public EmbeddedWindowPresentation(boolean stopOnExit, float aspectRatio) {
        this.stopOnExit = stopOnExit;
        this.aspectRatio = aspectRatio;
    }
}
