/*
 * Sets the fragmentFactory field of a DeepLinkActivity for Dagger. injectMembers asks the provider
 * for a factory on each call, so whether activities share one depends on that provider. The static
 * injectFragmentFactory does the actual write and can also be called directly with a factory
 * already in hand. The activity has its factory only after injection.
 */
package uk.co.quarator.deeplink.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public DeepLinkActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  public static MembersInjector<DeepLinkActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider) {
    return new DeepLinkActivity_MembersInjector(fragmentFactoryProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.deeplink.ui.DeepLinkActivity.fragmentFactory")
  public static void injectFragmentFactory(DeepLinkActivity instance,
      AppFragmentFactory fragmentFactory) {
    // Writes the field directly rather than through a setter, so the field must be reachable from
    // this package.
    instance.fragmentFactory = fragmentFactory;
  }
}
