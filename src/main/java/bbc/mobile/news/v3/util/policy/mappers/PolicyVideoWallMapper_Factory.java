/*
 * Supplies PolicyVideoWallMapper to Dagger. The mapper takes no arguments, so create() hands back
 * one shared factory, while get() still builds a new mapper each time.
 */
package bbc.mobile.news.v3.util.policy.mappers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PolicyVideoWallMapper_Factory implements Factory<PolicyVideoWallMapper> {
  @Override
  public PolicyVideoWallMapper get() {
    return newInstance();
  }

  public static PolicyVideoWallMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PolicyVideoWallMapper newInstance() {
    return new PolicyVideoWallMapper();
  }

  // Loaded lazily on the first create() call; class initialization guarantees a single instance
  // across threads.
  private static final class InstanceHolder {
    private static final PolicyVideoWallMapper_Factory INSTANCE = new PolicyVideoWallMapper_Factory();
  }
}
