package uk.co.quarator.chrysalis.core.remoteconfig.usecase;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.chrysalis.core.remoteconfig.model.AppConfig;

/**
 * Hands out the current remote config values. Callers read it both as getAppConfig() and as the
 * appConfig property.
 */
public interface AppConfigUseCase {

    @NotNull
    AppConfig getAppConfig();
}
