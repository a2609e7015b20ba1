/*
 * Dagger-generated members injector that fills the two @Inject fields of MyNewsFragment. Each
 * injectMembers call takes one instance from each provider and assigns it, the follow manager
 * first and the feature set provider second. The static inject methods write the package-private
 * fields directly, which is why this class shares the fragment's package.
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
public final class MyNewsFragment_MembersInjector implements MembersInjector<MyNewsFragment> {
  private final Provider<FollowManager> followManagerProvider;

  private final Provider<FeatureSetProvider> featureSetProviderProvider;

  /**
   * The providers are stored, not resolved, so nothing is obtained from them until injectMembers
   * runs.
   */
  public MyNewsFragment_MembersInjector(Provider<FollowManager> followManagerProvider,
      Provider<FeatureSetProvider> featureSetProviderProvider) {
    this.followManagerProvider = followManagerProvider;
    this.featureSetProviderProvider = featureSetProviderProvider;
  }

  public static MembersInjector<MyNewsFragment> create(
      Provider<FollowManager> followManagerProvider,
      Provider<FeatureSetProvider> featureSetProviderProvider) {
    return new MyNewsFragment_MembersInjector(followManagerProvider, featureSetProviderProvider);
  }

  @Override
  public void injectMembers(MyNewsFragment instance) {
    // Each call asks the providers again, so whether fragments share an instance depends on how
    // the providers are scoped.
    injectMFollowManager(instance, followManagerProvider.get());
    injectMPolicyFeatureSetProvider(instance, featureSetProviderProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.MyNewsFragment.mFollowManager")
  public static void injectMFollowManager(MyNewsFragment instance, FollowManager followManager) {
    instance.followManager = followManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.MyNewsFragment.mPolicyFeatureSetProvider")
  public static void injectMPolicyFeatureSetProvider(MyNewsFragment instance,
      FeatureSetProvider featureSetProvider) {
    instance.featureSetProvider = featureSetProvider;
  }
}
