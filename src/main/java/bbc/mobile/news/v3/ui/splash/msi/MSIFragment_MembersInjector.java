/*
 * Dagger members injector for MSIFragment: it holds three providers and, in injectMembers,
 * resolves each one and assigns the sign-in provider, tracking service and analytics configuration
 * fields through static helpers. The helpers can also be called alone to set one field. Each
 * writes its field directly, so those MSIFragment fields must not be private.
 */
package bbc.mobile.news.v3.ui.splash.msi;

import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.signin.SignInProvider;

@DaggerGenerated
@QualifierMetadata
public final class MSIFragment_MembersInjector implements MembersInjector<MSIFragment> {
  private final Provider<SignInProvider> signInProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers runs.
   */
  public MSIFragment_MembersInjector(Provider<SignInProvider> signInProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider) {
    this.signInProvider = signInProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.analyticsConfigurationProvider = analyticsConfigurationProvider;
  }

  public static MembersInjector<MSIFragment> create(Provider<SignInProvider> signInProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider) {
    return new MSIFragment_MembersInjector(signInProvider, trackingServiceProvider, analyticsConfigurationProvider);
  }

  /**
   * Must run before the fragment uses any of the three fields, which stay unset until then. Values
   * are fetched in the order sign-in, tracking, analytics; if one get() throws, the fields after
   * it remain unassigned.
   */
  @Override
  public void injectMembers(MSIFragment instance) {
    injectSignInProvider(instance, signInProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectAnalyticsConfigurationProvider(instance, analyticsConfigurationProvider.get());
  }

  /**
   * The annotation records the target field by its full name, matching the assignment below; a
   * null argument is stored as is.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.splash.msi.MSIFragment.analyticsConfigurationProvider")
  public static void injectAnalyticsConfigurationProvider(MSIFragment instance,
      AnalyticsConfigurationProvider analyticsConfigurationProvider) {
    instance.analyticsConfigurationProvider = analyticsConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.splash.msi.MSIFragment.signInProvider")
  public static void injectSignInProvider(MSIFragment instance, SignInProvider signInProvider) {
    instance.signInProvider = signInProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.splash.msi.MSIFragment.trackingService")
  public static void injectTrackingService(MSIFragment instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
