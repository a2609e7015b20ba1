package uk.co.quarator.smpan;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

/**
 * Runs work on the main thread: at once when called there, otherwise posted to the main looper.
 * The player's listeners and views are called through it.
 */
@SMPUnpublished
public final class DefaultExecutor implements Executor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
