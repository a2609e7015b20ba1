/*
 * Fills the two injected fields of EditMyNewsActivity. injectMembers takes one value from each
 * provider and assigns fragmentFactory, then appInfo, straight onto the given instance. The
 * activity runs this through its component at the start of onCreate, so both fields are set before
 * it installs the fragment factory.
 */
package uk.co.quarator.chrysalis.mynews.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditMyNewsActivity_MembersInjector implements MembersInjector<EditMyNewsActivity> {
  private final Provider<AppFragmentFactory> fragmentFactoryProvider;

  private final Provider<AppInfo> appInfoProvider;

  public EditMyNewsActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<AppInfo> appInfoProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<EditMyNewsActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider, Provider<AppInfo> appInfoProvider) {
    return new EditMyNewsActivity_MembersInjector(fragmentFactoryProvider, appInfoProvider);
  }

  @Override
  public void injectMembers(EditMyNewsActivity instance) {
    // Each call pulls fresh values from both providers; nothing is kept between instances.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
  }

  // Writes the field directly with no check, so a repeated call replaces the earlier factory.
  @InjectedFieldSignature("uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity.fragmentFactory")
  public static void injectFragmentFactory(EditMyNewsActivity instance,
      AppFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity.appInfo")
  public static void injectAppInfo(EditMyNewsActivity instance, AppInfo appInfo) {
    instance.appInfo = appInfo;
  }
}
