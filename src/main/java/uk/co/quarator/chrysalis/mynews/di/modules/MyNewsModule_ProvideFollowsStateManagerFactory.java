/*
 * Supplies a FollowsStateManager from MyNewsModule with no inputs. create() returns the single
 * stateless factory kept in InstanceHolder, and get() forwards to the static provide method.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.android.editmytopics.follows.FollowsStateManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideFollowsStateManagerFactory implements Factory<FollowsStateManager> {
  @Override
  public FollowsStateManager get() {
    return provideFollowsStateManager();
  }

  public static MyNewsModule_ProvideFollowsStateManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FollowsStateManager provideFollowsStateManager() {
    // If the module returns null, this throws a NullPointerException instead of passing null into
    // the graph.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideFollowsStateManager());
  }

  /**
   * This nested class is initialised lazily on first access, so the shared factory exists only
   * once create() has been called.
   */
  private static final class InstanceHolder {
    private static final MyNewsModule_ProvideFollowsStateManagerFactory INSTANCE = new MyNewsModule_ProvideFollowsStateManagerFactory();
  }
}
