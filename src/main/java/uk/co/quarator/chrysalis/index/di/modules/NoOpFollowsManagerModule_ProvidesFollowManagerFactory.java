/*
 * Supplies FollowsManager values by calling providesFollowManager on the shared
 * NoOpFollowsManagerModule instance and rejecting a null result. Because it holds no state, one
 * factory instance is shared and returned from create().
 */
package uk.co.quarator.chrysalis.index.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.uas.follows.FollowsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoOpFollowsManagerModule_ProvidesFollowManagerFactory implements Factory<FollowsManager> {
  @Override
  public FollowsManager get() {
    return providesFollowManager();
  }

  public static NoOpFollowsManagerModule_ProvidesFollowManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FollowsManager providesFollowManager() {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(NoOpFollowsManagerModule.INSTANCE.providesFollowManager());
  }

  /**
   * This class is loaded only on first use of INSTANCE, which gives one lazily built factory
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final NoOpFollowsManagerModule_ProvidesFollowManagerFactory INSTANCE = new NoOpFollowsManagerModule_ProvidesFollowManagerFactory();
  }
}
