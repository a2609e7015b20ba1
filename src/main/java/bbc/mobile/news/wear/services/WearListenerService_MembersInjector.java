/*
 * Fills the injected fields of a WearListenerService with values from five providers. The
 * constructor, or create, stores one Provider per field. Each injectMembers call then asks every
 * provider for its value and hands each result to a static setter that writes one field of the
 * service. The static setters also work on their own with values already in hand. Because get runs
 * on each injection, the provider alone decides whether the service receives a shared or a fresh
 * object.
 */
package bbc.mobile.news.wear.services;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.wear.content.WearCollectionSource;
import bbc.mobile.news.wear.content.WearContentProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WearListenerService_MembersInjector implements MembersInjector<WearListenerService> {
  // Each field holds one Provider per injected field, and none is called until injectMembers runs.
  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<WearContentProvider> wearContentProvider;

  private final Provider<WearCollectionSource> wearCollectionSource;

  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  // Only stores the providers, so nothing is resolved until a service is injected.
  public WearListenerService_MembersInjector(
      Provider<FeatureConfigurationProvider> featureConfigurationProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider,
      Provider<WearContentProvider> wearContentProvider,
      Provider<WearCollectionSource> wearCollectionSource,
      Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {
    this.featureConfigurationProvider = featureConfigurationProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.wearContentProvider = wearContentProvider;
    this.wearCollectionSource = wearCollectionSource;
    this.itemFetcherProvider = itemFetcherProvider;
  }

  // Takes the same arguments in the same order as the constructor. Every provider has a distinct
  // generic type, so a swapped pair would not compile.
  public static MembersInjector<WearListenerService> create(
      Provider<FeatureConfigurationProvider> featureConfigurationProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider,
      Provider<WearContentProvider> wearContentProvider,
      Provider<WearCollectionSource> wearCollectionSource,
      Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {
    return new WearListenerService_MembersInjector(featureConfigurationProvider, appConfigurationProvider, wearContentProvider, wearCollectionSource, itemFetcherProvider);
  }

  // Every call asks each provider afresh, so injecting the same service twice fetches all five
  // values again. A provider that throws leaves the fields after it unset and the ones before it
  // already written.
  @Override
  public void injectMembers(WearListenerService instance) {
    injectFeatureConfigurationProvider(instance, featureConfigurationProvider.get());
    injectAppConfigurationProvider(instance, appConfigurationProvider.get());
    injectWearContentProvider(instance, wearContentProvider.get());
    injectWearCollectionSource(instance, wearCollectionSource.get());
    injectItemFetcher(instance, itemFetcherProvider.get());
  }

  // Assigns the field directly, so the field must be visible from this package. The annotation
  // records which field is filled.
  @InjectedFieldSignature("bbc.mobile.news.wear.services.WearListenerService.featureConfigurationProvider")
  public static void injectFeatureConfigurationProvider(WearListenerService instance,
      FeatureConfigurationProvider featureConfigurationProvider) {
    instance.featureConfigurationProvider = featureConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.wear.services.WearListenerService.appConfigurationProvider")
  public static void injectAppConfigurationProvider(WearListenerService instance,
      AppConfigurationProvider appConfigurationProvider) {
    instance.appConfigurationProvider = appConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.wear.services.WearListenerService.wearContentProvider")
  public static void injectWearContentProvider(WearListenerService instance,
      WearContentProvider wearContentProvider) {
    instance.wearContentProvider = wearContentProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.wear.services.WearListenerService.wearCollectionSource")
  public static void injectWearCollectionSource(WearListenerService instance,
      WearCollectionSource wearCollectionSource) {
    instance.wearCollectionSource = wearCollectionSource;
  }

  // The Named qualifier binds this field to the "item-resolver" ItemFetcher that
  // WearServiceModule.provideItemResolver supplies, not to an unqualified ItemFetcher.
  @InjectedFieldSignature("bbc.mobile.news.wear.services.WearListenerService.itemFetcher")
  @Named("item-resolver")
  public static void injectItemFetcher(WearListenerService instance,
      ItemFetcher<ItemContent> itemFetcher) {
    instance.itemFetcher = itemFetcher;
  }
}
