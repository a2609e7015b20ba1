/*
 * Supplies the app's AppConfig, and implementations must never return null.
 */
package bbc.mobile.news.v3.firebase.remoteconfig;

import org.jetbrains.annotations.NotNull;

public interface AppConfigUseCase {

    @NotNull
    AppConfig getAppConfig();
}
