/*
 * Fills the two @Inject fields of a SurveyHelper from providers. injectMembers takes a value from
 * each Provider on every call and passes it to the static inject methods, which write the fields
 * directly. Those static methods can also be called on their own to set a single field.
 */
package bbc.mobile.news.v3.ui.survey;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.news.push.PushService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SurveyHelper_MembersInjector implements MembersInjector<SurveyHelper> {
  // Providers are kept rather than resolved in the constructor, so each is consulted only when
  // injectMembers runs.
  private final Provider<FeatureConfigurationProvider> featureConfigurationProviderProvider;

  private final Provider<PushService> pushServiceProvider;

  public SurveyHelper_MembersInjector(Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider, Provider<PushService> mPushServiceProvider) {
    this.featureConfigurationProviderProvider = mFeatureConfigurationProvider;
    this.pushServiceProvider = mPushServiceProvider;
  }

  public static MembersInjector<SurveyHelper> create(Provider<FeatureConfigurationProvider> mFeatureConfigurationProvider, Provider<PushService> mPushServiceProvider) {
    return new SurveyHelper_MembersInjector(mFeatureConfigurationProvider, mPushServiceProvider);
  }

  @Override
  public void injectMembers(SurveyHelper instance) {
    // Each call asks both providers again; whether get() returns a new or a shared instance
    // depends on how the provider is bound.
    injectMFeatureConfigurationProvider(instance, featureConfigurationProviderProvider.get());
    injectMPushService(instance, pushServiceProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.survey.SurveyHelper.mFeatureConfigurationProvider")
  public static void injectMFeatureConfigurationProvider(SurveyHelper instance,
      FeatureConfigurationProvider mFeatureConfigurationProvider) {
    instance.featureConfigurationProvider = mFeatureConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.survey.SurveyHelper.mPushService")
  public static void injectMPushService(SurveyHelper instance, PushService mPushService) {
    instance.pushService = mPushService;
  }
}
