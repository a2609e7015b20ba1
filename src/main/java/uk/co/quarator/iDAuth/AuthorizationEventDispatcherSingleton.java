/*
 * Holds one shared dispatcher, created lazily on the first getInstance to post deliveries to the
 * Android main looper, unless createInstanceWithAnyThreadDispatch has already installed one that
 * runs them on the calling thread.
 */
package uk.co.quarator.iDAuth;

import android.os.Handler;
import android.os.Looper;

public class AuthorizationEventDispatcherSingleton {

    private static AuthorizationEventDispatcher instance;

    private static AuthorizationEventDispatcher createDefaultDispatcher() {
        return new AuthorizationEventDispatcher(new AuthorizationEventDispatcher.ThreadEventPoster() {
            final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void post(Runnable runnable) {
                handler.post(runnable);
            }
        });
    }

    /**
     * Replaces any existing instance, and listeners registered on the old dispatcher are not
     * carried over.
     */
    public static void createInstanceWithAnyThreadDispatch() {
        instance = new AuthorizationEventDispatcher((Runnable run) -> run.run());
    }

    public static AuthorizationEventDispatcher getInstance() {
        if (instance == null) {
            instance = createDefaultDispatcher();
        }
        return instance;
    }
}
