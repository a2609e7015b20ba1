/*
 * Dagger factory that hands out the WalkThroughManager built by WalkThroughModule. It throws if
 * the module returns null. The singleton scope is only recorded as metadata here; the factory
 * itself holds no state and one instance is shared.
 */
package bbc.mobile.news.v3.common.walkthrough;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WalkThroughModule_ProvideWalkThroughManagerFactory implements Factory<WalkThroughManager> {
  @Override
  public WalkThroughManager get() {
    return provideWalkThroughManager();
  }

  public static WalkThroughModule_ProvideWalkThroughManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WalkThroughManager provideWalkThroughManager() {
    return Preconditions.checkNotNullFromProvides(WalkThroughModule.provideWalkThroughManager());
  }

  /**
   * The holder class defers creating the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final WalkThroughModule_ProvideWalkThroughManagerFactory INSTANCE = new WalkThroughModule_ProvideWalkThroughManagerFactory();
  }
}
