package bbc.mobile.news.v3.ui.stream;

import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.common.managers.AdvertManagerInterface;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the two base-activity fields through BaseActivity_MembersInjector, then the activity's
 * own variantTestingManager field, which must stay non-private.
 */
public final class VideoStreamActivity_MembersInjector
    implements MembersInjector<VideoStreamActivity> {
  private Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private Provider<AdvertManagerInterface> advertManagerProvider;

  private Provider<VariantTestingManager> variantTestingManagerProvider;

  @Override
  public void injectMembers(VideoStreamActivity instance) {
    // A null activity is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPolicyChangeNotifier(
        instance, policyChangeNotifierProvider);
    BaseActivity_MembersInjector.injectAdvertManager(instance, advertManagerProvider);
    instance.variantTestingManager = variantTestingManagerProvider.get();
  }
}
