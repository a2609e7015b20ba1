/*
 * Dagger factory for CurrentTimeProvider. create() returns one shared factory, held in a nested
 * holder class that is only initialized on its first use. get() and newInstance() build a new
 * provider on every call, so only the factory is shared.
 */
package bbc.mobile.news.v3.util.schedulers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CurrentTimeProvider_Factory implements Factory<CurrentTimeProvider> {
  @Override
  public CurrentTimeProvider get() {
    return newInstance();
  }

  public static CurrentTimeProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentTimeProvider newInstance() {
    return new CurrentTimeProvider();
  }

  private static final class InstanceHolder {
    private static final CurrentTimeProvider_Factory INSTANCE = new CurrentTimeProvider_Factory();
  }
}
