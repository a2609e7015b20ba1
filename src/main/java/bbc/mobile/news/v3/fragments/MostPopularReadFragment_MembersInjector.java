/*
 * Copies one value from each of five providers into the matching fields of a
 * MostPopularReadFragment. create and the constructor only store the providers. Each injectMembers
 * call asks every provider again, so whether a fragment receives a shared or a fresh object
 * depends on how that provider is scoped. A null fragment is rejected before any provider is
 * called.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a most-popular page (read, watched or tablet) from providers; it
 * never creates the fragment.
 */
public final class MostPopularReadFragment_MembersInjector implements MembersInjector<MostPopularReadFragment> {
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;
  private final Provider<AppConfigurationProvider> appConfigurationProvider;
  private final Provider<LayoutModelProvider> layoutModelProvider;
  private final Provider<FragmentAdvertHelperInterface> fragmentAdvertHelperProvider;
  private final Provider<ImageManager> imageManagerProvider;

  public MostPopularReadFragment_MembersInjector(Provider<ItemFetcher<ItemContent>> itemFetcherProvider, Provider<AppConfigurationProvider> appConfigurationProvider, Provider<LayoutModelProvider> layoutModelProvider, Provider<FragmentAdvertHelperInterface> fragmentAdvertHelperProvider, Provider<ImageManager> imageManagerProvider) {
    this.itemFetcherProvider = itemFetcherProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.layoutModelProvider = layoutModelProvider;
    this.fragmentAdvertHelperProvider = fragmentAdvertHelperProvider;
    this.imageManagerProvider = imageManagerProvider;
  }

  public static MembersInjector<MostPopularReadFragment> create(Provider<ItemFetcher<ItemContent>> itemFetcherProvider, Provider<AppConfigurationProvider> appConfigurationProvider, Provider<LayoutModelProvider> layoutModelProvider, Provider<FragmentAdvertHelperInterface> fragmentAdvertHelperProvider, Provider<ImageManager> imageManagerProvider) {
    return new MostPopularReadFragment_MembersInjector(itemFetcherProvider, appConfigurationProvider, layoutModelProvider, fragmentAdvertHelperProvider, imageManagerProvider);
  }

  @Override
  public void injectMembers(MostPopularReadFragment instance) {
    // Failing here, before any get(), means no provider is asked for a value when there is nothing
    // to inject into.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a provider's get() throws, the fields above it are already
    // set and the ones below it are not.
    instance.itemFetcher = itemFetcherProvider.get();
    instance.appConfigurationProvider = appConfigurationProvider.get();
    instance.layoutModelProvider = layoutModelProvider.get();
    // fragmentAdvertHelperProvider fills the field named advertHelper.
    instance.advertHelper = fragmentAdvertHelperProvider.get();
    instance.imageManager = imageManagerProvider.get();
  }
}
