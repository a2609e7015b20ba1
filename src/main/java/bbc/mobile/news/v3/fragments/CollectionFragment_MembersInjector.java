/*
 * Copies six dependencies into a CollectionFragment's fields, each taken from its own Provider at
 * injection time. create is a static factory over the constructor. injectMembers reads every
 * provider once per call, so whether two fragments share an instance depends on how each Provider
 * is bound.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionFragment_MembersInjector implements MembersInjector<CollectionFragment> {
  /**
   * Each field holds a Provider, not the dependency itself, so nothing is resolved until
   * injectMembers runs.
   */
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;
  private final Provider<DefaultContentProvider> defaultContentProvider;
  private final Provider<LayoutModelProvider> layoutModelProvider;
  private final Provider<PageableProvider> pageableProvider;
  private final Provider<FragmentAdvertHelperInterface> fragmentAdvertHelperProvider;
  private final Provider<ImageManager> imageManagerProvider;

  public CollectionFragment_MembersInjector(Provider<ItemFetcher<ItemContent>> itemFetcherProvider, Provider<DefaultContentProvider> defaultContentProvider, Provider<LayoutModelProvider> layoutModelProvider, Provider<PageableProvider> pageableProvider, Provider<FragmentAdvertHelperInterface> fragmentAdvertHelperProvider, Provider<ImageManager> imageManagerProvider) {  
    // These asserts check for null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider shows up as a NullPointerException in injectMembers.
    assert itemFetcherProvider != null;
    this.itemFetcherProvider = itemFetcherProvider;
    assert defaultContentProvider != null;
    this.defaultContentProvider = defaultContentProvider;
    assert layoutModelProvider != null;
    this.layoutModelProvider = layoutModelProvider;
    assert pageableProvider != null;
    this.pageableProvider = pageableProvider;
    assert fragmentAdvertHelperProvider != null;
    this.fragmentAdvertHelperProvider = fragmentAdvertHelperProvider;
    assert imageManagerProvider != null;
    this.imageManagerProvider = imageManagerProvider;
  }

  /**
   * Takes the same arguments as the constructor and returns the result as the MembersInjector
   * interface.
   */
  public static MembersInjector<CollectionFragment> create(Provider<ItemFetcher<ItemContent>> itemFetcherProvider, Provider<DefaultContentProvider> defaultContentProvider, Provider<LayoutModelProvider> layoutModelProvider, Provider<PageableProvider> pageableProvider, Provider<FragmentAdvertHelperInterface> fragmentAdvertHelperProvider, Provider<ImageManager> imageManagerProvider) {  
      return new CollectionFragment_MembersInjector(itemFetcherProvider, defaultContentProvider, layoutModelProvider, pageableProvider, fragmentAdvertHelperProvider, imageManagerProvider);
  }

  @Override
  public void injectMembers(CollectionFragment instance) {  
    // A null fragment is rejected explicitly before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so a Provider that throws leaves the later fields
    // unset.
    instance.itemFetcher = itemFetcherProvider.get();
    // Field names differ from provider names here: defaultContentProvider fills contentProvider,
    // and below, fragmentAdvertHelperProvider fills advertHelper.
    instance.contentProvider = defaultContentProvider.get();
    instance.layoutModelProvider = layoutModelProvider.get();
    instance.pageableProvider = pageableProvider.get();
    instance.advertHelper = fragmentAdvertHelperProvider.get();
    instance.imageManager = imageManagerProvider.get();
  }
}
