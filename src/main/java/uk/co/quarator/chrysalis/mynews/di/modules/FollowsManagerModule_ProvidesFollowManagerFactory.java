/*
 * Supplies a FollowsManager by resolving an AppConfigUseCase and a UASClient from their providers
 * and handing both to FollowsManagerModule. The component can hold a factory made by create() and
 * call get() whenever a FollowsManager is needed. It can also call the static
 * providesFollowManager directly with instances it already resolved. Either way, a null from the
 * module becomes a NullPointerException.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.uas.UASClient;
import uk.co.quarator.uas.follows.FollowsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FollowsManagerModule_ProvidesFollowManagerFactory implements Factory<FollowsManager> {
  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  private final Provider<UASClient> uasClientProvider;

  public FollowsManagerModule_ProvidesFollowManagerFactory(Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<UASClient> uasClientProvider) {
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.uasClientProvider = uasClientProvider;
  }

  @Override
  public FollowsManager get() {
    // The config use case is resolved before the client, because Java evaluates arguments left to
    // right; if the first provider throws, the UASClient provider is never asked.
    return providesFollowManager(appConfigUseCaseProvider.get(), uasClientProvider.get());
  }

  public static FollowsManagerModule_ProvidesFollowManagerFactory create(Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<UASClient> uasClientProvider) {
    return new FollowsManagerModule_ProvidesFollowManagerFactory(appConfigUseCaseProvider, uasClientProvider);
  }

  /**
   * Lets callers skip the Provider layer when both inputs are already in hand.
   */
  public static FollowsManager providesFollowManager(AppConfigUseCase appConfigUseCase, UASClient uasClient) {
    return Preconditions.checkNotNullFromProvides(FollowsManagerModule.INSTANCE.providesFollowManager(appConfigUseCase, uasClient));
  }
}
