/*
 * Fills the injected fields of an existing DiscoveryActivity, which Dagger cannot construct
 * itself, with an AppFragmentFactory, an AppInfo and a SignInProvider taken from providers. The
 * graph builds the injector once through create and calls injectMembers on each activity instance.
 * injectMembers resolves each provider and hands the value to one of the static per-field setters,
 * which assign the activity's fields directly.
 */
package uk.co.quarator.chrysalis.discovery.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;

@QualifierMetadata
@DaggerGenerated
public final class DiscoveryActivity_MembersInjector implements MembersInjector<DiscoveryActivity> {
  /**
   * Each provider is asked again for every activity injected, so whether activities share these
   * objects depends on the bindings behind them.
   */
  private final Provider<AppFragmentFactory> fragmentFactoryProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<SignInProvider> signInProvider;

  public DiscoveryActivity_MembersInjector(
      Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<SignInProvider> signInProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.appInfoProvider = appInfoProvider;
    this.signInProvider = signInProvider;
  }

  public static MembersInjector<DiscoveryActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<SignInProvider> signInProvider) {
    return new DiscoveryActivity_MembersInjector(
        fragmentFactoryProvider, appInfoProvider, signInProvider);
  }

  /**
   * Fields are set in the order fragment factory, app info, sign-in provider; any value the
   * activity already held is overwritten, and an exception from one provider leaves the later
   * fields unset.
   */
  @Override
  public void injectMembers(DiscoveryActivity instance) {
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
    injectSignInProvider(instance, signInProvider.get());
  }

  /**
   * The recorded signature ties this setter to the fragmentFactory field; direct assignment
   * requires that field to be reachable from this package, so it cannot be made private.
   */
  @InjectedFieldSignature("uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity.fragmentFactory")
  public static void injectFragmentFactory(
      DiscoveryActivity instance, AppFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  /**
   * Assigns straight to the field with no null check; a null AppInfo from the caller is stored as
   * is.
   */
  @InjectedFieldSignature("uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity.appInfo")
  public static void injectAppInfo(DiscoveryActivity instance, AppInfo appInfo) {
    instance.appInfo = appInfo;
  }

  /**
   * Like the other setters, this one can be called on its own to fill just this field.
   */
  @InjectedFieldSignature("uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity.signInProvider")
  public static void injectSignInProvider(
      DiscoveryActivity instance, SignInProvider signInProvider) {
    instance.signInProvider = signInProvider;
  }
}
