/*
 * Dagger factory for the url-building function of RemoteResolverModule. get() and the static
 * provideUrlBuilder() both ask the module object for the function and throw a NullPointerException
 * carrying the message below if it gives null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function2;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams;
/**
 * No inputs: every get() hands out the url builder.
 */
public final class RemoteResolverModule_ProvideUrlBuilderFactory implements Factory<Function2<String, ResolveLinkParams, String>> {
  @Override
  public Function2<String, ResolveLinkParams, String> get() {
    return provideUrlBuilder();
  }

  /**
   * Returns a new factory on each call. The factory keeps no state, so any instance serves
   * equally.
   */
  public static RemoteResolverModule_ProvideUrlBuilderFactory create() {
    return new RemoteResolverModule_ProvideUrlBuilderFactory();
  }

  public static Function2<String, ResolveLinkParams, String> provideUrlBuilder() {
    return Preconditions.checkNotNull(RemoteResolverModule.INSTANCE.provideUrlBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
