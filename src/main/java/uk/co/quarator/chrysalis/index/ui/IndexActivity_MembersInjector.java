/*
 * Fills the fragmentFactory and appInfo fields of an existing IndexActivity from two providers.
 * injectMembers reads each provider once per call and writes the fields in turn, and the static
 * inject methods make the same assignment for one field when the caller already holds the value.
 */
package uk.co.quarator.chrysalis.index.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;

@QualifierMetadata
@DaggerGenerated
public final class IndexActivity_MembersInjector implements MembersInjector<IndexActivity> {
  /**
   * Providers are stored unresolved, so nothing is fetched until injectMembers runs.
   */
  private final Provider<AppFragmentFactory> fragmentFactoryProvider;

  private final Provider<AppInfo> appInfoProvider;

  public IndexActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<AppInfo> appInfoProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<IndexActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider, Provider<AppInfo> appInfoProvider) {
    return new IndexActivity_MembersInjector(fragmentFactoryProvider, appInfoProvider);
  }

  @Override
  public void injectMembers(IndexActivity instance) {
    // fragmentFactory is assigned before appInfo. Injecting the same activity twice consults both
    // providers again and overwrites the earlier values.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.index.ui.IndexActivity.fragmentFactory")
  public static void injectFragmentFactory(IndexActivity instance,
      AppFragmentFactory fragmentFactory) {
    // Assigns the field directly, so the field must be visible from this package.
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.index.ui.IndexActivity.appInfo")
  public static void injectAppInfo(IndexActivity instance, AppInfo appInfo) {
    instance.appInfo = appInfo;
  }
}
