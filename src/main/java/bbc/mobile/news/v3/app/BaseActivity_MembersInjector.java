/*
 * Sets the policy notifier field on a BaseActivity, taking a value from the provider on every
 * injectMembers call. The subclass injectors call the static setter too, so every subclass gets
 * its notifier the same way.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata({})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  public BaseActivity_MembersInjector(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider) {
    this.policyChangeNotifierProvider = mPolicyChangeNotifierProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider) {
    return new BaseActivity_MembersInjector(mPolicyChangeNotifierProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // get() is called per injection, so whether activities share one notifier depends on the
    // provider's binding.
    injectMPolicyChangeNotifier(instance, policyChangeNotifierProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BaseActivity.mPolicyChangeNotifier")
  public static void injectMPolicyChangeNotifier(BaseActivity instance,
      PolicyChangeNotifier mPolicyChangeNotifier) {
    instance.policyChangeNotifier = mPolicyChangeNotifier;
  }
}
