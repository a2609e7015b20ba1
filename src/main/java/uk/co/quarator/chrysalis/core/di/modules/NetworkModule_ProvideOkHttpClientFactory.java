/*
 * Builds the unqualified OkHttpClient by passing a Context and an E2ETestNetworkInterceptor to
 * NetworkModule.provideOkHttpClient. The constructor and create() only keep the two providers, so
 * neither dependency is resolved before get(). Each get() resolves both and hands them to the
 * static provide method, which checks the module's result for null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import uk.co.quarator.chrysalis.core.network.E2ETestNetworkInterceptor;

/**
 * The Singleton scope is only recorded here: each get() asks the module again, and the component
 * that wraps this factory keeps the first result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  // Asked for a Context on every get(); that Context is passed straight to the module.
  private final Provider<Context> contextProvider;
  // Asked again on every get(), so this binding's own scope decides whether one interceptor
  // instance is shared.
  private final Provider<E2ETestNetworkInterceptor> e2eTestNetworkInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<Context> contextProvider, Provider<E2ETestNetworkInterceptor> e2eTestNetworkInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.e2eTestNetworkInterceptorProvider = e2eTestNetworkInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments from left to right, so the Context is resolved before the
    // interceptor. A failure in either one stops the call before the module runs.
    return provideOkHttpClient(contextProvider.get(), e2eTestNetworkInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<Context> contextProvider, Provider<E2ETestNetworkInterceptor> e2eTestNetworkInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(contextProvider, e2eTestNetworkInterceptorProvider);
  }

  // Null results from the module throw NullPointerException through checkNotNullFromProvides.
  public static OkHttpClient provideOkHttpClient(Context context, E2ETestNetworkInterceptor e2eTestNetworkInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(context, e2eTestNetworkInterceptor));
  }
}
