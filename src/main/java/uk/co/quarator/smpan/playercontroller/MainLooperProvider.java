package uk.co.quarator.smpan.playercontroller;

import android.os.Looper;

/**
 * Always returns the application's main thread looper.
 */
public class MainLooperProvider implements LooperProvider {
    @Override
    public Looper getLooper() {
        return Looper.getMainLooper();
    }
}
