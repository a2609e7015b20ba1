/*
 * Builds a members injector for the settings activity that holds two providers and, on injection,
 * hands both to the base-activity injector's static helpers, so no field of the activity itself is
 * set here. The providers are captured once through create or the constructor, and injectMembers
 * can then run for any number of activity instances.
 */
package bbc.mobile.news.v3.ui.preference;

import bbc.mobile.news.v3.app.BaseActivity_MembersInjector;
import bbc.mobile.news.v3.common.managers.AdvertManagerInterface;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector
    implements MembersInjector<SettingsActivity> {
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private final Provider<AdvertManagerInterface> advertManagerProvider;

  public SettingsActivity_MembersInjector(
      Provider<PolicyChangeNotifier> policyChangeNotifierProvider,
      Provider<AdvertManagerInterface> advertManagerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails only later, when it is used.
    assert policyChangeNotifierProvider != null;
    this.policyChangeNotifierProvider = policyChangeNotifierProvider;
    assert advertManagerProvider != null;
    this.advertManagerProvider = advertManagerProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<PolicyChangeNotifier> policyChangeNotifierProvider,
      Provider<AdvertManagerInterface> advertManagerProvider) {
    return new SettingsActivity_MembersInjector(
        policyChangeNotifierProvider, advertManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPolicyChangeNotifier(
        instance, policyChangeNotifierProvider);
    BaseActivity_MembersInjector.injectAdvertManager(instance, advertManagerProvider);
  }
}
