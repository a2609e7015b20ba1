/*
 * Dagger factory for the asset-backed ItemContent repository, which is keyed by String and takes
 * NoOptions. Each get() pulls a Context and the ItemContent deserialiser from its providers and
 * hands them to ItemFetcherModule.provideAssetItemRepository. The static create and
 * provideAssetRepository methods let callers build the factory or run the binding directly without
 * an instance.
 */
package bbc.mobile.news.v3.common.fetchers;

import android.content.Context;

import bbc.mobile.news.v3.model.content.ItemContent;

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
public final class ItemFetcherModule_ProvideAssetRepositoryFactory implements Factory<Repository<String, NoOptions, ItemContent>> {
  /**
   * Read only inside get(), never at construction, so the provider's current value is used on each
   * call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Repository.Deserialiser<ItemContent>> deserialiserProvider;

  public ItemFetcherModule_ProvideAssetRepositoryFactory(Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<ItemContent>> deserialiserProvider) {
    this.contextProvider = contextProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, NoOptions, ItemContent> get() {
    return provideAssetRepository(contextProvider.get(), deserialiserProvider.get());
  }

  public static ItemFetcherModule_ProvideAssetRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<ItemContent>> deserialiserProvider) {
    return new ItemFetcherModule_ProvideAssetRepositoryFactory(contextProvider, deserialiserProvider);
  }

  public static Repository<String, NoOptions, ItemContent> provideAssetRepository(Context context,
      Repository.Deserialiser<ItemContent> deserialiser) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(ItemFetcherModule.provideAssetItemRepository(context, deserialiser));
  }
}
