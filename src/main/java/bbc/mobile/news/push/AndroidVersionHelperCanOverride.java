/*
 * Reports Android O or newer as modern, unless an attached test configurator asks to impersonate
 * Android N.
 */
package bbc.mobile.news.push;

import android.os.Build;
import android.support.annotation.Nullable;

public class AndroidVersionHelperCanOverride implements AndroidVersionHelper {
    @Nullable
    private PushService.TestConfigurator testConfigurator;

    /**
     * Until this is called, only the real SDK level decides.
     */
    void setTestConfigurator(PushService.TestConfigurator testConfigurator) {
        this.testConfigurator = testConfigurator;
    }

    @Override
    public boolean isModernAndroid() {
        return ((testConfigurator == null) || !testConfigurator.isImpersonatingAndroidN())
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
