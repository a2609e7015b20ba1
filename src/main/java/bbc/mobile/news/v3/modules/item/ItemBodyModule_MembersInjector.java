/*
 * Dagger members injector that fills four dependency fields of an already constructed
 * ItemBodyModule: network utility, endpoint provider, ad unit provider and ad data helper. The
 * constructor, or the create factory, stores one Provider per field, and each later injectMembers
 * call pulls a value from every provider and assigns it directly to the module's fields, so the
 * module must not rely on them before injection.
 */
package bbc.mobile.news.v3.modules.item;

import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import uk.co.quarator.rubik.common.CommonNetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemBodyModule_MembersInjector implements MembersInjector<ItemBodyModule> {
  private final Provider<CommonNetworkUtil> commonNetworkUtilProvider;

  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<AdUnitProvider> adUnitProvider;

  private final Provider<AdDataHelper> adDataHelperProvider;

  public ItemBodyModule_MembersInjector(
      Provider<CommonNetworkUtil> mCommonNetworkUtilProvider,
      Provider<EndpointProvider> mEndpointProvider,
      Provider<AdUnitProvider> mAdUnitProvider,
      Provider<AdDataHelper> mAdDataHelperProvider) {
    // With assertions disabled (the default JVM setting) these checks do nothing, so a null
    // provider is stored and only surfaces as a NullPointerException when injectMembers calls get
    // on it.
    assert mCommonNetworkUtilProvider != null;
    this.commonNetworkUtilProvider = mCommonNetworkUtilProvider;
    assert mEndpointProvider != null;
    this.endpointProvider = mEndpointProvider;
    assert mAdUnitProvider != null;
    this.adUnitProvider = mAdUnitProvider;
    assert mAdDataHelperProvider != null;
    this.adDataHelperProvider = mAdDataHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<ItemBodyModule> create(
      Provider<CommonNetworkUtil> mCommonNetworkUtilProvider,
      Provider<EndpointProvider> mEndpointProvider,
      Provider<AdUnitProvider> mAdUnitProvider,
      Provider<AdDataHelper> mAdDataHelperProvider) {
    return new ItemBodyModule_MembersInjector(mCommonNetworkUtilProvider, mEndpointProvider, mAdUnitProvider, mAdDataHelperProvider);
  }

  @Override
  public void injectMembers(ItemBodyModule instance) {
    // An explicit check gives a descriptive message instead of a bare NullPointerException at the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether the module receives a shared or fresh instance
    // depends on how each provider is bound.
    instance.networkUtil = commonNetworkUtilProvider.get();
    instance.endpointProvider = endpointProvider.get();
    instance.adUnitProvider = adUnitProvider.get();
    instance.adDataHelper = adDataHelperProvider.get();
  }
}
