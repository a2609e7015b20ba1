/*
 * Checks the registration manager's behaviour from a fresh install. Unregistering reports success,
 * registering with tags is accepted, and a gateway id that arrives after the task queue's worker
 * has stopped leaves the state at unregisteredGCMState. A separate test checks that a service
 * proxy request starts a service carrying the configured scheme and host. Every manager comes from
 * newManager, with the same config, an SQLite store named "test", a new task queue and a REST
 * client aimed at the same server.
 */
package io.boxcar.push.registration.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import io.boxcar.push.BXCConfig;
import io.boxcar.push.dispatch.TaskQueue;
import io.boxcar.push.registration.RegistrationCallback;
import io.boxcar.push.rest.ServiceServerProxy;
import io.boxcar.push.rest.VolleyRestClient;
import io.boxcar.push.storage.sqlite.SQLiteStore;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrationManagerTest {

    @Test
    public void unregisterOnAFreshInstallReportsSuccess() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final CountDownLatch unregistered = new CountDownLatch(1);
        // Only unregisterSuccess counts down the latch. The other callbacks do nothing, so any
        // other outcome leaves the await below to time out.
        RegistrationCallback callback = new RegistrationCallback() {
            public void registrationSuccess() {}
            public void registrationFailed(Throwable t) {}
            public void unregisterSuccess() { unregistered.countDown(); }
            public void unregisterFailed(Throwable t) {}
        };
        RegistrationManager manager = newManager(app, callback);

        manager.unregister(app);

        // Waits up to five seconds, because the success callback may arrive on another thread.
        assertTrue(unregistered.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aFreshInstallMayRegisterWithTags() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        RegistrationManager manager = newManager(app, null);

        // Throws BXCPendingOperationException when the resting unregistered state is refused.
        manager.registerWithTags(app, Collections.singletonList("news"));
    }

    @Test
    public void aGatewayIdThatCannotBeSentToTheServerLeavesRegistrationOpen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        RegistrationManager manager = newManager(app, null);
        // A throwing task stops the queue's worker. The loop then waits up to five seconds for
        // isRunning to turn false, so the state change below meets a queue that is not running.
        manager.queue.post(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("task failed");
            }
        });
        for (int i = 0; i < 50 && manager.queue.isRunning(); i++) {
            Thread.sleep(100);
        }

        // A new UnregisteredState is driven straight to onGCMRegistered, without going through the
        // manager's own transitions.
        State next = new UnregisteredState(manager).onGCMRegistered(app, "gateway-id");

        // The returned state must still be the one named "unregisteredGCMState", not a later one.
        assertEquals("unregisteredGCMState", next.getStateName());
    }

    @Test
    public void aServiceProxyRequestGoesToTheConfiguredServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceServerProxy proxy = new ServiceServerProxy("https", "push.example", 443, "key", "secret");
        proxy.setSenderId("device");

        // checkStatus gets a null callback. The test looks only at the service Intent that the
        // call starts.
        proxy.checkStatus(app, null);

        // Robolectric records started services instead of running them, so the next one is the
        // request the proxy sent.
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals("https", request.getStringExtra("scheme"));
        assertEquals("push.example", request.getStringExtra("host"));
    }

    /**
     * Each call builds a new store, queue and REST client. UDID is turned off in the config before
     * the manager is built.
     */
    private static RegistrationManager newManager(Context app, RegistrationCallback callback) throws Exception {
        BXCConfig config = new BXCConfig("key", "secret", null, "sender");
        config.setEnableUDID(false);
        return new RegistrationManager(app, new SQLiteStore(app, "test"), config,
                new TaskQueue(), callback, new VolleyRestClient("https", "push.example", 443, "key", "secret", app),
                "14", null, "1.0", null);
    }
}
