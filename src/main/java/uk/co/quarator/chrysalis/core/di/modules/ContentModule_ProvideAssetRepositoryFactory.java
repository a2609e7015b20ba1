/*
 * A Dagger Factory for the asset repository, which uses String keys and NoOptions. Each get()
 * resolves the context and the BaseResponse deserialiser, then calls
 * ContentModule.provideAssetRepository, which builds a new AssetSource and CacheFirstResponse.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;

/**
 * Unscoped: each get() asks the module for a new instance; nothing in this factory caches.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentModule_ProvideAssetRepositoryFactory implements Factory<Repository<String, NoOptions, BaseResponse>> {
  private final Provider<Context> contextProvider;
  // The deserialiser produces the BaseResponse values; it comes from another binding and is
  // resolved on every get().
  private final Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider;

  public ContentModule_ProvideAssetRepositoryFactory(Provider<Context> contextProvider, Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider) {
    this.contextProvider = contextProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, NoOptions, BaseResponse> get() {
    // Each call makes a new repository and cache, so two callers do not share cached pages unless
    // the result is scoped where it is used.
    return provideAssetRepository(contextProvider.get(), deserialiserProvider.get());
  }

  public static ContentModule_ProvideAssetRepositoryFactory create(Provider<Context> contextProvider, Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider) {
    return new ContentModule_ProvideAssetRepositoryFactory(contextProvider, deserialiserProvider);
  }

  // checkNotNullFromProvides fails with a NullPointerException if the module returns null.
  public static Repository<String, NoOptions, BaseResponse> provideAssetRepository(Context context, Repository.Deserialiser<BaseResponse> deserialiser) {
    return Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideAssetRepository(context, deserialiser));
  }
}
