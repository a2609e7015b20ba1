/*
 * Turns an install referrer client into the install referral receiver through the attribution
 * module. No scope is recorded, so every get() asks its provider for a client and builds a new
 * receiver.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.attribution.InstallReferralReceiver;

import com.android.installreferrer.api.InstallReferrerClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AttributionModule_ProvidesInstallReferralReceiverFactory implements Factory<InstallReferralReceiver> {
  private final Provider<InstallReferrerClient> installReferrerClientProvider;

  public AttributionModule_ProvidesInstallReferralReceiverFactory(
      Provider<InstallReferrerClient> installReferrerClientProvider) {
    this.installReferrerClientProvider = installReferrerClientProvider;
  }

  @Override
  public InstallReferralReceiver get() {
    // The client is fetched on each call, so two receivers share a client only if the client's
    // binding is scoped elsewhere.
    return providesInstallReferralReceiver(installReferrerClientProvider.get());
  }

  public static AttributionModule_ProvidesInstallReferralReceiverFactory create(
      Provider<InstallReferrerClient> installReferrerClientProvider) {
    return new AttributionModule_ProvidesInstallReferralReceiverFactory(installReferrerClientProvider);
  }

  public static InstallReferralReceiver providesInstallReferralReceiver(
      InstallReferrerClient installReferrerClient) {
    return Preconditions.checkNotNullFromProvides(AttributionModule.providesInstallReferralReceiver(installReferrerClient));
  }
}
