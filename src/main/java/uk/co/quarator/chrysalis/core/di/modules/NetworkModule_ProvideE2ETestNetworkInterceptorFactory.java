/*
 * Supplies the E2ETestNetworkInterceptor from NetworkModule's no-argument provide method. The
 * OkHttpClient provider in that module takes this interceptor as a parameter and adds it before
 * the stale-response interceptor. Through the component, which keeps the first result, that client
 * receives the same interceptor instance the component hands to anyone else.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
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
public final class NetworkModule_ProvideE2ETestNetworkInterceptorFactory implements Factory<E2ETestNetworkInterceptor> {
  @Override
  public E2ETestNetworkInterceptor get() {
    return provideE2ETestNetworkInterceptor();
  }

  public static NetworkModule_ProvideE2ETestNetworkInterceptorFactory create() {
    // One shared, stateless factory serves all callers, since get keeps nothing between calls.
    return InstanceHolder.INSTANCE;
  }

  public static E2ETestNetworkInterceptor provideE2ETestNetworkInterceptor() {
    // Throws a NullPointerException if the module returns null, so the client never gets a null
    // interceptor.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideE2ETestNetworkInterceptor());
  }

  private static final class InstanceHolder {
    /**
     * Built by the JVM on the first create, once per class loader.
     */
    private static final NetworkModule_ProvideE2ETestNetworkInterceptorFactory INSTANCE = new NetworkModule_ProvideE2ETestNetworkInterceptorFactory();
  }
}
