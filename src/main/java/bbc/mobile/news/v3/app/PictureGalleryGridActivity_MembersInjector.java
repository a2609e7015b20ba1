/*
 * Fills the policy notifier inherited from BaseActivity, through BaseActivity's static setter, and
 * the activity's own launcher field. The activity's onCreate leaves injection to
 * BaseActivity.onCreate, whose AndroidInjection.inject call looks up the injector for the runtime
 * class, this one. Each call takes fresh values from both providers and overwrites the fields.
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
public final class PictureGalleryGridActivity_MembersInjector implements MembersInjector<PictureGalleryGridActivity> {
  private final Provider<PolicyChangeNotifier> policyChangeNotifierProvider;

  private final Provider<ScreenLauncherContract.Launcher> launcherProvider;

  public PictureGalleryGridActivity_MembersInjector(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<ScreenLauncherContract.Launcher> launcherProvider) {
    this.policyChangeNotifierProvider = mPolicyChangeNotifierProvider;
    this.launcherProvider = launcherProvider;
  }

  public static MembersInjector<PictureGalleryGridActivity> create(
      Provider<PolicyChangeNotifier> mPolicyChangeNotifierProvider,
      Provider<ScreenLauncherContract.Launcher> launcherProvider) {
    return new PictureGalleryGridActivity_MembersInjector(mPolicyChangeNotifierProvider, launcherProvider);
  }

  @Override
  public void injectMembers(PictureGalleryGridActivity instance) {
    // The base class field is set first, then the launcher; the two are independent.
    BaseActivity_MembersInjector.injectMPolicyChangeNotifier(instance, policyChangeNotifierProvider.get());
    injectLauncher(instance, launcherProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.PictureGalleryGridActivity.launcher")
  public static void injectLauncher(PictureGalleryGridActivity instance,
      ScreenLauncherContract.Launcher launcher) {
    instance.launcher = launcher;
  }
}
