/*
 * Fills the two @Inject fields of NewstreamStoryFragment from providers. injectMembers takes one
 * value from each provider on every call and writes it directly into the fields, which is why
 * those fields are not private. The static inject methods can set one field on its own, and create
 * builds an injector from the two providers.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import uk.co.quarator.echo.interfaces.Echo;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class NewstreamStoryFragment_MembersInjector implements MembersInjector<NewstreamStoryFragment> {
  // Supplies the fetcher qualified as "item-fetcher", matching the @Named annotation on the field.
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  private final Provider<Echo> echoProvider;

  public NewstreamStoryFragment_MembersInjector(
      Provider<ItemFetcher<ItemContent>> mItemFetcherProvider, Provider<Echo> mEchoProvider) {
    this.itemFetcherProvider = mItemFetcherProvider;
    this.echoProvider = mEchoProvider;
  }

  public static MembersInjector<NewstreamStoryFragment> create(
      Provider<ItemFetcher<ItemContent>> mItemFetcherProvider, Provider<Echo> mEchoProvider) {
    return new NewstreamStoryFragment_MembersInjector(mItemFetcherProvider, mEchoProvider);
  }

  @Override
  public void injectMembers(NewstreamStoryFragment instance) {
    // Calls get() on each injection, so every fragment receives whatever its provider returns at
    // that moment; the fetcher is set first, then Echo.
    injectMItemFetcher(instance, itemFetcherProvider.get());
    injectMEcho(instance, echoProvider.get());
  }

  @Named("item-fetcher")
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment.mItemFetcher")
  public static void injectMItemFetcher(NewstreamStoryFragment instance,
      ItemFetcher<ItemContent> mItemFetcher) {
    instance.mItemFetcher = mItemFetcher;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment.mEcho")
  public static void injectMEcho(NewstreamStoryFragment instance, Echo mEcho) {
    instance.mEcho = mEcho;
  }
}
