/*
 * Dagger-generated members injector that fills the two @Inject fields of MyNewsItemsFragment. Each
 * injectMembers call takes one instance from each provider and assigns it, the follow manager
 * first and the feature set provider second. The static inject methods set the package-private
 * fields directly, so this class must stay in the fragment's package. Because onCreateView reads
 * featureSetProvider and followManager, injection has to finish before the view is created.
 */
package bbc.mobile.news.v3.fragments.mynews;

import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MyNewsItemsFragment_MembersInjector implements MembersInjector<MyNewsItemsFragment> {
  private final Provider<FollowManager> followManagerProvider;

  private final Provider<FeatureSetProvider> featureSetProviderProvider;

  /**
   * The providers are kept unresolved, so no instance is obtained until injectMembers runs.
   */
  public MyNewsItemsFragment_MembersInjector(Provider<FollowManager> followManagerProvider,
      Provider<FeatureSetProvider> featureSetProviderProvider) {
    this.followManagerProvider = followManagerProvider;
    this.featureSetProviderProvider = featureSetProviderProvider;
  }

  public static MembersInjector<MyNewsItemsFragment> create(
      Provider<FollowManager> followManagerProvider,
      Provider<FeatureSetProvider> featureSetProviderProvider) {
    return new MyNewsItemsFragment_MembersInjector(followManagerProvider, featureSetProviderProvider);
  }

  @Override
  public void injectMembers(MyNewsItemsFragment instance) {
    // The providers are asked again on every call, so whether fragments share instances depends on
    // how the providers are scoped.
    injectMFollowManager(instance, followManagerProvider.get());
    injectMPolicyFeatureSetProvider(instance, featureSetProviderProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.MyNewsItemsFragment.mFollowManager")
  public static void injectMFollowManager(MyNewsItemsFragment instance,
      FollowManager followManager) {
    instance.followManager = followManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.MyNewsItemsFragment.mPolicyFeatureSetProvider")
  public static void injectMPolicyFeatureSetProvider(MyNewsItemsFragment instance,
      FeatureSetProvider featureSetProvider) {
    instance.featureSetProvider = featureSetProvider;
  }
}
