/*
 * Fills the dependency fields of an EditMyNewsActivity from three providers, as a Dagger
 * MembersInjector. The policy-change notifier and advert manager providers are handed to the
 * BaseActivity injector's static helpers, while the location manager provider is resolved here and
 * written straight into the activity's field.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.common.location.LocationManagerProvider;
import bbc.mobile.news.v3.common.managers.AdvertManagerInterface;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMyNewsActivity_MembersInjector implements MembersInjector<EditMyNewsActivity> {
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private final Provider<AdvertManagerInterface> advertManagerProvider;

  private final Provider<LocationManagerProvider> locationManagerProvider;

  public EditMyNewsActivity_MembersInjector(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<AdvertManagerInterface> mAdvertManagerProvider,
      Provider<LocationManagerProvider> mLocationManagerProvider) {
    // Assertions only run when the JVM enables them, so otherwise a null provider is stored and
    // only fails later, when it is used.
    assert mPolicyChangeNotifierProvider != null;
    this.policyChangeNotifierProvider = mPolicyChangeNotifierProvider;
    assert mAdvertManagerProvider != null;
    this.advertManagerProvider = mAdvertManagerProvider;
    assert mLocationManagerProvider != null;
    this.locationManagerProvider = mLocationManagerProvider;
  }

  public static MembersInjector<EditMyNewsActivity> create(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<AdvertManagerInterface> mAdvertManagerProvider,
      Provider<LocationManagerProvider> mLocationManagerProvider) {
    return new EditMyNewsActivity_MembersInjector(
        mPolicyChangeNotifierProvider, mAdvertManagerProvider, mLocationManagerProvider);
  }

  @Override
  public void injectMembers(EditMyNewsActivity instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPolicyChangeNotifier(instance, this.policyChangeNotifierProvider);
    BaseActivity_MembersInjector.injectAdvertManager(instance, this.advertManagerProvider);
    // get() is called on every injection, so the activity holds whatever instance the provider
    // returns at that moment.
    instance.locationManagerProvider = locationManagerProvider.get();
  }
}
