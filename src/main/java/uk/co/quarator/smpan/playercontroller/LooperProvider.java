package uk.co.quarator.smpan.playercontroller;

import android.os.Looper;

/**
 * Supplies the Looper that manifest loading and renderer events run on.
 */
public interface LooperProvider {
    Looper getLooper();
}
