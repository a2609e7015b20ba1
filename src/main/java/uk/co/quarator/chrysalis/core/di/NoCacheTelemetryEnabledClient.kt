package uk.co.quarator.chrysalis.core.di

import javax.inject.Qualifier

/** Marks the OkHttpClient that caches nothing and sends telemetry. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NoCacheTelemetryEnabledClient
