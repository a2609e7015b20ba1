/*
 * Provides a String-keyed Repository of LayoutResponse values with NoOptions. A
 * LayoutInteractorModule builds it from a Context and a LayoutResponse Deserialiser. The module is
 * a real instance passed in at construction, so every get() resolves both providers and then calls
 * provideAssetRepository on that same module object.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.Repository.Deserialiser;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LayoutInteractorModule_ProvideAssetRepositoryFactory implements Factory<Repository<String, NoOptions, LayoutResponse>> {
  private final LayoutInteractorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Deserialiser<LayoutResponse>> deserialiserProvider;

  public LayoutInteractorModule_ProvideAssetRepositoryFactory(LayoutInteractorModule module,
      Provider<Context> contextProvider,
      Provider<Deserialiser<LayoutResponse>> deserialiserProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, NoOptions, LayoutResponse> get() {
    // The context provider is resolved before the deserialiser provider. The binding carries no
    // scope, so the module is called again on every get().
    return provideAssetRepository(module, contextProvider.get(), deserialiserProvider.get());
  }

  public static LayoutInteractorModule_ProvideAssetRepositoryFactory create(
      LayoutInteractorModule module, Provider<Context> contextProvider,
      Provider<Deserialiser<LayoutResponse>> deserialiserProvider) {
    return new LayoutInteractorModule_ProvideAssetRepositoryFactory(module, contextProvider, deserialiserProvider);
  }

  public static Repository<String, NoOptions, LayoutResponse> provideAssetRepository(
      LayoutInteractorModule instance, Context context,
      Deserialiser<LayoutResponse> deserialiser) {
    // Throws if the module returns a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideAssetRepository(context, deserialiser));
  }
}
