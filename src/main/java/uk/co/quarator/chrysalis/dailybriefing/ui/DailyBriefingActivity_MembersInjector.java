/*
 * Sets DailyBriefingActivity's injected fragmentFactory field from a provider. The constructor and
 * create only store that provider. Each injectMembers call asks it for a value and passes that
 * value to the static injectFragmentFactory, which assigns the field directly.
 */
package uk.co.quarator.chrysalis.dailybriefing.ui;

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
public final class DailyBriefingActivity_MembersInjector implements MembersInjector<DailyBriefingActivity> {
  private final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public DailyBriefingActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  public static MembersInjector<DailyBriefingActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider) {
    return new DailyBriefingActivity_MembersInjector(fragmentFactoryProvider);
  }

  @Override
  public void injectMembers(DailyBriefingActivity instance) {
    // The provider is read here, at injection time, not when the injector is built.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingActivity.fragmentFactory")
  public static void injectFragmentFactory(DailyBriefingActivity instance,
      AppFragmentFactory fragmentFactory) {
    // The assignment is direct, so the lateinit field must not be private. Reading the field
    // before this runs throws UninitializedPropertyAccessException.
    instance.fragmentFactory = fragmentFactory;
  }
}
