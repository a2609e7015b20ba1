/*
 * Holds a speed factor as a float value; equality uses Float.compare, so NaN equals NaN while 0.0
 * and -0.0 differ, and this agrees with Float.hashCode.
 */
package uk.co.quarator.smpan.playercontroller.media;

/**
 * A playback speed: 1.0 is normal speed.
 */
public final class PlaybackRate {

    private final float rate;

    public PlaybackRate(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaybackRate && Float.compare(((PlaybackRate) o).rate, rate) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(rate);
    }

    @Override
    public String toString() {
        return rate + "x";
    }
}
