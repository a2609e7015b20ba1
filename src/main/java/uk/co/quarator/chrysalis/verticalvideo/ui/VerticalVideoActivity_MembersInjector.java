/*
 * Fills the fragmentFactory field of a VerticalVideoActivity, either through an injector instance
 * that holds a provider or through the static helper, which DaggerVerticalVideoComponent calls
 * directly.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui;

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
public final class VerticalVideoActivity_MembersInjector implements MembersInjector<VerticalVideoActivity> {
  private final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public VerticalVideoActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  public static MembersInjector<VerticalVideoActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider) {
    return new VerticalVideoActivity_MembersInjector(fragmentFactoryProvider);
  }

  @Override
  public void injectMembers(VerticalVideoActivity instance) {
    // Requests a factory from the provider on each call, so whether activities share one depends
    // on whether that provider caches.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
  }

  // Writes the field directly, so fragmentFactory must stay non-private and reachable from this
  // package; the annotation records which field is set.
  @InjectedFieldSignature("uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoActivity.fragmentFactory")
  public static void injectFragmentFactory(VerticalVideoActivity instance,
      AppFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }
}
