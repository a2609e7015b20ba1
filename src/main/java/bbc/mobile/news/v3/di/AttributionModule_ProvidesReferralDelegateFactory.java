/*
 * Builds the referral delegate by passing the multi referral receiver and a mode switch to the
 * attribution module. Neither this binding nor the multi-receiver binding records a scope, so each
 * get() builds a new delegate around a newly resolved receiver.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.attribution.MultiReferralReceiver;
import bbc.mobile.news.v3.attribution.ReferralDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AttributionModule_ProvidesReferralDelegateFactory implements Factory<ReferralDelegate> {
  /**
   * This provider is asked again on every get(), so two delegates share a receiver only if the
   * component scopes that binding.
   */
  private final Provider<MultiReferralReceiver> referralReceiverProvider;

  private final Provider<ChrysalisModeSwitch> modeSwitchProvider;

  public AttributionModule_ProvidesReferralDelegateFactory(
      Provider<MultiReferralReceiver> referralReceiverProvider,
      Provider<ChrysalisModeSwitch> modeSwitchProvider) {
    this.referralReceiverProvider = referralReceiverProvider;
    this.modeSwitchProvider = modeSwitchProvider;
  }

  @Override
  public ReferralDelegate get() {
    return providesReferralDelegate(referralReceiverProvider.get(), modeSwitchProvider.get());
  }

  public static AttributionModule_ProvidesReferralDelegateFactory create(
      Provider<MultiReferralReceiver> referralReceiverProvider,
      Provider<ChrysalisModeSwitch> modeSwitchProvider) {
    return new AttributionModule_ProvidesReferralDelegateFactory(referralReceiverProvider, modeSwitchProvider);
  }

  /**
   * Receiver first and mode switch second, as the module method expects. A null delegate throws
   * NullPointerException.
   */
  public static ReferralDelegate providesReferralDelegate(MultiReferralReceiver referralReceiver,
      ChrysalisModeSwitch modeSwitch) {
    return Preconditions.checkNotNullFromProvides(AttributionModule.providesReferralDelegate(referralReceiver, modeSwitch));
  }
}
