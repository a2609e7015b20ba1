/*
 * Copies dependencies into an ItemFragment: the instance keeps nine providers, and each
 * injectMembers call takes one value from each provider and assigns it to the matching field of
 * the given fragment. The static create method only forwards its arguments to the constructor, so
 * both ways of building it store the providers in the same way. Providers are asked for a value on
 * every injection, not once at construction, so each fragment gets whatever its provider returns
 * at that moment.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.managers.AdvertManagerInterface;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import uk.co.quarator.rubik.common.CommonNetworkUtil;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemFragment_MembersInjector implements MembersInjector<ItemFragment> {
  private final Provider<CommonNetworkUtil> commonNetworkUtilProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<PageableProvider> pageableProvider;

  private final Provider<AdvertStatusProvider> advertStatusProvider;

  private final Provider<AdUnitProvider> adUnitProvider;

  private final Provider<AdvertManagerInterface> advertManagerProvider;

  private final Provider<ItemFetcher<ItemContent>> itemContentFetcherProvider;

  private final Provider<ImageManager> imageManagerProvider;

  /**
   * The null checks are assert statements, so they run only when Java assertions are enabled.
   * Otherwise a null provider is stored as is and fails later with a NullPointerException when
   * injectMembers calls get on it.
   */
  public ItemFragment_MembersInjector(
      Provider<CommonNetworkUtil> mCommonNetworkUtilProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<PageableProvider> mPageableProvider,
      Provider<AdvertStatusProvider> mAdvertStatusProvider,
      Provider<AdUnitProvider> mAdUnitProvider,
      Provider<AdvertManagerInterface> mAdvertManagerProvider,
      Provider<ItemFetcher<ItemContent>> mItemContentFetcherProvider,
      Provider<ImageManager> mImageManagerProvider) {
    assert mCommonNetworkUtilProvider != null;
    this.commonNetworkUtilProvider = mCommonNetworkUtilProvider;
    assert mAppConfigurationProvider != null;
    this.appConfigurationProvider = mAppConfigurationProvider;
    assert mDefaultContentProvider != null;
    this.defaultContentProvider = mDefaultContentProvider;
    assert mPageableProvider != null;
    this.pageableProvider = mPageableProvider;
    assert mAdvertStatusProvider != null;
    this.advertStatusProvider = mAdvertStatusProvider;
    assert mAdUnitProvider != null;
    this.adUnitProvider = mAdUnitProvider;
    assert mAdvertManagerProvider != null;
    this.advertManagerProvider = mAdvertManagerProvider;
    assert mItemContentFetcherProvider != null;
    this.itemContentFetcherProvider = mItemContentFetcherProvider;
    assert mImageManagerProvider != null;
    this.imageManagerProvider = mImageManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. Callers must pass the
   * providers in exactly this order, because several of them are plain positional parameters of
   * unrelated types.
   */
  public static MembersInjector<ItemFragment> create(
      Provider<CommonNetworkUtil> mCommonNetworkUtilProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<PageableProvider> mPageableProvider,
      Provider<AdvertStatusProvider> mAdvertStatusProvider,
      Provider<AdUnitProvider> mAdUnitProvider,
      Provider<AdvertManagerInterface> mAdvertManagerProvider,
      Provider<ItemFetcher<ItemContent>> mItemContentFetcherProvider,
      Provider<ImageManager> mImageManagerProvider) {
    return new ItemFragment_MembersInjector(
        mCommonNetworkUtilProvider,
        mAppConfigurationProvider,
        mDefaultContentProvider,
        mPageableProvider,
        mAdvertStatusProvider,
        mAdUnitProvider,
        mAdvertManagerProvider,
        mItemContentFetcherProvider,
        mImageManagerProvider);
  }

  @Override
  public void injectMembers(ItemFragment instance) {
    // The null instance is rejected before any provider is touched, so a bad call never triggers
    // provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in field order. If one get throws, the fields before it are already set and
    // the ones after it stay unset. The network utility lands in a field named networkUtil, not
    // one matching the provider's name.
    instance.networkUtil = commonNetworkUtilProvider.get();
    instance.appConfigurationProvider = appConfigurationProvider.get();
    instance.defaultContentProvider = defaultContentProvider.get();
    instance.pageableProvider = pageableProvider.get();
    instance.advertStatusProvider = advertStatusProvider.get();
    instance.adUnitProvider = adUnitProvider.get();
    instance.advertManager = advertManagerProvider.get();
    // The fragment's itemFetcher receives the ItemContent-typed fetcher from its own dedicated
    // provider.
    instance.itemFetcher = itemContentFetcherProvider.get();
    instance.imageManager = imageManagerProvider.get();
  }
}
