/*
 * Sets a NewstreamActivity's mFeatureConfigurationProvider field from a provider during Dagger
 * member injection. The provider is stored at construction. Each injectMembers call fetches one
 * FeatureConfigurationProvider and assigns it through the static
 * injectMFeatureConfigurationProvider. NewstreamActivity runs this injection at the start of
 * onCreate, before super.onCreate, so the field is set before restored fragments attach.
 */
package bbc.mobile.news.v3.ui.newstream;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NewstreamActivity_MembersInjector implements MembersInjector<NewstreamActivity> {
  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  public NewstreamActivity_MembersInjector(
      Provider<FeatureConfigurationProvider> featureConfigurationProvider) {
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  public static MembersInjector<NewstreamActivity> create(
      Provider<FeatureConfigurationProvider> featureConfigurationProvider) {
    return new NewstreamActivity_MembersInjector(featureConfigurationProvider);
  }

  @Override
  public void injectMembers(NewstreamActivity instance) {
    // A fresh get happens on every injection. A recreated activity therefore receives whatever the
    // binding returns at that moment, not the earlier instance.
    injectMFeatureConfigurationProvider(instance, featureConfigurationProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.newstream.NewstreamActivity.mFeatureConfigurationProvider")
  public static void injectMFeatureConfigurationProvider(NewstreamActivity instance,
      FeatureConfigurationProvider featureConfigurationProvider) {
    // The field is package-visible in NewstreamActivity, which lets this static method in the same
    // package assign it directly.
    instance.mFeatureConfigurationProvider = featureConfigurationProvider;
  }
}
