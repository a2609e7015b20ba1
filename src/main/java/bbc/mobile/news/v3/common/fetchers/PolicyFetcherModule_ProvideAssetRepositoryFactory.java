/*
 * Creates the repository that loads PolicyModel from app assets, for dependency injection. get()
 * resolves a Context and the policy deserialiser, then calls
 * PolicyFetcherModule.assetPolicyRepository through the static provideAssetRepository. The scope
 * metadata names no scope, and the module method builds a new RepositoryBuilder each time. Every
 * get() call therefore yields a separate repository with its own cache.
 */
package bbc.mobile.news.v3.common.fetchers;

import android.content.Context;

import bbc.mobile.news.v3.model.app.PolicyModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PolicyFetcherModule_ProvideAssetRepositoryFactory implements Factory<Repository<String, NoOptions, PolicyModel>> {
  // Its Context becomes the applicationContext argument that assetPolicyRepository passes to
  // AssetSource.
  private final Provider<Context> contextProvider;

  private final Provider<Repository.Deserialiser<PolicyModel>> deserialiserProvider;

  public PolicyFetcherModule_ProvideAssetRepositoryFactory(Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<PolicyModel>> deserialiserProvider) {
    this.contextProvider = contextProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, NoOptions, PolicyModel> get() {
    return provideAssetRepository(contextProvider.get(), deserialiserProvider.get());
  }

  public static PolicyFetcherModule_ProvideAssetRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<PolicyModel>> deserialiserProvider) {
    return new PolicyFetcherModule_ProvideAssetRepositoryFactory(contextProvider, deserialiserProvider);
  }

  public static Repository<String, NoOptions, PolicyModel> provideAssetRepository(
      Context applicationContext, Repository.Deserialiser<PolicyModel> deserialiser) {
    // Throws rather than injecting null if the module returns null.
    return Preconditions.checkNotNullFromProvides(PolicyFetcherModule.assetPolicyRepository(applicationContext, deserialiser));
  }
}
