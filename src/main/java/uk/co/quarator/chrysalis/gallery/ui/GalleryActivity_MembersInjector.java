/*
 * Sets the fragment factory and app info fields of a GalleryActivity. injectMembers pulls one
 * value from each provider, fragment factory first, then writes them through the two static
 * setters. A caller that already holds the values can call the setters directly, as
 * DaggerGalleryComponent does, and this class is then not used at all.
 */
package uk.co.quarator.chrysalis.gallery.ui;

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
public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<AppFragmentFactory> fragmentFactoryProvider;

  private final Provider<AppInfo> appInfoProvider;

  public GalleryActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<AppInfo> appInfoProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<GalleryActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider, Provider<AppInfo> appInfoProvider) {
    return new GalleryActivity_MembersInjector(fragmentFactoryProvider, appInfoProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    // Each injection calls get on both providers, so whether two activities share a value depends
    // on the providers passed in.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.gallery.ui.GalleryActivity.fragmentFactory")
  public static void injectFragmentFactory(GalleryActivity instance,
      AppFragmentFactory fragmentFactory) {
    // Writes the field directly, so GalleryActivity.fragmentFactory must stay reachable from this
    // package; the annotation records that field's full name.
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.gallery.ui.GalleryActivity.appInfo")
  public static void injectAppInfo(GalleryActivity instance, AppInfo appInfo) {
    // There is no null check here: whatever is passed, null included, is stored.
    instance.appInfo = appInfo;
  }
}
