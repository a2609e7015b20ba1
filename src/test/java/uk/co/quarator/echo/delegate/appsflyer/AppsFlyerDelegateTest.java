/*
 * Checks that an AppsFlyer delegate whose settings disable it stays disabled after a signed-in
 * user's labels arrive.
 */
package uk.co.quarator.echo.delegate.appsflyer;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import uk.co.quarator.echo.BBCUser;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerDelegateTest {

    @Test
    public void aDelegateTheSettingsTurnOffStaysOffWhenAUserSignsIn() {
        HashMap<String, String> settings = new HashMap<>();
        settings.put("enabled", "false");
        AppsFlyerDelegate delegate = new AppsFlyerDelegate(settings, RuntimeEnvironment.getApplication(), new BBCUser());

        // A signed-in user with a hashed id must not turn the delegate back on.
        delegate.updateBBCUserLabels(new BBCUser(true, "hashed-id", null));
        assertFalse(delegate.isEnabled);
    }
}
