/*
 * Dagger factory for NoOpPushAdapter, which has no dependencies. create returns one shared
 * factory, while get and newInstance build a new adapter on every call.
 */
package bbc.mobile.news.v3.push.analytics;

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
public final class NoOpPushAdapter_Factory implements Factory<NoOpPushAdapter> {
  @Override
  public NoOpPushAdapter get() {
    return newInstance();
  }

  public static NoOpPushAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoOpPushAdapter newInstance() {
    return new NoOpPushAdapter();
  }

  // The holder class is initialised only when create first reads INSTANCE, so the shared factory
  // is built lazily and once.
  private static final class InstanceHolder {
    private static final NoOpPushAdapter_Factory INSTANCE = new NoOpPushAdapter_Factory();
  }
}
