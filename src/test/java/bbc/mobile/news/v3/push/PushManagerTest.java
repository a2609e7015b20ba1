package bbc.mobile.news.v3.push;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bbc.mobile.news.uk.app.BBCNewsUkApp;
import bbc.mobile.news.v3.common.ContextManager;

import io.boxcar.push.eventbus.event.RegistrationSuccessEvent;
import io.boxcar.push.eventbus.event.UnregisterFailedEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    /**
     * The user turns push on and then off again while Boxcar is still registering: the settings
     * show the latest wish, Boxcar's success is not reported (an unregister follows instead), and
     * a failed unregister is. The older app starts the Boxcar facade, so the requests reach it.
     */
    @Test
    @Config(application = BBCNewsUkApp.class)
    public void aWishChangedWhileBoxcarIsBusyIsWhatTheUserSeesAndWhatFollows() {
        List<String> heard = new ArrayList<>();
        ContextManager.setContextFactory(RuntimeEnvironment::getApplication);
        PushManager push = PushManager.get();
        push.registerRegistrationListener(new PushManager.OnRegistrationNotificationListener() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void onFailed() {
                heard.add("failed");
            }
        });

        push.register();
        assertTrue(push.isRegisteredFinalState());
        push.unregister();
        assertFalse(push.isRegisteredFinalState());

        push.onEventMainThread(new RegistrationSuccessEvent("token", null, null));
        assertTrue(heard.isEmpty());
        push.onEventMainThread(new UnregisterFailedEvent(new Exception("offline")));
        assertEquals(Arrays.asList("failed"), heard);
    }
}
