/*
 * Dagger-generated injector for the presenter's @Named("item-resolver") fetcher field.
 * injectMembers asks the provider for a fetcher and hands it to the static injectMItemFetcher,
 * which assigns the field directly. For that direct write to work, the field has to stay
 * non-private and visible from this package.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@DaggerGenerated
@QualifierMetadata(
    "javax.inject.Named"
)
public final class DeepLinkingPresenter_MembersInjector implements MembersInjector<DeepLinkingPresenter> {
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  public DeepLinkingPresenter_MembersInjector(
      Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {
    this.itemFetcherProvider = itemFetcherProvider;
  }

  public static MembersInjector<DeepLinkingPresenter> create(
      Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {
    return new DeepLinkingPresenter_MembersInjector(itemFetcherProvider);
  }

  @Override
  public void injectMembers(DeepLinkingPresenter instance) {
    // get() is called once per injection, so whether presenters share a fetcher depends on how the
    // binding is scoped.
    injectMItemFetcher(instance, itemFetcherProvider.get());
  }

  // Static, so generated component code can set the field with a fetcher it already holds, without
  // building this injector.
  @Named("item-resolver")
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.deeplinking.DeepLinkingPresenter.mItemFetcher")
  public static void injectMItemFetcher(
      DeepLinkingPresenter instance, ItemFetcher<ItemContent> mItemFetcher) {
    instance.mItemFetcher = mItemFetcher;
  }
}
