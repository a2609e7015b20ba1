/*
 * Combines a Context with the install and update referral receivers into one multi referral
 * receiver through the attribution module. get() resolves the Context, then the install receiver,
 * then the update receiver, and passes them in that order. The install receiver's factory records
 * no scope, so it is built afresh per call. The update receiver's binding carries Singleton
 * metadata, so successive multi receivers can share it when the component caches it.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.v3.attribution.InstallReferralReceiver;
import bbc.mobile.news.v3.attribution.MultiReferralReceiver;
import bbc.mobile.news.v3.attribution.UpdateReferralReceiver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AttributionModule_ProvidesMultiReferralReceiverFactory implements Factory<MultiReferralReceiver> {
  private final Provider<Context> contextProvider;

  /**
   * Yields a new install receiver on each get(), since that binding's factory records no scope.
   */
  private final Provider<InstallReferralReceiver> installReferralReceiverProvider;

  private final Provider<UpdateReferralReceiver> updateReferralReceiverProvider;

  public AttributionModule_ProvidesMultiReferralReceiverFactory(
      Provider<Context> contextProvider,
      Provider<InstallReferralReceiver> installReferralReceiverProvider,
      Provider<UpdateReferralReceiver> updateReferralReceiverProvider) {
    this.contextProvider = contextProvider;
    this.installReferralReceiverProvider = installReferralReceiverProvider;
    this.updateReferralReceiverProvider = updateReferralReceiverProvider;
  }

  @Override
  public MultiReferralReceiver get() {
    return providesMultiReferralReceiver(contextProvider.get(), installReferralReceiverProvider.get(), updateReferralReceiverProvider.get());
  }

  public static AttributionModule_ProvidesMultiReferralReceiverFactory create(
      Provider<Context> contextProvider,
      Provider<InstallReferralReceiver> installReferralReceiverProvider,
      Provider<UpdateReferralReceiver> updateReferralReceiverProvider) {
    return new AttributionModule_ProvidesMultiReferralReceiverFactory(contextProvider, installReferralReceiverProvider, updateReferralReceiverProvider);
  }

  /**
   * Static route for callers already holding all three parts. The order Context, install, update
   * must stay aligned with the module method, and a null result throws NullPointerException.
   */
  public static MultiReferralReceiver providesMultiReferralReceiver(Context context,
      InstallReferralReceiver installReferralReceiver,
      UpdateReferralReceiver updateReferralReceiver) {
    return Preconditions.checkNotNullFromProvides(AttributionModule.providesMultiReferralReceiver(context, installReferralReceiver, updateReferralReceiver));
  }
}
