/*
 * Fills both injected fields of an ItemActivity: the inherited policy notifier, through
 * BaseActivity's static setter, and the screen launcher. Each injectMembers call takes a new value
 * from each provider. Injecting the same activity again overwrites both fields with whatever the
 * providers return at that time.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@DaggerGenerated
@QualifierMetadata({})
public final class ItemActivity_MembersInjector implements MembersInjector<ItemActivity> {
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private final Provider<ScreenLauncherContract.Launcher> launcherProvider;

  // Keeps one provider per injected field; nothing is fetched until injectMembers runs.
  public ItemActivity_MembersInjector(Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<ScreenLauncherContract.Launcher> launcherProvider) {
    this.policyChangeNotifierProvider = mPolicyChangeNotifierProvider;
    this.launcherProvider = launcherProvider;
  }

  public static MembersInjector<ItemActivity> create(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<ScreenLauncherContract.Launcher> launcherProvider) {
    return new ItemActivity_MembersInjector(mPolicyChangeNotifierProvider, launcherProvider);
  }

  @Override
  public void injectMembers(ItemActivity instance) {
    // The base class field is set first, then the subclass's own, each from its own provider.
    BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, policyChangeNotifierProvider.get());
    injectLauncher(instance, launcherProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.ItemActivity.launcher")
  public static void injectLauncher(ItemActivity instance, ScreenLauncherContract.Launcher launcher) {
    instance.launcher = launcher;
  }
}
