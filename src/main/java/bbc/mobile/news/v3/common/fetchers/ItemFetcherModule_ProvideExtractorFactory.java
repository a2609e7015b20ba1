/*
 * Dagger factory that turns a Gson instance into the ItemContent deserialiser through
 * ItemFetcherModule.provideItemDeserialiser; the asset and network repository factories in this
 * package take this deserialiser as an input.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.model.content.ItemContent;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItemFetcherModule_ProvideExtractorFactory implements Factory<Repository.Deserialiser<ItemContent>> {
  /**
   * Queried only inside get(), not when the factory is built.
   */
  private final Provider<Gson> gsonProvider;

  public ItemFetcherModule_ProvideExtractorFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Repository.Deserialiser<ItemContent> get() {
    return provideExtractor(gsonProvider.get());
  }

  public static ItemFetcherModule_ProvideExtractorFactory create(Provider<Gson> gsonProvider) {
    return new ItemFetcherModule_ProvideExtractorFactory(gsonProvider);
  }

  public static Repository.Deserialiser<ItemContent> provideExtractor(Gson gson) {
    // Throws NullPointerException if the module returns null, and a new deserialiser is requested
    // from the module on every get().
    return Preconditions.checkNotNullFromProvides(ItemFetcherModule.provideItemDeserialiser(gson));
  }
}
