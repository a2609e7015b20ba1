/*
 * Supplies the OkHttpClient qualified as NoCacheTelemetryEnabledClient by handing a base
 * OkHttpClient to NetworkModule.provideNoCacheTelemetryEnabledClient. The constructor and create()
 * only store the provider, so no client is touched until get(). get() pulls the base client and
 * then passes it through the static provide method, which checks the module's result for null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import uk.co.quarator.chrysalis.core.di.NoCacheTelemetryEnabledClient;

/**
 * The Singleton scope is only recorded here: each get() asks the module again, and the component
 * that wraps this factory keeps the first result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("uk.co.quarator.chrysalis.core.di.NoCacheTelemetryEnabledClient")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideNoCacheTelemetryEnabledClientFactory implements Factory<OkHttpClient> {
  // Source of the unqualified base client. It is asked again on every get(), so the base binding's
  // own scope decides which instance is passed in.
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideNoCacheTelemetryEnabledClientFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideNoCacheTelemetryEnabledClient(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideNoCacheTelemetryEnabledClientFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideNoCacheTelemetryEnabledClientFactory(okHttpClientProvider);
  }

  // Usable without a factory instance. checkNotNullFromProvides throws NullPointerException if the
  // module returns null, so the error shows here rather than at an injection site.
  public static OkHttpClient provideNoCacheTelemetryEnabledClient(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNoCacheTelemetryEnabledClient(okHttpClient));
  }
}
