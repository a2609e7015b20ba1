/*
 * Supplies a video stream activity's dependencies by fetching a value from each provider at
 * injection time. The policy change notifier is handed to the base-activity injector, and the
 * testing manager is set by this class itself.
 */
package bbc.mobile.news.v3.ui.stream;

import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Injects the base-activity field through BaseActivity_MembersInjector, then the activity's
 * own variantTestingManager field, which must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata({})
public final class VideoStreamActivity_MembersInjector
    implements MembersInjector<VideoStreamActivity> {
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private final Provider<VariantTestingManager> variantTestingManagerProvider;

  public VideoStreamActivity_MembersInjector(
      Provider<PolicyChangeNotifier> policyChangeNotifierProvider,
      Provider<VariantTestingManager> variantTestingManagerProvider) {
    // No null checks are made on the providers; a null one fails only when injectMembers calls get
    // on it.
    this.policyChangeNotifierProvider = policyChangeNotifierProvider;
    this.variantTestingManagerProvider = variantTestingManagerProvider;
  }

  public static MembersInjector<VideoStreamActivity> create(
      Provider<PolicyChangeNotifier> policyChangeNotifierProvider,
      Provider<VariantTestingManager> variantTestingManagerProvider) {
    return new VideoStreamActivity_MembersInjector(
        policyChangeNotifierProvider, variantTestingManagerProvider);
  }

  @Override
  public void injectMembers(VideoStreamActivity instance) {
    // The instance is not null-checked, unlike in the settings injectors, and the base field is
    // set before the activity's own field.
    BaseActivity_MembersInjector.injectMPolicyChangeNotifier(
        instance, policyChangeNotifierProvider.get());
    injectVariantTestingManager(instance, variantTestingManagerProvider.get());
  }

  // The annotation records the fully qualified name of the field this helper writes; being public
  // and static, the helper can set the field without an injector instance.
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.stream.VideoStreamActivity.variantTestingManager")
  public static void injectVariantTestingManager(VideoStreamActivity instance,
      VariantTestingManager variantTestingManager) {
    instance.variantTestingManager = variantTestingManager;
  }
}
