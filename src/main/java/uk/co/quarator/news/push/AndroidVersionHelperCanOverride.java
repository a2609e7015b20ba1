/*
 * Reports whether the device counts as Android O or newer, letting a test configurator force the
 * answer to false.
 */
package uk.co.quarator.news.push;

import android.os.Build;

import androidx.annotation.Nullable;

public class AndroidVersionHelperCanOverride implements AndroidVersionHelper {

    @Nullable
    private PushService.TestConfigurator testConfigurator;

    void setTestConfigurator(final PushService.TestConfigurator testConfigurator) {
        this.testConfigurator = testConfigurator;
    }

    @Override
    public boolean isOAndUp() {
        boolean override = false;

        // Copied to a local so the null check and the call use the same reference even if the
        // setter runs meanwhile.
        PushService.TestConfigurator testConfigurator = this.testConfigurator;
        if (testConfigurator != null) {
            override = testConfigurator.impersonateAndroidNAndLower();
        }

        // With no configurator set the result is purely the SDK check; an override of true gives
        // false even on O and up.
        return !override && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
