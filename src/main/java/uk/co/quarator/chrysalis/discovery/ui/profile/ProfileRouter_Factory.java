/*
 * Supplies ProfileRouter objects built from an AppConfigUseCase. get resolves the use case from
 * its Provider at call time and passes it to the router's constructor. create and the constructor
 * only store the provider.
 */
package uk.co.quarator.chrysalis.discovery.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileRouter_Factory implements Factory<ProfileRouter> {
  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public ProfileRouter_Factory(Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public ProfileRouter get() {
    // newInstance does the construction, so get and direct callers build the router in the same
    // way.
    return newInstance(appConfigUseCaseProvider.get());
  }

  public static ProfileRouter_Factory create(
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new ProfileRouter_Factory(appConfigUseCaseProvider);
  }

  public static ProfileRouter newInstance(AppConfigUseCase appConfigUseCase) {
    return new ProfileRouter(appConfigUseCase);
  }
}
