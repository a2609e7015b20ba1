/*
 * Sets the two injectable fields of a LicencesActivity. It can take them from a pair of providers
 * through injectMembers, or from ready values through the static inject methods, which the
 * settings component calls directly. The fields are written by plain assignment from this class,
 * so they cannot be private in LicencesActivity.
 */
package uk.co.quarator.chrysalis.settings.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LicencesActivity_MembersInjector implements MembersInjector<LicencesActivity> {
  private final Provider<AppFragmentFactory> fragmentFactoryProvider;

  private final Provider<AppInfo> appInfoProvider;

  public LicencesActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<AppInfo> appInfoProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<LicencesActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider, Provider<AppInfo> appInfoProvider) {
    return new LicencesActivity_MembersInjector(fragmentFactoryProvider, appInfoProvider);
  }

  @Override
  public void injectMembers(LicencesActivity instance) {
    // Each call asks both providers again, the fragment factory before AppInfo, so a second call
    // overwrites both fields with whatever the providers return at that moment.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
  }

  // The string names the activity field that this method writes.
  @InjectedFieldSignature("uk.co.quarator.chrysalis.settings.ui.LicencesActivity.fragmentFactory")
  public static void injectFragmentFactory(LicencesActivity instance,
      AppFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.settings.ui.LicencesActivity.appInfo")
  public static void injectAppInfo(LicencesActivity instance, AppInfo appInfo) {
    instance.appInfo = appInfo;
  }
}
