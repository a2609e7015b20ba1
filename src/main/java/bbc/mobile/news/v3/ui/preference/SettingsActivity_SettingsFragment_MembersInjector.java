/*
 * Injects a settings fragment's four dependencies by pulling one value from each stored provider
 * and writing it straight into the fragment's fields. The providers are captured once at
 * construction, and every injectMembers call asks each provider again, so whether the fragment
 * gets a shared or a fresh object depends on how each provider is scoped.
 */
package bbc.mobile.news.v3.ui.preference;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_SettingsFragment_MembersInjector
    implements MembersInjector<SettingsActivity.SettingsFragment> {
  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<PolicyFetcher> policyFetcherProvider;

  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  public SettingsActivity_SettingsFragment_MembersInjector(
      Provider<AppConfigurationProvider> appConfigurationProvider,
      Provider<DefaultContentProvider> defaultContentProvider,
      Provider<PolicyFetcher> policyFetcherProvider,
      Provider<FeatureConfigurationProvider> featureConfigurationProvider) {
    // Assertions are skipped unless enabled at runtime, so in a normal build a null provider is
    // accepted here and surfaces only as a NullPointerException when injectMembers calls get on
    // it.
    assert appConfigurationProvider != null;
    this.appConfigurationProvider = appConfigurationProvider;
    assert defaultContentProvider != null;
    this.defaultContentProvider = defaultContentProvider;
    assert policyFetcherProvider != null;
    this.policyFetcherProvider = policyFetcherProvider;
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  public static MembersInjector<SettingsActivity.SettingsFragment> create(
      Provider<AppConfigurationProvider> appConfigurationProvider,
      Provider<DefaultContentProvider> defaultContentProvider,
      Provider<PolicyFetcher> policyFetcherProvider,
      Provider<FeatureConfigurationProvider> featureConfigurationProvider) {
    return new SettingsActivity_SettingsFragment_MembersInjector(
        appConfigurationProvider,
        defaultContentProvider,
        policyFetcherProvider,
        featureConfigurationProvider);
  }

  @Override
  public void injectMembers(SettingsActivity.SettingsFragment instance) {
    // A null fragment is rejected before any provider is asked, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These direct field writes need the fragment fields to be visible from this package rather
    // than private, and the four assignments happen in this fixed order.
    instance.appConfigurationProvider = appConfigurationProvider.get();
    instance.defaultContentProvider = defaultContentProvider.get();
    instance.policyFetcher = policyFetcherProvider.get();
    instance.featureConfigurationProvider = featureConfigurationProvider.get();
  }
}
