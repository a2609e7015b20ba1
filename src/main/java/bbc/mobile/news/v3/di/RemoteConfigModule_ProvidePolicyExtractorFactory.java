/*
 * Supplies the Policy deserialiser from RemoteConfigModule.providePolicyExtractor, which needs no
 * inputs, so the factory holds only the module. The asset and network Policy repository factories
 * both take a deserialiser of this type as an input.
 */
package bbc.mobile.news.v3.di;

import com.quarator.news.remoteconfiguration.model.Policy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.colca.Repository;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RemoteConfigModule_ProvidePolicyExtractorFactory implements Factory<Repository.Deserialiser<Policy>> {
  private final RemoteConfigModule module;

  public RemoteConfigModule_ProvidePolicyExtractorFactory(RemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public Repository.Deserialiser<Policy> get() {
    // Each call asks the module again, so every get can return a different deserialiser object.
    return providePolicyExtractor(module);
  }

  public static RemoteConfigModule_ProvidePolicyExtractorFactory create(RemoteConfigModule module) {
    return new RemoteConfigModule_ProvidePolicyExtractorFactory(module);
  }

  /** Proxies {@link RemoteConfigModule#providePolicyExtractor()}. */
  public static Repository.Deserialiser<Policy> providePolicyExtractor(RemoteConfigModule instance) {
    // A null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePolicyExtractor());
  }
}
