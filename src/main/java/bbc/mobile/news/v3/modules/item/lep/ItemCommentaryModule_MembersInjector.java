/*
 * Copies one value from each of three providers into the matching fields of an
 * ItemCommentaryModule. The constructor and create only store the providers. Nothing is fetched
 * until injectMembers runs, so a provider that builds a new object on each get gives every
 * injected module its own instance. The module's fields must be visible to this package, since
 * they are assigned directly.
 */
package bbc.mobile.news.v3.modules.item.lep;

import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import uk.co.quarator.rubik.common.CommonNetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of an ItemCommentaryModule, which its comment bodies hand to
 * their in-article view managers. Each provider is asked once per injection.
 */
public final class ItemCommentaryModule_MembersInjector implements MembersInjector<ItemCommentaryModule> {
  private final Provider<CommonNetworkUtil> commonNetworkUtilProvider;

  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<AdUnitProvider> adUnitProvider;

  public ItemCommentaryModule_MembersInjector(
      Provider<CommonNetworkUtil> commonNetworkUtilProvider,
      Provider<EndpointProvider> endpointProvider,
      Provider<AdUnitProvider> adUnitProvider) {
    this.commonNetworkUtilProvider = commonNetworkUtilProvider;
    this.endpointProvider = endpointProvider;
    this.adUnitProvider = adUnitProvider;
  }

  /**
   * Static factory with the same arguments as the constructor; like it, it only stores the
   * providers.
   */
  public static MembersInjector<ItemCommentaryModule> create(
      Provider<CommonNetworkUtil> commonNetworkUtilProvider,
      Provider<EndpointProvider> endpointProvider,
      Provider<AdUnitProvider> adUnitProvider) {
    return new ItemCommentaryModule_MembersInjector(commonNetworkUtilProvider, endpointProvider, adUnitProvider);
  }

  @Override
  public void injectMembers(ItemCommentaryModule instance) {
    // A null module fails here, before any provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in this order. If a get throws, the fields set before it keep their
    // new values and the later ones keep their old ones.
    instance.networkUtil = commonNetworkUtilProvider.get();
    instance.endpointProvider = endpointProvider.get();
    instance.adUnitProvider = adUnitProvider.get();
  }
}
