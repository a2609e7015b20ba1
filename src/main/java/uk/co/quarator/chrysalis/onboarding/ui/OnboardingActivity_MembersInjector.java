/*
 * Fills OnboardingActivity's fragmentFactory field. An instance built by create reads a value from
 * its provider on each injectMembers call. The static injectFragmentFactory instead lets a
 * component assign a value it has already resolved, which is how DaggerOnboardingComponent uses
 * it.
 */
package uk.co.quarator.chrysalis.onboarding.ui;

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
public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public OnboardingActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider) {
    return new OnboardingActivity_MembersInjector(fragmentFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // The provider is read at injection time, so whatever it returns then is what gets assigned.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity.fragmentFactory")
  public static void injectFragmentFactory(OnboardingActivity instance,
      AppFragmentFactory fragmentFactory) {
    // This line writes the field from another class in the same package, so making the field
    // private would break it.
    instance.fragmentFactory = fragmentFactory;
  }
}
