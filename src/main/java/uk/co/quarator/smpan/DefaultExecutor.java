package uk.co.quarator.smpan;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

/**
 * Runs work on the main thread, posted to the main looper (also when called there).
 * The player's listeners and views are called through it.
 */
@SMPUnpublished
public final class DefaultExecutor implements Executor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
