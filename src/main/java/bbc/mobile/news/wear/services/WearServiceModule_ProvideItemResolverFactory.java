/*
 * Resolves the ItemContent fetcher bound under the name "item-resolver". The qualifier metadata
 * records javax.inject.Named, which keeps this binding apart from any unnamed ItemFetcher. Each
 * get calls the module through the static provideItemResolver. checkNotNullFromProvides throws if
 * the module hands back null.
 */
package bbc.mobile.news.wear.services;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class WearServiceModule_ProvideItemResolverFactory implements Factory<ItemFetcher<ItemContent>> {
  private final WearServiceModule module;

  public WearServiceModule_ProvideItemResolverFactory(WearServiceModule module) {
    this.module = module;
  }

  @Override
  public ItemFetcher<ItemContent> get() {
    return provideItemResolver(module);
  }

  public static WearServiceModule_ProvideItemResolverFactory create(WearServiceModule module) {
    return new WearServiceModule_ProvideItemResolverFactory(module);
  }

  public static ItemFetcher<ItemContent> provideItemResolver(WearServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemResolver());
  }
}
