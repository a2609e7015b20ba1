/*
 * Builds a UASService from a FollowsManager. The FollowsManager provider is stored at construction
 * and asked for a value only inside get(), which passes it to WSIndexModule's provideUASService
 * and rejects a null result. Unlike the stateless factories, this one carries a provider, so
 * create() makes a new instance each time.
 */
package uk.co.quarator.chrysalis.index.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.android.editmytopics.uas.UASService;
import uk.co.quarator.uas.follows.FollowsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WSIndexModule_ProvideUASServiceFactory implements Factory<UASService> {
  private final Provider<FollowsManager> followsManagerProvider;

  public WSIndexModule_ProvideUASServiceFactory(Provider<FollowsManager> followsManagerProvider) {
    this.followsManagerProvider = followsManagerProvider;
  }

  @Override
  public UASService get() {
    // Every get() asks the provider again before building the service, so no FollowsManager value
    // is held by the factory.
    return provideUASService(followsManagerProvider.get());
  }

  public static WSIndexModule_ProvideUASServiceFactory create(
      Provider<FollowsManager> followsManagerProvider) {
    return new WSIndexModule_ProvideUASServiceFactory(followsManagerProvider);
  }

  public static UASService provideUASService(FollowsManager followsManager) {
    return Preconditions.checkNotNullFromProvides(WSIndexModule.INSTANCE.provideUASService(followsManager));
  }
}
