/*
 * Dagger factory that builds a ReadTimeProvider from a StringResolver. get pulls a resolver from
 * the stored provider on each call and passes it to newInstance, so every get returns a new
 * ReadTimeProvider. create and the constructor only store the provider.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.StringResolver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReadTimeProvider_Factory implements Factory<ReadTimeProvider> {
  private final Provider<StringResolver> stringResolverProvider;

  public ReadTimeProvider_Factory(Provider<StringResolver> stringResolverProvider) {
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public ReadTimeProvider get() {
    // The resolver is fetched at call time, not when the factory is built.
    return newInstance(stringResolverProvider.get());
  }

  public static ReadTimeProvider_Factory create(Provider<StringResolver> stringResolverProvider) {
    return new ReadTimeProvider_Factory(stringResolverProvider);
  }

  public static ReadTimeProvider newInstance(StringResolver stringResolver) {
    return new ReadTimeProvider(stringResolver);
  }
}
