/*
 * Supplies a Repository of Policy values keyed by String with NoOptions, built by
 * RemoteConfigModule.provideAssetRepository from an Android Context and a Policy deserialiser. The
 * remote config interactor factory combines this result with the network Policy repository.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import com.quarator.news.remoteconfiguration.model.Policy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;

/**
 * A javax.inject.Named qualifier applies to this binding. Requests must use the matching name to
 * receive this repository rather than another of the same type.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RemoteConfigModule_ProvideAssetRepositoryFactory implements Factory<Repository<String, NoOptions, Policy>> {
  private final RemoteConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Repository.Deserialiser<Policy>> deserialiserProvider;

  public RemoteConfigModule_ProvideAssetRepositoryFactory(RemoteConfigModule module,
      Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<Policy>> deserialiserProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, NoOptions, Policy> get() {
    // The Context and the deserialiser are resolved on every call, so each get returns a newly
    // built repository.
    return provideAssetRepository(module, contextProvider.get(), deserialiserProvider.get());
  }

  public static RemoteConfigModule_ProvideAssetRepositoryFactory create(RemoteConfigModule module,
      Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<Policy>> deserialiserProvider) {
    return new RemoteConfigModule_ProvideAssetRepositoryFactory(module, contextProvider, deserialiserProvider);
  }

  /** Proxies {@link RemoteConfigModule#provideAssetRepository(Context, Repository.Deserialiser)}. */
  public static Repository<String, NoOptions, Policy> provideAssetRepository(
      RemoteConfigModule instance, Context context, Repository.Deserialiser<Policy> deserialiser) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAssetRepository(context, deserialiser));
  }
}
