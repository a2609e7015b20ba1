/*
 * Sets the fragmentFactory field of a ChrysalisVideoWallActivity that already exists, instead of
 * building the activity. injectMembers fetches an AppFragmentFactory from the provider and passes
 * it to injectFragmentFactory, which writes the field directly. Until injectMembers runs, the
 * field keeps whatever value it held before.
 */
package uk.co.quarator.chrysalis.videowall.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChrysalisVideoWallActivity_MembersInjector implements MembersInjector<ChrysalisVideoWallActivity> {
  private final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public ChrysalisVideoWallActivity_MembersInjector(
      Provider<AppFragmentFactory> fragmentFactoryProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  public static MembersInjector<ChrysalisVideoWallActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider) {
    return new ChrysalisVideoWallActivity_MembersInjector(fragmentFactoryProvider);
  }

  @Override
  public void injectMembers(ChrysalisVideoWallActivity instance) {
    // A new value is fetched on every call, so injecting the same activity twice replaces the
    // field with whatever the provider returns the second time.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallActivity.fragmentFactory")
  public static void injectFragmentFactory(ChrysalisVideoWallActivity instance,
      AppFragmentFactory fragmentFactory) {
    // This direct assignment compiles only while the field is not private and can be reached from
    // this package.
    instance.fragmentFactory = fragmentFactory;
  }
}
